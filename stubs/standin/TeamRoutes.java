package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Part of the backend stand-in: team spaces (the app's FileUploader) and the files stored in them.
 *
 * A team space is a type-4 item of the space routes at the root, made by its owner; here it has its
 * description, cover, members with roles, quota and operation record. Its folders, documents and
 * files are items of the space routes too, which its members may use. A file uploaded into a space
 * (fs/upload, polled through fs/importResult) keeps its bytes here as an object, handed out through
 * signed URLs (the cssp safety chain, fs/previewUrl). The collaboration, upload, preview, safety
 * chain and delete endpoints answer here for team spaces and their files, and pass anything else
 * on to the route registered before them.
 *
 * Roles are owner, admin, editor and reader. The owner gives and takes every role but its own; an
 * admin only editor and reader; editors and readers manage no one. Every member but the owner may
 * leave, readers upload nothing, and only the owner deletes the space. Limits are those of an
 * unpaid account (level 1): spaces owned, members, storage, and covers of level 1.
 */
public class TeamRoutes {

    private static final String T = "/teamspace/";
    /** The account level every owner has here: unpaid. */
    private static final int LEVEL = 1;
    private static final String[] GIVEN = {"admin", "editor", "reader"};
    /** The app tells removing and leaving apart by these labels (its strings remove and exit_share_space). */
    private static final String REMOVE = "移除";
    private static final String EXIT = "退出空间";

    public int maxSpaces = 3;
    public int maxMembers = 10;
    public long maxStorage = 200L * 1024 * 1024;

    /** One team space's own state; the item itself is the space routes'. */
    static class Space {
        final String fid;
        final long owner;
        String description;
        String picture;
        /** Every member with their role, the owner first, in the order they joined. */
        final Map<Long, String> roles = new LinkedHashMap<>();
        final Map<Long, Long> joined = new HashMap<>();
        /** Newest last. */
        final List<JsonObject> records = new ArrayList<>();

        Space(String fid, long owner) {
            this.fid = fid;
            this.owner = owner;
        }
    }

    /** A handler that may pass the request on to the route registered before it. */
    private interface Handler {
        Object handle(DocsServer.Request req, DocsServer.Route before) throws DocsServer.Fail;
    }

    /** A handler of a request about a team space. */
    private interface TeamHandler {
        Object handle(DocsServer.Request req, Space s) throws DocsServer.Fail;
    }

    private final DocsServer server;
    /** All state here is read and written under this lock, the one the space routes use. */
    private final SpaceRoutes spaces;
    private final Map<String, Space> teams = new LinkedHashMap<>();
    private final Map<String, byte[]> objects = new HashMap<>();
    /** Signed URL keys to the object each opens. */
    private final Map<String, String> keys = new HashMap<>();
    /** Upload request ids to the item each made. */
    private final Map<String, String> uploads = new HashMap<>();
    private long clock;

    private TeamRoutes(DocsServer server) {
        this.server = server;
        this.spaces = SpaceRoutes.of(server);
    }

    public static void register(DocsServer server) {
        TeamRoutes r = new TeamRoutes(server);
        server.keep(r);
        r.spaces.sharedWith = (it, uid) -> {
            Space s = r.spaceOf(it.fid);
            return s != null && s.roles.containsKey(uid);
        };
        r.wrap("GET", T + "list", (req, b) -> r.list(req));
        r.wrap("POST", T + "create", (req, b) -> r.create(req));
        r.wrap("POST", T + "update", (req, b) -> r.update(req));
        r.wrap("GET", T + "photos", (req, b) -> r.photos());
        r.wrap("GET", T + "right", (req, b) -> r.right(req));
        r.wrap("GET", T + "records", (req, b) -> r.records(req));
        server.open("GET", T + "cover", r::cover);
        server.open("GET", "/cssp/object", r::object);
        r.wrap("POST", "/fs/upload", r::upload);
        r.wrap("GET", "/fs/importResult", r::importResult);
        r.wrap("GET", "/fs/previewUrl", r::previewUrl);
        r.wrap("POST", "/iflydocs-fs/v1/cssp/safetyChain", r::safetyChain);
        r.wrap("POST", "/fs/delete", r::delete);
        r.team("GET", "/collaboration/collaborators", false, r::members);
        r.team("GET", "/collaboration/collaborator", false, r::lookUp);
        r.team("GET", "/collaboration/permission/check", false, r::checkPermission);
        r.team("POST", "/collaboration/collaborator/add", true, r::add);
        r.team("POST", "/collaboration/collaborator/role", true, r::invite);
        r.team("POST", "/collaboration/collaborator/update", true, r::setRole);
        r.team("POST", "/collaboration/role/revoke", true, r::setRole);
        r.team("POST", "/collaboration/role/remove", true, r::remove);
        r.team("POST", "/collaboration/role/exit", true, r::exit);
    }

    public static TeamRoutes of(DocsServer server) {
        return server.part(TeamRoutes.class);
    }

    private void wrap(String method, String path, Handler handler) {
        DocsServer.Route[] before = new DocsServer.Route[1];
        before[0] = server.route(method, path, req -> {
            synchronized (spaces) {
                return handler.handle(req, before[0]);
            }
        });
    }

    /** Answers for a team space named by the fid of the query (or of the JSON body); passes on any other fid. */
    private void team(String method, String path, boolean body, TeamHandler handler) {
        wrap(method, path, (req, before) -> {
            Space s = teams.get(body ? string(vm(req), "fid") : req.param("fid"));
            return s == null ? pass(req, before) : handler.handle(req, s);
        });
    }

    private static Object pass(DocsServer.Request req, DocsServer.Route before) throws DocsServer.Fail {
        if (before == null) {
            throw new DocsServer.Fail(404, "no such endpoint: " + req.method + " " + req.path);
        }
        return before.handle(req);
    }

    // ---------------------------------------------------------------- helpers

    private long now() {
        clock = Math.max(clock + 1, System.currentTimeMillis());
        return clock;
    }

    /** The team space an item is in (or is), or null. */
    Space spaceOf(String fid) {
        SpaceRoutes.Item it = spaces.stored(fid);
        while (it != null && it.type != 4) {
            it = spaces.stored(it.parentFid);
        }
        return it == null ? null : teams.get(it.fid);
    }

    private static String role(Space s, long uid) throws DocsServer.Fail {
        String role = s.roles.get(uid);
        if (role == null) {
            throw new DocsServer.Fail(CollabRoutes.NO_PERMISSION, "你不是该团队空间的成员");
        }
        return role;
    }

    /** Whether a member of role by may give a member, or take from them, the role role. */
    static boolean manages(String by, String role) {
        return "owner".equals(by) ? !"owner".equals(role)
                : "admin".equals(by) && ("editor".equals(role) || "reader".equals(role));
    }

    private static String describe(String role) {
        return "owner".equals(role) ? "所有者" : "admin".equals(role) ? "管理员"
                : "editor".equals(role) ? "可编辑" : "可查看";
    }

    private static JsonObject vm(DocsServer.Request req) throws DocsServer.Fail {
        if (req.json == null || !req.json.isJsonObject()) {
            throw new DocsServer.Fail(400001, "参数错误");
        }
        return req.json.getAsJsonObject();
    }

    private static String string(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    /** A limit of the unpaid account: the code, message, and the owner and level the app offers an upgrade for. */
    private static DocsServer.Fail limit(int code, String message, long owner) {
        JsonObject data = new JsonObject();
        data.addProperty("accountLevel", LEVEL);
        data.addProperty("owner", owner);
        return new DocsServer.Fail(code, message, data);
    }

    private void record(Space s, DocsServer.Account by, int type, DocsServer.Account affected, String text) {
        JsonObject r = new JsonObject();
        long time = now();
        r.addProperty("id", s.fid + "-" + s.records.size());
        r.addProperty("fid", s.fid);
        r.addProperty("name", spaces.stored(s.fid).name);
        r.addProperty("spaceType", 2);
        r.addProperty("spaceOperateType", type);
        r.addProperty("operator", by.uid);
        r.addProperty("operatorName", by.nickname);
        r.addProperty("operatorProfile", by.headPhotoUrl);
        if (affected != null) {
            r.addProperty("affectedUid", String.valueOf(affected.uid));
            r.addProperty("affectedName", affected.nickname);
        }
        r.addProperty("text", by.nickname + " " + text);
        r.addProperty("createTime", String.valueOf(time));
        s.records.add(r);
    }

    /** The space as the member sees it in their list. */
    private JsonObject json(Space s, long uid) {
        SpaceRoutes.Item it = spaces.stored(s.fid);
        JsonObject o = spaces.json(it);
        String role = s.roles.get(uid);
        o.addProperty("role", role);
        o.addProperty("description", s.description);
        o.addProperty("picture", s.picture);
        o.addProperty("memberNumber", s.roles.size());
        o.addProperty("joinTime", s.joined.get(uid));
        JsonObject p = o.getAsJsonObject("permissions");
        for (String right : new String[]{"delete", "move", "updateCollaborator"}) {
            p.addProperty(right, manages(role, "reader"));
        }
        for (String right : new String[]{"updateAdmin", "transferSpace"}) {
            p.addProperty(right, "owner".equals(role));
        }
        for (String right : new String[]{"edit", "create", "annotate", "share"}) {
            p.addProperty(right, !"reader".equals(role));
        }
        return o;
    }

    private long usedStorage(Space s) {
        long used = 0;
        for (SpaceRoutes.Item it : spaces.items()) {
            if (it.status == 1 && it.sourceType == 2 && spaces.under(it, s.fid)) {
                used += it.size;
            }
        }
        return used;
    }

    // ---------------------------------------------------------------- spaces

    private Object list(DocsServer.Request req) {
        JsonArray a = new JsonArray();
        for (Space s : teams.values()) {
            SpaceRoutes.Item it = spaces.stored(s.fid);
            if (it.status == 1 && s.roles.containsKey(req.account.uid)) {
                a.add(json(s, req.account.uid));
            }
        }
        return a;
    }

    private static String name(JsonObject vm) throws DocsServer.Fail {
        String name = string(vm, "name");
        if (name == null || name.trim().isEmpty() || name.length() > 50) {
            throw new DocsServer.Fail(400001, "团队空间名称不正确");
        }
        return name.trim();
    }

    /** A cover of a higher level than the owner's is refused. */
    private static void checkCover(String picture, long owner) throws DocsServer.Fail {
        Matcher cover = Pattern.compile("/teamspace/cover\\?n=(\\d)$").matcher(picture == null ? "" : picture);
        if (cover.find() && coverLevel(Integer.parseInt(cover.group(1))) > LEVEL) {
            throw limit(400024, "该封面需要升级会员", owner);
        }
    }

    private Object create(DocsServer.Request req) throws DocsServer.Fail {
        JsonObject vm = vm(req);
        String name = name(vm);
        int owned = 0;
        for (Space s : teams.values()) {
            if (s.owner == req.account.uid && spaces.stored(s.fid).status != 3) {
                owned++;
            }
        }
        if (owned >= maxSpaces) {
            throw limit(400023, "免费版最多创建" + maxSpaces + "个团队空间", req.account.uid);
        }
        checkCover(string(vm, "picture"), req.account.uid);
        Space s = teams.get(space(req.account, name));
        s.description = string(vm, "description");
        s.picture = string(vm, "picture");
        return json(s, req.account.uid);
    }

    /** A new space of the owner, as the app creates one; its fid. */
    public String space(DocsServer.Account owner, String name) {
        synchronized (spaces) {
            SpaceRoutes.Item it = spaces.newItem(owner, 4, null, "0", name);
            it.spaceType = 2;
            Space s = new Space(it.fid, owner.uid);
            s.roles.put(owner.uid, "owner");
            s.joined.put(owner.uid, it.createTime);
            teams.put(s.fid, s);
            record(s, owner, 1, null, "创建了团队空间");
            return s.fid;
        }
    }

    /** Makes a a member of the space with the role, as adding them does. */
    public void join(String fid, DocsServer.Account by, DocsServer.Account a, String role) {
        synchronized (spaces) {
            Space s = teams.get(fid);
            s.roles.put(a.uid, role);
            s.joined.put(a.uid, now());
            record(s, by, 4, a, "添加了成员 " + a.nickname + "（" + describe(role) + "）");
        }
    }

    private Space managed(DocsServer.Request req, String fid) throws DocsServer.Fail {
        Space s = fid == null ? null : teams.get(fid);
        if (s == null || spaces.stored(fid).status != 1) {
            throw new DocsServer.Fail(CollabRoutes.NOT_FOUND, "团队空间不存在");
        }
        String role = role(s, req.account.uid);
        if (!"owner".equals(role) && !"admin".equals(role)) {
            throw new DocsServer.Fail(CollabRoutes.NO_PERMISSION, "没有权限执行此操作");
        }
        return s;
    }

    private Object update(DocsServer.Request req) throws DocsServer.Fail {
        JsonObject vm = vm(req);
        Space s = managed(req, string(vm, "fid"));
        String name = name(vm);
        checkCover(string(vm, "picture"), s.owner);
        SpaceRoutes.Item it = spaces.stored(s.fid);
        it.name = name;
        it.modifyTime = now();
        s.description = string(vm, "description");
        s.picture = string(vm, "picture");
        record(s, req.account, 2, null, "修改了空间信息");
        return json(s, req.account.uid);
    }

    private static int coverLevel(int n) {
        return n <= 2 ? 2 : 1;
    }

    private Object photos() {
        JsonArray a = new JsonArray();
        for (int n = 1; n <= 6; n++) {
            JsonObject p = new JsonObject();
            p.addProperty("url", server.url() + "teamspace/cover?n=" + n);
            p.addProperty("level", coverLevel(n));
            p.addProperty("count", 1);
            p.addProperty("sort", n);
            a.add(p);
        }
        return a;
    }

    /** A cover picture: a small PNG in a colour of its own. */
    private Object cover(DocsServer.Request req) throws DocsServer.Fail {
        int n = req.param("n") == null ? 0 : Integer.parseInt(req.param("n"));
        if (n < 1 || n > 6) {
            throw new DocsServer.Fail(404, "no such cover");
        }
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor(n / 6f, 0.5f, 0.8f);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new DocsServer.Fail(500, e.getMessage());
        }
        return new DocsServer.Raw("image/png", out.toByteArray());
    }

    private Space member(DocsServer.Request req, String fid) throws DocsServer.Fail {
        Space s = fid == null ? null : teams.get(fid);
        if (s == null) {
            throw new DocsServer.Fail(CollabRoutes.NOT_FOUND, "团队空间不存在");
        }
        role(s, req.account.uid);
        return s;
    }

    private Object right(DocsServer.Request req) throws DocsServer.Fail {
        Space s = member(req, req.param("spaceId"));
        JsonObject o = new JsonObject();
        o.addProperty("name", spaces.stored(s.fid).name);
        o.addProperty("picture", s.picture);
        o.addProperty("accountLevel", LEVEL);
        o.addProperty("accountLevelName", "免费版");
        o.addProperty("maxStorageSize", maxStorage);
        o.addProperty("usedStorageSize", usedStorage(s));
        o.addProperty("maxColNumber", maxMembers);
        o.addProperty("memberNumber", s.roles.size());
        return o;
    }

    /** The records newest first, a page of size older than logicClock (a record's createTime) when given. */
    private Object records(DocsServer.Request req) throws DocsServer.Fail {
        Space s = member(req, req.param("spaceId"));
        int size = Math.max(1, Integer.parseInt(req.param("size")));
        String clockParam = req.param("logicClock");
        long before = clockParam == null || clockParam.isEmpty() ? Long.MAX_VALUE : Long.parseLong(clockParam);
        List<JsonObject> older = new ArrayList<>();
        for (int i = s.records.size() - 1; i >= 0; i--) {
            if (Long.parseLong(s.records.get(i).get("createTime").getAsString()) < before) {
                older.add(s.records.get(i));
            }
        }
        JsonArray results = new JsonArray();
        for (JsonObject r : older.subList(0, Math.min(size, older.size()))) {
            results.add(r);
        }
        JsonObject o = new JsonObject();
        o.add("results", results);
        o.addProperty("count", results.size());
        o.addProperty("total", s.records.size());
        o.addProperty("pageCount", (older.size() + size - 1) / size);
        return o;
    }

    // ---------------------------------------------------------------- files

    /** The kind of a file by its suffix, as the app draws its icon. */
    private static int fileType(String suffix) {
        String[][] kinds = {{"jpg", "jpeg", "png", "gif", "bmp", "webp"}, {"mp3", "wav", "m4a", "aac", "opus"},
                {"mp4", "avi", "mov", "mkv"}, {"pdf"}, {"zip", "rar", "7z"}, {"doc", "docx"}, {"ppt", "pptx"},
                {"xls", "xlsx"}, {"txt"}, {"xmind"}};
        for (int i = 0; i < kinds.length; i++) {
            for (String s : kinds[i]) {
                if (s.equalsIgnoreCase(suffix)) {
                    return i + 2;
                }
            }
        }
        return 1;
    }

    private JsonObject process(String requestId, String fid, long uid, int status) {
        JsonObject p = new JsonObject();
        p.addProperty("requestId", requestId);
        p.addProperty("fid", fid);
        p.addProperty("uid", uid);
        p.addProperty("status", status);
        p.addProperty("requestTime", now());
        return p;
    }

    /** A local file into a team space or a folder in one; anything else goes on. */
    private Object upload(DocsServer.Request req, DocsServer.Route before) throws DocsServer.Fail {
        Map<String, SpaceRoutes.Part> parts = SpaceRoutes.parts(req);
        SpaceRoutes.Part parent = parts.get("parentFid");
        SpaceRoutes.Part file = parts.get("file");
        String parentFid = parent == null ? null : new String(parent.bytes, StandardCharsets.UTF_8);
        Space s = spaceOf(parentFid);
        if (s == null || file == null || file.fileName == null) {
            return pass(req, before);
        }
        if ("reader".equals(role(s, req.account.uid))) {
            throw new DocsServer.Fail(CollabRoutes.NO_PERMISSION, "没有上传权限");
        }
        byte[] bytes = file.bytes;
        if (usedStorage(s) + bytes.length > maxStorage) {
            throw limit(400021, "团队空间容量不足", s.owner);
        }
        String fid = file(parentFid, req.account, file.fileName, bytes);
        String requestId = UUID.randomUUID().toString();
        uploads.put(requestId, fid);
        return process(requestId, fid, req.account.uid, 2);
    }

    /** A file stored in the team space (or a folder in it) by the account, as an upload stores it; its fid. */
    public String file(String parentFid, DocsServer.Account by, String name, byte[] bytes) {
        synchronized (spaces) {
            SpaceRoutes.Item it = spaces.newItem(by, 2, null, parentFid, name);
            it.spaceType = 2;
            it.sourceType = 2;
            it.sourceId = "res-" + UUID.randomUUID();
            it.suffix = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
            it.fileType = fileType(it.suffix);
            it.size = bytes.length;
            objects.put(it.sourceId, bytes);
            record(spaceOf(parentFid), by, 3, null, "上传了文件「" + name + "」");
            return it.fid;
        }
    }

    /** The member's role in the space, or null. */
    public String roleOf(String fid, long uid) {
        synchronized (spaces) {
            return teams.get(fid).roles.get(uid);
        }
    }

    /** The bytes stored for a file, or null. */
    public byte[] bytesOf(String fid) {
        synchronized (spaces) {
            SpaceRoutes.Item it = spaces.stored(fid);
            return it == null || it.sourceId == null ? null : objects.get(it.sourceId);
        }
    }

    /** The file is stored at once, so the first poll finds the upload done. */
    private Object importResult(DocsServer.Request req, DocsServer.Route before) throws DocsServer.Fail {
        String fid = uploads.get(req.param("requestId"));
        if (fid == null) {
            return pass(req, before);
        }
        JsonObject o = new JsonObject();
        o.add("process", process(req.param("requestId"), fid, req.account.uid, 3));
        o.add("detail", spaces.json(spaces.stored(fid)));
        return o;
    }

    /** A stored file of a team space the account may use, or null. */
    private SpaceRoutes.Item storedFile(DocsServer.Request req, String fid, String objectId) {
        SpaceRoutes.Item it = spaces.stored(fid);
        if (it == null || it.status != 1 || it.sourceId == null || !objects.containsKey(it.sourceId)
                || objectId != null && !objectId.equals(it.sourceId)) {
            return null;
        }
        return it.owner == req.account.uid || spaces.sharedWith.test(it, req.account.uid) ? it : null;
    }

    private String signedUrl(String objectId) {
        String key = UUID.randomUUID().toString();
        keys.put(key, objectId);
        return server.url() + "cssp/object?key=" + key;
    }

    private Object previewUrl(DocsServer.Request req, DocsServer.Route before) throws DocsServer.Fail {
        SpaceRoutes.Item it = storedFile(req, req.param("fid"), null);
        if (it == null || req.param("objectId") != null) {
            return pass(req, before);
        }
        JsonObject o = new JsonObject();
        o.addProperty("previewUrl", signedUrl(it.sourceId));
        return o;
    }

    private Object safetyChain(DocsServer.Request req, DocsServer.Route before) throws DocsServer.Fail {
        JsonObject vm = vm(req);
        SpaceRoutes.Item it = storedFile(req, string(vm, "fid"), string(vm, "objectId"));
        if (it == null) {
            return pass(req, before);
        }
        JsonObject o = new JsonObject();
        String url = signedUrl(it.sourceId);
        o.addProperty("requestId", UUID.randomUUID().toString());
        o.addProperty("safetyChain", url);
        o.addProperty("requestUrl", url);
        o.addProperty("fid", it.fid);
        o.addProperty("objectId", it.sourceId);
        o.addProperty("owner", it.owner);
        o.addProperty("accountLevel", LEVEL);
        return o;
    }

    /** The bytes behind a signed URL. */
    private Object object(DocsServer.Request req) throws DocsServer.Fail {
        synchronized (spaces) {
            String objectId = keys.get(String.valueOf(req.param("key")));
            if (objectId == null) {
                throw new DocsServer.Fail(404, "no such object");
            }
            return new DocsServer.Raw("application/octet-stream", objects.get(objectId));
        }
    }

    /** Only the owner deletes a team space. */
    private Object delete(DocsServer.Request req, DocsServer.Route before) throws DocsServer.Fail {
        if (req.json != null && req.json.isJsonArray()) {
            for (JsonElement fid : req.json.getAsJsonArray()) {
                Space s = teams.get(fid.getAsString());
                if (s != null && s.owner != req.account.uid) {
                    throw new DocsServer.Fail(CollabRoutes.NO_PERMISSION, "只有所有者可以删除团队空间");
                }
            }
        }
        return pass(req, before);
    }

    // ---------------------------------------------------------------- members

    /** One member (or someone looked up, role null) as the viewer sees them, with what the viewer may do. */
    private JsonObject row(Space s, DocsServer.Account a, long viewer) {
        String role = s.roles.get(a.uid);
        String by = s.roles.get(viewer);
        JsonObject c = CollabRoutes.person(s.fid, a, role, role == null ? "" : describe(role), s.joined.get(a.uid), viewer);
        JsonArray control = new JsonArray();
        if (a.uid == viewer && role != null && !"owner".equals(role)) {
            control.add(CollabRoutes.control(EXIT, role, 1));
        } else if (role == null || manages(by, role)) {
            for (String given : GIVEN) {
                if (manages(by, given)) {
                    control.add(CollabRoutes.control(describe(given), given, control.size() + 1));
                }
            }
            if (role != null) {
                control.add(CollabRoutes.control(REMOVE, role, control.size() + 1));
            }
        }
        c.add("control", control);
        return c;
    }

    private Object members(DocsServer.Request req, Space s) throws DocsServer.Fail {
        role(s, req.account.uid);
        JsonArray rows = new JsonArray();
        for (Long uid : s.roles.keySet()) {
            rows.add(row(s, server.accounts.get(uid), req.account.uid));
        }
        return rows;
    }

    private Object lookUp(DocsServer.Request req, Space s) throws DocsServer.Fail {
        role(s, req.account.uid);
        DocsServer.Account a = CollabRoutes.lookUp(server, req.param("account"));
        return a == null ? null : row(s, a, req.account.uid);
    }

    /** The role the user would get; a mobile with no account (uid -1) is invited: the account it registers joins. */
    private Object invite(DocsServer.Request req, Space s) throws DocsServer.Fail {
        String role = string(vm(req), "role");
        allowed(manages(role(s, req.account.uid), role));
        DocsServer.Account a = CollabRoutes.lookUp(server, string(vm(req), "mobile"));
        if (a == null || a.uid != -1) {
            a = target(req);
        } else {
            DocsServer.Account by = req.account;
            server.invite(a.mobile, joined -> join(s.fid, by, joined, role));
        }
        JsonObject r = new JsonObject();
        r.addProperty("uid", a.uid);
        r.addProperty("role", s.roles.getOrDefault(a.uid, ""));
        r.addProperty("newRole", role);
        return r;
    }

    private Object checkPermission(DocsServer.Request req, Space s) throws DocsServer.Fail {
        String role = s.roles.get(req.account.uid);
        String permission = String.valueOf(req.param("permission"));
        boolean result = role != null && ("updateCollaborator".equals(permission) ? manages(role, "reader")
                : "read".equals(permission) || !"reader".equals(role));
        JsonObject r = new JsonObject();
        r.addProperty("result", result);
        return r;
    }

    /** The account the FsFileRoleVm names, by uid or else by mobile. */
    private DocsServer.Account target(DocsServer.Request req) throws DocsServer.Fail {
        JsonObject vm = vm(req);
        String uid = string(vm, "uid");
        DocsServer.Account a = uid == null ? null : server.accounts.get(Long.valueOf(uid));
        if (a == null && string(vm, "mobile") != null) {
            a = server.findByMobile(string(vm, "mobile"));
        }
        if (a == null) {
            throw new DocsServer.Fail(CollabRoutes.NOT_FOUND, "用户不存在");
        }
        return a;
    }

    private static void allowed(boolean allowed) throws DocsServer.Fail {
        if (!allowed) {
            throw new DocsServer.Fail(CollabRoutes.NO_PERMISSION, "没有权限执行此操作");
        }
    }

    private Object add(DocsServer.Request req, Space s) throws DocsServer.Fail {
        DocsServer.Account a = target(req);
        String role = string(vm(req), "role");
        allowed(manages(role(s, req.account.uid), role));
        if (s.roles.containsKey(a.uid)) {
            throw new DocsServer.Fail(400006, "该用户已是成员");
        }
        if (s.roles.size() >= maxMembers) {
            throw limit(400020, "免费版团队空间最多" + maxMembers + "名成员", s.owner);
        }
        join(s.fid, req.account, a, role);
        return row(s, a, req.account.uid);
    }

    private Object setRole(DocsServer.Request req, Space s) throws DocsServer.Fail {
        DocsServer.Account a = target(req);
        String by = role(s, req.account.uid);
        String role = string(vm(req), "role");
        allowed(s.roles.containsKey(a.uid) && manages(by, s.roles.get(a.uid)) && manages(by, role));
        s.roles.put(a.uid, role);
        record(s, req.account, 5, a, "将 " + a.nickname + " 设为" + describe(role));
        return null;
    }

    private Object remove(DocsServer.Request req, Space s) throws DocsServer.Fail {
        DocsServer.Account a = target(req);
        allowed(s.roles.containsKey(a.uid) && manages(role(s, req.account.uid), s.roles.get(a.uid)));
        s.roles.remove(a.uid);
        record(s, req.account, 6, a, "移除了成员 " + a.nickname);
        return null;
    }

    private Object exit(DocsServer.Request req, Space s) throws DocsServer.Fail {
        if ("owner".equals(role(s, req.account.uid))) {
            throw new DocsServer.Fail(CollabRoutes.NO_PERMISSION, "所有者不能退出团队空间");
        }
        s.roles.remove(req.account.uid);
        record(s, req.account, 7, null, "退出了团队空间");
        return null;
    }
}
