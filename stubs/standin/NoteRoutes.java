package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Part of the backend stand-in: what the note editor asks about a document besides its content.
 * Annotations (comments on a marked range, grouped by the range's annotationGid, with replies that
 * name their root and the comment they answer), the people and documents that can be mentioned in
 * it (its owner and collaborators, and the user's other documents), and its history: every save
 * the space routes keep, a page at a time from the newest, older than a given time. Only members
 * of the document (owner or collaborators) read or comment; a comment is deleted by its author or
 * the document's owner, and a root comment takes its replies along.
 */
public class NoteRoutes {

    /** How many saves one page of history holds. */
    public int versionPage = 20;

    private final DocsServer server;
    private final SpaceRoutes space;
    private final List<JsonObject> annotations = new ArrayList<>();

    private NoteRoutes(DocsServer server) {
        this.server = server;
        this.space = SpaceRoutes.of(server);
    }

    public static void register(DocsServer server) {
        NoteRoutes r = new NoteRoutes(server);
        server.keep(r);
        server.route("POST", "/annotation/create", r::create);
        server.route("GET", "/annotation/list", r::list);
        server.route("POST", "/annotation/delete", r::delete);
        server.route("GET", "/mention/users", r::mentionable);
        server.route("GET", "/mention/user", r::user);
        server.route("GET", "/mention/notice", r::notice);
        server.route("GET", "/fs/version", r::history);
    }

    public static NoteRoutes of(DocsServer server) {
        return server.part(NoteRoutes.class);
    }

    private JsonObject find(String id) {
        for (JsonObject a : annotations) {
            if (a.get("id").getAsString().equals(id)) {
                return a;
            }
        }
        return null;
    }

    private synchronized Object create(DocsServer.Request req) throws DocsServer.Fail {
        String fid = req.param("fid");
        MediaRoutes.role(server, req, fid);
        String gid = req.param("annotationGid");
        JsonElement ops = req.json.getAsJsonObject().get("ops");
        if (gid == null || ops == null || !ops.isJsonArray() || SpaceRoutes.text(ops.getAsJsonArray()).trim().isEmpty()) {
            throw new DocsServer.Fail(400001, "参数错误");
        }
        JsonObject a = new JsonObject();
        a.addProperty("id", UUID.randomUUID().toString());
        a.addProperty("fid", fid);
        a.addProperty("annotationGid", gid);
        a.addProperty("content", SpaceRoutes.text(ops.getAsJsonArray()).trim());
        a.addProperty("createTime", System.currentTimeMillis());
        a.addProperty("creator", req.account.uid);
        a.addProperty("creatorName", req.account.nickname);
        a.addProperty("headPhotoUrl", req.account.headPhotoUrl);
        a.add("ops", ops);
        String replyId = req.param("replyId");
        if (replyId != null) {
            JsonObject to = find(replyId);
            if (to == null || !gid.equals(to.get("annotationGid").getAsString())) {
                throw new DocsServer.Fail(CollabRoutes.NOT_FOUND, "评论已删除");
            }
            a.addProperty("rootId", to.has("rootId") ? to.get("rootId").getAsString() : replyId);
            a.addProperty("replyUsername", to.get("creatorName").getAsString());
            a.addProperty("replyUid", to.get("creator").getAsLong());
        }
        annotations.add(a);
        return a;
    }

    /** Every comment of the document, oldest first. */
    private synchronized Object list(DocsServer.Request req) throws DocsServer.Fail {
        String fid = req.param("fid");
        MediaRoutes.role(server, req, fid);
        JsonArray list = new JsonArray();
        for (JsonObject a : annotations) {
            if (a.get("fid").getAsString().equals(fid)) {
                list.add(a);
            }
        }
        return list;
    }

    private synchronized Object delete(DocsServer.Request req) throws DocsServer.Fail {
        JsonObject a = find(String.valueOf(req.param("annotationId")));
        if (a == null) {
            throw new DocsServer.Fail(CollabRoutes.NOT_FOUND, "评论已删除");
        }
        String fid = a.get("fid").getAsString();
        if (a.get("creator").getAsLong() != req.account.uid && !"owner".equals(MediaRoutes.role(server, req, fid))) {
            throw new DocsServer.Fail(CollabRoutes.NO_PERMISSION, "没有权限");
        }
        String id = a.get("id").getAsString();
        annotations.removeIf(o -> o == a || o.has("rootId") && o.get("rootId").getAsString().equals(id));
        return null;
    }

    private static JsonObject person(DocsServer.Account a) {
        JsonObject u = new JsonObject();
        u.addProperty("uid", a.uid);
        u.addProperty("nickname", a.nickname);
        u.addProperty("headPhotoUrl", a.headPhotoUrl);
        return u;
    }

    /** Who and what can be mentioned in the document: its other members, and the user's other documents. */
    private Object mentionable(DocsServer.Request req) throws DocsServer.Fail {
        String fid = req.param("fid");
        MediaRoutes.role(server, req, fid);
        CollabRoutes.Share share = CollabRoutes.of(server).file(fid, req.account.uid);
        List<Long> members = new ArrayList<>();
        members.add(share.owner);
        members.addAll(share.roles.keySet());
        JsonArray users = new JsonArray();
        for (long uid : members) {
            if (uid != req.account.uid) {
                JsonObject u = person(server.accounts.get(uid));
                u.addProperty("role", share.roleOf(uid));
                users.add(u);
            }
        }
        JsonArray docs = new JsonArray();
        for (JsonElement doc : space.docsOf(req.account.uid)) {
            if (!fid.equals(doc.getAsJsonObject().get("fid").getAsString())) {
                docs.add(doc);
            }
        }
        JsonObject o = new JsonObject();
        o.add("userInfoDTOList", users);
        o.add("fileInfoDTOList", docs);
        return o;
    }

    private Object user(DocsServer.Request req) throws DocsServer.Fail {
        DocsServer.Account a = server.accounts.get(Long.parseLong(String.valueOf(req.param("uid"))));
        if (a == null) {
            throw new DocsServer.Fail(CollabRoutes.NOT_FOUND, "用户不存在");
        }
        return person(a);
    }

    /** What to tell the one who mentions uid: nothing when uid is a member, else that uid cannot open it. */
    private Object notice(DocsServer.Request req) throws DocsServer.Fail {
        String fid = req.param("fid");
        MediaRoutes.role(server, req, fid);
        DocsServer.Account a = server.accounts.get(Long.parseLong(String.valueOf(req.param("uid"))));
        boolean member = a != null && (space.item(fid).get("owner").getAsLong() == a.uid
                || CollabRoutes.of(server).roleOf(fid, a.uid) != null);
        return member || a == null ? "" : a.nickname + " 还不是协作者，无法查看此文档，可邀请其协作";
    }

    /** The saves before the time given (version), newest first, a page at a time. */
    private Object history(DocsServer.Request req) throws DocsServer.Fail {
        String fid = req.param("fid");
        MediaRoutes.role(server, req, fid);
        long before = Long.parseLong(String.valueOf(req.param("version")));
        List<JsonObject> saves = space.versions(fid);
        JsonArray page = new JsonArray();
        boolean more = false;
        for (int i = saves.size() - 1; i >= 0; i--) {
            if (saves.get(i).get("time").getAsLong() < before) {
                if (page.size() == versionPage) {
                    more = true;
                    break;
                }
                page.add(saves.get(i));
            }
        }
        JsonObject o = new JsonObject();
        o.add("versions", page);
        o.addProperty("hasMore", more);
        return o;
    }
}
