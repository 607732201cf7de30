package unnamed;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Click debouncing and "press back again to exit".
 */
public class ExitConfirmHelper {

    private static final long FAST_CLICK_INTERVAL = 500;
    private static final long EXIT_INTERVAL = 2000;

    private static long lastClickTime;
    private static long lastExitTime;

    /**
     * True when the previous click was less than 500 ms ago; such a click is ignored.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isBlocked() {
        return isFastClick();
    }

    /**
     * The first back shows the tip; a second one within 2 s confirms the exit.
     */
    public static synchronized boolean shouldExit(String tip) {
        long now = System.currentTimeMillis();
        if (now - lastExitTime < EXIT_INTERVAL) {
            lastExitTime = 0;
            return true;
        }
        lastExitTime = now;
        ToastUtils.showShort(tip);
        return false;
    }

    public static boolean confirm(String tip) {
        return shouldExit(tip);
    }
}
