package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * Whether the sheet page may turn with the device. While the sheet loads, after it failed to
 * load, and while an input dialog is over it, the screen is held in portrait (hide); once the
 * sheet is shown it follows the sensor, so it can be read in landscape (show).
 */
public final class PageStateHelper {

    private PageStateHelper() {
    }

    public static void show(Activity activity) {
        if (ActivityUtils.isAlive(activity)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    public static void hide(Activity activity) {
        if (ActivityUtils.isAlive(activity)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
