package unnamed;

/**
 * Second name of the app's debug log (see LogUtil).
 */
public class Logger extends LogUtil {
}
