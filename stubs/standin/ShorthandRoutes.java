package standin;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the backend's shorthand audio storage: each recording is stored as numbered parts
 * under an edit lock that one device holds at a time. A part goes up by PUT to a signed address
 * (partChain), the manifest joins the parts into the audio object, the time report checks the
 * size against it, stores size and duration and frees the lock; the object comes back by GET of
 * a signed address (cssp/safetyChain), in byte ranges. The signed addresses are served by
 * RawFront on the backend's port.
 */
public class ShorthandRoutes {

    static final String OBJECTS = "/objects/";
    private static final String AUDIO = "/iflydocs-fs/v1/shorthand/audio/";
    /** A lock not renewed for this long is free again. */
    private static final long LOCK_MILLIS = 10 * 60_000L;
    /** One recording as the server holds it. */
    public static class Audio {
        public final TreeMap<String, byte[]> parts = new TreeMap<>();
        /** The parts joined by the last manifest. */
        public byte[] object = new byte[0];
        public long size;
        public long time;
        public String lockId;
        public String lockDevice;
        public long lockTime;
        /** The Range headers of the downloads served, in order. */
        public final List<String> ranges = new ArrayList<>();
    }

    public final Map<String, Audio> audios = new ConcurrentHashMap<>();
    /** Signed addresses: a part to PUT ({objectId, partNum, lockId}) or an object to GET ({objectId}). */
    private final Map<String, String[]> signed = new ConcurrentHashMap<>();
    private final DocsServer server;

    private ShorthandRoutes(DocsServer server) {
        this.server = server;
    }

    public static void register(DocsServer server) {
        ShorthandRoutes r = new ShorthandRoutes(server);
        server.keep(r);
        server.route("GET", AUDIO + "detail", r::detail);
        server.route("GET", AUDIO + "lock", r::lock);
        server.route("GET", AUDIO + "parts", r::parts);
        server.route("POST", AUDIO + "partChain", r::partChain);
        server.route("POST", AUDIO + "manifest", r::manifest);
        server.route("POST", AUDIO + "reportTime", r::reportTime);
        server.route("POST", "/iflydocs-fs/v1/cssp/safetyChain", r::safetyChain);
    }

    public static ShorthandRoutes of(DocsServer server) {
        return server.part(ShorthandRoutes.class);
    }

    private Audio audio(DocsServer.Request req) {
        return audios.computeIfAbsent(req.param("objectId"), id -> new Audio());
    }

    private JsonObject detail(DocsServer.Request req) {
        Audio a = audio(req);
        JsonObject d = new JsonObject();
        d.addProperty("fid", req.param("fid"));
        d.addProperty("objectId", req.param("objectId"));
        d.addProperty("size", a.size);
        d.addProperty("time", a.time);
        return d;
    }

    /** Takes the lock, or renews it for the device that holds it; another device must wait. */
    private synchronized JsonObject lock(DocsServer.Request req) throws DocsServer.Fail {
        Audio a = audio(req);
        String device = req.param("deviceId");
        long now = System.currentTimeMillis();
        if (a.lockId != null && !a.lockDevice.equals(device) && now - a.lockTime < LOCK_MILLIS) {
            throw new DocsServer.Fail(400030, "另一台设备正在编辑这段录音");
        }
        if (a.lockId == null || !a.lockDevice.equals(device)) {
            a.lockId = UUID.randomUUID().toString();
            a.lockDevice = device;
        }
        a.lockTime = now;
        JsonObject l = new JsonObject();
        l.addProperty("lockId", a.lockId);
        l.addProperty("uid", req.account.uid);
        l.addProperty("eid", device);
        l.addProperty("fid", req.param("fid"));
        l.addProperty("audioObjectId", req.param("objectId"));
        l.addProperty("createTime", now);
        return l;
    }

    private Audio locked(DocsServer.Request req) throws DocsServer.Fail {
        Audio a = audio(req);
        if (a.lockId == null || !a.lockId.equals(req.param("lockId"))) {
            throw new DocsServer.Fail(400031, "录音锁已失效");
        }
        return a;
    }

    private List<JsonObject> parts(DocsServer.Request req) {
        List<JsonObject> list = new ArrayList<>();
        audio(req).parts.forEach((name, bytes) -> {
            JsonObject p = new JsonObject();
            p.addProperty("object_name", req.param("objectId") + "/" + name);
            p.addProperty("bytes", String.valueOf(bytes.length));
            p.addProperty("content_Type", "application/octet-stream");
            list.add(p);
        });
        return list;
    }

    private JsonObject partChain(DocsServer.Request req) throws DocsServer.Fail {
        locked(req);
        String token = UUID.randomUUID().toString();
        signed.put(token, new String[]{req.param("objectId"), req.param("partNum"), req.param("lockId")});
        return chain(req, token);
    }

    private JsonObject safetyChain(DocsServer.Request req) {
        String token = UUID.randomUUID().toString();
        signed.put(token, new String[]{req.param("objectId")});
        return chain(req, token);
    }

    private JsonObject chain(DocsServer.Request req, String token) {
        JsonObject c = new JsonObject();
        c.addProperty("requestId", token);
        c.addProperty("safetyChain", server.url() + OBJECTS.substring(1) + token);
        c.addProperty("fid", req.param("fid"));
        c.addProperty("objectId", req.param("objectId"));
        c.addProperty("owner", req.account.uid);
        return c;
    }

    private Object manifest(DocsServer.Request req) throws DocsServer.Fail {
        Audio a = locked(req);
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        a.parts.values().forEach(joined::writeBytes);
        a.object = joined.toByteArray();
        return null;
    }

    private JsonObject reportTime(DocsServer.Request req) throws DocsServer.Fail {
        Audio a = locked(req);
        long size = Long.parseLong(req.param("size"));
        if (size != a.object.length) {
            throw new DocsServer.Fail(400032, "录音大小与已上传的不符");
        }
        a.size = size;
        a.time = Long.parseLong(req.param("time"));
        a.lockId = null;
        return detail(req);
    }

    /** A PUT of a part or a GET of the object (with its Range) at a signed address. */
    void transfer(String method, String path, String range, byte[] body, OutputStream out) throws IOException {
        String[] grant = signed.get(path.substring(OBJECTS.length()));
        Audio a = grant == null ? null : audios.get(grant[0]);
        if (a == null) {
            answer(out, "403 Forbidden", new byte[0], null);
        } else if ("PUT".equals(method) && grant.length == 3 && grant[2].equals(a.lockId)) {
            signed.remove(path.substring(OBJECTS.length()));
            a.parts.put(grant[1], body);
            answer(out, "201 Created", new byte[0], null);
        } else if ("GET".equals(method) && grant.length == 1) {
            a.ranges.add(range);
            long from = 0;
            long to = a.object.length - 1L;
            if (range != null && range.startsWith("bytes=")) {
                String[] ends = range.substring(6).split("-", -1);
                from = Long.parseLong(ends[0]);
                to = ends[1].isEmpty() ? to : Math.min(to, Long.parseLong(ends[1]));
            }
            byte[] bytes = from > to ? new byte[0] : Arrays.copyOfRange(a.object, (int) from, (int) to + 1);
            answer(out, range == null ? "200 OK" : "206 Partial Content", bytes,
                    range == null ? null : "bytes " + from + "-" + to + "/" + a.object.length);
        } else {
            answer(out, "409 Conflict", new byte[0], null);
        }
    }

    private static void answer(OutputStream out, String status, byte[] body, String contentRange) throws IOException {
        out.write(("HTTP/1.1 " + status + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n"
                + (contentRange == null ? "" : "Content-Range: " + contentRange + "\r\n") + "\r\n")
                .getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }
}
