package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in: collaboration (collaborators of a file and their roles, invite
 * codes and links, public share links) and templates (official ones by category, each user's
 * custom ones) of the app's CollaborationApi and TemplateApi.
 *
 * Files themselves belong to the space routes; here each file has only a small record of its
 * owner and collaborators, made when it is first asked about, with the file's owner in the space
 * routes (or else the asking account) as owner, or made by a test with file(). Roles are "owner",
 * "editor" and "reader"; only the owner manages collaborators, invite links and the inherited
 * permission; owner and editors share. Adding someone, and an accepted invite, leave that user a
 * message (MessageRoutes). A file's list also offers the people the viewer shares other files
 * with (role "", to add), and its upper list the collaborators of its parent folder while it
 * inherits them (listed, and they may read the file's content: fs/document).
 * Every account has the free edition (account level 0): a file takes freeCollaborators people
 * besides its owner; past that, adding someone or handing out its invite link fails with
 * LIMIT and the owner's level, as the app's size-limit screen reads them.
 */
public class CollabRoutes {

    private static final String C = "/collaboration/";
    private static final String T = "/template/";
    /** Not a collaborator of the file, or not allowed to do that. */
    public static final int NO_PERMISSION = 400003;
    public static final int NOT_FOUND = 400004;
    public static final int INVITE_EXPIRED = 400005;
    /** The owner's edition takes no more collaborators on the file. */
    public static final int LIMIT = 400020;
    /** The expire value the link sheet sends for its forever option. */
    private static final int FOREVER = 3;
    /** Message type of collaboration messages. */
    public static final int MSG_COLLABORATION = 2;
    /** The inherited (upper) permission choices: collaborators of the parent folder keep theirs, or not. */
    private static final String[][] UPPER = {{"inherit", "继承上级文件夹的协作者"}, {"none", "仅本文件的协作者"}};
    /** A file's collaboration record. */
    public static class Share {
        public final String fid;
        public final long owner;
        /** Collaborators other than the owner, uid to role, in the order they joined. */
        public final Map<Long, String> roles = new LinkedHashMap<>();
        public final Map<Long, Long> joined = new ConcurrentHashMap<>();
        public String upper = "inherit";
        public String inviteCode;
        public String inviteRole = "reader";
        /** When the invite code stops working; 0 for never. */
        public long inviteEnd;
        public boolean shared;
        public String shareCode;

        Share(String fid, long owner) {
            this.fid = fid;
            this.owner = owner;
        }

        public String roleOf(long uid) {
            return uid == owner ? "owner" : roles.get(uid);
        }
    }

    private final DocsServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Share> files = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> templates = new LinkedHashMap<>();
    private final Map<String, String> categories = new LinkedHashMap<>();
    private int nextTemplate = 1;
    /** Collaborators besides the owner that a file of the free edition takes. */
    public int freeCollaborators = 10;

    private CollabRoutes(DocsServer server) {
        this.server = server;
        categories.put("1", "工作");
        categories.put("2", "学习");
        official("1", "会议纪要", "note", 1);
        official("1", "周报", "note", 0);
        official("1", "项目计划", "sheet", 1);
        official("2", "读书笔记", "note", 0);
        official("2", "课程表", "sheet", 0);
    }

    public static void register(DocsServer server) {
        CollabRoutes r = new CollabRoutes(server);
        server.keep(r);
        server.route("GET", C + "collaborators", r::collaborators);
        server.route("GET", C + "collaborators/upper", r::upperCollaborators);
        server.route("GET", C + "collaborator", r::lookUp);
        server.route("POST", C + "role/update", r::setUpper);
        server.route("POST", C + "role/remove", r::remove);
        server.route("POST", C + "role/revoke", r::setRole);
        server.route("POST", C + "role/exit", r::exit);
        server.route("GET", C + "upper/check", r::checkUpper);
        server.route("GET", C + "permission/check", r::checkPermission);
        server.route("GET", C + "upper/role", r::upperRole);
        server.route("GET", C + "upper/roles", r::upperRoles);
        server.route("POST", C + "collaborator/add", r::add);
        server.route("POST", C + "collaborator/role", r::roleBeforeAdd);
        server.route("POST", C + "collaborator/update", r::setRole);
        server.route("GET", C + "invite/link", r::inviteLink);
        server.route("POST", C + "invite/create", r::newInviteCode);
        server.route("POST", C + "invite/update", r::updateInvite);
        // what the invite link's web page calls for the signed-in user who opens it
        server.route("POST", C + "invite/accept", r::acceptInvite);
        server.route("GET", "/share/link", r::shareLink);
        server.route("POST", "/share/create", req -> r.setShared(req, true));
        server.route("POST", "/share/cancel", req -> r.setShared(req, false));
        server.route("GET", T + "list", req -> r.templateVm(req.account.uid));
        server.route("POST", T + "delete", r::deleteTemplate);
        server.route("POST", T + "update", r::renameTemplate);
        server.route("POST", T + "create", r::saveAsTemplate);
    }

    public static CollabRoutes of(DocsServer server) {
        return server.part(CollabRoutes.class);
    }

    /** The file's record, made if there is none yet, owned by the space item's owner, or else by owner. */
    public Share file(String fid, long owner) {
        return files.computeIfAbsent(fid, f -> {
            JsonObject item = SpaceRoutes.of(server).item(f);
            return new Share(f, item == null ? owner : item.get("owner").getAsLong());
        });
    }

    /** uid's role on the file, null when uid is none of its collaborators. */
    public String roleOf(String fid, long uid) {
        Share s = files.get(fid);
        return s == null ? null : s.roleOf(uid);
    }

    /** Whether uid may read the file: a collaborator of it or, while it inherits them, of its parent folder. */
    public boolean mayRead(String fid, String parentFid, long uid) {
        Share s = files.get(fid);
        Share parent = files.get(parentFid);
        return roleOf(fid, uid) != null
                || (s == null || "inherit".equals(s.upper)) && parent != null && parent.roleOf(uid) != null;
    }

    /** A space item (as its owner sees it) as uid sees it: uid's role, what it allows, and whether it is shared. */
    public JsonObject asSeenBy(JsonObject item, long uid) {
        Share s = files.get(item.get("fid").getAsString());
        if (s == null || s.roles.isEmpty()) {
            return item;
        }
        String role = s.roleOf(uid);
        item.addProperty("collaborativeStatus", "owner".equals(role) ? 2 : 3);
        if (!"owner".equals(role)) {
            item.addProperty("role", role);
            JsonObject rights = item.getAsJsonObject("permissions");
            for (String right : rights.keySet()) {
                rights.addProperty(right, "read".equals(right) || "comment".equals(right)
                        || "editor".equals(role) && ("edit".equals(right) || "annotate".equals(right)
                        || "share".equals(right) || "export".equals(right) || "copy".equals(right)));
            }
        }
        return item;
    }

    /** Fails when the file has all the collaborators its owner's edition takes. */
    private void room(Share s) throws DocsServer.Fail {
        if (s.roles.size() >= freeCollaborators) {
            JsonObject level = new JsonObject();
            level.addProperty("accountLevel", 0);
            level.addProperty("owner", s.owner);
            throw new DocsServer.Fail(LIMIT, "协作人数已达上限，升级后可邀请更多协作者", level);
        }
    }

    /** A template by id (official or custom), for creating a document from it; null if none. */
    public synchronized JsonObject template(String id) {
        JsonObject t = templates.get(id);
        return t == null ? null : shown(t);
    }

    // ---- collaborators

    private Share share(DocsServer.Request req) throws DocsServer.Fail {
        String fid = req.param("fid");
        if (fid == null || fid.isEmpty()) {
            throw new DocsServer.Fail(400002, "缺少文件id");
        }
        return file(fid, req.account.uid);
    }

    /** The record of the file in the JSON body (FsFileRoleVm and the like). */
    private Share bodyShare(DocsServer.Request req) throws DocsServer.Fail {
        String fid = body(req, "fid");
        if (fid == null || fid.isEmpty()) {
            throw new DocsServer.Fail(400002, "缺少文件id");
        }
        return file(fid, req.account.uid);
    }

    private static String body(DocsServer.Request req, String name) {
        if (req.json == null || !req.json.isJsonObject() || !req.json.getAsJsonObject().has(name)
                || req.json.getAsJsonObject().get(name).isJsonNull()) {
            return null;
        }
        return req.json.getAsJsonObject().get(name).getAsString();
    }

    private static String member(Share s, long uid) throws DocsServer.Fail {
        String role = s.roleOf(uid);
        if (role == null) {
            throw new DocsServer.Fail(NO_PERMISSION, "你不是该文件的协作者");
        }
        return role;
    }

    private static void owner(Share s, long uid) throws DocsServer.Fail {
        if (s.owner != uid) {
            throw new DocsServer.Fail(NO_PERMISSION, "没有权限执行此操作");
        }
    }

    private static String role(String role) throws DocsServer.Fail {
        if (!"editor".equals(role) && !"reader".equals(role)) {
            throw new DocsServer.Fail(400002, "未知的角色");
        }
        return role;
    }

    private static String describe(String role) {
        return "owner".equals(role) ? "所有者" : "editor".equals(role) ? "可编辑" : "可查看";
    }

    static JsonObject control(String describe, String controlRole, int sort) {
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(sort));
        c.addProperty("type", "peer");
        c.addProperty("role", controlRole);
        c.addProperty("sort", sort);
        c.addProperty("describe", describe);
        c.addProperty("controlRole", controlRole);
        return c;
    }

    /** One row as the viewer sees it, with the actions the viewer has on it. */
    private JsonObject row(Share s, DocsServer.Account a, String role, long viewer) {
        JsonObject c = person(s.fid, a, role, role == null ? "" : describe(role), s.joined.get(a.uid), viewer);
        JsonArray control = new JsonArray();
        if (!"owner".equals(role)) {
            if (viewer == s.owner) {
                control.add(control(describe("editor"), "editor", 1));
                control.add(control(describe("reader"), "reader", 2));
                if (role != null) {
                    control.add(control("移除协作者", role, 3));
                }
            } else if (a.uid == viewer) {
                control.add(control("退出协作", role, 1));
            }
        }
        c.add("control", control);
        return c;
    }

    /** A person of a row (TeamRoutes' too): who, their role on the file and its label, and when they joined. */
    static JsonObject person(String fid, DocsServer.Account a, String role, String describe, Long joined, long viewer) {
        JsonObject c = new JsonObject();
        c.addProperty("fid", fid);
        c.addProperty("role", role == null ? "" : role);
        c.addProperty("uid", a.uid);
        c.addProperty("mobile", a.mobile);
        c.addProperty("nickName", a.nickname);
        c.addProperty("isMine", a.uid == viewer);
        c.addProperty("headPhotoUrl", a.headPhotoUrl);
        c.addProperty("describe", describe);
        c.addProperty("modifyTime", joined == null ? "" : String.valueOf(joined));
        return c;
    }

    private synchronized Object collaborators(DocsServer.Request req) throws DocsServer.Fail {
        Share s = share(req);
        member(s, req.account.uid);
        JsonArray rows = new JsonArray();
        rows.add(row(s, server.accounts.get(s.owner), "owner", req.account.uid));
        for (Map.Entry<Long, String> e : s.roles.entrySet()) {
            rows.add(row(s, server.accounts.get(e.getKey()), e.getValue(), req.account.uid));
        }
        // then the people the viewer shares other files with, not on this one
        Set<Long> offered = new LinkedHashSet<>();
        for (Share other : files.values()) {
            if (other != s && other.roleOf(req.account.uid) != null) {
                offered.add(other.owner);
                offered.addAll(other.roles.keySet());
            }
        }
        for (long uid : offered) {
            if (uid != req.account.uid && s.roleOf(uid) == null) {
                rows.add(row(s, server.accounts.get(uid), null, req.account.uid));
            }
        }
        return rows;
    }

    /** The collaborators of the parent folder, while the file inherits them. */
    private synchronized Object upperCollaborators(DocsServer.Request req) throws DocsServer.Fail {
        Share s = share(req);
        member(s, req.account.uid);
        JsonArray rows = new JsonArray();
        JsonObject item = SpaceRoutes.of(server).item(s.fid);
        Share parent = item == null ? null : files.get(item.get("parentFid").getAsString());
        if (parent != null && "inherit".equals(s.upper)) {
            for (Map.Entry<Long, String> e : parent.roles.entrySet()) {
                rows.add(row(parent, server.accounts.get(e.getKey()), e.getValue(), req.account.uid));
            }
        }
        return rows;
    }

    /** Looks a user up by mobile, with their role on the file ("" if none) and the roles to give. */
    private synchronized Object lookUp(DocsServer.Request req) throws DocsServer.Fail {
        Share s = share(req);
        member(s, req.account.uid);
        DocsServer.Account a = lookUp(server, req.param("account"));
        return a == null ? null : row(s, a, s.roleOf(a.uid), req.account.uid);
    }

    /**
     * The account of the mobile; a well-formed mobile with none is someone to invite, uid -1 as the
     * app's invite-by-mobile rows have it (TeamRoutes' look-up too); null for anything else.
     */
    static DocsServer.Account lookUp(DocsServer server, String mobile) {
        DocsServer.Account a = mobile == null ? null : server.findByMobile(mobile);
        if (a == null && mobile != null && mobile.matches("1\\d{10}")) {
            a = new DocsServer.Account();
            a.uid = -1;
            a.mobile = mobile;
            a.nickname = mobile;
        }
        return a;
    }

    private DocsServer.Account target(DocsServer.Request req) throws DocsServer.Fail {
        String uid = body(req, "uid");
        DocsServer.Account a = uid == null ? null : server.accounts.get(Long.valueOf(uid));
        if (a == null) {
            String mobile = body(req, "mobile");
            a = mobile == null ? null : server.findByMobile(mobile);
        }
        if (a == null) {
            throw new DocsServer.Fail(NOT_FOUND, "用户不存在");
        }
        return a;
    }

    private synchronized Object add(DocsServer.Request req) throws DocsServer.Fail {
        Share s = bodyShare(req);
        owner(s, req.account.uid);
        DocsServer.Account a = target(req);
        if (s.roleOf(a.uid) != null) {
            throw new DocsServer.Fail(400006, "该用户已是协作者");
        }
        room(s);
        join(s, a, role(body(req, "role")), req.account);
        return row(s, a, s.roleOf(a.uid), req.account.uid);
    }

    /** The role the user would get; fails as adding would. A mobile with no account is invited: it joins once registered. */
    private synchronized Object roleBeforeAdd(DocsServer.Request req) throws DocsServer.Fail {
        Share s = bodyShare(req);
        owner(s, req.account.uid);
        String role = role(body(req, "role"));
        DocsServer.Account a = lookUp(server, body(req, "mobile"));
        if (a == null || a.uid != -1) {
            a = target(req);
        } else {
            room(s);
            DocsServer.Account by = req.account;
            server.invite(a.mobile, joined -> {
                synchronized (this) {
                    join(s, joined, role, by);
                }
            });
        }
        JsonObject r = new JsonObject();
        r.addProperty("uid", a.uid);
        r.addProperty("role", s.roleOf(a.uid) == null ? "" : s.roleOf(a.uid));
        r.addProperty("newRole", role);
        return r;
    }

    private void join(Share s, DocsServer.Account a, String role, DocsServer.Account by) {
        s.roles.put(a.uid, role);
        s.joined.put(a.uid, System.currentTimeMillis());
        MessageRoutes messages = MessageRoutes.of(server);
        if (messages != null && a.uid != by.uid) {
            JsonObject content = new JsonObject();
            content.addProperty("fid", s.fid);
            content.addProperty("operator", by.uid);
            content.addProperty("operatorName", by.nickname);
            content.addProperty("operatorProfile", by.headPhotoUrl);
            content.addProperty("affectedUid", a.uid);
            content.addProperty("affectedName", a.nickname);
            messages.post(a.uid, MSG_COLLABORATION, by.nickname + " 邀请你协作（" + describe(role) + "）", content);
        }
    }

    /** Changes a collaborator's role (the list's role choices, and updating before adding); one offered to add joins. */
    private synchronized Object setRole(DocsServer.Request req) throws DocsServer.Fail {
        Share s = bodyShare(req);
        owner(s, req.account.uid);
        DocsServer.Account a = target(req);
        if (a.uid == s.owner) {
            throw new DocsServer.Fail(NO_PERMISSION, "不能修改所有者的权限");
        }
        if (s.roleOf(a.uid) == null) {
            room(s);
            join(s, a, role(body(req, "role")), req.account);
        } else {
            s.roles.put(a.uid, role(body(req, "role")));
        }
        return null;
    }

    private synchronized Object remove(DocsServer.Request req) throws DocsServer.Fail {
        Share s = bodyShare(req);
        owner(s, req.account.uid);
        DocsServer.Account a = target(req);
        if (a.uid == s.owner || s.roles.remove(a.uid) == null) {
            throw new DocsServer.Fail(NO_PERMISSION, "该用户不是协作者");
        }
        return null;
    }

    /** The signed-in user leaves the file's collaboration; the owner cannot. */
    private synchronized Object exit(DocsServer.Request req) throws DocsServer.Fail {
        Share s = bodyShare(req);
        if (s.owner == req.account.uid) {
            throw new DocsServer.Fail(NO_PERMISSION, "所有者不能退出协作");
        }
        if (s.roles.remove(req.account.uid) == null) {
            throw new DocsServer.Fail(NO_PERMISSION, "你不是该文件的协作者");
        }
        return null;
    }

    private synchronized Object checkPermission(DocsServer.Request req) throws DocsServer.Fail {
        Share s = share(req);
        String role = s.roleOf(req.account.uid);
        String permission = String.valueOf(req.param("permission"));
        boolean result;
        if ("updateCollaborator".equals(permission)) {
            result = "owner".equals(role);
        } else if ("share".equals(permission) || "edit".equals(permission)) {
            result = "owner".equals(role) || "editor".equals(role);
        } else {
            result = role != null && "read".equals(permission);
        }
        JsonObject r = new JsonObject();
        r.addProperty("result", result);
        return r;
    }

    // ---- inherited permission

    private static JsonObject upper(String[] choice, int sort) {
        JsonObject u = new JsonObject();
        u.addProperty("id", String.valueOf(sort));
        u.addProperty("type", "upper");
        u.addProperty("role", choice[0]);
        u.addProperty("sort", sort);
        u.addProperty("describe", choice[1]);
        u.addProperty("controlRole", choice[0]);
        return u;
    }

    private synchronized Object checkUpper(DocsServer.Request req) throws DocsServer.Fail {
        Share s = share(req);
        member(s, req.account.uid);
        JsonObject r = new JsonObject();
        r.addProperty("isModify", s.owner == req.account.uid);
        return r;
    }

    private synchronized Object upperRole(DocsServer.Request req) throws DocsServer.Fail {
        Share s = share(req);
        member(s, req.account.uid);
        for (int i = 0; i < UPPER.length; i++) {
            if (UPPER[i][0].equals(s.upper)) {
                return upper(UPPER[i], i + 1);
            }
        }
        return null;
    }

    private synchronized Object upperRoles(DocsServer.Request req) throws DocsServer.Fail {
        member(share(req), req.account.uid);
        JsonArray all = new JsonArray();
        for (int i = 0; i < UPPER.length; i++) {
            all.add(upper(UPPER[i], i + 1));
        }
        return all;
    }

    /** Sets the file's inherited permission to the chosen choice (body role). */
    private synchronized Object setUpper(DocsServer.Request req) throws DocsServer.Fail {
        Share s = bodyShare(req);
        owner(s, req.account.uid);
        String choice = body(req, "role");
        for (String[] u : UPPER) {
            if (u[0].equals(choice)) {
                s.upper = choice;
                return null;
            }
        }
        throw new DocsServer.Fail(400002, "未知的权限");
    }

    // ---- invite links

    private String newCode() {
        String code;
        do {
            code = Long.toString(Math.abs(random.nextLong()), 36);
        } while (findInvite(code) != null);
        return code;
    }

    private Share findInvite(String code) {
        for (Share s : files.values()) {
            if (code.equals(s.inviteCode)) {
                return s;
            }
        }
        return null;
    }

    private JsonObject inviteInfo(Share s) {
        JsonObject i = new JsonObject();
        i.addProperty("link", server.url() + "invite?inviteCode=" + s.inviteCode);
        i.addProperty("inviteCode", s.inviteCode);
        i.addProperty("role", s.inviteRole);
        i.addProperty("endtime", s.inviteEnd == 0 ? ""
                : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(s.inviteEnd)));
        i.addProperty("owner", s.owner);
        i.addProperty("enable", 1);
        i.addProperty("accountLevel", 0);
        return i;
    }

    /** expire is the number of days the code works; 0, and FOREVER (the link sheet's only choice), for no end. */
    private static long end(String expire) throws DocsServer.Fail {
        int days;
        try {
            days = expire == null ? 0 : Integer.parseInt(expire);
        } catch (NumberFormatException e) {
            throw new DocsServer.Fail(400002, "有效期错误");
        }
        return days <= 0 || days == FOREVER ? 0 : System.currentTimeMillis() + days * 24L * 3600 * 1000;
    }

    /** The file's invite link; the owner's first ask makes one (reader, no end). */
    private synchronized Object inviteLink(DocsServer.Request req) throws DocsServer.Fail {
        Share s = share(req);
        owner(s, req.account.uid);
        room(s);
        if (s.inviteCode == null) {
            s.inviteCode = newCode();
        }
        return inviteInfo(s);
    }

    /** A new code for the file: the old link stops working. */
    private synchronized Object newInviteCode(DocsServer.Request req) throws DocsServer.Fail {
        Share s = bodyShare(req);
        owner(s, req.account.uid);
        room(s);
        s.inviteRole = role(body(req, "role"));
        s.inviteEnd = end(body(req, "expire"));
        s.inviteCode = newCode();
        return inviteInfo(s);
    }

    /** New role and validity for the same code. */
    private synchronized Object updateInvite(DocsServer.Request req) throws DocsServer.Fail {
        Share s = bodyShare(req);
        owner(s, req.account.uid);
        s.inviteRole = role(body(req, "role"));
        s.inviteEnd = end(body(req, "expire"));
        if (s.inviteCode == null) {
            s.inviteCode = newCode();
        }
        return inviteInfo(s);
    }

    /** The signed-in user joins the file of inviteCode with the link's role; a collaborator keeps theirs. */
    private synchronized Object acceptInvite(DocsServer.Request req) throws DocsServer.Fail {
        String code = req.param("inviteCode");
        Share s = code == null ? null : findInvite(code);
        if (s == null) {
            throw new DocsServer.Fail(NOT_FOUND, "邀请链接已失效");
        }
        if (s.inviteEnd != 0 && s.inviteEnd < System.currentTimeMillis()) {
            throw new DocsServer.Fail(INVITE_EXPIRED, "邀请链接已过期");
        }
        if (s.roleOf(req.account.uid) == null) {
            room(s);
            join(s, req.account, s.inviteRole, server.accounts.get(s.owner));
        }
        JsonObject r = new JsonObject();
        r.addProperty("fid", s.fid);
        r.addProperty("role", s.roleOf(req.account.uid));
        return r;
    }

    // ---- public share links

    /** The file's public link (its code made on the first ask), and whether it is on. */
    private synchronized Object shareLink(DocsServer.Request req) throws DocsServer.Fail {
        Share s = share(req);
        member(s, req.account.uid);
        if (s.shareCode == null) {
            s.shareCode = Long.toString(Math.abs(random.nextLong()), 36);
        }
        JsonObject l = new JsonObject();
        l.addProperty("status", s.shared);
        l.addProperty("digest", "");
        l.addProperty("shareCode", s.shareCode);
        l.addProperty("link", server.url() + "s/" + s.shareCode);
        return l;
    }

    /** Turns the public link on or off; owner and editors may. */
    private synchronized Object setShared(DocsServer.Request req, boolean on) throws DocsServer.Fail {
        Share s = bodyShare(req);
        String role = member(s, req.account.uid);
        if ("reader".equals(role)) {
            throw new DocsServer.Fail(NO_PERMISSION, "没有分享权限");
        }
        s.shared = on;
        return null;
    }

    // ---- templates

    private JsonObject newTemplate(String name, String type, long uid, String categoryId) {
        JsonObject t = new JsonObject();
        String id = "t" + nextTemplate++;
        String now = String.valueOf(System.currentTimeMillis());
        t.addProperty("id", id);
        t.addProperty("name", name);
        t.addProperty("type", type);
        t.addProperty("uid", uid);
        t.addProperty("categoryId", categoryId);
        t.addProperty("ctime", now);
        t.addProperty("mtime", now);
        t.addProperty("status", 1);
        t.addProperty("v", "1");
        templates.put(id, t);
        return t;
    }

    /** A template as answered, with its picture's address (the server's address is known once it runs). */
    private JsonObject shown(JsonObject t) {
        JsonObject copy = t.deepCopy();
        copy.addProperty("img", server.url() + "template/" + t.get("id").getAsString() + ".png");
        return copy;
    }

    private void official(String categoryId, String name, String type, int recommend) {
        JsonObject t = newTemplate(name, type, 0, categoryId);
        t.addProperty("recommend", recommend);
        // its content: a note's heading, a sheet's first cell, with its name
        if ("sheet".equals(type)) {
            t.addProperty("workbook", SheetRoutes.book(Map.of("Sheet1", List.of(List.of(name)))));
        } else {
            t.add("ops", JsonParser.parseString("[{\"insert\":\"" + name + "\"},{\"insert\":\"\\n\",\"attributes\":{\"header\":1}}]"));
        }
    }

    /** The official templates by category, the recommended ones, and uid's custom ones. */
    private synchronized JsonObject templateVm(long uid) {
        JsonArray recommend = new JsonArray();
        JsonArray custom = new JsonArray();
        Map<String, JsonArray> byCategory = new LinkedHashMap<>();
        for (String c : categories.keySet()) {
            byCategory.put(c, new JsonArray());
        }
        for (JsonObject t : templates.values()) {
            long owner = t.get("uid").getAsLong();
            if (owner == 0) {
                byCategory.get(t.get("categoryId").getAsString()).add(shown(t));
                if (t.has("recommend") && t.get("recommend").getAsInt() == 1) {
                    recommend.add(shown(t));
                }
            } else if (owner == uid) {
                custom.add(shown(t));
            }
        }
        JsonArray categoryDto = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byCategory.entrySet()) {
            JsonObject c = new JsonObject();
            c.addProperty("id", e.getKey());
            c.addProperty("name", categories.get(e.getKey()));
            c.add("publicTemplates", e.getValue());
            categoryDto.add(c);
        }
        JsonObject all = new JsonObject();
        all.add("customTemplates", custom);
        all.add("templateCategoryDto", categoryDto);
        JsonObject vm = new JsonObject();
        vm.add("recommend", recommend);
        vm.add("templates", all);
        return vm;
    }

    private JsonObject own(DocsServer.Request req) throws DocsServer.Fail {
        JsonObject t = templates.get(String.valueOf(req.param("id")));
        if (t == null || t.get("uid").getAsLong() != req.account.uid) {
            throw new DocsServer.Fail(NOT_FOUND, "模板不存在");
        }
        return t;
    }

    private synchronized Object deleteTemplate(DocsServer.Request req) throws DocsServer.Fail {
        templates.remove(own(req).get("id").getAsString());
        return templateVm(req.account.uid);
    }

    private synchronized Object renameTemplate(DocsServer.Request req) throws DocsServer.Fail {
        String name = req.param("name");
        if (name == null || name.trim().isEmpty()) {
            throw new DocsServer.Fail(400002, "模板名称不能为空");
        }
        JsonObject t = own(req);
        t.addProperty("name", name.trim());
        t.addProperty("mtime", String.valueOf(System.currentTimeMillis()));
        return templateVm(req.account.uid);
    }

    /** Saves the document fid as a custom template of the user; they must be able to read it. */
    private synchronized Object saveAsTemplate(DocsServer.Request req) throws DocsServer.Fail {
        String name = req.param("name");
        String fid = req.param("fid");
        if (name == null || name.trim().isEmpty() || fid == null || fid.isEmpty()) {
            throw new DocsServer.Fail(400002, "缺少模板名称或文件");
        }
        member(file(fid, req.account.uid), req.account.uid);
        JsonObject doc = SpaceRoutes.of(server).snapshot(fid);
        JsonObject t = newTemplate(name.trim(), doc == null ? "note" : doc.get("docType").getAsString(), req.account.uid, "");
        t.addProperty("fromFid", fid);
        if (doc != null) {
            // each type its own content: a sheet's workbook, a note's ops
            String content = "sheet".equals(doc.get("docType").getAsString()) ? "workbook" : "ops";
            t.add(content, doc.get(content));
        }
        if (req.param("desc") != null) {
            t.addProperty("desc", req.param("desc"));
        }
        return shown(t);
    }
}
