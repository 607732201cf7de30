// Stand-in for Realm Java's io.realm.Realm: an in-memory replacement, because Realm's native library cannot run here.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * An open Realm. getInstance returns one instance per thread and configuration, counting the
 * opens; close() closes it when every open was matched. Instances of the same configuration name
 * share one in-memory store, and the objects they hand out are the stored model objects.
 */
public class Realm {
    private static RealmConfiguration defaultConfiguration;

    final RealmCache cache;
    final RealmConfiguration configuration;
    final Thread thread = Thread.currentThread();
    int refCount;
    private boolean closed;
    private boolean inTransaction;

    Realm(RealmCache cache, RealmConfiguration configuration) {
        this.cache = cache;
        this.configuration = configuration;
    }

    /**
     * Sets the default configuration ("default.realm") unless one was set before.
     */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = getDefaultConfiguration();
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return RealmCache.acquire(configuration);
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + configuration.getPath());
        }
        cache.beginWrite();
        inTransaction = true;
    }

    /**
     * Ends the write transaction; listeners are then checked on their threads' loopers.
     */
    public void commitTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        inTransaction = false;
        cache.commitWrite();
    }

    /**
     * Ends the write transaction and puts back the objects and values it started with.
     */
    public void cancelTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        inTransaction = false;
        cache.cancelWrite();
    }

    public boolean isInTransaction() {
        return !closed && inTransaction;
    }

    /**
     * Runs the transaction and commits it; when it throws, cancels and rethrows.
     */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    /**
     * Stores a copy of the object and returns the stored one. Throws when its primary key is taken.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealm(E object) {
        checkWrite();
        checkNotNull(object);
        return (E) cache.copyIn(object, false);
    }

    /**
     * Stores a copy of the object, or updates the stored object with the same primary key in place.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkWrite();
        checkNotNull(object);
        if (RealmCache.primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        return (E) cache.copyIn(object, true);
    }

    /**
     * Like copyToRealmOrUpdate without returning the stored object; objects without a primary key are inserted.
     */
    public void insertOrUpdate(RealmModel object) {
        checkWrite();
        checkNotNull(object);
        cache.copyIn(object, true);
    }

    /**
     * A deep, unmanaged copy of a stored object.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkOpen();
        checkStored(realmObject);
        return (E) RealmCache.copyOut(realmObject, new IdentityHashMap<>());
    }

    /**
     * Deep, unmanaged copies of stored objects; objects linked more than once are copied once.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkOpen();
        if (realmObjects == null) {
            return new ArrayList<>(0);
        }
        Map<Object, Object> done = new IdentityHashMap<>();
        List<E> copies = new ArrayList<>();
        for (E realmObject : realmObjects) {
            checkStored(realmObject);
            copies.add((E) RealmCache.copyOut(realmObject, done));
        }
        return copies;
    }

    /**
     * Delivers this thread's pending change notifications now.
     */
    public void refresh() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("Cannot refresh a Realm instance inside a transaction.");
        }
        cache.deliverForCurrentThread();
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Matches one getInstance call; the last one closes the instance, cancels an open transaction
     * and removes the listeners this thread registered on the store.
     */
    public void close() {
        if (closed) {
            return;
        }
        if (--refCount > 0) {
            return;
        }
        if (inTransaction) {
            inTransaction = false;
            cache.cancelWrite();
        }
        closed = true;
        cache.release(this);
    }

    @Override
    public String toString() {
        return "Realm[" + configuration.getPath() + "]";
    }

    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private void checkWrite() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    private static void checkNotNull(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
    }

    private void checkStored(Object object) {
        if (object == null || !cache.contains(object)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
