package unnamed;

/**
 * The app's debug log under the short names and checks its callers use; every line goes through
 * DebugLog, so DebugLog.setEnabled and DebugLog.level apply.
 */
public class LogUtil {

    /**
     * Whether debug logging is switched on (DebugLog.setEnabled).
     */
    public static boolean isDebug() {
        return DebugLog.enabled;
    }

    public static boolean isLogEnabled() {
        return DebugLog.enabled;
    }

    public static int d(String tag, String msg) {
        return DebugLog.debug(tag, msg);
    }

    public static int debug(String tag, String msg) {
        return DebugLog.debug(tag, msg);
    }

    public static int verbose(String tag, String msg) {
        return DebugLog.verbose(tag, msg);
    }

    public static int info(String tag, String msg) {
        return DebugLog.info(tag, msg);
    }

    public static int log(String tag, String msg) {
        return DebugLog.info(tag, msg);
    }

    public static int e(String tag, String msg) {
        return DebugLog.error(tag, msg);
    }

    public static int e(String tag, String msg, Throwable tr) {
        return DebugLog.errorWithThrowable(tag, msg, tr);
    }

    public static int error(String tag, String msg) {
        return DebugLog.error(tag, msg);
    }

    public static int error(String tag, String msg, Throwable tr) {
        return DebugLog.errorWithThrowable(tag, msg, tr);
    }
}
