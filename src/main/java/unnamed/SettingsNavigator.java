package unnamed;

/**
 * Bookkeeping after the user was sent to the app's system settings page to grant a permission.
 */
public class SettingsNavigator {

    /** Time the settings page was last opened, 0 if never. */
    public static long lastOpenTime;

    public static void markOpened() {
        lastOpenTime = System.currentTimeMillis();
    }
}
