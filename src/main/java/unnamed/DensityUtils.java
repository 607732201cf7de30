/*
 * Converts dp and sp values to whole pixels using the display metrics of the application that
 * Utils.getApp() returns; the other methods are aliases of dpToPx.
 */
package unnamed;

import com.blankj.utilcode.util.Utils;

public class DensityUtils {

    public static int dpToPx(float dpValue) {
        final float scale = Utils.getApp().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel, so 10 dp at
        // density 2.75 gives 27.5 + 0.5, truncated to 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int spToPx(float spValue) {
        // scaledDensity also includes the user's font-size setting, so sp results grow with that
        // setting.
        final float scale = Utils.getApp().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    /**
     * Same as dpToPx.
     */
    public static int dp2px(float dpValue) {
        return dpToPx(dpValue);
    }

    /**
     * Same as dpToPx.
     */
    public static int dp(float dpValue) {
        return dpToPx(dpValue);
    }

    /**
     * Same as dpToPx.
     */
    public static int toPx(float dpValue) {
        return dpToPx(dpValue);
    }
}
