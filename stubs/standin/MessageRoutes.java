package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the backend stand-in: the message center of the app's MessageApi (a user's messages in
 * pages, newest first, the unread count, marking some or all as read). Other route groups leave
 * messages for a user with post(); a test may too, through of(server).
 */
public class MessageRoutes {

    private static final String MSG = "/demo-fs/message/";
    /** List type asking for unread messages only; any other type lists all. */
    public static final int TYPE_UNREAD = 1;
    /** All messages, oldest first; each a BusinessMessage JSON object. */
    private final List<JsonObject> messages = new ArrayList<>();
    private final AtomicLong nextId = new AtomicLong(1);
    private long lastTime;

    public static void register(DocsServer server) {
        MessageRoutes r = new MessageRoutes();
        server.keep(r);
        server.route("GET", MSG + "list", r::list);
        server.route("POST", MSG + "setRead", r::setRead);
        server.route("POST", MSG + "setAllRead", r::setAllRead);
        server.route("GET", MSG + "unreadNum", r::unreadNum);
    }

    public static MessageRoutes of(DocsServer server) {
        return server.part(MessageRoutes.class);
    }

    /**
     * Leaves a message for uid. content holds the BusinessMessage.Content fields (fid, fileName,
     * operator, ...); with a fid the message opens that item (jumpType 1).
     */
    public synchronized JsonObject post(long uid, int type, String text, JsonObject content) {
        JsonObject m = new JsonObject();
        m.addProperty("id", String.valueOf(nextId.getAndIncrement()));
        m.addProperty("uid", uid);
        m.addProperty("sender", 0);
        // distinct times, so "up to createTime" and paging after a time stay exact
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        m.addProperty("createTime", lastTime);
        m.addProperty("type", type);
        m.addProperty("detailType", type);
        m.addProperty("read", false);
        m.addProperty("readTime", 0);
        boolean toItem = content != null && content.has("fid");
        m.addProperty("jump", toItem);
        m.addProperty("jumpType", toItem ? 1 : 0);
        m.addProperty("text", text);
        m.add("content", content == null ? new JsonObject() : content);
        messages.add(m);
        return m;
    }

    private List<JsonObject> of(long uid, boolean unreadOnly, Long before) {
        List<JsonObject> mine = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            JsonObject m = messages.get(i);
            if (m.get("uid").getAsLong() != uid
                    || (unreadOnly && m.get("read").getAsBoolean())
                    || (before != null && m.get("createTime").getAsLong() >= before)) {
                continue;
            }
            mine.add(m);
        }
        return mine;
    }

    /**
     * One page, newest first. lastCreateTime continues after that message (the app always asks
     * for page 1 then); pageCount counts the pages left from this one.
     */
    private synchronized Object list(DocsServer.Request req) throws DocsServer.Fail {
        int number = intParam(req, "number", 1);
        int size = intParam(req, "size", 20);
        if (number < 1 || size < 1) {
            throw new DocsServer.Fail(400002, "分页参数错误");
        }
        String last = req.param("lastCreateTime");
        boolean unreadOnly = intParam(req, "type", 0) == TYPE_UNREAD;
        List<JsonObject> matching = of(req.account.uid, unreadOnly, last == null ? null : Long.valueOf(last));
        JsonArray results = new JsonArray();
        int from = (number - 1) * size;
        for (int i = from; i < Math.min(from + size, matching.size()); i++) {
            results.add(matching.get(i).deepCopy());
        }
        JsonObject page = new JsonObject();
        page.addProperty("total", of(req.account.uid, unreadOnly, null).size());
        page.addProperty("pageCount", (matching.size() + size - 1) / size);
        page.addProperty("count", results.size());
        page.add("results", results);
        return page;
    }

    private synchronized Object setRead(DocsServer.Request req) throws DocsServer.Fail {
        JsonElement ids = req.json == null || !req.json.isJsonObject() ? null : req.json.getAsJsonObject().get("ids");
        if (ids == null || !ids.isJsonArray()) {
            throw new DocsServer.Fail(400002, "缺少消息id");
        }
        for (JsonElement id : ids.getAsJsonArray()) {
            for (JsonObject m : of(req.account.uid, true, null)) {
                if (m.get("id").getAsString().equals(id.getAsString())) {
                    markRead(m);
                }
            }
        }
        return null;
    }

    /** Marks read every message of the user created up to createTime. */
    private synchronized Object setAllRead(DocsServer.Request req) throws DocsServer.Fail {
        String createTime = req.param("createTime");
        if (createTime == null) {
            throw new DocsServer.Fail(400002, "缺少时间");
        }
        for (JsonObject m : of(req.account.uid, true, Long.parseLong(createTime) + 1)) {
            markRead(m);
        }
        return null;
    }

    private synchronized Object unreadNum(DocsServer.Request req) {
        JsonObject n = new JsonObject();
        n.addProperty("unreadNum", of(req.account.uid, true, null).size());
        return n;
    }

    private static void markRead(JsonObject m) {
        m.addProperty("read", true);
        m.addProperty("readTime", System.currentTimeMillis());
    }

    private static int intParam(DocsServer.Request req, String name, int otherwise) throws DocsServer.Fail {
        String v = req.param(name);
        try {
            return v == null ? otherwise : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new DocsServer.Fail(400002, "参数错误: " + name);
        }
    }
}
