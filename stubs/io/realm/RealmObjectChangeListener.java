// Stand-in for Realm Java's io.realm.RealmObjectChangeListener: an in-memory replacement, because Realm's native library cannot run here.
package io.realm;

/**
 * Called after a commit changed or deleted the observed object.
 */
public interface RealmObjectChangeListener<T extends RealmModel> {
    void onChange(T t, ObjectChangeSet changeSet);
}
