// Stand-in for Realm Java's io.realm.RealmQuery: an in-memory replacement, because Realm's native library cannot run here.
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * A query over the stored objects of one class. Conditions are joined with AND unless or() stands
 * between them (AND binds tighter, as in Realm); beginGroup()/endGroup() bracket, not() negates the
 * next condition or group. Fields are read by reflection; dotted paths follow linked objects.
 */
public class RealmQuery<E> {
    private final Realm realm;
    private final RealmCache cache;
    private final Class<E> type;
    private final String className;
    private final Deque<Group> groups = new ArrayDeque<>();
    private boolean negateNext;
    private String[] sortFields;
    private Sort[] sortOrders;

    RealmQuery(Realm realm, Class<E> type) {
        this.realm = realm;
        this.cache = realm.cache;
        this.type = type;
        this.className = null;
        groups.push(new Group());
    }

    /**
     * A query of a DynamicRealm, by class name, whose results are DynamicRealmObjects.
     */
    RealmQuery(RealmCache cache, String className) {
        this.realm = null;
        this.cache = cache;
        this.type = null;
        this.className = className;
        groups.push(new Group());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, v -> RealmCache.same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, v -> RealmCache.same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return condition(fieldName, v -> RealmCache.same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return condition(fieldName, v -> RealmCache.same(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return condition(fieldName, v -> !RealmCache.same(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return condition(fieldName, v -> !RealmCache.same(v, value));
    }

    /**
     * Matches a numeric field at or above the value; a null field does not match.
     */
    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        return condition(fieldName, v -> v instanceof Number && ((Number) v).longValue() >= value);
    }

    /**
     * Matches when the field equals one of the values; an empty array matches nothing.
     */
    public RealmQuery<E> in(String fieldName, String[] values) {
        return condition(fieldName, v -> contains(values, v));
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return condition(fieldName, v -> contains(values, v));
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> or() {
        negateNext = false;
        groups.peek().alternatives.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> not() {
        negateNext = true;
        return this;
    }

    public RealmQuery<E> beginGroup() {
        Group group = new Group();
        group.negated = negateNext;
        negateNext = false;
        groups.push(group);
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new IllegalStateException("endGroup() called without a matching beginGroup().");
        }
        Group group = groups.pop();
        groups.peek().current().add(group.toPredicate());
        return this;
    }

    /**
     * Sorts by the fields in turn, each in the order at the same position. Nulls come first when ascending.
     */
    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        if (fieldNames == null || sortOrders == null || fieldNames.length == 0
                || fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        for (String fieldName : fieldNames) {
            RealmCache.checkPath(type, fieldName);
        }
        this.sortFields = fieldNames.clone();
        this.sortOrders = sortOrders.clone();
        return this;
    }

    /**
     * Live results: they follow later commits.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, cache, plan(), false);
    }

    /**
     * Like findAll, but change listeners added to the results are first called once with the
     * loaded results (state INITIAL), as with Realm's async queries.
     */
    public RealmResults<E> findAllAsync() {
        return new RealmResults<>(realm, cache, plan(), true);
    }

    /**
     * The first match (in sort order when sorted), or null.
     */
    @SuppressWarnings("unchecked")
    public E findFirst() {
        List<E> rows = plan().get();
        return rows.isEmpty() ? null : (E) cache.view(rows.get(0));
    }

    /**
     * Like findFirst, but change listeners added to the object are called once when it has
     * loaded (on the thread's next looper turn), as with Realm's async queries.
     */
    public E findFirstAsync() {
        E row = findFirst();
        if (row != null) {
            cache.loaded(row);
        }
        return row;
    }

    public long count() {
        return plan().get().size();
    }

    private RealmQuery<E> condition(String fieldName, Predicate<Object> valueTest) {
        RealmCache.checkPath(type, fieldName);
        Predicate<Object> condition = row -> valueTest.test(RealmCache.readPath(row, fieldName));
        if (negateNext) {
            condition = condition.negate();
            negateNext = false;
        }
        groups.peek().current().add(condition);
        return this;
    }

    private static boolean contains(Object[] values, Object value) {
        if (values == null) {
            return false;
        }
        for (Object candidate : values) {
            if (RealmCache.same(value, candidate)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Freezes the conditions and sort as they are now; the returned supplier runs the query on the
     * current store each time.
     */
    @SuppressWarnings("unchecked")
    private Supplier<List<E>> plan() {
        if (realm != null) {
            realm.checkOpen();
        }
        if (groups.size() != 1) {
            throw new IllegalStateException("beginGroup() without a matching endGroup().");
        }
        Predicate<Object> condition = groups.peek().toPredicate();
        String[] fields = sortFields;
        Sort[] orders = sortOrders;
        return () -> {
            cache.sync(false);
            List<Object> rows = new ArrayList<>();
            for (Object row : source()) {
                if (condition.test(row)) {
                    rows.add(row);
                }
            }
            if (fields != null) {
                rows.sort(comparator(fields, orders));
            }
            return (List<E>) rows;
        };
    }

    private List<Object> source() {
        if (type != null) {
            return cache.rows(type);
        }
        List<Object> rows = new ArrayList<>();
        for (Object row : cache.rowsNamed(className)) {
            rows.add(new DynamicRealmObject(cache, row, className));
        }
        return rows;
    }

    private static Comparator<Object> comparator(String[] fields, Sort[] orders) {
        return (a, b) -> {
            for (int i = 0; i < fields.length; i++) {
                int result = RealmCache.compare(RealmCache.readPath(a, fields[i]), RealmCache.readPath(b, fields[i]));
                if (orders[i] == Sort.DESCENDING) {
                    result = -result;
                }
                if (result != 0) {
                    return result;
                }
            }
            return 0;
        };
    }

    /**
     * The conditions between beginGroup() and endGroup() (or of the whole query): alternatives
     * split by or(), each a list of conditions that must all hold.
     */
    private static final class Group {
        final List<List<Predicate<Object>>> alternatives = new ArrayList<>();
        boolean negated;

        Group() {
            alternatives.add(new ArrayList<>());
        }

        List<Predicate<Object>> current() {
            return alternatives.get(alternatives.size() - 1);
        }

        Predicate<Object> toPredicate() {
            List<List<Predicate<Object>>> frozen = new ArrayList<>();
            for (List<Predicate<Object>> all : alternatives) {
                frozen.add(new ArrayList<>(all));
            }
            Predicate<Object> predicate = row -> {
                for (List<Predicate<Object>> all : frozen) {
                    boolean matches = true;
                    for (Predicate<Object> condition : all) {
                        if (!condition.test(row)) {
                            matches = false;
                            break;
                        }
                    }
                    if (matches) {
                        return true;
                    }
                }
                return false;
            };
            return negated ? predicate.negate() : predicate;
        }
    }
}
