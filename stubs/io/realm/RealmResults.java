// Stand-in for Realm Java's io.realm.RealmResults: an in-memory replacement, because Realm's native library cannot run here.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

/**
 * The live, read-only result list of a query: it runs the query again when the store changed.
 * Iterating works on a snapshot, so deleting the iterated objects is safe.
 */
public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    private final RealmCache cache;
    private final Supplier<List<E>> plan;
    private final boolean async;
    boolean loaded;
    private List<E> rows;
    private long rowsVersion;

    RealmResults(Realm realm, RealmCache cache, Supplier<List<E>> plan, boolean async) {
        this.realm = realm;
        this.cache = cache;
        this.plan = plan;
        this.async = async;
        this.loaded = !async;
    }

    synchronized List<E> rows() {
        long version = cache.version;
        if (rows == null || version != rowsVersion) {
            rows = plan.get();
            rowsVersion = version;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(new ArrayList<>(rows())).iterator();
    }

    /**
     * False once the Realm it came from is closed.
     */
    public boolean isValid() {
        return realm == null || !realm.isClosed();
    }

    /**
     * Called after commits that changed these results (objects added, removed, reordered or modified).
     */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        addListener(listener);
    }

    /**
     * Like the other addChangeListener; the change set tells the first call of an async query (INITIAL) from later ones (UPDATE).
     */
    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        addListener(listener);
    }

    public void removeAllChangeListeners() {
        cache.removeListeners(this);
    }

    /**
     * Deletes every object of these results; needs a write transaction. Returns false when there was none.
     */
    public boolean deleteAllFromRealm() {
        if (realm != null) {
            realm.checkOpen();
        }
        cache.checkWrite();
        List<E> current = new ArrayList<>(rows());
        for (E row : current) {
            cache.remove(row);
        }
        return !current.isEmpty();
    }

    private void addListener(Object listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        if (realm != null) {
            realm.checkOpen();
        }
        RealmCache.Listener registered = cache.new ResultsListener(this, listener, async && !loaded);
        cache.addListener(registered);
        if (async && !loaded) {
            registered.schedule();
        }
    }
}
