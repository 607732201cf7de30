package unnamed;

/**
 * Last step of App.initSdk. No later SDK depends on it; it records that start-up finished, since
 * a failing step earlier skips it (App.initSdk wraps all steps in one try).
 */
public class PostInitTask {

    public static void run() {
        DebugLog.info("iflydocs_app", "initSdk finished");
    }
}
