// Stand-in for Realm Java's io.realm.DynamicRealm: an in-memory replacement, because Realm's native library cannot run here.
package io.realm;

/**
 * The store as a migration sees it: its schema and queries by class name.
 */
public class DynamicRealm {
    private final RealmCache cache;

    DynamicRealm(RealmCache cache) {
        this.cache = cache;
    }

    public RealmSchema getSchema() {
        return cache.schema;
    }

    /**
     * Queries the stored objects whose class has this simple name; the class must be in the schema.
     */
    public RealmQuery<DynamicRealmObject> where(String className) {
        if (!cache.schema.contains(className)) {
            throw new IllegalArgumentException("Class does not exist in the Realm and cannot be queried: " + className);
        }
        return new RealmQuery<>(cache, className);
    }
}
