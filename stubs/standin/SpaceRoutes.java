package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.function.BiPredicate;

/**
 * Part of the backend stand-in: the documents endpoints of the app's SpaceApi (lists, folders, docs,
 * rename, move, copy, import, collect, top, recycle bin, search, item details and offline sync). Items
 * (folders, docs, team spaces) live in memory; each belongs to the account that created it and only
 * its owner sees it (a document's content, fs/document, goes to all who may read it). The personal
 * space root is the folder "0". Copies and imports are jobs the app
 * polls for; each runs when its result is first asked for. Every account is answered as an unpaid one
 * (account level 0), whose space (FREE_SPACE) and largest import (FREE_FILE) are enforced.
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
        /** The last operation, in the words the desktop shows after the operator's name. */
        String operate = "创建";
        /** 1 normal, 2 in the recycle bin, 3 removed. */
        int status = 1;
        /** In the recycle bin: the fid whose deletion took this item along (itself when deleted directly). */
        String removedWith;
        long removeTime;
        String audioObjectId;
        /** The document's ops (a Quill delta) and its version. */
        JsonArray ops = new JsonArray();
        int v;
        /** A sheet's workbook as its page writes it; "" while empty. */
        String workbook = "";
        /** 1 an editable document, 2 a stored file (a resource) with its object, suffix and kind. */
        int sourceType = 1;
        String sourceId;
        String suffix;
        Integer fileType;
        /** Every save of the document, oldest first: version, time, operator and its ops then. */
        final List<JsonObject> versions = new ArrayList<>();
    }

    /** An unpaid account's space, and the largest file it may import or upload. */
    static final long FREE_SPACE = 10L << 20;
    static final long FREE_FILE = 6L << 20;

    /** A copy or an import queued for the app to poll: it runs the first time its result is asked for. */
    static class Job {
        final String requestId = UUID.randomUUID().toString();
        final DocsServer.Account account;
        /** 1 waiting, 3 done, 4 failed. */
        int status = 1;
        String parent;
        String des;
        /** A copy: the item copied, and whether it becomes a note. */
        String source;
        boolean toNote;
        /** An import: the file taken in, and why it failed. */
        String fileName;
        byte[] file;
        JsonObject error;

        Job(DocsServer.Account account) {
            this.account = account;
        }
    }

    /** Whether an account that does not own an item may use it (TeamRoutes: a member of its team space). */
    BiPredicate<Item, Long> sharedWith = (it, uid) -> false;

    private final DocsServer server;
    private final Map<String, Item> items = new LinkedHashMap<>();
    private final Map<String, Job> jobs = new LinkedHashMap<>();
    private long clock;
    private long nextFid = 1;

    private SpaceRoutes(DocsServer server) {
        this.server = server;
    }

    public static SpaceRoutes register(DocsServer server) {
        SpaceRoutes r = new SpaceRoutes(server);
        server.keep(r);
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
        server.route("GET", FS + "document", r::document);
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
        server.route("POST", FS + "upload", r::upload);
        server.route("GET", FS + "importResult", r::importResult);
        return r;
    }

    public static SpaceRoutes of(DocsServer server) {
        return server.part(SpaceRoutes.class);
    }

    /** The document's type and content (a note's ops, a sheet's workbook), as a template saved from it keeps them; null if none. */
    public synchronized JsonObject snapshot(String fid) {
        Item it = fid == null ? null : items.get(fid);
        if (it == null || it.type != 2) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.addProperty("docType", it.docType);
        o.addProperty("name", it.name);
        o.add("ops", it.ops.deepCopy());
        o.addProperty("workbook", it.workbook);
        return o;
    }

    /** The saves of a document, oldest first (NoteRoutes answers fs/version from them). */
    public synchronized List<JsonObject> versions(String fid) {
        Item it = items.get(fid);
        return it == null ? new ArrayList<>() : new ArrayList<>(it.versions);
    }

    /** The documents in use that the account owns, as the lists show them. */
    public synchronized JsonArray docsOf(long uid) {
        List<Item> docs = new ArrayList<>();
        for (Item it : items.values()) {
            if (it.owner == uid && it.type == 2 && it.status == 1) {
                docs.add(it);
            }
        }
        return jsonList(docs);
    }

    /**
     * Refuses bytes the owner's unpaid account may not add (to import, or to upload into a
     * document): a file over FREE_FILE (400022), or more than FREE_SPACE in all (400021).
     */
    synchronized void checkRoom(DocsServer.Account owner, long bytes, String verb) throws DocsServer.Fail {
        if (bytes > FREE_FILE) {
            throw new DocsServer.Fail(400022, "文件超过 6 MB，免费版无法" + verb + "，升级会员可" + verb + "更大的文件");
        }
        if (used(owner) + bytes > FREE_SPACE) {
            throw new DocsServer.Fail(400021, "空间容量不足，免费版最多可用 10 MB，升级会员可获得更多空间");
        }
    }

    /** Counts bytes stored with the document (its images, attachments, audio) in its size. */
    synchronized void grow(String fid, long bytes) {
        items.get(fid).size += bytes;
    }

    /** The item as its owner sees it (owner, parentFid...), for the collaboration routes; null if none. */
    public synchronized JsonObject item(String fid) {
        Item it = items.get(fid);
        return it == null ? null : json(it);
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
        // an item is of its space's type, as its parent is
        Item parent = items.get(it.parentFid);
        it.spaceType = parent == null ? 1 : parent.spaceType;
        it.name = name;
        it.owner = a.uid;
        it.ownerName = a.nickname;
        it.createTime = it.modifyTime = it.operateTime = now();
        if ("shorthand".equals(docType)) {
            it.audioObjectId = "shorthand/" + it.fid + ".opus";
        }
        items.put(it.fid, it);
        return it;
    }

    /** The item of the account, in use (status 1). */
    Item mine(DocsServer.Request req, String fid) throws DocsServer.Fail {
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
    static String text(JsonArray ops) {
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
        // "mine" lists the user's own documents; "all" adds those others shared with the user.
        boolean all = !"mine".equals(req.param("scope"));
        List<Item> list = new ArrayList<>();
        CollabRoutes collab = CollabRoutes.of(server);
        for (Item it : items.values()) {
            // "all" adds the documents others share with the user, with the user's role
            if (it.type == 2 && it.status == 1 && (visible(req, it)
                    || all && collab.roleOf(it.fid, req.account.uid) != null)) {
                list.add(it);
            }
        }
        list.sort(Comparator.comparingLong((Item it) -> it.operateTime).reversed());
        JsonArray a = new JsonArray();
        for (Item it : list) {
            a.add(collab.asSeenBy(json(it), req.account.uid));
        }
        return a;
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

    /** A folder (or team space) with its subfolders, leaving out skip (a folder being moved) and what lies under it. */
    private JsonObject folderItem(DocsServer.Request req, Item it, String skip) {
        JsonObject o = new JsonObject();
        o.addProperty("fid", it.fid);
        o.addProperty("name", it.name);
        o.addProperty("parentFid", it.parentFid);
        o.addProperty("type", it.type);
        o.add("childs", subfolders(req, it.fid, skip));
        return o;
    }

    private JsonArray subfolders(DocsServer.Request req, String parent, String skip) {
        JsonArray childs = new JsonArray();
        for (Item c : visibleItems(req)) {
            if (c.type == 1 && parent.equals(c.parentFid) && !c.fid.equals(skip)) {
                childs.add(folderItem(req, c, skip));
            }
        }
        return childs;
    }

    /** The personal space as a folder item: fid "0" holding the whole folder tree. */
    private JsonObject rootFolder(DocsServer.Request req, String skip) {
        JsonObject o = new JsonObject();
        o.addProperty("fid", "0");
        o.addProperty("name", "我的空间");
        o.addProperty("parentFid", "0");
        o.addProperty("type", 1);
        o.add("childs", subfolders(req, "0", skip));
        return o;
    }

    /** The folders the item fid may be moved to: the space root first, holding the folder tree. */
    private synchronized JsonArray folders(DocsServer.Request req) throws DocsServer.Fail {
        Item moving = mine(req, req.param("fid"));
        JsonArray a = new JsonArray();
        a.add(rootFolder(req, moving.fid));
        return a;
    }

    /** The folders the item fid may be copied to (the team spaces for an item of one), and the folder it lies in. */
    private synchronized Object tree(DocsServer.Request req) throws DocsServer.Fail {
        Item copying = mine(req, req.param("fid"));
        JsonObject o = new JsonObject();
        JsonArray spaces = new JsonArray();
        JsonArray col = new JsonArray();
        for (Item it : visibleItems(req)) {
            if (it.type == 4 && copying.spaceType == 2) {
                spaces.add(folderItem(req, it, copying.fid));
            } else if (it.type == 1 && it.collection && !it.fid.equals(copying.fid)) {
                col.add(folderItem(req, it, copying.fid));
            }
        }
        o.add("mySpace", subfolders(req, "0", copying.fid));
        o.add("teamSpace", spaces);
        o.add("col", col);
        Item parent = items.get(copying.parentFid);
        o.add("parent", parent == null ? rootFolder(req, copying.fid) : folderItem(req, parent, copying.fid));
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

    /** A sheet's snapshot: its workbook. */
    private synchronized Object page(DocsServer.Request req) throws DocsServer.Fail {
        Item it = items.get(req.param("fid"));
        if (it == null || it.owner != req.account.uid) {
            throw new DocsServer.Fail(400004, "文件不存在");
        }
        return it.workbook;
    }

    private synchronized Object createDoc(DocsServer.Request req) throws DocsServer.Fail {
        String docType = req.param("docType");
        if (!"note".equals(docType) && !"sheet".equals(docType) && !"shorthand".equals(docType)) {
            throw new DocsServer.Fail(400001, "文档类型不正确");
        }
        String templateId = req.param("fromTemplateId");
        JsonObject template = templateId == null || templateId.isEmpty() ? null : CollabRoutes.of(server).template(templateId);
        if (templateId != null && !templateId.isEmpty() && template == null) {
            throw new DocsServer.Fail(400004, "模板不存在");
        }
        // From a template: its type, name and content.
        Item it = newItem(req.account, 2, template == null ? docType : template.get("type").getAsString(),
                parentOf(req, req.param("parentFid")), template == null ? "无标题" : template.get("name").getAsString());
        if (template != null && template.has("ops")) {
            it.ops = template.getAsJsonArray("ops").deepCopy();
            it.v = 1;
        }
        if (template != null && template.has("workbook")) {
            it.workbook = template.get("workbook").getAsString();
        }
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
        touch(it, "重命名");
        return answerItem ? json(it) : null;
    }

    private synchronized Object move(DocsServer.Request req) throws DocsServer.Fail {
        Item it = mine(req, req.param("fid"));
        String parent = parentOf(req, req.param("parentFid"));
        if (parent.equals(it.fid) || (!"0".equals(parent) && under(items.get(parent), it.fid))) {
            throw new DocsServer.Fail(400007, "不能移动到自身或其子文件夹");
        }
        it.parentFid = parent;
        touch(it, "移动");
        req.message = "已移动";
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

    // ---------------------------------------------------------------- copy and import

    private Item copyOf(DocsServer.Request req, Item src, String parent, boolean toNote) {
        Item c = newItem(req.account, src.type, toNote && src.type == 2 ? "note" : src.docType, parent, src.name + " 副本");
        c.ops = src.ops.deepCopy();
        c.workbook = src.workbook;
        c.v = src.v;
        c.size = src.size;
        if (src.type == 1) {
            for (Item child : visibleItems(req)) {
                if (src.fid.equals(child.parentFid) && child != c) {
                    copyOf(req, child, c.fid, toNote);
                }
            }
        }
        return c;
    }

    /** The space the account's items take, the recycle bin included. */
    private long used(DocsServer.Account a) {
        long used = 0;
        for (Item it : items.values()) {
            if (it.owner == a.uid && it.status != 3) {
                used += it.size;
            }
        }
        return used;
    }

    /** The size of an item with everything under it. */
    private long sizeOf(Item it) {
        long size = it.size;
        for (Item other : items.values()) {
            if (other.status == 1 && under(other, it.fid)) {
                size += other.size;
            }
        }
        return size;
    }

    /** Queues the copy; it is made when the app first asks for its result. An unpaid account's space is enforced here. */
    private synchronized Object copy(DocsServer.Request req) throws DocsServer.Fail {
        Item src = mine(req, req.param("fid"));
        String parent = parentOf(req, req.param("parentFid"));
        if (src.type == 1 && (parent.equals(src.fid) || (!"0".equals(parent) && under(items.get(parent), src.fid)))) {
            throw new DocsServer.Fail(400007, "不能复制到自身或其子文件夹");
        }
        if (used(req.account) + sizeOf(src) > FREE_SPACE) {
            throw new DocsServer.Fail(400021, "空间容量不足，免费版最多可用 10 MB，升级会员可获得更多空间",
                    process(req, null, src.fid, null, 4));
        }
        Job job = new Job(req.account);
        job.source = src.fid;
        job.parent = parent;
        job.toNote = req.path.endsWith("copyToNote");
        jobs.put(job.requestId, job);
        return process(req, job.requestId, src.fid, null, job.status);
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

    private Job job(DocsServer.Request req) throws DocsServer.Fail {
        Job job = jobs.get(req.param("requestId"));
        if (job == null || job.account != req.account) {
            throw new DocsServer.Fail(400004, "任务不存在");
        }
        return job;
    }

    private synchronized Object copyResult(DocsServer.Request req) throws DocsServer.Fail {
        Job job = job(req);
        if (job.status == 1) {
            Item src = items.get(job.source);
            Item parent = items.get(job.parent);
            // What was copied, or where to, may have gone since the copy was asked for.
            boolean gone = src == null || src.status != 1 || (!"0".equals(job.parent) && (parent == null || parent.status != 1));
            job.des = gone ? null : copyOf(req, src, job.parent, job.toNote).fid;
            job.status = gone ? 4 : 3;
        }
        JsonObject o = new JsonObject();
        JsonObject p = process(req, job.requestId, job.source, job.des, job.status);
        if (job.status == 4) {
            p.addProperty("message", "复制失败，原文件或目标文件夹已删除");
        }
        o.add("process", p);
        if (job.des != null) {
            o.add("detail", json(items.get(job.des)));
        }
        return o;
    }

    /** Takes in a file to import (parts file and parentFid); it is read when the app first asks for the result. */
    private synchronized Object upload(DocsServer.Request req) throws DocsServer.Fail {
        Map<String, Part> parts = parts(req);
        Part file = parts.get("file");
        Part parentFid = parts.get("parentFid");
        if (file == null || file.fileName == null) {
            throw new DocsServer.Fail(400001, "参数错误");
        }
        Job job = new Job(req.account);
        job.parent = parentOf(req, parentFid == null ? null : new String(parentFid.bytes, StandardCharsets.UTF_8));
        job.fileName = file.fileName;
        job.file = file.bytes;
        jobs.put(job.requestId, job);
        JsonObject p = new JsonObject();
        p.addProperty("requestId", job.requestId);
        p.addProperty("status", job.status);
        p.addProperty("uid", req.account.uid);
        return p;
    }

    private synchronized Object importResult(DocsServer.Request req) throws DocsServer.Fail {
        Job job = job(req);
        if (job.status == 1) {
            runImport(req, job);
        }
        JsonObject p = new JsonObject();
        p.addProperty("requestId", job.requestId);
        p.addProperty("status", job.status);
        p.addProperty("uid", req.account.uid);
        p.addProperty("fid", job.des);
        p.add("error", job.error);
        JsonObject o = new JsonObject();
        o.add("process", p);
        if (job.des != null) {
            o.add("detail", json(items.get(job.des)));
        }
        return o;
    }

    /** Makes a note of a text or Word file, a sheet of an Excel file; an unpaid account's limits hold. */
    private void runImport(DocsServer.Request req, Job job) {
        int dot = job.fileName.lastIndexOf('.');
        String name = dot < 0 ? job.fileName : job.fileName.substring(0, dot);
        String ext = dot < 0 ? "" : job.fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
        Map<String, List<List<String>>> sheets = ExportRoutes.read(ext, job.file);
        Item parent = items.get(job.parent);
        DocsServer.Fail full = full(req.account, job);
        if (sheets == null) {
            failImport(job, 400008, "暂不支持导入该格式的文件");
        } else if (full != null) {
            failImport(job, full.code, full.getMessage());
        } else if (!"0".equals(job.parent) && (parent == null || parent.status != 1)) {
            failImport(job, 400004, "目标文件夹已删除");
        } else {
            boolean sheet = "xlsx".equals(ext);
            Item it = newItem(req.account, 2, sheet ? "sheet" : "note", job.parent, name);
            if (sheet) {
                it.workbook = SheetRoutes.book(sheets);
            } else {
                StringBuilder text = new StringBuilder();
                sheets.get("Sheet1").forEach(row -> text.append(String.join("\t", row)).append('\n'));
                JsonObject insert = new JsonObject();
                insert.addProperty("insert", text.toString());
                it.ops.add(insert);
                it.v = 1;
            }
            it.size = job.file.length;
            job.des = it.fid;
            job.status = 3;
        }
    }

    /** Why the import would not fit, or null. */
    private DocsServer.Fail full(DocsServer.Account a, Job job) {
        try {
            checkRoom(a, job.file.length, "导入");
            return null;
        } catch (DocsServer.Fail f) {
            return f;
        }
    }

    private static void failImport(Job job, int code, String message) {
        JsonObject reason = new JsonObject();
        reason.addProperty("name", job.fileName);
        reason.addProperty("reason", message);
        job.error = new JsonObject();
        job.error.addProperty("code", code);
        job.error.addProperty("message", message);
        job.error.add("data", reason);
        job.status = 4;
    }

    /** One part of a multipart/form-data body. */
    static class Part {
        String fileName;
        byte[] bytes;
    }

    /** The parts of a multipart/form-data request, by name. */
    static Map<String, Part> parts(DocsServer.Request req) throws DocsServer.Fail {
        String type = req.headers.get("content-type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            throw new DocsServer.Fail(400001, "参数错误");
        }
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String body = new String(req.body, StandardCharsets.ISO_8859_1);
        String mark = new String(boundary, StandardCharsets.ISO_8859_1);
        Map<String, Part> parts = new LinkedHashMap<>();
        for (int start = body.indexOf(mark); start >= 0; ) {
            int next = body.indexOf(mark, start + mark.length());
            int head = body.indexOf("\r\n\r\n", start);
            if (next < 0 || head < 0 || head > next) {
                break;
            }
            String headers = body.substring(start, head);
            Matcher m = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(headers);
            if (m.find()) {
                Part part = new Part();
                part.fileName = m.group(3) == null ? null
                        : new String(m.group(3).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                part.bytes = Arrays.copyOfRange(req.body, head + 4, next - 2);
                parts.put(m.group(1), part);
            }
            start = next;
        }
        return parts;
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
            touch(it, "恢复");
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
            // Matches come marked with <em>, as the app's list highlights them.
            o.addProperty("name", it.name.replace(text, "<em>" + text + "</em>"));
            o.addProperty("docType", it.docType);
            o.addProperty("type", it.type);
            o.addProperty("sourceType", 1);
            o.addProperty("spaceType", it.spaceType);
            o.addProperty("creator", String.valueOf(it.owner));
            o.addProperty("owner", String.valueOf(it.owner));
            o.addProperty("createTime", it.createTime);
            o.addProperty("modifyTime", it.modifyTime);
            o.addProperty("content", at < 0 ? "" : content.substring(Math.max(0, at - 20),
                    Math.min(content.length(), at + text.length() + 20)).trim().replace(text, "<em>" + text + "</em>"));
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
            if (req.param("workbook") != null) {
                it.workbook = req.param("workbook");
            }
            answer.addProperty("type", 1);
        } else {
            it = fid == null ? null : items.get(fid);
            String role = it == null ? null : CollabRoutes.of(server).roleOf(fid, req.account.uid);
            if (it == null || it.status != 1 || !visible(req, it) && role == null) {
                answer.addProperty("type", 3);
                return answer;
            }
            answer.addProperty("type", 2);
            // a reader's copy is only brought level with the server's
            if (!visible(req, it) && !"editor".equals(role)) {
                answer.add("detail", CollabRoutes.of(server).asSeenBy(json(it), req.account.uid));
                answer.add("document", document(it));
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
            if (req.param("commands") != null) {
                it.workbook = SheetRoutes.apply(it.workbook, req.param("commands"));
            }
            String name = req.param("name");
            if (name != null && !name.isEmpty()) {
                it.name = name;
            }
            touch(it, "编辑");
        }
        JsonObject version = new JsonObject();
        version.addProperty("version", it.v);
        version.addProperty("time", now());
        version.addProperty("operator", req.account.uid);
        version.addProperty("operatorName", req.account.nickname);
        version.add("ops", it.ops.deepCopy());
        it.versions.add(version);
        answer.add("detail", CollabRoutes.of(server).asSeenBy(json(it), req.account.uid));
        answer.add("document", document(it));
        return answer;
    }

    /** The document's ops and version, as the editor page asks for them, for anyone who may read it. */
    private synchronized Object document(DocsServer.Request req) throws DocsServer.Fail {
        Item it = items.get(req.param("fid"));
        if (it == null || it.type != 2 || it.status != 1) {
            throw new DocsServer.Fail(400004, "文件不存在");
        }
        if (!visible(req, it) && !CollabRoutes.of(server).mayRead(it.fid, it.parentFid, req.account.uid)) {
            throw new DocsServer.Fail(400020, "没有权限");
        }
        return document(it);
    }

    private static JsonObject document(Item it) {
        JsonObject document = new JsonObject();
        document.add("ops", it.ops);
        document.addProperty("_v", it.v);
        return document;
    }

    /** Takes in one ShareDB-style op: its delta is composed into the document's ops. */
    private static void appendOps(Item it, JsonObject op) {
        JsonElement delta = op.has("op") ? op.get("op") : op.has("ops") ? op.get("ops") : null;
        if (delta != null && delta.isJsonArray()) {
            it.ops = compose(it.ops, delta.getAsJsonArray());
        }
        it.v++;
    }

    /**
     * The document after a delta, composed as rich text is: in order, a retain keeps that many
     * characters (an embed counts one) and sets the formats it carries (a null one is removed), a
     * delete drops them, an insert adds its text or embed with its formats; the rest stays.
     */
    static JsonArray compose(JsonArray doc, JsonArray delta) {
        Deque<JsonObject> rest = new ArrayDeque<>();
        doc.forEach(e -> rest.add(e.getAsJsonObject().deepCopy()));
        JsonArray out = new JsonArray();
        for (JsonElement e : delta) {
            JsonObject op = e.getAsJsonObject();
            if (op.has("insert")) {
                push(out, op.deepCopy());
                continue;
            }
            boolean retain = op.has("retain");
            for (int n = op.get(retain ? "retain" : "delete").getAsInt(); n > 0 && !rest.isEmpty(); ) {
                JsonObject d = rest.poll();
                JsonElement insert = d.get("insert");
                if (insert.isJsonPrimitive() && insert.getAsString().length() > n) {
                    JsonObject tail = d.deepCopy();
                    tail.addProperty("insert", insert.getAsString().substring(n));
                    d.addProperty("insert", insert.getAsString().substring(0, n));
                    rest.push(tail);
                }
                n -= insert.isJsonPrimitive() ? d.get("insert").getAsString().length() : 1;
                if (retain && op.has("attributes")) {
                    JsonObject formats = d.has("attributes") ? d.getAsJsonObject("attributes") : new JsonObject();
                    for (Map.Entry<String, JsonElement> f : op.getAsJsonObject("attributes").entrySet()) {
                        if (f.getValue().isJsonNull()) {
                            formats.remove(f.getKey());
                        } else {
                            formats.add(f.getKey(), f.getValue());
                        }
                    }
                    d.add("attributes", formats);
                }
                if (retain) {
                    push(out, d);
                }
            }
        }
        rest.forEach(d -> push(out, d));
        return out;
    }

    /** Adds an insert to a document, joined to the last one when both are text with the same formats. */
    private static void push(JsonArray ops, JsonObject op) {
        if (op.has("attributes") && op.getAsJsonObject("attributes").size() == 0) {
            op.remove("attributes");
        }
        JsonObject last = ops.size() == 0 ? null : ops.get(ops.size() - 1).getAsJsonObject();
        if (last != null && last.get("insert").isJsonPrimitive() && op.get("insert").isJsonPrimitive()
                && Objects.equals(last.get("attributes"), op.get("attributes"))) {
            last.addProperty("insert", last.get("insert").getAsString() + op.get("insert").getAsString());
        } else {
            ops.add(op);
        }
    }
}
