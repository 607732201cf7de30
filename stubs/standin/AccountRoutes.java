package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in: the account endpoints of the app's AccountService (login by password,
 * SMS code or one-key token, registration, password set and reset, mobile change, cancellation,
 * profile, web login by QR code). SMS codes are "sent" by keeping them: per phone and
 * purpose here, and the last one per phone in DocsServer.smsCodes.
 */
public class AccountRoutes {

    private static final String USER = "/iflydocs-user/v1/api/user/";
    private static final String[] HEAD_PHOTOS = {"head/1.png", "head/2.png", "head/3.png"};

    private final DocsServer server;
    private final SecureRandom random = new SecureRandom();
    /** Codes not yet used, by "mobile purpose". */
    private final Map<String, String> codes = new ConcurrentHashMap<>();

    private AccountRoutes(DocsServer server) {
        this.server = server;
    }

    public static void register(DocsServer server) {
        AccountRoutes r = new AccountRoutes(server);
        server.open("POST", USER + "sendCode", r::sendCode);
        server.open("POST", USER + "verifyCode", r::verifyCode);
        server.open("POST", USER + "login", r::login);
        server.open("POST", USER + "oneKeyLogin", r::oneKeyLogin);
        server.open("POST", USER + "register", r::register);
        server.open("POST", USER + "password", r::password);
        server.route("POST", USER + "changeMobile", r::changeMobile);
        server.route("POST", USER + "checkMobile", r::applyCancellation);
        server.route("GET", USER + "cancelInfo", r::cancelInfo);
        server.route("POST", USER + "qrLogin/scan", r::scan);
        server.route("POST", USER + "qrLogin/confirm", r::confirmScan);
        server.route("GET", USER + "headPhotos", req -> r.headPhotos());
        server.route("POST", USER + "headPhoto/use", r::useHeadPhoto);
        server.route("POST", USER + "nickname", r::nickname);
        server.route("GET", USER + "guide", req -> r.guide());
    }

    private static String mobile(String value) throws DocsServer.Fail {
        if (value == null || !value.matches("1\\d{10}")) {
            throw new DocsServer.Fail(400002, "手机号格式不正确");
        }
        return value;
    }

    private static String password(String value) throws DocsServer.Fail {
        if (value == null || value.length() < 8 || value.length() > 18) {
            throw new DocsServer.Fail(400002, "密码需为8~18位");
        }
        return value;
    }

    private DocsServer.Account registered(String mobile) throws DocsServer.Fail {
        DocsServer.Account a = server.findByMobile(mobile);
        if (a == null) {
            throw new DocsServer.Fail(400101, "该手机号尚未注册");
        }
        return a;
    }

    private void checkCode(String mobile, String purpose, String code) throws DocsServer.Fail {
        if (code == null || !code.equals(codes.get(mobile + " " + purpose))) {
            throw new DocsServer.Fail(400001, "验证码错误");
        }
    }

    /** A code is good once. */
    private void useCode(String mobile, String purpose) {
        String code = codes.remove(mobile + " " + purpose);
        server.smsCodes.remove(mobile, code);
    }

    private Object sendCode(DocsServer.Request req) throws DocsServer.Fail {
        String mobile = mobile(req.param("mobile"));
        String type = req.param("type");
        if ("register".equals(type)) {
            if (server.findByMobile(mobile) != null) {
                throw new DocsServer.Fail(400104, "该手机号已注册");
            }
        } else if ("forget".equals(type) || "update".equals(type) || "changeMobile".equals(type)) {
            registered(mobile);
        } else if (!"login".equals(type)) {
            throw new DocsServer.Fail(400002, "未知的验证码类型");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(mobile + " " + type, code);
        server.smsCodes.put(mobile, code);
        return null;
    }

    /** Checks the last code sent to the mobile, leaving it for the step that uses it. */
    private Object verifyCode(DocsServer.Request req) throws DocsServer.Fail {
        String code = req.param("code");
        if (code == null || !code.equals(server.smsCodes.get(req.param("mobile")))) {
            throw new DocsServer.Fail(400001, "验证码错误");
        }
        return null;
    }

    private Object login(DocsServer.Request req) throws DocsServer.Fail {
        String mobile = req.param("login");
        String code = req.param("code");
        if ("password".equals(req.param("loginType"))) {
            DocsServer.Account a = registered(mobile);
            if (a.password == null || a.password.isEmpty()) {
                throw new DocsServer.Fail(400102, "该账号尚未设置密码");
            }
            if (!a.password.equals(code)) {
                throw new DocsServer.Fail(400103, "账号或密码错误");
            }
            return server.issueToken(a);
        }
        if ("code".equals(req.param("loginType"))) {
            checkCode(mobile, "login", code);
            useCode(mobile, "login");
            return server.issueToken(accountOf(mobile));
        }
        throw new DocsServer.Fail(400002, "未知的登录方式");
    }

    /** A code or one-key login of an unknown mobile registers it, without a password. */
    private DocsServer.Account accountOf(String mobile) {
        DocsServer.Account a = server.findByMobile(mobile);
        return a != null ? a : server.addAccount(mobile, null, "用户" + mobile.substring(7));
    }

    /** The token is "A<type>-<base64url of {"mobile":...}>", as the one-key SDK hands it over. */
    private Object oneKeyLogin(DocsServer.Request req) throws DocsServer.Fail {
        String token = req.param("token");
        String mobile = null;
        try {
            String payload = new String(Base64.getUrlDecoder().decode(token.substring(token.indexOf('-') + 1)),
                    StandardCharsets.UTF_8);
            mobile = JsonParser.parseString(payload).getAsJsonObject().get("mobile").getAsString();
        } catch (RuntimeException e) {
            // not a token the carrier issued
        }
        if (token == null || !token.startsWith("A") || mobile == null || !mobile.matches("1\\d{10}")) {
            throw new DocsServer.Fail(400003, "一键登录校验失败");
        }
        return server.issueToken(accountOf(mobile));
    }

    private Object register(DocsServer.Request req) throws DocsServer.Fail {
        String mobile = mobile(req.param("account"));
        if (server.findByMobile(mobile) != null) {
            throw new DocsServer.Fail(400104, "该手机号已注册");
        }
        String password = password(req.param("password"));
        checkCode(mobile, "register", req.param("code"));
        useCode(mobile, "register");
        server.addAccount(mobile, password, "用户" + mobile.substring(7));
        return null;
    }

    /** Sets (type update) or resets (type forget) the password with a code of that type. */
    private Object password(DocsServer.Request req) throws DocsServer.Fail {
        String type = req.param("type");
        if (!"update".equals(type) && !"forget".equals(type)) {
            throw new DocsServer.Fail(400002, "未知的操作类型");
        }
        DocsServer.Account a = registered(req.param("mobile"));
        String password = password(req.param("password"));
        checkCode(a.mobile, type, req.param("code"));
        useCode(a.mobile, type);
        a.password = password;
        return null;
    }

    /** Moves the account to telNum: a changeMobile code of the old number and a register code of the new. */
    private Object changeMobile(DocsServer.Request req) throws DocsServer.Fail {
        DocsServer.Account a = req.account;
        String oldMobile = req.param("telNumOld");
        if (!a.mobile.equals(oldMobile)) {
            throw new DocsServer.Fail(400105, "原手机号与账号不符");
        }
        String newMobile = mobile(req.param("telNum"));
        if (server.findByMobile(newMobile) != null) {
            throw new DocsServer.Fail(400104, "该手机号已注册");
        }
        checkCode(oldMobile, "changeMobile", req.param("smsCodeOld"));
        checkCode(newMobile, "register", req.param("smsCode"));
        useCode(oldMobile, "changeMobile");
        useCode(newMobile, "register");
        a.mobile = newMobile;
        req.message = "手机号已更换";
        return null;
    }

    /** Applies for cancellation of the account; the mobile is where the result is told. */
    private Object applyCancellation(DocsServer.Request req) throws DocsServer.Fail {
        req.account.cancelMobile = mobile(req.param("mobile"));
        req.message = "注销申请已提交";
        return null;
    }

    private Object cancelInfo(DocsServer.Request req) {
        DocsServer.Account a = req.account;
        JsonObject info = new JsonObject();
        info.addProperty("mobile", a.cancelMobile != null ? a.cancelMobile : a.mobile);
        info.addProperty("iflyNote", false);
        info.addProperty("docsNum", SpaceRoutes.of(server).docsOf(a.uid).size());
        info.addProperty("bindThird", false);
        info.addProperty("nickName", a.nickname);
        info.addProperty("canceled", a.cancelMobile != null);
        info.addProperty("accountType", "手机号");
        return info;
    }

    /**
     * A scanned text: a waiting web login (its uuid, or a link ending in uuid=...) answers 1 with the
     * uuid, a used or unknown login -1, a link 3 (open), any other text 2 (copy). The data is the
     * answer as JSON text, which the app parses.
     */
    private Object scan(DocsServer.Request req) {
        String text = req.param("scanInfo");
        text = text == null ? "" : text;
        String uuid = text.contains("uuid=") ? text.substring(text.indexOf("uuid=") + 5) : text;
        JsonObject answer = new JsonObject();
        Long state = server.qrLogins.get(uuid);
        if (state != null && state == 0L) {
            answer.addProperty("code", 1);
            answer.addProperty("info", uuid);
        } else if (state != null || text.contains("uuid=")) {
            answer.addProperty("code", -1);
            answer.addProperty("info", "二维码已失效");
        } else {
            answer.addProperty("code", text.matches("(?i)https?://.+") ? 3 : 2);
            answer.addProperty("info", text);
        }
        return answer.toString();
    }

    /** Operation 1 logs the web page in as this account, 0 turns it away; either way it is done (2). */
    private Object confirmScan(DocsServer.Request req) {
        String uuid = req.param("uuid");
        JsonObject answer = new JsonObject();
        Long state = uuid == null ? null : server.qrLogins.get(uuid);
        if (state == null || state != 0L) {
            answer.addProperty("code", -1);
        } else {
            server.qrLogins.put(uuid, "1".equals(req.param("operation")) ? req.account.uid : -1L);
            answer.addProperty("code", 2);
        }
        return answer.toString();
    }

    private JsonArray headPhotos() {
        JsonArray list = new JsonArray();
        for (int i = 0; i < HEAD_PHOTOS.length; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("id", i + 1);
            item.addProperty("headPhotoUrl", server.url() + HEAD_PHOTOS[i]);
            item.addProperty("headphotoName", "头像" + (i + 1));
            item.addProperty("orderBy", i + 1);
            list.add(item);
        }
        return list;
    }

    private Object useHeadPhoto(DocsServer.Request req) throws DocsServer.Fail {
        String id = req.param("photoId");
        int i;
        try {
            i = Integer.parseInt(id) - 1;
        } catch (NumberFormatException e) {
            i = -1;
        }
        if (i < 0 || i >= HEAD_PHOTOS.length) {
            throw new DocsServer.Fail(400002, "头像不存在");
        }
        req.account.headPhotoUrl = server.url() + HEAD_PHOTOS[i];
        return null;
    }

    private Object nickname(DocsServer.Request req) throws DocsServer.Fail {
        String nickname = req.param("nickname");
        if (nickname == null || nickname.trim().isEmpty()) {
            throw new DocsServer.Fail(400002, "昵称不能为空");
        }
        req.account.nickname = nickname.trim();
        return null;
    }

    private JsonObject guide() {
        JsonObject g = new JsonObject();
        g.addProperty("url", server.url() + "h/guide.html");
        g.addProperty("version", "1");
        return g;
    }
}
