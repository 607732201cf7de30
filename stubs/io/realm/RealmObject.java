// Stand-in for Realm Java's io.realm.RealmObject: an in-memory replacement, because Realm's native library cannot run here.
package io.realm;

/**
 * Base class of the models. A stored (managed) object is the model object itself, kept in the
 * store, or a view of it that findFirst handed out; objects made with new, or copied out with
 * copyFromRealm, are unmanaged.
 */
public abstract class RealmObject implements RealmModel {
    /**
     * The store holding this object; null while unmanaged. Transient, so Gson and serialization skip it.
     */
    transient RealmCache realm$cache;
    /**
     * For an object a query handed out (a view), the stored object it stands for; else null.
     */
    transient RealmObject realm$row;

    /**
     * False once a managed object was deleted; unmanaged objects are always valid.
     */
    public final boolean isValid() {
        RealmCache cache = realm$cache;
        return cache == null || cache.contains(this);
    }

    public boolean isManaged() {
        return realm$cache != null;
    }

    /**
     * Deletes the object from its store; needs a write transaction.
     */
    public final void deleteFromRealm() {
        RealmCache cache = realm$cache;
        if (cache == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (!cache.contains(this)) {
            throw new IllegalStateException("Object malformed: missing object in Realm. It was deleted before.");
        }
        cache.checkWrite();
        cache.remove(this);
    }

    /**
     * Called after commits that changed this object, and once when it is deleted.
     */
    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        addListener(listener);
    }

    /**
     * Like the other addChangeListener; the change set tells whether the object was deleted.
     */
    public final <E extends RealmModel> void addChangeListener(RealmObjectChangeListener<E> listener) {
        addListener(listener);
    }

    public final void removeAllChangeListeners() {
        RealmCache cache = realm$cache;
        if (cache == null) {
            throw new IllegalArgumentException("Cannot remove listeners from this unmanaged RealmObject (created outside of Realm)");
        }
        cache.removeListeners(this);
    }

    private void addListener(Object listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        RealmCache cache = realm$cache;
        if (cache == null) {
            throw new IllegalArgumentException("Cannot add listener from this unmanaged RealmObject (created outside of Realm)");
        }
        cache.addListener(cache.new ObjectListener(this, listener));
    }
}
