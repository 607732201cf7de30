package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Part of the backend stand-in: the announcements of the app's AccountService (notice/settings
 * answers the popup and the banner-or-text notice a user is to see; notice/command takes the
 * show, open and close reports). A notice stays offered to a user until they close it.
 */
public class NoticeRoutes {

    private static final String USER = "/iflydocs-user/v1/api/user/";
    /** A small picture the popup shows (data URI, so no server is needed to fetch it). */
    public static final String PICTURE = "data:image/png;base64,"
            + "iVBORw0KGgoAAAANSUhEUgAAAAQAAAACCAIAAADwyuo0AAAAEElEQVR4nGMwnvkfjhiQOQC0Mg5ZS+uogAAAAABJRU5ErkJggg==";

    /** Notices by kind ("popup" or "bannerOrText"), latest last. */
    private final List<JsonObject> notices = new ArrayList<>();
    /** "uid noticeId" of the notices each user closed. */
    private final Set<String> closed = new HashSet<>();
    /** The reports received, as "uid noticeId cmd", in order. */
    public final List<String> reports = new ArrayList<>();
    private int nextId = 1;

    public static void register(DocsServer server) {
        NoticeRoutes r = new NoticeRoutes();
        server.keep(r);
        server.route("GET", USER + "notice/settings", r::settings);
        server.route("POST", USER + "notice/command", r::command);
    }

    public static NoticeRoutes of(DocsServer server) {
        return server.part(NoticeRoutes.class);
    }

    /**
     * Publishes a notice to every user. kind is "popup" (a picture) or "bannerOrText" (a line of
     * text); tapping it runs the app's bridge command tag with action as its parameters.
     */
    public synchronized JsonObject publish(String kind, String text, int tag, String action, boolean closeAble) {
        JsonObject n = new JsonObject();
        n.addProperty("id", "n" + nextId++);
        n.addProperty("kind", kind);
        n.addProperty("type", "popup".equals(kind) ? 1 : 2);
        n.addProperty("text", text);
        n.addProperty("bannerUrl", PICTURE);
        n.addProperty("tag", tag);
        n.addProperty("action", action);
        n.addProperty("closeAble", closeAble);
        notices.add(n);
        return n;
    }

    /** The reports of one user, as "noticeId cmd". */
    public synchronized List<String> reportsOf(long uid) {
        List<String> mine = new ArrayList<>();
        for (String r : reports) {
            if (r.startsWith(uid + " ")) {
                mine.add(r.substring(r.indexOf(' ') + 1));
            }
        }
        return mine;
    }

    private synchronized Object settings(DocsServer.Request req) {
        JsonObject answer = new JsonObject();
        for (JsonObject n : notices) {
            if (!closed.contains(req.account.uid + " " + n.get("id").getAsString())) {
                answer.add(n.get("kind").getAsString(), n);
            }
        }
        return answer;
    }

    private synchronized Object command(DocsServer.Request req) throws DocsServer.Fail {
        String id = req.param("noticeId");
        String cmd = req.param("cmd");
        if (notices.stream().noneMatch(n -> n.get("id").getAsString().equals(id))) {
            throw new DocsServer.Fail(400004, "公告不存在");
        }
        if (!"show".equals(cmd) && !"open".equals(cmd) && !"close".equals(cmd)) {
            throw new DocsServer.Fail(400002, "未知操作");
        }
        reports.add(req.account.uid + " " + id + " " + cmd);
        if ("close".equals(cmd)) {
            closed.add(req.account.uid + " " + id);
        }
        return null;
    }
}
