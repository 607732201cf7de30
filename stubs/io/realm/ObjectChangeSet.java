// Stand-in for Realm Java's io.realm.ObjectChangeSet: an in-memory replacement, because Realm's native library cannot run here.
package io.realm;

/**
 * What happened to an observed object.
 */
public interface ObjectChangeSet {
    /**
     * True when the object was deleted from the Realm.
     */
    boolean isDeleted();
}
