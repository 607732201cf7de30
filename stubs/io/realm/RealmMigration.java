// Stand-in for Realm Java's io.realm.RealmMigration: an in-memory replacement, because Realm's native library cannot run here.
package io.realm;

/**
 * Run when a Realm is opened with a schema version higher than the one it was last opened with.
 */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
