/*
 * Runs a phone-number one-tap login. openLoginAuth checks throttling and asks AuthFlowManager for
 * phone info. startOpenLogin then runs a login for the given operator on an executor, and the CMCC
 * path gets a token from AuthnHelper that getMobileNum encrypts into a token string. Every outcome
 * goes out through reportResult, reportError or notifyFinished to the single LoginCallback, and is
 * dropped while none is set. init must supply context, helper and key first, and
 * Constants.canOpenAuthPage acts as a shared gate that startOpenLogin closes and this class
 * reopens only in its catch block.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.util.Base64;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;

import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

/**
 * 登录授权管理类
 */
public class LoginAuthManager {
    /**
     * Set by init. While it is null, openLoginAuth reports 1014 and returns, and every login
     * method reads its cached values from preferences through it.
     */
    public Context context;

    /**
     * loginCmccSdk calls setOverTime and loginAuth on it without a null check, so init must supply
     * it before the CMCC path runs. The quitAuthActivity calls are guarded.
     */
    public AuthnHelper authHelper;

    /**
     * The only receiver for outcomes. reportResult, reportError and notifyFinished silently skip
     * delivery while it is null.
     */
    public LoginCallback callback;

    /**
     * The instance is created lazily. volatile lets another thread that passes the unlocked null
     * check see a fully constructed object.
     */
    public volatile static LoginAuthManager manager;

    /**
     * Passed to AesCodec.deriveKey in getMobileNum. The first 16 characters of the derived key and
     * the rest become the two encrypt arguments.
     */
    public String secretKey;

    /**
     * Within this class, onResult carries the failure codes 1003, 1007, 1014 and 1031. onError
     * carries the code-1000 token payload from getMobileNum, and onFinished fires as each login
     * task begins.
     */
    public interface LoginCallback {
        void onResult(int code, String op, String msg, int type, String loginInfo,
                      String res, long startTime, long endTime, long intervalTime
        );

        void onError(int code, String op, String msg, String oaid, long startTime, long endTime, long
                intervalTime);

        void onFinished();
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static LoginAuthManager getInstance() {
        if (manager == null) {
            synchronized (LoginAuthManager.class) {
                if (manager == null) {
                    manager = new LoginAuthManager();
                }
            }
        }
        return manager;
    }


    /**
     * 初始化一些东西
     */
    public void init(Context context, AuthnHelper authnHelper, String key) {
        // Stores the references without validating them. A null context here makes openLoginAuth
        // take its 1014 branch.
        this.context = context;
        this.authHelper = authnHelper;
        this.secretKey = key;
    }

    /**
     * 拉起授权页
     */
    public void openLoginAuth() {
        // Without a context the operator can't be read, so this failure goes to AuthFlowManager
        // with code 1014 and the current wall-clock time as a string, not through callback.
        if (context == null) {
            AuthFlowManager.getInstance().reportResult(1014,
                    "Unknown_Operator",
                    3,
                    "1", "0",
                    KeyValidator.buildMessage(1014, "未初始化", "未初始化")
                    , "" + System.currentTimeMillis(), 0L,
                    0L, "1014", "未初始化"
                    , true, true);
            return;
        }

        // uptimeMillis measures durations unaffected by wall-clock changes, while
        // currentTimeMillis gives the reportable start time.
        long preciseStartTime = SystemClock.uptimeMillis();
        long costStartTime = System.currentTimeMillis();
        try {
            Logcat.info("ProcessShanYanLogger", "openLoginAuthMethod start ");
            // 检测是否可以发起授权页
            boolean canEnable = AuthPageThrottle.shouldRequestAuth(context);
            // Both the throttle result and the shared gate must pass. If either fails, the call
            // yields 1031 with the operator type read from context.
            if (canEnable && Constants.canOpenAuthPage.get()) {
                // Records the request moment in both clocks in shared Constants.
                Constants.authPageUptime = SystemClock.uptimeMillis();
                Constants.authPageTime = System.currentTimeMillis();
                // Type 3 with a null operator. The CTCC and CUCC login paths call requestPhoneInfo
                // again with their operator when their cached values are missing.
                AuthFlowManager.getInstance().requestPhoneInfo(3, null, preciseStartTime, costStartTime);
                // Cleared only on the accepted path. The 1031 branch leaves openAuthPending
                // unchanged.
                Constants.openAuthPending = false;
            } else {
                // Arguments fill reportResult by position: the current uptime takes startTime, the
                // entry uptime takes endTime and the wall-clock entry time takes intervalTime.
                reportResult(1031, OperatorUtil.getOperatorType(context), KeyValidator.buildMessage(1031,
                        "拉起授权页请求频繁",
                        "拉起授权页请求频繁"), 3,
                        "1031",
                        "拉起授权页请求频繁", SystemClock.uptimeMillis()
                        , preciseStartTime, costStartTime);
            }
        } catch (Exception e) {
            // Any exception from the throttle check or the dispatch becomes code 1014, with the
            // exception's simple class name as res.
            e.printStackTrace();
            Logcat.error("ExceptionShanYanTask", "openLoginAuthMethod Exception_e=", e);
            reportResult(1014, OperatorUtil.getOperatorType(context), KeyValidator.buildMessage(1014,
                    e.getClass().getSimpleName(),
                    "openLoginAuthMethod--Exception_e=" + e.toString()), 3,
                    "1014", e.getClass().getSimpleName(), SystemClock.uptimeMillis()
                    , preciseStartTime, costStartTime);
        }
    }

    /**
     * 拉起授权页并开启登录
     */
    public void startOpenLogin(ExecutorService executorService, final boolean isFinish, final String op, final long startTime, final long intervalTime) {
        // getAndSet(false) reads and clears the gate in one call. A repeat call therefore finds it
        // false and schedules nothing until it is set true again.
        if (Constants.canOpenAuthPage.getAndSet(false)) {
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    // Recorded when the task actually runs on the executor, which can be later
                    // than the startOpenLogin call.
                    Constants.startAuthUptime = SystemClock.uptimeMillis();
                    long preciseEndTime = SystemClock.uptimeMillis();
                    try {
                        Logcat.info("ProcessShanYanLogger", "startOpenLoginAuth isFinish", isFinish);
                        // onFinished is sent before any operator branch runs, so the callback
                        // receives it even when the login fails afterwards.
                        notifyFinished();
                        // Any op other than "CTCC" or "CUCC", including "CMCC", takes the CMCC
                        // path. A null op makes the String switch throw NullPointerException,
                        // which lands in the catch.
                        switch (op) {
                            case "CTCC":
                                loginCtcc(op, isFinish, preciseEndTime, startTime, intervalTime);
                                break;
                            case "CUCC":
                                loginCucc(op, isFinish, preciseEndTime, startTime, intervalTime);
                                break;
                            default:
                                loginCmcc(op, isFinish, preciseEndTime, startTime, intervalTime);
                                break;
                        }
                    } catch (Exception e) {
                        // Reopens the gate so a later startOpenLogin can schedule again. The paths
                        // without an exception leave it closed.
                        Constants.canOpenAuthPage.getAndSet(true);
                        e.printStackTrace();
                        Logcat.error("ExceptionShanYanTask", "startOpenLoginAuth Exception_e=", e);
                        reportResult(1014,
                                op,
                                KeyValidator.buildMessage(1014,
                                        e.getClass().getSimpleName(),
                                        "startOpenLoginAuth--Exception_e=" + e.toString()), 3,
                                "1014",
                                e.getClass().getSimpleName(),
                                preciseEndTime, startTime, intervalTime);
                    }
                }
            });
        }
    }

    public void setCallback(LoginCallback callback) {
        this.callback = callback;
    }

    /**
     * Forwards all arguments unchanged to callback.onResult.
     */
    public void reportResult(int code,
                      String op,
                      String msg,
                      int type,
                      String loginInfo,
                      String res,
                      long startTime,
                      long endTime,
                      long intervalTime) {
        if (callback != null) {
            callback.onResult(code, op, msg, type, loginInfo,
                    res, startTime, endTime, intervalTime);
        }
    }

    public void reportError(int code, String op, String msg, String oaid, long startTime, long endTime, long intervalTime) {
        if (callback != null) {
            callback.onError(code, op, msg, oaid, startTime, endTime, intervalTime);
        }
    }

    public final void notifyFinished() {
        if (callback != null) {
            callback.onFinished();
        }
    }

    /**
     * Requires three cached CTCC values. If any fails KeyValidator.isNotEmpty, it requests phone
     * info for CTCC again instead of a token. With all three present it calls prepareLogin, then
     * requestToken with accessCode, number and gwAuth in that order.
     */
    public final void loginCtcc(String op, boolean isFinish, long startTime, long endTime, long intervalTime) {
        String ctcc_number = Prefs.getString(context, "ctcc_number", "");
        String ctcc_accessCode = Prefs.getString(context, "ctcc_accessCode", "");
        String ctcc_gwAuth = Prefs.getString(context, "ctcc_gwAuth", "");
        if (!KeyValidator.isNotEmpty(ctcc_number) || !KeyValidator.isNotEmpty(ctcc_accessCode) || !KeyValidator.isNotEmpty(ctcc_gwAuth)) {
            AuthFlowManager.getInstance().requestPhoneInfo(3, "CTCC", endTime, intervalTime);
        } else {
            AuthFlowManager.getInstance().prepareLogin();
            CarrierAuth.requestToken(context, "CTCC", ctcc_accessCode, ctcc_number, ctcc_gwAuth, isFinish, startTime, endTime, intervalTime);
        }
    }

    /**
     * Same pattern with two cached values. The gateway argument to requestToken is an empty
     * string.
     */
    public final void loginCucc(String op, boolean isFinish, long startTime, long endTime, long intervalTime) {
        String cucc_fakeMobile = Prefs.getString(context, "cucc_fakeMobile", "");
        String cucc_accessCode = Prefs.getString(context, "cucc_accessCode", "");
        if (!KeyValidator.isNotEmpty(cucc_fakeMobile) || !KeyValidator.isNotEmpty(cucc_accessCode)) {
            AuthFlowManager.getInstance().requestPhoneInfo(3, "CUCC", endTime, intervalTime);
        } else {
            AuthFlowManager.getInstance().prepareLogin();
            CarrierAuth.requestToken(context, "CUCC", cucc_accessCode, cucc_fakeMobile, "", isFinish, startTime, endTime, intervalTime);
        }
    }

    /**
     * No cache check on this path: prepareLogin runs and the token comes straight from the CMCC
     * SDK.
     */
    public final void loginCmcc(String op, boolean isFinish, long startTime, long endTime, long intervalTime) {
        AuthFlowManager.getInstance().prepareLogin();
        loginCmccSdk(op, isFinish, startTime, endTime, intervalTime);
    }

    /**
     * 统一获取手机号码后的操作逻辑
     */
    public final void getMobileNum(final String op, String loginType, String token, boolean isFinish, long preciseEntTime, long startTime, long intervalTime) {
        // Builds a JSON payload of app id, carrier token, DID, uuid and fixed version and type,
        // encrypts it, and Base64-encodes it. The result is wrapped as a token string and
        // delivered through reportError with code 1000, with the raw carrier token in the oaid
        // slot.
        try {
            String appId = Prefs.getString(context, "appId", "");
            String accountFlag = Prefs.getString(context, "accountFlag", "");
            JSONObject object = new JSONObject();
            object.put("ap", appId);
            object.put("tk", token);
            object.put("dd", Prefs.getString(context, "DID", ""));
            object.put("ud", Prefs.getString(context, "uuid", ""));
            object.put("vs", "2.3.3.1");
            object.put("tp", "0");
            // The derived key needs at least 16 characters. Otherwise substring throws
            // StringIndexOutOfBoundsException and the catch reports 1014.
            String key = AesCodec.deriveKey(secretKey);
            byte[] aesMi = AesCodec.encrypt(object.toString().getBytes("utf-8"),
                    key.substring(0, 16),
                    key.substring(16));
            // Flags 11 combine Base64.URL_SAFE, NO_WRAP and NO_PADDING, so the text has no line
            // breaks or '=' padding.
            String encryptString = Base64.encodeToString(aesMi, 11);
            JSONObject encryptObject = new JSONObject();
            String encryptToken = "";
            // With accountFlag "1", the app id sits between the login type and the dash. For
            // example, loginType "1" and appId "abc" give "A1abc-" plus the ciphertext, otherwise
            // "A1-" plus the ciphertext.
            if (KeyValidator.isNotEmpty(accountFlag) && "1".equals(accountFlag)) {
                encryptToken = "A" + loginType + appId + "-" + encryptString;
            } else {
                encryptToken = "A" + loginType + "-" + encryptString;
            }
            encryptObject.put("token", encryptToken);
            Prefs.putLong(context, "timeend", 0L);
            reportError(1000, op, encryptObject.toString(), token,
                    preciseEntTime, startTime, intervalTime);
            // The auth activity closes only when the caller asked to finish. The catch branch
            // follows the same rule.
            if (isFinish && authHelper != null) {
                authHelper.quitAuthActivity();
            }
        } catch (Exception e) {
            Logcat.error("ExceptionShanYanTask", "getMobileNum Exception_e=", e);
            // JSON, encoding and encryption failures are reported as 1014 with type 3.
            reportResult(1014, op,
                    KeyValidator.buildMessage(1014,
                            e.getClass().getSimpleName(),
                            "getMobileNum--Exception_e=" + e.toString()), 3,
                    "1014", e.getClass().getSimpleName(), preciseEntTime, startTime, intervalTime);
            if (isFinish && authHelper != null) {
                authHelper.quitAuthActivity();
            }
        }
    }

    /**
     * 移动授权登录
     */
    public final void loginCmccSdk(String op, boolean isFinish, long preciseStartTime, long startTime, long intervalTime) {
        // Copied into final locals so the anonymous TokenListener can capture them.
        final String operator = op;
        final long preciseEntTime = preciseStartTime;
        final long requestStartTime = startTime;
        final long requestTime = intervalTime;
        final boolean currentIsFinish = isFinish;
        // The stored timeout is in seconds, default 4, and is converted to milliseconds: the
        // default gives setOverTime(4000).
        int overtime = Prefs.getInt(context, "openLoginAuthTimeOut", 4);
        authHelper.setOverTime(overtime * 1000);
        // Missing credentials become empty strings and are passed to loginAuth as they are.
        String cmccAppid = Prefs.getString(context, "cmccAppid", new String());
        String cmccAppkey = Prefs.getString(context, "cmccAppkey", new String());
        authHelper.loginAuth(cmccAppid, cmccAppkey, new TokenListener() {
            @Override
            public void onGetTokenComplete(final int cmCode, final JSONObject cmObj) {
                try {
                    // code starts at 1003 and is replaced by resultCode when that key exists. Only
                    // 103000 with a non-empty token proceeds to getMobileNum.
                    int code = 1003;
                    if (cmObj != null) {
                        if (cmObj.has("resultCode")) {
                            code = cmObj.optInt("resultCode");
                            if (cmObj.has("token") && code == 103000) {
                                String cmToken = cmObj.optString("token");
                                if (KeyValidator.isNotEmpty(cmToken)) {
                                    // cmccSwitch defaults to 1, which gives login type "1". Any
                                    // other stored value gives "5".
                                    boolean cmccSwitch = 1 == Prefs.getInt(context, "cmccSwitch", 1);
                                    String loginType = cmccSwitch ? "1" : "5";
                                    getMobileNum(operator, loginType, cmToken, currentIsFinish, preciseEntTime,
                                            requestStartTime, requestTime);
                                } else {
                                    // A 103000 response with an empty token is reported as 1003.
                                    // Unlike the other failure branches, it doesn't call
                                    // quitAuthActivity.
                                    reportResult(1003, operator,
                                            KeyValidator.buildMessage(code, CarrierAuth.getResultDesc(cmObj),
                                                    "loginAuth()" + cmObj.toString()),
                                            4, code + "", CarrierAuth.getResultDesc(cmObj), preciseEntTime,
                                            requestStartTime, requestTime);
                                }
                            } else if (code == 102101 || code == 102102 || code == 102103
                                    || code == 200025 || code == 102507) {
                                // These five carrier codes are reported as 1007 rather than 1003,
                                // and the carrier code is kept as loginInfo.
                                reportResult(1007, operator, KeyValidator.buildMessage(code, CarrierAuth.getResultDesc(cmObj),
                                        "loginAuth()" + cmObj.toString()), 4,
                                        code + "", CarrierAuth.getResultDesc(cmObj), preciseEntTime, requestStartTime,
                                        requestTime);
                                if (isFinish) {
                                    if (authHelper != null) {
                                        authHelper.quitAuthActivity();
                                    }
                                }
                            } else if (code == 200020) {
                                // 该结果码不做处理
                            } else {
                                // Every other code lands here as 1003, including 103000 when the
                                // response lacks a token key.
                                reportResult(1003, operator,
                                        KeyValidator.buildMessage(code, CarrierAuth.getResultDesc(cmObj),
                                                "loginAuth()" + cmObj.toString()),
                                        4, code + "", CarrierAuth.getResultDesc(cmObj), preciseEntTime,
                                        requestStartTime, requestTime);
                                if (isFinish && authHelper != null) {
                                    authHelper.quitAuthActivity();
                                }
                            }
                        } else {
                            // A response with no resultCode key is reported as 1003, with the
                            // whole JSON in the message.
                            code = 1003;
                            reportResult(1003, operator,
                                    KeyValidator.buildMessage(code, CarrierAuth.getResultDesc(cmObj),
                                            "loginAuth()" + cmObj.toString()),
                                    4, "1003", CarrierAuth.getResultDesc(cmObj), preciseEntTime,
                                    requestStartTime, requestTime);
                            if (isFinish && authHelper != null) {
                                authHelper.quitAuthActivity();
                            }
                        }
                    } else {
                        // A null response has no JSON to describe, so a fixed message is used.
                        code = 1003;
                        reportResult(1003, operator,
                                KeyValidator.buildMessage(code, "SDK获取token失败",
                                        "SDK获取token失败"),
                                4, "1003", "SDK获取token失败", preciseEntTime,
                                requestStartTime, requestTime);
                        if (isFinish && authHelper != null) {
                            authHelper.quitAuthActivity();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logcat.error("ExceptionShanYanTask", "mCMCCLoginMethod--Exception_e=" + e.toString());
                    // Exceptions inside the listener become 1014 with type 4. Type 4 is used
                    // throughout this callback, versus 3 in openLoginAuth and startOpenLogin.
                    reportResult(1014,
                            operator,
                            KeyValidator.buildMessage(1014,
                                    e.getClass().getSimpleName(),
                                    "mCMCCLoginMethod--Exception_e=" + e.toString()),
                            4,
                            "1014",
                            e.getClass().getSimpleName(),
                            preciseEntTime, requestStartTime, requestTime);
                    if (isFinish) {
                        if (authHelper != null) authHelper.quitAuthActivity();
                    }
                }
            }
        });
    }
}
