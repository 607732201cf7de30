package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;

/**
 * Activity helpers of the photo selector.
 */
public class ActivityLauncher {
    /** Columns of the photo grid. */
    public static final int GRID_COLUMNS = 3;

    public static void startForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Width of one photo grid cell: the screen width shared by the grid's columns.
     */
    public static int getItemWidth(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.widthPixels / GRID_COLUMNS;
    }
}
