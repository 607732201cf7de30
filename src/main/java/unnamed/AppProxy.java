package unnamed;

import io.realm.Realm;

/**
 * Another name of AccountManager, kept for the callers that use it.
 */
public class AppProxy extends AccountManager {

    public static AppProxy appProxy;

    public static synchronized AppProxy getInstance() {
        if (appProxy == null) {
            appProxy = new AppProxy();
        }
        return appProxy;
    }

    public Realm getCurrentUserRealm() {
        return getRealm();
    }
}
