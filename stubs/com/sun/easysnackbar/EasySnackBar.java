// Stand-in for EasySnackBar (com.sun.easysnackbar), which is not served: a plain snackbar that
// shows a caller-supplied content view inside a parent view group, with only the members the app
// calls.
package com.sun.easysnackbar;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class EasySnackBar {

    /** Stays until dismissed. */
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private final ViewGroup parent;
    private final View content;
    private final int duration;
    private final boolean top;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissTask = this::dismiss;

    private EasySnackBar(ViewGroup parent, View content, int duration, boolean top) {
        this.parent = parent;
        this.content = content;
        this.duration = duration;
        this.top = top;
    }

    /**
     * @param duration LENGTH_INDEFINITE, LENGTH_SHORT, LENGTH_LONG or a time in ms
     * @param top      shown at the top of the parent instead of the bottom
     */
    public static EasySnackBar make(ViewGroup parent, View content, int duration, boolean top) {
        return new EasySnackBar(parent, content, duration, top);
    }

    public void show() {
        if (isShown()) {
            return;
        }
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        if (parent instanceof FrameLayout) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    top ? Gravity.TOP : Gravity.BOTTOM);
            parent.addView(content, params);
        } else {
            parent.addView(content);
        }
        if (duration != LENGTH_INDEFINITE) {
            long delay = duration == LENGTH_SHORT ? 1500 : duration == LENGTH_LONG ? 2750 : duration;
            handler.postDelayed(dismissTask, delay);
        }
    }

    public void dismiss() {
        handler.removeCallbacks(dismissTask);
        if (content.getParent() == parent) {
            parent.removeView(content);
        }
    }

    public boolean isShown() {
        return content.getParent() == parent && content.isShown();
    }
}
