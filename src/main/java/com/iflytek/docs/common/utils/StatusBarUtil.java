package com.iflytek.docs.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers: light (dark-icon) mode, colour and transparency of an activity's or a
 * dialog's window.
 */
public class StatusBarUtil {

    /**
     * lightMode true gives dark icons on a light status bar.
     */
    public static void setStatusBarMode(Activity activity, boolean lightMode) {
        setLightStatusBar(activity.getWindow(), lightMode);
    }

    public static void setStatusBarLightMode(Activity activity, boolean lightMode) {
        setLightStatusBar(activity.getWindow(), lightMode);
    }

    public static void setLightMode(Activity activity, boolean lightMode) {
        setLightStatusBar(activity.getWindow(), lightMode);
    }

    /**
     * Applies the mode and tells whether it took; dark icons need API 23.
     */
    public static boolean isLightMode(Activity activity, boolean lightMode) {
        return setLightStatusBar(activity.getWindow(), lightMode);
    }

    public static void setLightStatusBar(Activity activity, boolean lightMode) {
        setLightStatusBar(activity.getWindow(), lightMode);
    }

    public static void setLightStatusBar(Dialog dialog, boolean lightMode) {
        if (dialog != null && dialog.getWindow() != null) {
            setLightStatusBar(dialog.getWindow(), lightMode);
        }
    }

    private static boolean setLightStatusBar(Window window, boolean lightMode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (lightMode) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        return true;
    }

    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * Lets the content draw under a transparent status bar.
     */
    public static void setTranslucent(Activity activity) {
        setStatusBarTransparent(activity);
    }

    public static void setStatusBarTransparent(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
