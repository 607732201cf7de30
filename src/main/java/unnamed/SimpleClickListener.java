package unnamed;

import android.view.View;

/**
 * Click listener that ignores a second click arriving within 500 ms of the last one.
 * Subclasses override onSingleClick or onViewClick.
 */
public abstract class SimpleClickListener implements View.OnClickListener {

    public static final long MIN_INTERVAL = 500L;

    public long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = android.os.SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onSingleClick(v);
    }

    public void onSingleClick(View v) {
        onViewClick(v);
    }

    public void onViewClick(View v) {
    }
}
