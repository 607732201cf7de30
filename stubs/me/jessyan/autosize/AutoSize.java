// Stand-in for AndroidAutoSize's me.jessyan.autosize.AutoSize (not available here): rewrites the
// density of an activity (and of the application) so the design width or height fills the screen.
package me.jessyan.autosize;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSize {

    private AutoSize() {
    }

    public static void autoConvertDensityOfGlobal(Activity activity) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (config.isBaseOnWidth()) {
            autoConvertDensityBaseOnWidth(activity, config.getDesignWidthInDp());
        } else {
            autoConvertDensityBaseOnHeight(activity, config.getDesignHeightInDp());
        }
    }

    public static void autoConvertDensityBaseOnWidth(Activity activity, float designWidthInDp) {
        autoConvertDensity(activity, designWidthInDp, true);
    }

    public static void autoConvertDensityBaseOnHeight(Activity activity, float designHeightInDp) {
        autoConvertDensity(activity, designHeightInDp, false);
    }

    public static void autoConvertDensity(Activity activity, float sizeInDp, boolean isBaseOnWidth) {
        if (activity == null || sizeInDp <= 0) {
            return;
        }
        applyDensity(activity.getResources(), sizeInDp, isBaseOnWidth);
        applyDensity(activity.getApplication().getResources(), sizeInDp, isBaseOnWidth);
    }

    static void applyDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        DisplayMetrics system = config.getInitDisplayMetrics();
        int screenSize = isBaseOnWidth ? config.getScreenWidth() : config.getScreenHeight();
        float targetDensity = screenSize / sizeInDp;
        float fontScale = system.density == 0 ? 1f : system.scaledDensity / system.density;
        DisplayMetrics metrics = resources.getDisplayMetrics();
        metrics.density = targetDensity;
        metrics.densityDpi = (int) (targetDensity * 160);
        metrics.scaledDensity = targetDensity * fontScale;
    }
}
