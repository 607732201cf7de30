package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Stand-in for the documents service's backend, which the app cannot reach: a small HTTP server on
 * 127.0.0.1 that keeps accounts, tokens and the rest in memory and answers the app's endpoints in its
 * {code, message, data} envelope. Start it with start(0) and point the app at url() through
 * iflydocs.cfg (host=...).
 */
public class DocsServer {

    static {
        // The JDK server closes a keep-alive connection idle for 30 s; the app's OkHttp pool keeps
        // them 5 min and does not retry, so they stay open as long. The JDK reads this once, as its
        // server classes load: set here, before any server of the stand-in starts.
        System.setProperty("sun.net.httpserver.idleInterval", "300");
    }

    /** A handler of one endpoint: gets the request, returns the data of a code 0 answer or throws Fail. */
    public interface Route {
        Object handle(Request req) throws Fail;
    }

    /** An answer with a nonzero code, and the data that some codes carry. */
    public static class Fail extends Exception {
        public final int code;
        public Object data;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }

        public Fail(int code, String message, Object data) {
            this(code, message);
            this.data = data;
        }
    }

    /** What a route answers with bytes of its own instead of the envelope (a file behind a signed URL). */
    public static class Raw {
        public final String type;
        public final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public JsonElement json;
        public byte[] body;
        public Account account;
        public Map<String, String> headers = new HashMap<>();
        /** Set by a route that answers a file's bytes: its failure is then an HTTP 404, not an envelope. */
        public boolean raw;
        /** The message of a code 0 answer; a route whose message the app shows the user sets its own. */
        public String message = "success";

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String param(String name) {
            if (params.containsKey(name)) {
                return params.get(name);
            }
            if (json != null && json.isJsonObject() && json.getAsJsonObject().has(name)) {
                JsonElement e = json.getAsJsonObject().get(name);
                return e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return null;
        }
    }

    public static class Account {
        public long uid;
        public String mobile;
        public String password;
        public String nickname;
        public String headPhotoUrl = "";
        /** Shorthand transcription time left, in milliseconds (a free account's allowance). */
        public long shorthandMillis = 3 * 60 * 60 * 1000L;
        /** Set when the account applies for cancellation: the mobile to tell the outcome. */
        public String cancelMobile;
        /** The personal and enterprise editions the user may switch between (UserAccount rows). */
        public final List<JsonObject> userAccounts = new ArrayList<>();

        public JsonObject addUserAccount(long uid, String accountName, String enterpriseName) {
            JsonObject row = new JsonObject();
            row.addProperty("uid", uid);
            row.addProperty("accountName", accountName);
            row.addProperty("enterprise", enterpriseName != null);
            if (enterpriseName != null) {
                row.addProperty("enterpriseName", enterpriseName);
            }
            userAccounts.add(row);
            return row;
        }
    }

    /** Access tokens live this long; refresh tokens until used. */
    public static long tokenLifeMillis = 2 * 60 * 60 * 1000L;

    public final Gson gson = new Gson();
    public final Map<Long, Account> accounts = new ConcurrentHashMap<>();
    public final Map<String, Long> accessTokens = new ConcurrentHashMap<>();
    public final Map<String, Long> accessExpiry = new ConcurrentHashMap<>();
    public final Map<String, Long> refreshTokens = new ConcurrentHashMap<>();
    /** The last SMS code "sent" to each mobile, and not yet used. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Web logins waiting for a scan, by uuid: 0 waiting, then the uid that confirmed it or -1 if turned away. */
    public final Map<String, Long> qrLogins = new ConcurrentHashMap<>();
    /** Files served as they are by GET of their path (pages, head photos). */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Invitations of mobiles with no account yet, each run with the account the mobile gets. */
    private final Map<String, List<Consumer<Account>>> invitations = new ConcurrentHashMap<>();
    /** Routes by "METHOD path"; a route that needs no login is listed in open too. */
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<String, Boolean> open = new HashMap<>();
    /** The route groups registered on this server, by class: their state, for each other and for tests. */
    private final Map<Class<?>, Object> parts = new ConcurrentHashMap<>();
    private long nextUid = 10001;
    private HttpServer server;
    private RawFront front;

    public DocsServer() {
        open("POST", "/iflydocs-user/v1/api/user/refreshToken", req -> refresh(req.param("refreshToken")));
        route("GET", "/iflydocs-user/v1/api/user/info", req -> userInfo(req.account));
        AccountRoutes.register(this);
        ExportRoutes.register(this, SpaceRoutes.register(this));
        CollabRoutes.register(this);
        MessageRoutes.register(this);
        NoticeRoutes.register(this);
        SheetRoutes.register(this);
        UserRoutes.register(this);
        ShorthandRoutes.register(this);
        SpeechRoutes.register(this);
        MediaRoutes.register(this);
        NoteRoutes.register(this);
        TeamRoutes.register(this);
    }

    /** Registers the route and returns the one it replaces, if any. */
    public Route route(String method, String path, Route route) {
        return routes.put(method + " " + path, route);
    }

    public void open(String method, String path, Route route) {
        route(method, path, route);
        open.put(method + " " + path, true);
    }

    public synchronized Account addAccount(String mobile, String password, String nickname) {
        Account a = new Account();
        a.uid = nextUid++;
        a.mobile = mobile;
        a.password = password;
        a.nickname = nickname;
        accounts.put(a.uid, a);
        List<Consumer<Account>> invited = invitations.remove(mobile);
        if (invited != null) {
            invited.forEach(join -> join.accept(a));
        }
        return a;
    }

    /** Keeps an invitation of a mobile with no account: the account it registers joins as join says. */
    public void invite(String mobile, Consumer<Account> join) {
        invitations.computeIfAbsent(mobile, m -> new CopyOnWriteArrayList<>()).add(join);
    }

    public Account findByMobile(String mobile) {
        for (Account a : accounts.values()) {
            if (a.mobile.equals(mobile)) {
                return a;
            }
        }
        return null;
    }

    /** Issues a new token pair for the account, as a login does. */
    public JsonObject issueToken(Account a) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        long expireTime = System.currentTimeMillis() + tokenLifeMillis;
        accessTokens.put(access, a.uid);
        accessExpiry.put(access, expireTime);
        refreshTokens.put(refresh, a.uid);
        JsonObject t = new JsonObject();
        t.addProperty("login", a.mobile);
        t.addProperty("uid", a.uid);
        t.addProperty("accessToken", access);
        t.addProperty("refreshToken", refresh);
        t.addProperty("expireTime", expireTime);
        t.addProperty("expiresIn", tokenLifeMillis / 1000);
        return t;
    }

    /** Makes an access token expire now, as time would. */
    public void expire(String accessToken) {
        accessExpiry.put(accessToken, 0L);
    }

    private Object refresh(String refreshToken) throws Fail {
        Long uid = refreshToken == null ? null : refreshTokens.remove(refreshToken);
        if (uid == null) {
            throw new Fail(40106, "refresh token invalid");
        }
        return issueToken(accounts.get(uid));
    }

    Object userInfo(Account a) {
        JsonObject u = new JsonObject();
        u.addProperty("uid", a.uid);
        u.addProperty("nickname", a.nickname);
        u.addProperty("mobile", a.mobile);
        u.addProperty("headPhotoUrl", a.headPhotoUrl);
        u.addProperty("hasPassword", a.password != null && !a.password.isEmpty());
        JsonArray editions = new JsonArray();
        a.userAccounts.forEach(editions::add);
        u.add("userAccountDtoList", editions);
        return u;
    }

    /** Keeps a route group as it registers, for part(). */
    <T> T keep(T part) {
        parts.put(part.getClass(), part);
        return part;
    }

    /** The route group of that class on this server. */
    public <T> T part(Class<T> type) {
        return type.cast(parts.get(type));
    }

    public DocsServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        front = new RawFront(this, port, server.getAddress().getPort());
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + front.port() + "/";
    }

    public void stop() {
        server.stop(0);
        front.stop();
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        // A page loaded from the app's assets (the editor's) may ask too, with the app's token
        ex.getResponseHeaders().set("Access-Control-Allow-Origin", "*");
        if ("OPTIONS".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Access-Control-Allow-Headers", "Authorization");
            ex.sendResponseHeaders(204, -1);
            ex.close();
            return;
        }
        byte[] file = files.get(path);
        if (file != null) {
            ex.getResponseHeaders().set("Content-Type", URLConnection.guessContentTypeFromName(path));
            ex.sendResponseHeaders(200, file.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(file);
            }
            return;
        }
        Request req = new Request(ex.getRequestMethod(), path);
        parseQuery(ex.getRequestURI().getRawQuery(), req.params);
        req.body = readAll(ex.getRequestBody());
        ex.getRequestHeaders().forEach((k, v) -> req.headers.put(k.toLowerCase(), v.get(0)));
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("json") && req.body.length > 0) {
            req.json = JsonParser.parseString(new String(req.body, StandardCharsets.UTF_8));
        } else if (type != null && type.contains("form-urlencoded")) {
            parseQuery(new String(req.body, StandardCharsets.UTF_8), req.params);
        }
        JsonObject answer = new JsonObject();
        String key = req.method + " " + path;
        Route route = routes.get(key);
        try {
            if (route == null) {
                throw new Fail(404, "no such endpoint: " + key);
            }
            if (!open.containsKey(key)) {
                req.account = authorize(req);
            }
            Object data = route.handle(req);
            if (data instanceof Raw) {
                send(ex, 200, ((Raw) data).type, ((Raw) data).bytes);
                return;
            }
            answer.addProperty("code", 0);
            answer.addProperty("message", req.message);
            answer.add("data", gson.toJsonTree(data));
        } catch (Fail f) {
            answer.addProperty("code", f.code);
            answer.addProperty("message", f.getMessage());
            if (f.data != null) {
                answer.add("data", gson.toJsonTree(f.data));
            }
        }
        send(ex, req.raw ? 404 : 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Account authorize(Request req) throws Fail {
        String token = req.headers.get("authorization");
        token = token == null ? null : token.replaceFirst("^Bearer ", "");
        Long uid = token == null ? null : accessTokens.get(token);
        if (uid == null) {
            throw new Fail(40101, "not logged in");
        }
        if (accessExpiry.get(token) < System.currentTimeMillis()) {
            throw new Fail(40102, "token expired");
        }
        return accounts.get(uid);
    }

    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
