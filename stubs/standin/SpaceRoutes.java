package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.function.BiPredicate;

/**
 * Part of the backend stand-in: the documents endpoints of the app's SpaceApi (lists, folders, docs,
 * rename, move, copy, collect, top, recycle bin, search, item details and offline sync). Items
 * (folders, docs, team spaces) live in memory; each belongs to the account that created it and only
 * its owner sees it. The personal space root is the folder "0".
 */
public class SpaceRoutes {

    private static final String FS = "/fs/";

    /** One folder, document or team space. */
    static class Item {
        String fid;
        String name;
        String parentFid;
        long owner;
        String ownerName;
        String docType;
        int type;
        int spaceType = 1;
        boolean collection;
        boolean top;
        long createTime;
        long modifyTime;
        long operateTime;
        /** The bytes the item takes in the owner's space. */
        long size;
        String operate = "create";
        /** 1 normal, 2 in the recycle bin, 3 removed. */
        int status = 1;
        /** In the recycle bin: the fid whose deletion took this item along (itself when deleted directly). */
        String removedWith;
        long removeTime;
        String audioObjectId;
        /** The document's ops (a Quill delta) and its version. */
        JsonArray ops = new JsonArray();
        int v;
        /** 1 an editable document, 2 a stored file (a resource) with its object, suffix and kind. */
        int sourceType = 1;
        String sourceId;
        String suffix;
        Integer fileType;
    }

    /** Whether an account that does not own an item may use it (TeamRoutes: a member of its team space). */
    BiPredicate<Item, Long> sharedWith = (it, uid) -> false;

    private final DocsServer server;
    private final Map<String, Item> items = new LinkedHashMap<>();
    private final Map<String, String> copies = new LinkedHashMap<>();
    private long clock;
    private long nextFid = 1;

    private SpaceRoutes(DocsServer server) {
        this.server = server;
    }

    private static final Map<DocsServer, SpaceRoutes> BY_SERVER = new WeakHashMap<>();

    public static void register(DocsServer server) {
        SpaceRoutes r = new SpaceRoutes(server);
        synchronized (BY_SERVER) {
            BY_SERVER.put(server, r);
        }
        server.route("GET", FS + "desktop", r::desktop);
        server.route("GET", FS + "shareSpaces", r::shareSpaces);
        server.route("GET", FS + "list", r::list);
        server.route("GET", FS + "collections", req -> r.page(req, true));
        server.route("GET", FS + "mine", req -> r.page(req, false));
        server.route("GET", FS + "folders", r::folders);
        server.route("GET", FS + "tree", r::tree);
        server.route("GET", FS + "parent", r::parent);
        server.route("GET", FS + "meta", req -> r.json(r.mine(req, req.param("fid"))));
        server.route("GET", FS + "info", r::info);
        server.route("GET", FS + "page", r::page);
        server.route("POST", FS + "doc", r::createDoc);
        server.route("POST", FS + "folder", r::createFolder);
        server.route("POST", FS + "rename", req -> r.rename(req, req.param("name"), true));
        server.route("POST", FS + "renameNote", req -> r.rename(req, req.param("noteName"), false));
        server.route("POST", FS + "move", r::move);
        server.route("POST", FS + "collection", req -> r.flag(req, true, true));
        server.route("DELETE", FS + "collection", req -> r.flag(req, true, false));
        server.route("POST", FS + "top", req -> r.flag(req, false, true));
        server.route("DELETE", FS + "top", req -> r.flag(req, false, false));
        server.route("POST", FS + "copy", r::copy);
        server.route("POST", FS + "copyToNote", r::copy);
        server.route("GET", FS + "copyResult", r::copyResult);
        server.route("POST", FS + "delete", r::delete);
        server.route("GET", FS + "recyclebin", r::recyclebin);
        server.route("POST", FS + "recyclebin/restore", r::restore);
        server.route("POST", FS + "recyclebin/remove", r::remove);
        server.route("GET", FS + "search", r::search);
        server.route("POST", FS + "offline", r::offline);
    }

    public static SpaceRoutes of(DocsServer server) {
        synchronized (BY_SERVER) {
            return BY_SERVER.get(server);
        }
    }

    /** The item with the fid, whatever its state (TeamRoutes), or null. */
    synchronized Item stored(String fid) {
        return fid == null ? null : items.get(fid);
    }

    synchronized List<Item> items() {
        return new ArrayList<>(items.values());
    }

    // ---------------------------------------------------------------- helpers

    private synchronized long now() {
        clock = Math.max(clock + 1, System.currentTimeMillis());
        return clock;
    }

    synchronized Item newItem(DocsServer.Account a, int type, String docType, String parentFid, String name) {
        Item it = new Item();
        it.fid = "f" + (nextFid++) + "-" + UUID.randomUUID().toString().substring(0, 8);
        it.type = type;
        it.docType = docType;
        it.parentFid = parentFid == null ? "0" : parentFid;
        it.name = name;
        it.owner = a.uid;
        it.ownerName = a.nickname;
        it.createTime = it.modifyTime = it.operateTime = now();
        if ("shorthand".equals(docType)) {
            it.audioObjectId = "audio-" + it.fid;
        }
        items.put(it.fid, it);
        return it;
    }

    /** The item of the account, in use (status 1). */
    private Item mine(DocsServer.Request req, String fid) throws DocsServer.Fail {
        Item it = fid == null ? null : items.get(fid);
        if (it == null || it.status == 3) {
            throw new DocsServer.Fail(400004, "文件不存在");
        }
        if (it.owner != req.account.uid && !sharedWith.test(it, req.account.uid)) {
            throw new DocsServer.Fail(400020, "没有权限");
        }
        if (it.status != 1) {
            throw new DocsServer.Fail(400005, "文件已删除");
        }
        return it;
    }

    /** A parent a new or moved item may go under: "0" or a folder or team space of the account. */
    private String parentOf(DocsServer.Request req, String parentFid) throws DocsServer.Fail {
        if (parentFid == null || parentFid.isEmpty() || "0".equals(parentFid)) {
            return "0";
        }
        Item p = mine(req, parentFid);
        if (p.type != 1 && p.type != 4) {
            throw new DocsServer.Fail(400006, "目标不是文件夹");
        }
        return p.fid;
    }

    private boolean visible(DocsServer.Request req, Item it) {
        return (it.owner == req.account.uid || sharedWith.test(it, req.account.uid)) && it.status == 1;
    }

    private List<Item> visibleItems(DocsServer.Request req) {
        List<Item> list = new ArrayList<>();
        for (Item it : items.values()) {
            if (visible(req, it)) {
                list.add(it);
            }
        }
        return list;
    }

    private void touch(Item it, String operate) {
        it.modifyTime = it.operateTime = now();
        it.operate = operate;
    }

    /** The item in the FsItem JSON shape the app parses. */
    JsonObject json(Item it) {
        JsonObject o = new JsonObject();
        o.addProperty("fid", it.fid);
        o.addProperty("name", it.name);
        o.addProperty("parentFid", it.parentFid);
        o.addProperty("owner", it.owner);
        o.addProperty("ownerName", it.ownerName);
        o.addProperty("docType", it.docType);
        o.addProperty("type", it.type);
        o.addProperty("sourceType", it.sourceType);
        o.addProperty("sourceId", it.sourceId);
        o.addProperty("suffix", it.suffix);
        o.addProperty("fileType", it.fileType);
        o.addProperty("collaborativeStatus", 1);
        o.addProperty("role", "owner");
        JsonObject p = new JsonObject();
        for (String right : new String[]{"read", "edit", "annotate", "comment", "create", "delete", "share",
                "export", "move", "copy", "updateCollaborator", "updateAdmin", "transferSpace"}) {
            p.addProperty(right, true);
        }
        o.add("permissions", p);
        o.addProperty("collection", it.collection);
        o.addProperty("top", it.top);
        o.addProperty("createTime", it.createTime);
        o.addProperty("modifyTime", it.modifyTime);
        o.addProperty("creator", it.owner);
        o.addProperty("creatorName", it.ownerName);
        o.addProperty("operator", it.owner);
        o.addProperty("operateTime", it.operateTime);
        o.addProperty("operate", it.operate);
        o.addProperty("operatorName", it.ownerName);
        o.addProperty("spaceType", it.spaceType);
        o.addProperty("status", it.status);
        o.addProperty("size", it.size);
        if (it.audioObjectId != null) {
            o.addProperty("audioObjectId", it.audioObjectId);
        }
        return o;
    }

    private JsonArray jsonList(List<Item> list) {
        JsonArray a = new JsonArray();
        for (Item it : list) {
            a.add(json(it));
        }
        return a;
    }

    private static List<String> fids(DocsServer.Request req) throws DocsServer.Fail {
        if (req.json == null || !req.json.isJsonArray()) {
            throw new DocsServer.Fail(400001, "参数错误");
        }
        List<String> fids = new ArrayList<>();
        for (JsonElement e : req.json.getAsJsonArray()) {
            fids.add(e.getAsString());
        }
        return fids;
    }

    /** The text of a Quill delta (its inserted strings), for search. */
    private static String text(JsonArray ops) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement op : ops) {
            if (op.isJsonObject() && op.getAsJsonObject().has("insert")
                    && op.getAsJsonObject().get("insert").isJsonPrimitive()) {
                sb.append(op.getAsJsonObject().get("insert").getAsString());
            }
        }
        return sb.toString();
    }

    boolean under(Item it, String folderFid) {
        for (String p = it.parentFid; p != null && !"0".equals(p); ) {
            if (p.equals(folderFid)) {
                return true;
            }
            Item parent = items.get(p);
            p = parent == null ? null : parent.parentFid;
        }
        return false;
    }

    // ---------------------------------------------------------------- lists

    private synchronized Object desktop(DocsServer.Request req) {
        List<Item> list = new ArrayList<>();
        for (Item it : visibleItems(req)) {
            // Every item here is the user's own, so "all" and "mine" list the same documents.
            if (it.type == 2) {
                list.add(it);
            }
        }
        list.sort(Comparator.comparingLong((Item it) -> it.operateTime).reversed());
        return jsonList(list);
    }

    private synchronized Object shareSpaces(DocsServer.Request req) {
        List<Item> list = new ArrayList<>();
        for (Item it : visibleItems(req)) {
            if (it.type == 4) {
                list.add(it);
            }
        }
        return jsonList(list);
    }

    private synchronized Object list(DocsServer.Request req) throws DocsServer.Fail {
        String fid = req.param("fid");
        int type = Integer.parseInt(req.param("type"));
        List<Item> list = new ArrayList<>();
        if (type == 2) {
            for (Item it : visibleItems(req)) {
                if (it.collection) {
                    list.add(it);
                }
            }
            return jsonList(list);
        }
        String parent = parentOf(req, fid);
        for (Item it : visibleItems(req)) {
            if (parent.equals(it.parentFid) && it.type != 4) {
                list.add(it);
            }
        }
        return jsonList(list);
    }

    private synchronized Object page(DocsServer.Request req, boolean collected) {
        int pageNum = Math.max(1, Integer.parseInt(req.param("pageNum")));
        int pageSize = Math.max(1, Integer.parseInt(req.param("pageSize")));
        int orderBy = Integer.parseInt(req.param("orderBy"));
        boolean folderUp = Boolean.parseBoolean(req.param("folderUp"));
        List<Item> list = new ArrayList<>();
        for (Item it : visibleItems(req)) {
            if (it.type != 4 && (!collected || it.collection)) {
                list.add(it);
            }
        }
        Comparator<Item> order = orderBy == 3 ? Comparator.comparing((Item it) -> it.name)
                : orderBy == 1 ? Comparator.comparingLong((Item it) -> it.createTime).reversed()
                : Comparator.comparingLong((Item it) -> it.modifyTime).reversed();
        if (folderUp) {
            order = Comparator.comparingInt((Item it) -> it.type == 1 ? 0 : 1).thenComparing(order);
        }
        list.sort(order);
        int from = Math.min(list.size(), (pageNum - 1) * pageSize);
        int to = Math.min(list.size(), from + pageSize);
        JsonObject o = new JsonObject();
        o.add("results", jsonList(list.subList(from, to)));
        o.addProperty("pageCount", (list.size() + pageSize - 1) / pageSize);
        return o;
    }

    private JsonObject folderItem(DocsServer.Request req, Item it) {
        JsonObject o = new JsonObject();
        o.addProperty("fid", it.fid);
        o.addProperty("name", it.name);
        o.addProperty("parentFid", it.parentFid);
        o.addProperty("type", it.type);
        JsonArray childs = new JsonArray();
        for (Item c : visibleItems(req)) {
            if (c.type == 1 && it.fid.equals(c.parentFid)) {
                childs.add(folderItem(req, c));
            }
        }
        o.add("childs", childs);
        return o;
    }

    private synchronized JsonArray folders(DocsServer.Request req) throws DocsServer.Fail {
        String parent = parentOf(req, req.param("fid"));
        JsonArray a = new JsonArray();
        for (Item it : visibleItems(req)) {
            if (it.type == 1 && parent.equals(it.parentFid)) {
                a.add(folderItem(req, it));
            }
        }
        return a;
    }

    private synchronized Object tree(DocsServer.Request req) throws DocsServer.Fail {
        JsonObject o = new JsonObject();
        JsonArray spaces = new JsonArray();
        JsonArray col = new JsonArray();
        for (Item it : visibleItems(req)) {
            if (it.type == 4) {
                spaces.add(folderItem(req, it));
            } else if (it.type == 1 && it.collection) {
                col.add(folderItem(req, it));
            }
        }
        o.add("mySpace", folders(req));
        o.add("teamSpace", spaces);
        o.add("col", col);
        String fid = req.param("fid");
        if (fid != null && !"0".equals(fid) && items.containsKey(fid)) {
            Item it = mine(req, fid);
            Item parent = items.get(it.parentFid);
            if (parent != null) {
                o.add("parent", folderItem(req, parent));
            }
        }
        return o;
    }

    private synchronized Object parent(DocsServer.Request req) throws DocsServer.Fail {
        Item it = mine(req, req.param("fid"));
        Item parent = items.get(it.parentFid);
        JsonObject o = new JsonObject();
        o.addProperty("parentFid", it.parentFid);
        o.addProperty("root", parent == null);
        o.addProperty("parentType", parent == null ? 1 : parent.type);
        o.addProperty("parentSpaceType", it.spaceType);
        o.addProperty("tab", it.spaceType == 2 ? 2 : 1);
        return o;
    }

    // ---------------------------------------------------------------- one item

    private synchronized Object info(DocsServer.Request req) throws DocsServer.Fail {
        JsonObject o = json(mine(req, req.param("fid")));
        o.addProperty("openPageLink", "https://docs.example/doc/" + o.get("fid").getAsString());
        return o;
    }

    private synchronized Object page(DocsServer.Request req) throws DocsServer.Fail {
        Item it = items.get(req.param("fid"));
        if (it == null || it.owner != req.account.uid) {
            throw new DocsServer.Fail(400004, "文件不存在");
        }
        JsonObject o = new JsonObject();
        o.addProperty("fid", it.fid);
        o.addProperty("status", it.status);
        return o;
    }

    private synchronized Object createDoc(DocsServer.Request req) throws DocsServer.Fail {
        String docType = req.param("docType");
        if (!"note".equals(docType) && !"sheet".equals(docType) && !"shorthand".equals(docType)) {
            throw new DocsServer.Fail(400001, "文档类型不正确");
        }
        Item it = newItem(req.account, 2, docType, parentOf(req, req.param("parentFid")), "无标题");
        return json(it);
    }

    private synchronized Object createFolder(DocsServer.Request req) throws DocsServer.Fail {
        String name = req.param("name");
        if (name == null || name.trim().isEmpty() || name.length() > 100) {
            throw new DocsServer.Fail(400001, "文件夹名称不正确");
        }
        return json(newItem(req.account, 1, null, parentOf(req, req.param("parentFid")), name));
    }

    private synchronized Object rename(DocsServer.Request req, String name, boolean answerItem) throws DocsServer.Fail {
        Item it = mine(req, req.param("fid"));
        if (name == null || name.trim().isEmpty() || name.length() > 100) {
            throw new DocsServer.Fail(400001, "名称不正确");
        }
        it.name = name;
        touch(it, "rename");
        return answerItem ? json(it) : null;
    }

    private synchronized Object move(DocsServer.Request req) throws DocsServer.Fail {
        Item it = mine(req, req.param("fid"));
        String parent = parentOf(req, req.param("parentFid"));
        if (parent.equals(it.fid) || (!"0".equals(parent) && under(items.get(parent), it.fid))) {
            throw new DocsServer.Fail(400007, "不能移动到自身或其子文件夹");
        }
        it.parentFid = parent;
        touch(it, "move");
        return json(it);
    }

    private synchronized Object flag(DocsServer.Request req, boolean collection, boolean on) throws DocsServer.Fail {
        Item it = mine(req, req.param("fid"));
        if (collection) {
            it.collection = on;
        } else {
            it.top = on;
        }
        return new JsonObject();
    }

    // ---------------------------------------------------------------- copy

    private Item copyOf(DocsServer.Request req, Item src, String parent, boolean toNote) {
        Item c = newItem(req.account, src.type, toNote && src.type == 2 ? "note" : src.docType, parent, src.name + " 副本");
        c.ops = src.ops.deepCopy();
        c.v = src.v;
        if (src.type == 1) {
            for (Item child : visibleItems(req)) {
                if (src.fid.equals(child.parentFid) && child != c) {
                    copyOf(req, child, c.fid, toNote);
                }
            }
        }
        return c;
    }

    private synchronized Object copy(DocsServer.Request req) throws DocsServer.Fail {
        Item src = mine(req, req.param("fid"));
        String parent = parentOf(req, req.param("parentFid"));
        if (src.type == 1 && (parent.equals(src.fid) || (!"0".equals(parent) && under(items.get(parent), src.fid)))) {
            throw new DocsServer.Fail(400007, "不能复制到自身或其子文件夹");
        }
        Item c = copyOf(req, src, parent, req.path.endsWith("copyToNote"));
        String requestId = UUID.randomUUID().toString();
        copies.put(requestId, c.fid);
        JsonObject p = process(req, requestId, src.fid, c.fid, 2);
        return p;
    }

    private JsonObject process(DocsServer.Request req, String requestId, String source, String des, int status) {
        JsonObject p = new JsonObject();
        p.addProperty("requestId", requestId);
        p.addProperty("status", status);
        p.addProperty("sourceFid", source);
        p.addProperty("desFid", des);
        p.addProperty("uid", req.account.uid);
        p.addProperty("owner", req.account.uid);
        p.addProperty("accountLevel", 0);
        p.addProperty("requestTime", now());
        return p;
    }

    private synchronized Object copyResult(DocsServer.Request req) throws DocsServer.Fail {
        String des = copies.get(req.param("requestId"));
        if (des == null) {
            throw new DocsServer.Fail(400004, "复制任务不存在");
        }
        Item c = items.get(des);
        JsonObject o = new JsonObject();
        // The copy is made at once, so the first poll finds it done.
        o.add("process", process(req, req.param("requestId"), req.param("fid"), des, c != null ? 3 : 4));
        if (c != null) {
            o.add("detail", json(c));
        }
        return o;
    }

    // ---------------------------------------------------------------- recycle bin

    private synchronized Object delete(DocsServer.Request req) throws DocsServer.Fail {
        List<Item> deleting = new ArrayList<>();
        for (String fid : fids(req)) {
            deleting.add(mine(req, fid));
        }
        long time = now();
        for (Item it : deleting) {
            for (Item other : items.values()) {
                if (other.status == 1 && (other == it || under(other, it.fid))) {
                    other.status = 2;
                    other.removedWith = it.fid;
                    other.removeTime = time;
                }
            }
        }
        return null;
    }

    private synchronized Object recyclebin(DocsServer.Request req) {
        List<Item> list = new ArrayList<>();
        for (Item it : items.values()) {
            if (it.owner == req.account.uid && it.status == 2 && it.fid.equals(it.removedWith)) {
                list.add(it);
            }
        }
        list.sort(Comparator.comparingLong((Item it) -> it.removeTime).reversed());
        JsonArray a = new JsonArray();
        for (Item it : list) {
            JsonObject o = json(it);
            o.addProperty("creator", String.valueOf(it.owner));
            o.addProperty("remover", String.valueOf(it.owner));
            o.addProperty("removerName", it.ownerName);
            o.addProperty("removeTime", it.removeTime);
            o.addProperty("operator", String.valueOf(it.owner));
            a.add(o);
        }
        return a;
    }

    /** The recycle bin entries (deleted directly) of the account among fids. */
    private List<Item> binEntries(DocsServer.Request req) throws DocsServer.Fail {
        List<Item> list = new ArrayList<>();
        for (String fid : fids(req)) {
            Item it = items.get(fid);
            if (it == null || it.owner != req.account.uid || it.status != 2 || !fid.equals(it.removedWith)) {
                throw new DocsServer.Fail(400004, "回收站中没有该文件");
            }
            list.add(it);
        }
        return list;
    }

    private synchronized Object restore(DocsServer.Request req) throws DocsServer.Fail {
        for (Item it : binEntries(req)) {
            Item parent = items.get(it.parentFid);
            if (parent != null && parent.status != 1) {
                it.parentFid = "0";
            }
            for (Item other : items.values()) {
                if (other.status == 2 && it.fid.equals(other.removedWith)) {
                    other.status = 1;
                    other.removedWith = null;
                }
            }
            touch(it, "restore");
        }
        return new JsonObject();
    }

    private synchronized Object remove(DocsServer.Request req) throws DocsServer.Fail {
        for (Item it : binEntries(req)) {
            items.values().removeIf(other -> other.status == 2 && it.fid.equals(other.removedWith));
        }
        return null;
    }

    // ---------------------------------------------------------------- search

    private synchronized Object search(DocsServer.Request req) {
        String text = req.param("text");
        // The app's only caller sends page 30 and pageSize 60 and never pages, so pageSize caps the
        // results and page is not used as an offset.
        int pageSize = Integer.parseInt(req.param("pageSize"));
        JsonArray a = new JsonArray();
        if (text == null || text.isEmpty()) {
            return a;
        }
        List<Item> list = visibleItems(req);
        list.sort(Comparator.comparingLong((Item it) -> it.modifyTime).reversed());
        for (Item it : list) {
            if (a.size() >= pageSize || it.type == 4) {
                continue;
            }
            String content = text(it.ops);
            int at = content.indexOf(text);
            if (!it.name.contains(text) && at < 0) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("fid", it.fid);
            o.addProperty("name", it.name);
            o.addProperty("docType", it.docType);
            o.addProperty("type", it.type);
            o.addProperty("sourceType", 1);
            o.addProperty("spaceType", it.spaceType);
            o.addProperty("creator", String.valueOf(it.owner));
            o.addProperty("owner", String.valueOf(it.owner));
            o.addProperty("createTime", it.createTime);
            o.addProperty("modifyTime", it.modifyTime);
            o.addProperty("content", at < 0 ? "" : content.substring(Math.max(0, at - 20),
                    Math.min(content.length(), at + text.length() + 20)).trim());
            a.add(o);
        }
        return a;
    }

    // ---------------------------------------------------------------- offline sync

    private synchronized Object offline(DocsServer.Request req) throws DocsServer.Fail {
        String fid = req.param("fid");
        JsonObject body = req.json == null || !req.json.isJsonObject() ? new JsonObject() : req.json.getAsJsonObject();
        JsonObject answer = new JsonObject();
        Item it;
        if (fid != null && fid.startsWith("local")) {
            String docType = req.param("docType");
            String parent;
            try {
                parent = parentOf(req, req.param("parentFid"));
            } catch (DocsServer.Fail f) {
                parent = "0";
            }
            String name = req.param("name");
            it = newItem(req.account, 2, docType, parent, name == null || name.isEmpty() ? "无标题" : name);
            if (body.has("ops") && body.get("ops").isJsonArray()) {
                it.ops = body.getAsJsonArray("ops");
            }
            it.v = 1;
            answer.addProperty("type", 1);
        } else {
            it = fid == null ? null : items.get(fid);
            if (it == null || it.owner != req.account.uid || it.status != 1) {
                answer.addProperty("type", 3);
                return answer;
            }
            if (body.has("inflightOp") && body.get("inflightOp").isJsonObject()) {
                appendOps(it, body.getAsJsonObject("inflightOp"));
            }
            if (body.has("pendingOps") && body.get("pendingOps").isJsonArray()) {
                for (JsonElement op : body.getAsJsonArray("pendingOps")) {
                    if (op.isJsonObject()) {
                        appendOps(it, op.getAsJsonObject());
                    }
                }
            }
            String name = req.param("name");
            if (name != null && !name.isEmpty()) {
                it.name = name;
            }
            touch(it, "edit");
            answer.addProperty("type", 2);
        }
        answer.add("detail", json(it));
        JsonObject document = new JsonObject();
        document.add("ops", it.ops);
        document.addProperty("_v", it.v);
        answer.add("document", document);
        return answer;
    }

    /** Takes in one ShareDB-style op: its delta's inserts are kept as the document's ops. */
    private static void appendOps(Item it, JsonObject op) {
        JsonElement delta = op.has("op") ? op.get("op") : op.has("ops") ? op.get("ops") : null;
        if (delta != null && delta.isJsonArray()) {
            for (JsonElement e : delta.getAsJsonArray()) {
                if (e.isJsonObject() && e.getAsJsonObject().has("insert")) {
                    it.ops.add(e);
                }
            }
        }
        it.v++;
    }
}
