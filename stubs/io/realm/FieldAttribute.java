// Stand-in for Realm Java's io.realm.FieldAttribute: an in-memory replacement, because Realm's native library cannot run here.
package io.realm;

/**
 * Extra attribute of a field added in a migration.
 */
public enum FieldAttribute {
    PRIMARY_KEY
}
