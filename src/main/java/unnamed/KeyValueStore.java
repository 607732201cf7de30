package unnamed;

import com.iflytek.docs.common.db.tables.KeyData;

import java.nio.charset.StandardCharsets;

import io.realm.Realm;

/**
 * Per-user values kept in Realm KeyData rows under the key "uid#key" (e.g. "keycolfids", the JSON
 * list of the user's favourite fids).
 */
public final class KeyValueStore {

    private KeyValueStore() {
    }

    static String rowKey(Long uid, String key) {
        return uid + "#" + key;
    }

    public static String getString(Long uid, String key, String def) {
        Realm realm = AccountManager.getInstance().getRealm();
        KeyData data = realm.where(KeyData.class).equalTo("key", rowKey(uid, key)).findFirst();
        if (data == null || data.getData() == null) {
            return def;
        }
        return new String(data.getData(), StandardCharsets.UTF_8);
    }

    /**
     * Joins the caller's transaction when one is open.
     */
    public static void put(Realm realm, Long uid, String key, String value) {
        KeyData data = new KeyData();
        data.setKey(rowKey(uid, key));
        data.setData(value == null ? null : value.getBytes(StandardCharsets.UTF_8));
        if (realm.isInTransaction()) {
            realm.copyToRealmOrUpdate(data);
        } else {
            realm.executeTransaction(r -> r.copyToRealmOrUpdate(data));
        }
    }
}
