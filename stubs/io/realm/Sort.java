// Stand-in for Realm Java's io.realm.Sort: an in-memory replacement, because Realm's native library cannot run here.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
