package unnamed;

import android.os.Build;

/**
 * Device model checks.
 */
public class DeviceUtils {

    /**
     * Huawei Mate X (foldable, models TAH-AN00 / TAH-N29 and later TAH-AN00m), whose screen size
     * changes when it folds.
     */
    public static boolean isHuaweiMateX() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)
                && Build.MODEL != null && Build.MODEL.toUpperCase().startsWith("TAH-");
    }
}
