package unnamed;

import io.realm.Realm;

/**
 * Another name of AccountManager, kept for the callers that use it.
 */
public class DatabaseManager extends AccountManager {

    public static DatabaseManager databaseManager;

    public static synchronized DatabaseManager getInstance() {
        if (databaseManager == null) {
            databaseManager = new DatabaseManager();
        }
        return databaseManager;
    }

    public Realm getLocalDatabase() {
        return getRealm();
    }
}
