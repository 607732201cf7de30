// Stand-in for Realm Java's io.realm.OrderedCollectionChangeSet: an in-memory replacement, because Realm's native library cannot run here.
package io.realm;

/**
 * Describes a change of observed results.
 */
public interface OrderedCollectionChangeSet {

    State getState();

    enum State {
        /** First callback of an async query, once its data is ready. */
        INITIAL,
        /** A later callback, after a commit changed the results. */
        UPDATE
    }
}
