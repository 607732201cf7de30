// Stand-in for Realm Java's io.realm.RealmChangeListener: an in-memory replacement, because Realm's native library cannot run here.
package io.realm;

/**
 * Called after a commit changed the observed object or results.
 */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
