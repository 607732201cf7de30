// Stand-in for Realm Java's io.realm.RealmModel: an in-memory replacement, because Realm's native library cannot run here.
package io.realm;

/**
 * Marker for classes that can be stored in a Realm.
 */
public interface RealmModel {
}
