package unnamed;

import io.realm.Realm;

/**
 * Another name of AccountManager, kept for the callers that use it.
 */
public class DbManager extends AccountManager {

    public static DbManager dbManager;

    public static synchronized DbManager getInstance() {
        if (dbManager == null) {
            dbManager = new DbManager();
        }
        return dbManager;
    }

    public Realm open() {
        return getRealm();
    }
}
