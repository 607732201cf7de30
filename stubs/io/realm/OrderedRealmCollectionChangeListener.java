// Stand-in for Realm Java's io.realm.OrderedRealmCollectionChangeListener: an in-memory replacement, because Realm's native library cannot run here.
package io.realm;

/**
 * Called when observed results are first loaded (async queries) and after each commit that changed them.
 */
public interface OrderedRealmCollectionChangeListener<T> {
    void onChange(T t, OrderedCollectionChangeSet changeSet);
}
