package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.iflytek.idata.IFlyCollector;

import java.util.HashMap;

/**
 * Analytics of user actions: each action (mostly a R.string.log_* text) is sent to the analytics
 * collector as a custom event, with optional attributes, and written to the debug log.
 */
public class ActionLogger {

    private static final String TAG = "ActionLogger";

    public static void log(String action) {
        log(action, null);
    }

    public static void log(String action, HashMap<String, String> params) {
        if (action == null || action.isEmpty()) {
            return;
        }
        LogUtil.debug(TAG, "action: " + action + (params == null ? "" : " " + params));
        IFlyCollector.EventInfo event = new IFlyCollector.EventInfo(action);
        event.setUdMap(params);
        IFlyCollector.onEvent(event);
    }

    public static void log(int actionRes) {
        log(Utils.getApp().getString(actionRes));
    }

    public static void log(Context context, int actionRes) {
        log(context.getString(actionRes));
    }

    public static void logAction(int actionRes) {
        log(actionRes);
    }

    public static void logEvent(int actionRes) {
        log(actionRes);
    }

    public static void logEvent(Context context, int actionRes) {
        log(context, actionRes);
    }

    public static void logEvent(Context context, int actionRes, HashMap<String, String> params) {
        log(context.getString(actionRes), params);
    }

    public static void logEventWithParams(Context context, int actionRes, HashMap<String, String> params) {
        logEvent(context, actionRes, params);
    }

    /**
     * Binds the signed-in user to the analytics, so later events carry the user id.
     */
    public static void onLoginSuccess() {
        Long uid = UserManager.getInstance().getUid();
        if (uid != null) {
            IFlyCollector.bindUser(String.valueOf(uid), null);
        }
    }
}
