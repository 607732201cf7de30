package unnamed;

import android.app.Activity;

/**
 * Tells whether an activity can still show UI (not finishing, not destroyed).
 */
public class ActivityStateChecker {

    public static boolean isActive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
