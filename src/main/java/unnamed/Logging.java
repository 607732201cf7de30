package unnamed;

/**
 * Logging of the crash/log service: the app's debug log.
 */
public class Logging extends LogUtil {

    public static boolean isDebugging() {
        return isDebug();
    }
}
