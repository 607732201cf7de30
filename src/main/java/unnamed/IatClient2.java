package unnamed;

import android.util.Base64;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Settings of the dictation (IAT) service: the business parameters sent in the first frame and
 * the signed websocket address. Without a secret key the caller's address is used unsigned.
 */
public class IatClient2 {

    public static final String HOST_URL = "wss://iat-api.xfyun.cn/v2/iat";

    public static String appId = "";
    public static String apiKey = "";
    public static String secretKey = "";
    public static boolean debug;

    public static final JsonObject params = new JsonObject();

    static {
        params.addProperty("language", IatSettings.DEFAULT_LANGUAGE);
        params.addProperty("domain", IatSettings.DEFAULT_DOMAIN);
        params.addProperty("accent", "mandarin");
        params.addProperty("ptt", 1);
    }

    public static JsonObject getParams() {
        return params;
    }

    public static String getAppId() {
        return appId;
    }

    public static void setLanguage(String language) {
        params.addProperty("language", language);
    }

    public static void setDomain(String domain) {
        params.addProperty("domain", domain);
    }

    /** With VAD on, the service ends a sentence after 2 s of silence; off, after 10 s. */
    public static void setVadEnabled(boolean enabled) {
        params.addProperty("vad_eos", enabled ? 2000 : 10000);
    }

    public static void setPunctuationEnabled(boolean enabled) {
        params.addProperty("ptt", enabled ? 1 : 0);
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    /** The service address signed with apiKey and secretKey for the current time. */
    public static String buildCurrentUrl() {
        try {
            String host = "iat-api.xfyun.cn";
            String path = "/v2/iat";
            if ("fr_fr".equals(params.get("language").getAsString())) {
                host = "iat-niche-api.xfyun.cn";
            }
            SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            String date = format.format(new Date());
            String signatureOrigin = "host: " + host + "\ndate: " + date + "\nGET " + path + " HTTP/1.1";
            Mac mac = Mac.getInstance("hmacsha256");
            mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "hmacsha256"));
            String signature = Base64.encodeToString(
                    mac.doFinal(signatureOrigin.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            String authorizationOrigin = "api_key=\"" + apiKey + "\", algorithm=\"hmac-sha256\", "
                    + "headers=\"host date request-line\", signature=\"" + signature + "\"";
            String authorization = Base64.encodeToString(
                    authorizationOrigin.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            return "wss://" + host + path
                    + "?authorization=" + java.net.URLEncoder.encode(authorization, "UTF-8")
                    + "&date=" + java.net.URLEncoder.encode(date, "UTF-8")
                    + "&host=" + host;
        } catch (Exception e) {
            DebugLog.errorWithThrowable("IatClient2", "sign url", e);
            return HOST_URL;
        }
    }
}
