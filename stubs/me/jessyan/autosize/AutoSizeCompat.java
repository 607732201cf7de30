// Stand-in for AndroidAutoSize's me.jessyan.autosize.AutoSizeCompat (not available here): applies
// the configured density to a Resources object.
package me.jessyan.autosize;

import android.content.res.Resources;

public final class AutoSizeCompat {

    private AutoSizeCompat() {
    }

    public static void autoConvertDensityOfGlobal(Resources resources) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (config.isBaseOnWidth()) {
            AutoSize.applyDensity(resources, config.getDesignWidthInDp(), true);
        } else {
            AutoSize.applyDensity(resources, config.getDesignHeightInDp(), false);
        }
    }
}
