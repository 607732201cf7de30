package standin;

import com.google.gson.JsonObject;

import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the backend stand-in: the objects stored with documents (the editor's images, attachments
 * and audio, by object id) and the signed URLs through which the app moves their bytes (the cssp
 * "safety chain"). An upload asks for a signed PUT URL (cssp/uploadChain, giving its size), which
 * the owner's unpaid space bounds (SpaceRoutes.checkRoom), then PUTs the bytes there; a download
 * asks for a signed GET URL (cssp/safetyChain). Objects are copied between documents
 * (fs/copyObject), and attachments get a signed preview URL (fs/previewUrl). The members of a
 * document (its owner and collaborators) read its objects, and all but readers add to them. A
 * chain or preview asked for an object not kept here passes on to the route registered before.
 */
public class MediaRoutes {

    private static final String SIGNED = "/media/object";

    /** One stored object and the document it belongs to. */
    private static class Stored {
        final String fid;
        final byte[] bytes;

        Stored(String fid, byte[] bytes) {
            this.fid = fid;
            this.bytes = bytes;
        }
    }

    /** A signed PUT URL's promise: this object of this document, of this many bytes. */
    private static class Upload {
        final String fid;
        final String objectId;
        final long size;

        Upload(String fid, String objectId, long size) {
            this.fid = fid;
            this.objectId = objectId;
            this.size = size;
        }
    }

    /** A handler that may pass the request on to the route registered before it. */
    private interface Handler {
        Object handle(DocsServer.Request req, DocsServer.Route before) throws DocsServer.Fail;
    }

    private final DocsServer server;
    private final SpaceRoutes space;
    private final Map<String, Stored> objects = new HashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    /** Signed GET keys to the object each opens. */
    private final Map<String, String> reads = new HashMap<>();

    private MediaRoutes(DocsServer server) {
        this.server = server;
        this.space = SpaceRoutes.of(server);
    }

    public static void register(DocsServer server) {
        MediaRoutes r = new MediaRoutes(server);
        server.route("POST", "/iflydocs-fs/v1/cssp/uploadChain", r::uploadChain);
        server.open("PUT", SIGNED, r::put);
        server.open("GET", SIGNED, r::get);
        server.route("POST", "/fs/copyObject", r::copyObject);
        r.wrap("POST", "/iflydocs-fs/v1/cssp/safetyChain", r::safetyChain);
        r.wrap("GET", "/fs/previewUrl", r::previewUrl);
    }

    private void wrap(String method, String path, Handler handler) {
        DocsServer.Route[] before = new DocsServer.Route[1];
        before[0] = server.route(method, path, req -> handler.handle(req, before[0]));
    }

    /** The account's role on the document (owner or a collaborator's); fails for anyone else. */
    static String role(DocsServer server, DocsServer.Request req, String fid) throws DocsServer.Fail {
        JsonObject doc = fid == null ? null : SpaceRoutes.of(server).item(fid);
        if (doc == null || doc.get("status").getAsInt() == 3) {
            throw new DocsServer.Fail(CollabRoutes.NOT_FOUND, "文件不存在");
        }
        String role = doc.get("owner").getAsLong() == req.account.uid ? "owner"
                : CollabRoutes.of(server).roleOf(fid, req.account.uid);
        if (role == null) {
            throw new DocsServer.Fail(CollabRoutes.NO_PERMISSION, "没有权限");
        }
        return role;
    }

    /** The owner's account of a document the account may add objects to. */
    private DocsServer.Account writable(DocsServer.Request req, String fid) throws DocsServer.Fail {
        if ("reader".equals(role(server, req, fid))) {
            throw new DocsServer.Fail(CollabRoutes.NO_PERMISSION, "没有权限");
        }
        return server.accounts.get(space.item(fid).get("owner").getAsLong());
    }

    /** Checks that the owner's space takes the bytes; a refusal carries the account level and owner. */
    private void checkRoom(DocsServer.Account owner, long bytes) throws DocsServer.Fail {
        try {
            space.checkRoom(owner, bytes, "上传");
        } catch (DocsServer.Fail f) {
            f.data = chain(null, null, null, owner.uid);
            throw f;
        }
    }

    private JsonObject chain(String fid, String objectId, String url, long owner) {
        JsonObject c = new JsonObject();
        c.addProperty("requestId", UUID.randomUUID().toString());
        c.addProperty("safetyChain", url);
        c.addProperty("requestUrl", url);
        c.addProperty("fid", fid);
        c.addProperty("objectId", objectId);
        c.addProperty("owner", owner);
        c.addProperty("accountLevel", 0);
        return c;
    }

    private String signedGet(String objectId) {
        String key = UUID.randomUUID().toString();
        reads.put(key, objectId);
        return server.url() + SIGNED.substring(1) + "?key=" + key;
    }

    private synchronized Object uploadChain(DocsServer.Request req) throws DocsServer.Fail {
        String fid = req.param("fid");
        String objectId = req.param("objectId");
        String size = req.param("size");
        DocsServer.Account owner = writable(req, fid);
        if (objectId == null || size == null || objectId.indexOf('/') < 0) {
            throw new DocsServer.Fail(400001, "参数错误");
        }
        checkRoom(owner, Long.parseLong(size));
        String key = UUID.randomUUID().toString();
        uploads.put(key, new Upload(fid, objectId, Long.parseLong(size)));
        return chain(fid, objectId, server.url() + SIGNED.substring(1) + "?key=" + key, owner.uid);
    }

    /** The bytes of a signed upload: as many as were asked for, once; a retry replaces the object. */
    private synchronized Object put(DocsServer.Request req) throws DocsServer.Fail {
        req.raw = true;
        Upload up = uploads.remove(String.valueOf(req.param("key")));
        if (up == null || req.body.length != up.size) {
            throw new DocsServer.Fail(400001, "签名无效");
        }
        Stored old = objects.get(up.objectId);
        long before = old == null ? 0 : old.bytes.length;
        DocsServer.Account owner = server.accounts.get(space.item(up.fid).get("owner").getAsLong());
        checkRoom(owner, req.body.length - before);
        objects.put(up.objectId, new Stored(up.fid, req.body));
        space.grow(up.fid, req.body.length - before);
        return new DocsServer.Raw("text/plain", new byte[0]);
    }

    /** The bytes behind a signed GET URL. */
    private synchronized Object get(DocsServer.Request req) throws DocsServer.Fail {
        req.raw = true;
        String objectId = reads.get(String.valueOf(req.param("key")));
        if (objectId == null || !objects.containsKey(objectId)) {
            throw new DocsServer.Fail(CollabRoutes.NOT_FOUND, "签名无效");
        }
        String type = URLConnection.guessContentTypeFromName(objectId);
        return new DocsServer.Raw(type == null ? "application/octet-stream" : type, objects.get(objectId).bytes);
    }

    /** The object asked for, when it is kept here with the document and the account may read it; else null. */
    private String readable(DocsServer.Request req) throws DocsServer.Fail {
        String fid = req.param("fid");
        String objectId = req.param("objectId");
        Stored s = objectId == null ? null : objects.get(objectId);
        if (s == null || !s.fid.equals(fid)) {
            return null;
        }
        role(server, req, fid);
        return objectId;
    }

    private synchronized Object safetyChain(DocsServer.Request req, DocsServer.Route before) throws DocsServer.Fail {
        String objectId = readable(req);
        if (objectId == null) {
            return pass(req, before);
        }
        String fid = req.param("fid");
        return chain(fid, objectId, signedGet(objectId), space.item(fid).get("owner").getAsLong());
    }

    private synchronized Object previewUrl(DocsServer.Request req, DocsServer.Route before) throws DocsServer.Fail {
        String objectId = readable(req);
        if (objectId == null) {
            return pass(req, before);
        }
        JsonObject o = new JsonObject();
        o.addProperty("previewUrl", signedGet(objectId));
        return o;
    }

    /** Copies an object the account may read into a document it may add to, under the new id. */
    private synchronized Object copyObject(DocsServer.Request req) throws DocsServer.Fail {
        Stored src = objects.get(String.valueOf(req.param("sourceObjectId")));
        String desFid = req.param("desFid");
        String desObjectId = req.param("desObjectId");
        if (src == null) {
            throw new DocsServer.Fail(CollabRoutes.NOT_FOUND, "文件不存在");
        }
        role(server, req, src.fid);
        DocsServer.Account owner = writable(req, desFid);
        if (desObjectId == null || objects.containsKey(desObjectId)) {
            throw new DocsServer.Fail(400001, "参数错误");
        }
        checkRoom(owner, src.bytes.length);
        objects.put(desObjectId, new Stored(desFid, src.bytes.clone()));
        space.grow(desFid, src.bytes.length);
        JsonObject o = new JsonObject();
        o.addProperty("desObjectId", desObjectId);
        return o;
    }

    private static Object pass(DocsServer.Request req, DocsServer.Route before) throws DocsServer.Fail {
        if (before == null) {
            throw new DocsServer.Fail(404, "no such endpoint: " + req.method + " " + req.path);
        }
        return before.handle(req);
    }
}
