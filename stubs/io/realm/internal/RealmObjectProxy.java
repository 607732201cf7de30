// Stand-in for Realm Java's io.realm.internal.RealmObjectProxy: an in-memory replacement, because Realm's native library cannot run here.
package io.realm.internal;

/**
 * Implemented by Realm's generated proxy classes. No proxies are generated here: stored objects are
 * the model objects themselves, so nothing implements this and the models' instanceof checks are false.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
