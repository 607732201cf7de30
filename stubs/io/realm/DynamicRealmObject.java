// Stand-in for Realm Java's io.realm.DynamicRealmObject: an in-memory replacement, because Realm's native library cannot run here.
package io.realm;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * A stored object accessed by field name. Fields the model class has are read and written on the
 * object itself; fields only the schema has (added in a migration) keep their values in the store.
 */
public class DynamicRealmObject {
    private final RealmCache cache;
    private final Object target;
    private final String className;

    DynamicRealmObject(RealmCache cache, Object target, String className) {
        this.cache = cache;
        this.target = target;
        this.className = className;
    }

    /**
     * The field's value as text (numbers and booleans are converted), or null.
     */
    public String getString(String fieldName) {
        Object value = get(fieldName);
        return value == null ? null : value.toString();
    }

    public void setString(String fieldName, String value) {
        set(fieldName, value);
    }

    public void setInt(String fieldName, int value) {
        set(fieldName, value);
    }

    Object get(String fieldName) {
        Field field = RealmCache.field(target.getClass(), fieldName);
        if (field != null) {
            return RealmCache.read(field, target);
        }
        Map<String, Object> extras = cache.extras(target, false);
        if (extras != null && extras.containsKey(fieldName)) {
            return extras.get(fieldName);
        }
        checkInSchema(fieldName);
        return null;
    }

    private void set(String fieldName, Object value) {
        Field field = RealmCache.field(target.getClass(), fieldName);
        if (field != null) {
            RealmCache.write(field, target, value);
            return;
        }
        checkInSchema(fieldName);
        cache.extras(target, true).put(fieldName, value);
    }

    private void checkInSchema(String fieldName) {
        RealmObjectSchema schema = cache.schema.get(className);
        if (schema == null || !schema.hasField(fieldName)) {
            throw new IllegalArgumentException("Illegal Argument: Field not found: " + fieldName + " in class " + className);
        }
    }

    @Override
    public String toString() {
        return className + "[" + target + "]";
    }
}
