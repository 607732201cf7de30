package unnamed;

import android.app.Activity;

/**
 * Runs an action for an activity only while that activity is still alive.
 */
public class ActivityRunner {

    public static void runOnActivity(Activity activity, Runnable action) {
        if (ActivityUtils.isAlive(activity)) {
            action.run();
        }
    }
}
