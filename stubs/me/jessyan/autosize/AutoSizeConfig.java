// Stand-in for AndroidAutoSize's me.jessyan.autosize.AutoSizeConfig (not available here): holds the
// design size (manifest meta-data design_width_in_dp / design_height_in_dp), the screen size and
// the switches the app sets.
package me.jessyan.autosize;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.blankj.utilcode.util.Utils;

public final class AutoSizeConfig {

    private static final String KEY_DESIGN_WIDTH_IN_DP = "design_width_in_dp";
    private static final String KEY_DESIGN_HEIGHT_IN_DP = "design_height_in_dp";

    private static volatile AutoSizeConfig sInstance;

    private boolean log = true;
    private boolean useDeviceSize = true;
    private boolean baseOnWidth = true;
    private boolean customFragment;
    private int designWidthInDp;
    private int designHeightInDp;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        if (sInstance == null) {
            synchronized (AutoSizeConfig.class) {
                if (sInstance == null) {
                    sInstance = new AutoSizeConfig();
                }
            }
        }
        return sInstance;
    }

    public AutoSizeConfig setLog(boolean log) {
        this.log = log;
        return this;
    }

    public boolean isLog() {
        return log;
    }

    public AutoSizeConfig setUseDeviceSize(boolean useDeviceSize) {
        this.useDeviceSize = useDeviceSize;
        return this;
    }

    public boolean isUseDeviceSize() {
        return useDeviceSize;
    }

    public AutoSizeConfig setBaseOnWidth(boolean baseOnWidth) {
        this.baseOnWidth = baseOnWidth;
        return this;
    }

    public boolean isBaseOnWidth() {
        return baseOnWidth;
    }

    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        this.customFragment = customFragment;
        return this;
    }

    public boolean isCustomFragment() {
        return customFragment;
    }

    public int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public DisplayMetrics getInitDisplayMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public int getDesignWidthInDp() {
        if (designWidthInDp <= 0) {
            readDesignSize();
        }
        return designWidthInDp;
    }

    public int getDesignHeightInDp() {
        if (designHeightInDp <= 0) {
            readDesignSize();
        }
        return designHeightInDp;
    }

    private void readDesignSize() {
        // Defaults when the manifest carries no design size.
        designWidthInDp = 360;
        designHeightInDp = 640;
        try {
            Context context = Utils.getApp();
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) {
                if (meta.containsKey(KEY_DESIGN_WIDTH_IN_DP)) {
                    designWidthInDp = meta.getInt(KEY_DESIGN_WIDTH_IN_DP);
                }
                if (meta.containsKey(KEY_DESIGN_HEIGHT_IN_DP)) {
                    designHeightInDp = meta.getInt(KEY_DESIGN_HEIGHT_IN_DP);
                }
            }
        } catch (Exception ignored) {
            // keep the defaults
        }
    }
}
