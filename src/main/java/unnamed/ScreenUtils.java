package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Screen size helpers over blankj's ScreenUtils, and the way back from a landscape screen: a
 * screen turned to landscape is put back to portrait on leaving.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return com.blankj.utilcode.util.ScreenUtils.getScreenWidth();
    }

    public static int getScreenHeight() {
        return com.blankj.utilcode.util.ScreenUtils.getScreenHeight();
    }

    public static float getDensity() {
        return com.blankj.utilcode.util.ScreenUtils.getScreenDensity();
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean needsRestore() {
        return com.blankj.utilcode.util.ScreenUtils.isLandscape();
    }

    public static void restore(Activity activity) {
        com.blankj.utilcode.util.ScreenUtils.setPortrait(activity);
    }
}
