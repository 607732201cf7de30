package unnamed;

import android.app.Activity;

/**
 * Activity checks and the finish-all used on logout, over blankj's ActivityUtils.
 */
public class ActivityUtils {

    public static boolean isActivityAlive(Activity activity) {
        return com.blankj.utilcode.util.ActivityUtils.isActivityAlive(activity);
    }

    public static boolean isAlive(Activity activity) {
        return com.blankj.utilcode.util.ActivityUtils.isActivityAlive(activity);
    }

    public static void finishAll() {
        com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
    }

    /**
     * After a logout no screen of the old session stays open.
     */
    public static void onLogout() {
        finishAll();
    }
}
