package unnamed;

import com.iflytek.docs.common.db.tables.UserInfo;

import io.realm.Realm;

/**
 * Gives the signed-in account's Realm (the default configuration, see RealmConfigHolder) and its
 * identity. Each thread has one Realm instance, open while any caller holds it; rows of different
 * accounts are told apart by uid.
 */
public class AccountManager {

    public static AccountManager instance;
    public static final ThreadLocal<Realm> realms = new ThreadLocal<>();

    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    public Realm getRealm() {
        if (Realm.getDefaultConfiguration() == null) {
            Realm.setDefaultConfiguration(RealmConfigHolder.getConfig());
        }
        // Each call counts as one open, as with Realm.getDefaultInstance: a caller that closes the
        // Realm it was given leaves it open for the others on its thread.
        Realm realm = Realm.getDefaultInstance();
        realms.set(realm);
        return realm;
    }

    public Realm openRealm() {
        return getRealm();
    }

    public Realm getDb() {
        return getRealm();
    }

    public Realm getDatabase() {
        return getRealm();
    }

    public Realm getSession() {
        return getRealm();
    }

    public Realm getCurrentAccount() {
        return getRealm();
    }

    public Long getUserId() {
        return UserManager.getInstance().getUid();
    }

    public Long getUid() {
        return getUserId();
    }

    public Long getCurrentUid() {
        return getUserId();
    }

    public Long getAccountId() {
        return getUserId();
    }

    /**
     * The signed-in user's access token.
     */
    public String getToken() {
        return UserManager.getInstance().getAccessToken();
    }

    public UserInfo getUser() {
        return UserManager.getInstance().getUserInfo();
    }

    /**
     * Closes this thread's Realm, so the next call opens one with the current default
     * configuration.
     */
    public void reset() {
        Realm realm = realms.get();
        while (realm != null && !realm.isClosed()) {
            realm.close();
        }
        realms.remove();
    }

    /**
     * Runs the transaction in this thread's Realm.
     */
    public static void executeTransaction(Realm.Transaction transaction) {
        Realm realm = getInstance().getRealm();
        try {
            realm.executeTransaction(transaction);
        } finally {
            realm.close();
        }
    }

    /**
     * Same as executeTransaction: the block may write.
     */
    public static void withRealm(Realm.Transaction transaction) {
        executeTransaction(transaction);
    }
}
