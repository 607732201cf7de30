// Stand-in for Realm Java's io.realm.RealmCache (the state shared by all instances of one configuration): an in-memory replacement, because Realm's native library cannot run here.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One in-memory store per configuration name: the stored objects (the model objects themselves,
 * grouped by class), the schema kept by migrations, the open instances (one per thread, reference
 * counted) and the change listeners. Also holds the reflection helpers the queries use.
 */
final class RealmCache {
    private static final Map<String, RealmCache> CACHES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    final String name;
    final RealmSchema schema = new RealmSchema(this);
    long schemaVersion;
    /**
     * Moves on every insert, delete, commit and cancel; results run their query again when it moved.
     */
    volatile long version;
    final ReentrantLock writeLock = new ReentrantLock();
    final List<Listener> listeners = new CopyOnWriteArrayList<>();

    private final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
    private final Set<Object> managed = Collections.newSetFromMap(new IdentityHashMap<>());
    private final Map<Object, Map<String, Object>> extraValues = new IdentityHashMap<>();
    private final Map<Thread, Realm> instances = new HashMap<>();
    private Snapshot snapshot;
    /**
     * The objects findFirst handed out for a stored object, and the values all of them held at the last sync.
     */
    private final Map<Object, List<WeakReference<RealmObject>>> views = new IdentityHashMap<>();
    private final Map<Object, Object[]> synced = new IdentityHashMap<>();

    private RealmCache(String name, long schemaVersion) {
        this.name = name;
        this.schemaVersion = schemaVersion;
    }

    // ---------------------------------------------------------------- opening and closing

    /**
     * Returns this thread's instance for the configuration, opening the store (and migrating it) when needed.
     */
    static Realm acquire(RealmConfiguration config) {
        RealmCache cache;
        boolean created = false;
        synchronized (CACHES) {
            cache = CACHES.get(config.name);
            if (cache == null) {
                cache = new RealmCache(config.name, config.schemaVersion);
                CACHES.put(config.name, cache);
                created = true;
            }
        }
        if (!created) {
            cache.migrateIfNeeded(config);
        }
        synchronized (cache) {
            Thread thread = Thread.currentThread();
            Realm realm = cache.instances.get(thread);
            if (realm == null) {
                realm = new Realm(cache, config);
                cache.instances.put(thread, realm);
            }
            realm.refCount++;
            return realm;
        }
    }

    /**
     * Called when a thread's instance is closed for good: it and its thread's listeners go away.
     */
    void release(Realm realm) {
        synchronized (this) {
            if (instances.get(realm.thread) == realm) {
                instances.remove(realm.thread);
            }
        }
        listeners.removeIf(listener -> listener.thread == realm.thread);
    }

    private void migrateIfNeeded(RealmConfiguration config) {
        writeLock.lock();
        try {
            if (config.schemaVersion < schemaVersion) {
                throw new IllegalArgumentException("Provided schema version " + config.schemaVersion
                        + " is less than last set version " + schemaVersion + ".");
            }
            if (config.schemaVersion == schemaVersion) {
                return;
            }
            if (config.migration == null) {
                throw new IllegalStateException("Migration is required due to schema version change from "
                        + schemaVersion + " to " + config.schemaVersion + ", but no migration was provided.");
            }
            config.migration.migrate(new DynamicRealm(this), schemaVersion, config.schemaVersion);
            schemaVersion = config.schemaVersion;
            version++;
        } finally {
            writeLock.unlock();
        }
    }

    // ---------------------------------------------------------------- transactions

    void beginWrite() {
        writeLock.lock();
        synchronized (this) {
            snapshot = new Snapshot();
        }
    }

    void commitWrite() {
        synchronized (this) {
            sync(false);
            snapshot = null;
            version++;
        }
        writeLock.unlock();
        for (Listener listener : listeners) {
            listener.schedule();
        }
    }

    void cancelWrite() {
        synchronized (this) {
            if (snapshot != null) {
                snapshot.restore();
            }
            sync(true);
            snapshot = null;
            version++;
        }
        writeLock.unlock();
    }

    void checkWrite() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    /**
     * Runs the pending checks of this thread's listeners now (what refresh() does).
     */
    void deliverForCurrentThread() {
        for (Listener listener : listeners) {
            if (listener.thread == Thread.currentThread()) {
                listener.check();
            }
        }
    }

    // ---------------------------------------------------------------- stored objects

    synchronized boolean contains(Object row) {
        return managed.contains(stored(row));
    }

    /** The stored object a view stands for; any other object itself. */
    static Object stored(Object object) {
        return object instanceof RealmObject && ((RealmObject) object).realm$row != null
                ? ((RealmObject) object).realm$row : object;
    }

    /**
     * An object of its own for a stored one, as each Realm query hands out its own proxy: listeners
     * belong to it, and a value set on it or on the stored object reaches the other at the next
     * query or commit (sync).
     */
    synchronized Object view(Object row) {
        if (!(row instanceof RealmObject)) {
            return row;
        }
        sync(false);
        List<Field> fields = fields(row.getClass());
        Object[] values = synced.get(row);
        if (values == null) {
            values = new Object[fields.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = read(fields.get(i), row);
            }
            synced.put(row, values);
        }
        RealmObject view = (RealmObject) newInstance(row.getClass());
        for (int i = 0; i < values.length; i++) {
            writeRaw(fields.get(i), view, values[i]);
        }
        view.realm$cache = this;
        view.realm$row = (RealmObject) row;
        views.computeIfAbsent(row, r -> new ArrayList<>()).add(new WeakReference<>(view));
        return view;
    }

    /**
     * Levels each stored object and its views: a value set on one of them since the last sync goes
     * to all (the stored object's own values when rowsWin, as after a cancelled transaction).
     */
    synchronized void sync(boolean rowsWin) {
        for (Iterator<Map.Entry<Object, List<WeakReference<RealmObject>>>> it = views.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Object, List<WeakReference<RealmObject>>> entry = it.next();
            Object row = entry.getKey();
            List<Object> members = new ArrayList<>();
            members.add(row);
            for (WeakReference<RealmObject> view : entry.getValue()) {
                if (view.get() != null) {
                    members.add(view.get());
                }
            }
            if (members.size() == 1 || !managed.contains(row)) {
                it.remove();
                synced.remove(row);
                continue;
            }
            entry.getValue().removeIf(view -> view.get() == null);
            List<Field> fields = fields(row.getClass());
            Object[] last = synced.get(row);
            for (int i = 0; i < last.length; i++) {
                for (Object member : members) {
                    Object value = read(fields.get(i), member);
                    if (rowsWin ? member == row : !Objects.equals(value, last[i])) {
                        last[i] = value;
                        break;
                    }
                }
                for (Object member : members) {
                    writeRaw(fields.get(i), member, last[i]);
                }
            }
        }
    }

    synchronized List<Object> rows(Class<?> type) {
        List<Object> table = tables.get(type);
        return table == null ? new ArrayList<>() : new ArrayList<>(table);
    }

    synchronized List<Object> rowsNamed(String className) {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Class<?>, List<Object>> entry : tables.entrySet()) {
            if (entry.getKey().getSimpleName().equals(className)) {
                out.addAll(entry.getValue());
            }
        }
        return out;
    }

    private synchronized void add(Object row) {
        tables.computeIfAbsent(row.getClass(), k -> new ArrayList<>()).add(row);
        managed.add(row);
        if (row instanceof RealmObject) {
            ((RealmObject) row).realm$cache = this;
        }
        version++;
    }

    synchronized void remove(Object row) {
        row = stored(row);
        if (!managed.remove(row)) {
            return;
        }
        List<Object> table = tables.get(row.getClass());
        if (table != null) {
            for (int i = 0; i < table.size(); i++) {
                if (table.get(i) == row) {
                    table.remove(i);
                    break;
                }
            }
        }
        extraValues.remove(row);
        version++;
    }

    synchronized void removeNamed(String className) {
        for (Object row : rowsNamed(className)) {
            remove(row);
        }
    }

    /**
     * Stores a copy of an unmanaged object (nested objects too) and returns the stored object. An
     * object with the primary key of a stored one updates that one in place when update is true.
     */
    Object copyIn(Object source, boolean update) {
        return copyIn(source, update, new IdentityHashMap<>());
    }

    private Object copyIn(Object source, boolean update, Map<Object, Object> done) {
        if (contains(source)) {
            return source;
        }
        Object copied = done.get(source);
        if (copied != null) {
            return copied;
        }
        Class<?> type = source.getClass();
        Field key = primaryKey(type);
        Object target = null;
        if (key != null) {
            Object keyValue = read(key, source);
            for (Object row : rows(type)) {
                if (same(read(key, row), keyValue)) {
                    target = row;
                    break;
                }
            }
            if (target != null && !update) {
                throw new IllegalArgumentException("Primary key value already exists: " + keyValue
                        + " ('" + type.getSimpleName() + "')");
            }
        }
        boolean isNew = target == null;
        if (isNew) {
            target = newInstance(type);
        }
        done.put(source, target);
        for (Field field : fields(type)) {
            writeRaw(field, target, copyValueIn(field, read(field, source), update, done));
        }
        if (isNew) {
            add(target);
        }
        return target;
    }

    private Object copyValueIn(Field field, Object value, boolean update, Map<Object, Object> done) {
        if (value instanceof RealmModel) {
            return copyIn(value, update, done);
        }
        if (value instanceof List && field.getType().isAssignableFrom(RealmList.class)) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (List<?>) value) {
                list.add(element instanceof RealmModel ? copyIn(element, update, done) : element);
            }
            return list;
        }
        return value;
    }

    /**
     * Deep, unmanaged copy of a stored object.
     */
    static Object copyOut(Object source, Map<Object, Object> done) {
        Object copied = done.get(source);
        if (copied != null) {
            return copied;
        }
        Object target = newInstance(source.getClass());
        done.put(source, target);
        for (Field field : fields(source.getClass())) {
            Object value = read(field, source);
            if (value instanceof RealmModel) {
                value = copyOut(value, done);
            } else if (value instanceof List && field.getType().isAssignableFrom(RealmList.class)) {
                RealmList<Object> list = new RealmList<>();
                for (Object element : (List<?>) value) {
                    list.add(element instanceof RealmModel ? copyOut(element, done) : element);
                }
                value = list;
            }
            writeRaw(field, target, value);
        }
        return target;
    }

    // ---------------------------------------------------------------- values a migration gave fields the model class lacks

    synchronized Map<String, Object> extras(Object row, boolean create) {
        Map<String, Object> values = extraValues.get(row);
        if (values == null && create) {
            values = new HashMap<>();
            extraValues.put(row, values);
        }
        return values;
    }

    void dropExtra(String className, String fieldName) {
        for (Object row : rowsNamed(className)) {
            Map<String, Object> values = extras(row, false);
            if (values != null) {
                values.remove(fieldName);
            }
        }
    }

    /**
     * Moves a value kept under the old name to the new name, into the model's own field when it has one.
     */
    void renameExtra(String className, String from, String to) {
        for (Object row : rowsNamed(className)) {
            Map<String, Object> values = extras(row, false);
            if (values == null || !values.containsKey(from)) {
                continue;
            }
            Object value = values.remove(from);
            Field field = field(row.getClass(), to);
            if (field != null) {
                write(field, row, value);
            } else {
                values.put(to, value);
            }
        }
    }

    // ---------------------------------------------------------------- reflection helpers

    /**
     * The stored fields of a model class: its own and its superclasses' up to RealmObject, without
     * static and transient ones.
     */
    static List<Field> fields(Class<?> type) {
        synchronized (FIELDS) {
            List<Field> list = FIELDS.get(type);
            if (list == null) {
                list = new ArrayList<>();
                for (Class<?> c = type; c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        int modifiers = field.getModifiers();
                        if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                            continue;
                        }
                        field.setAccessible(true);
                        list.add(field);
                    }
                }
                FIELDS.put(type, list);
            }
            return list;
        }
    }

    static Field field(Class<?> type, String name) {
        for (Field field : fields(type)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        return null;
    }

    /**
     * The field marked @PrimaryKey, else a field named "id", else one named "uid", else none.
     */
    static Field primaryKey(Class<?> type) {
        List<Field> fields = fields(type);
        for (Field field : fields) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        Field key = field(type, "id");
        return key != null ? key : field(type, "uid");
    }

    static Object read(Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void writeRaw(Field field, Object target, Object value) {
        try {
            field.set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Writes a value, converting numbers to the field's number type.
     */
    static void write(Field field, Object target, Object value) {
        Class<?> type = field.getType();
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == int.class || type == Integer.class) {
                value = number.intValue();
            } else if (type == long.class || type == Long.class) {
                value = number.longValue();
            } else if (type == short.class || type == Short.class) {
                value = number.shortValue();
            } else if (type == byte.class || type == Byte.class) {
                value = number.byteValue();
            } else if (type == float.class || type == Float.class) {
                value = number.floatValue();
            } else if (type == double.class || type == Double.class) {
                value = number.doubleValue();
            }
        }
        if (value == null && type.isPrimitive()) {
            return;
        }
        writeRaw(field, target, value);
    }

    static Object newInstance(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Class " + type.getName() + " needs a constructor without arguments", e);
        }
    }

    /**
     * Reads a field, or a dotted path through linked objects ("permissions.edit"); null when a link is null.
     */
    static Object readPath(Object row, String path) {
        Object value = row;
        for (String part : path.split("\\.", -1)) {
            if (value == null) {
                return null;
            }
            if (value instanceof DynamicRealmObject) {
                value = ((DynamicRealmObject) value).get(part);
                continue;
            }
            Field field = field(value.getClass(), part);
            if (field == null) {
                throw new IllegalArgumentException("Invalid query: field '" + part + "' not found in class '"
                        + value.getClass().getSimpleName() + "'.");
            }
            value = read(field, value);
        }
        return value;
    }

    /**
     * Checks a field name or dotted path against a model class; a null class (dynamic query) is
     * checked when the query runs.
     */
    static void checkPath(Class<?> type, String path) {
        if (path == null || path.isEmpty()) {
            throw new IllegalArgumentException("Non-empty 'fieldName' required.");
        }
        Class<?> current = type;
        for (String part : path.split("\\.", -1)) {
            if (current == null) {
                return;
            }
            Field field = field(current, part);
            if (field == null) {
                throw new IllegalArgumentException("Invalid query: field '" + part + "' not found in class '"
                        + current.getSimpleName() + "'.");
            }
            current = RealmModel.class.isAssignableFrom(field.getType()) ? field.getType() : null;
        }
    }

    static boolean same(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number) {
            return compare(a, b) == 0;
        }
        return a.equals(b);
    }

    /**
     * Orders values for sorting: null first, numbers by value, then the values' natural order.
     */
    @SuppressWarnings("unchecked")
    static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == b ? 0 : (a == null ? -1 : 1);
        }
        if (a instanceof Number && b instanceof Number) {
            if (isIntegral(a) && isIntegral(b)) {
                return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
            }
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable<Object>) a).compareTo(b);
        }
        return 0;
    }

    private static boolean isIntegral(Object number) {
        return number instanceof Long || number instanceof Integer || number instanceof Short || number instanceof Byte;
    }

    /**
     * A value that changes whenever the object, or the list of objects, changes (linked objects two levels deep).
     */
    static Object signature(Object value, int depth) {
        if (value == null) {
            return null;
        }
        if (value instanceof RealmModel) {
            List<Object> signature = new ArrayList<>();
            signature.add(System.identityHashCode(value));
            if (depth > 0) {
                for (Field field : fields(value.getClass())) {
                    signature.add(signature(read(field, value), depth - 1));
                }
            }
            return signature;
        }
        if (value instanceof List) {
            List<Object> signature = new ArrayList<>();
            for (Object element : (List<?>) value) {
                signature.add(signature(element, depth));
            }
            return signature;
        }
        if (value.getClass().isArray()) {
            return Arrays.deepToString(new Object[]{value});
        }
        return value;
    }

    // ---------------------------------------------------------------- change listeners

    void addListener(Listener listener) {
        listeners.add(listener);
    }

    void removeListeners(Object owner) {
        listeners.removeIf(listener -> listener.owner == owner);
    }

    /** The object an async query found has loaded: its listeners of this thread hear of it. */
    void loaded(Object row) {
        Thread thread = Thread.currentThread();
        Runnable deliver = () -> {
            for (Listener listener : listeners) {
                if (listener.owner == row && listener.thread == thread && listener instanceof ObjectListener) {
                    ((ObjectListener) listener).deliver();
                }
            }
        };
        Handler handler = handlerForCurrentThread();
        if (handler == null) {
            deliver.run();
        } else {
            handler.post(deliver);
        }
    }

    private static Handler handlerForCurrentThread() {
        try {
            Looper looper = Looper.myLooper();
            return looper == null ? null : new Handler(looper);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * A registered listener. After a commit it is checked on the looper of the thread that
     * registered it (right away when that thread has no looper), and called only when what it
     * observes really changed.
     */
    abstract class Listener {
        final Thread thread = Thread.currentThread();
        final Handler handler = handlerForCurrentThread();
        final Object owner;
        private boolean posted;

        Listener(Object owner) {
            this.owner = owner;
        }

        abstract void check();

        void schedule() {
            if (handler == null) {
                check();
                return;
            }
            synchronized (this) {
                if (posted) {
                    return;
                }
                posted = true;
            }
            handler.post(() -> {
                synchronized (this) {
                    posted = false;
                }
                if (listeners.contains(this)) {
                    check();
                }
            });
        }
    }

    final class ResultsListener extends Listener {
        private final RealmResults<?> results;
        private final Object callback;
        private boolean initial;
        private Object last;

        ResultsListener(RealmResults<?> results, Object callback, boolean initial) {
            super(results);
            this.results = results;
            this.callback = callback;
            this.initial = initial;
            if (!initial) {
                last = signature(results.rows(), 2);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        void check() {
            Object current = signature(results.rows(), 2);
            if (!initial && current.equals(last)) {
                return;
            }
            final OrderedCollectionChangeSet.State state = initial
                    ? OrderedCollectionChangeSet.State.INITIAL : OrderedCollectionChangeSet.State.UPDATE;
            initial = false;
            results.loaded = true;
            last = current;
            if (callback instanceof RealmChangeListener) {
                ((RealmChangeListener<Object>) callback).onChange(results);
            } else {
                ((OrderedRealmCollectionChangeListener<Object>) callback).onChange(results, () -> state);
            }
        }
    }

    final class ObjectListener extends Listener {
        private final Object callback;
        private Object last;
        private boolean deleted;

        ObjectListener(Object object, Object callback) {
            super(object);
            this.callback = callback;
            this.last = signature(object, 2);
        }

        @Override
        void check() {
            if (deleted) {
                return;
            }
            final boolean isDeleted = !contains(owner);
            if (isDeleted) {
                deleted = true;
            } else {
                Object current = signature(owner, 2);
                if (current.equals(last)) {
                    return;
                }
                last = current;
            }
            deliver();
        }

        @SuppressWarnings("unchecked")
        void deliver() {
            if (callback instanceof RealmChangeListener) {
                ((RealmChangeListener<Object>) callback).onChange(owner);
            } else {
                ((RealmObjectChangeListener<RealmModel>) callback).onChange((RealmModel) owner, () -> deleted);
            }
        }
    }

    // ---------------------------------------------------------------- rollback

    /**
     * The stored objects and their field values when a write transaction began, for cancelTransaction.
     */
    private final class Snapshot {
        private final Map<Class<?>, List<Object>> savedTables = new LinkedHashMap<>();
        private final Map<Object, Object[]> savedValues = new IdentityHashMap<>();
        private final Map<List<Object>, List<Object>> savedLists = new IdentityHashMap<>();
        private final Map<Object, Map<String, Object>> savedExtras = new IdentityHashMap<>();

        @SuppressWarnings("unchecked")
        Snapshot() {
            for (Map.Entry<Class<?>, List<Object>> entry : tables.entrySet()) {
                savedTables.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
            for (Object row : managed) {
                List<Field> fields = fields(row.getClass());
                Object[] values = new Object[fields.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = read(fields.get(i), row);
                    if (values[i] instanceof List) {
                        savedLists.put((List<Object>) values[i], new ArrayList<>((List<Object>) values[i]));
                    }
                }
                savedValues.put(row, values);
            }
            for (Map.Entry<Object, Map<String, Object>> entry : extraValues.entrySet()) {
                savedExtras.put(entry.getKey(), new HashMap<>(entry.getValue()));
            }
        }

        void restore() {
            tables.clear();
            managed.clear();
            for (Map.Entry<Class<?>, List<Object>> entry : savedTables.entrySet()) {
                tables.put(entry.getKey(), new ArrayList<>(entry.getValue()));
                managed.addAll(entry.getValue());
            }
            for (Map.Entry<Object, Object[]> entry : savedValues.entrySet()) {
                List<Field> fields = fields(entry.getKey().getClass());
                for (int i = 0; i < fields.size(); i++) {
                    writeRaw(fields.get(i), entry.getKey(), entry.getValue()[i]);
                }
            }
            for (Map.Entry<List<Object>, List<Object>> entry : savedLists.entrySet()) {
                entry.getKey().clear();
                entry.getKey().addAll(entry.getValue());
            }
            extraValues.clear();
            for (Map.Entry<Object, Map<String, Object>> entry : savedExtras.entrySet()) {
                extraValues.put(entry.getKey(), new HashMap<>(entry.getValue()));
            }
        }
    }
}
