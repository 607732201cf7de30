package unnamed;

import java.io.File;

/**
 * Prepares the app's storage root on the splash screen, before any screen writes files there.
 */
public class StorageInitializer {

    public static void init(File root) {
        if (root != null && !root.exists()) {
            root.mkdirs();
        }
    }
}
