package unnamed;

import java.util.AbstractList;

import io.realm.RealmChangeListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;

/**
 * A list view over the results of a local query that a view model can observe and cancel:
 * observe hands the current results over at once and again after each change in the store;
 * cancel stops that.
 */
public class RealmResultsFsItemSnapshot<E> extends AbstractList<E> {

    public final RealmResults<E> results;

    public RealmResultsFsItemSnapshot(RealmResults<E> results) {
        this.results = results;
    }

    public static <E> RealmResultsFsItemSnapshot<E> of(RealmQuery<E> query) {
        return new RealmResultsFsItemSnapshot<>(query.findAll());
    }

    @Override
    public E get(int index) {
        return results.get(index);
    }

    @Override
    public int size() {
        return results.size();
    }

    public void observe(Listener<E> listener) {
        results.addChangeListener((RealmChangeListener<RealmResults<E>>) changed -> listener.onChanged(this));
        listener.onChanged(this);
    }

    public void cancel() {
        results.removeAllChangeListeners();
    }

    public interface Listener<E> {
        void onChanged(RealmResultsFsItemSnapshot<E> snapshot);
    }
}
