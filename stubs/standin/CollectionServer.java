// Stands in for the analytics SDK's log collection and online-config server, which the app cannot reach.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

/**
 * A small HTTP server on 127.0.0.1. POST /upload?product=..&appid=.. takes a gzip body (the SDK's
 * log uploads and crash files), keeps it gunzipped with its query parameters and answers
 * {"ret":0}. POST /config with the form appid, time, type, source answers the config set for that
 * type: {"status":"1","last_config_time":"..","params":"<json>"}, or {"status":"0"} when none is set.
 */
public class CollectionServer {

    /** One received upload: its query parameters and its gunzipped body. */
    public static class Upload {
        public final Map<String, String> params;
        public final byte[] body;

        Upload(Map<String, String> params, byte[] body) {
            this.params = params;
            this.body = body;
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public JsonObject json() {
            return JsonParser.parseString(text()).getAsJsonObject();
        }
    }

    public final List<Upload> uploads = new CopyOnWriteArrayList<>();
    /** The form fields of every config request, in arrival order. */
    public final List<Map<String, String>> configRequests = new CopyOnWriteArrayList<>();
    /** How many of the next upload requests are answered with HTTP 500. */
    public volatile int failNextUploads;
    /** Upload requests received, failed ones included. */
    public volatile int uploadAttempts;

    private final Map<String, String> configs = new ConcurrentHashMap<>();
    private HttpServer server;

    public CollectionServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/upload", this::upload);
        server.createContext("/config", this::config);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String uploadUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/upload";
    }

    public String configUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/config";
    }

    /** Sets the params (a JSON object text) served for a config type ("custom", "client_android"). */
    public void setConfig(String type, String paramsJson) {
        configs.put(type, paramsJson);
    }

    /** The uploads of one product, waiting up to timeoutMs until there are at least count. */
    public List<Upload> awaitUploads(String product, int count, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        List<Upload> found = uploadsOf(product);
        while (found.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            found = uploadsOf(product);
        }
        return found;
    }

    public List<Upload> uploadsOf(String product) {
        List<Upload> found = new ArrayList<>();
        for (Upload u : uploads) {
            if (product.equals(u.params.get("product"))) {
                found.add(u);
            }
        }
        return found;
    }

    private void upload(HttpExchange ex) throws IOException {
        byte[] raw = readAll(ex.getRequestBody());
        uploadAttempts++;
        if (failNextUploads > 0) {
            failNextUploads--;
            reply(ex, 500, "{\"ret\":-1}");
            return;
        }
        byte[] body = "gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))
                ? readAll(new GZIPInputStream(new ByteArrayInputStream(raw))) : raw;
        uploads.add(new Upload(parseForm(ex.getRequestURI().getRawQuery()), body));
        reply(ex, 200, "{\"ret\":0}");
    }

    private void config(HttpExchange ex) throws IOException {
        Map<String, String> form = parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
        configRequests.add(form);
        String params = configs.get(form.get("type"));
        if (params == null) {
            reply(ex, 200, "{\"status\":\"0\"}");
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "1");
        answer.addProperty("last_config_time", String.valueOf(System.currentTimeMillis()));
        answer.addProperty("params", params);
        reply(ex, 200, answer.toString());
    }

    private static Map<String, String> parseForm(String text) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
