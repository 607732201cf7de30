package unnamed;

import java.util.HashMap;

/**
 * Third name of the action analytics (see ActionLogger), with "track" for "log".
 */
public class EventTracker extends ActionLogger {

    public static void track(String action) {
        log(action);
    }

    public static void track(int actionRes, HashMap<String, String> params) {
        log(com.blankj.utilcode.util.Utils.getApp().getString(actionRes), params);
    }
}
