// Stand-in for Realm Java's io.realm.RealmObjectSchema: an in-memory replacement, because Realm's native library cannot run here.
package io.realm;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * One class of a RealmSchema: its field names with their types, and its primary key field.
 */
public class RealmObjectSchema {
    private final RealmCache cache;
    private final String className;
    private final Map<String, Class<?>> fields = new LinkedHashMap<>();
    private String primaryKey;

    RealmObjectSchema(RealmCache cache, String className) {
        this.cache = cache;
        this.className = className;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        if (fieldName == null || fieldName.isEmpty()) {
            throw new IllegalArgumentException("Field name can not be null or empty");
        }
        if (fieldType == null) {
            throw new IllegalArgumentException("Non-null 'fieldType' required.");
        }
        if (fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        fields.put(fieldName, fieldType);
        if (attributes != null && Arrays.asList(attributes).contains(FieldAttribute.PRIMARY_KEY)) {
            if (primaryKey != null) {
                throw new IllegalStateException(className + " already has a primary key: " + primaryKey);
            }
            primaryKey = fieldName;
        }
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        checkHasField(fieldName);
        fields.remove(fieldName);
        if (fieldName.equals(primaryKey)) {
            primaryKey = null;
        }
        cache.dropExtra(className, fieldName);
        return this;
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        checkHasField(currentFieldName);
        if (newFieldName == null || newFieldName.isEmpty()) {
            throw new IllegalArgumentException("Field name can not be null or empty");
        }
        if (fields.containsKey(newFieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + newFieldName);
        }
        Map<String, Class<?>> renamed = new LinkedHashMap<>();
        for (Map.Entry<String, Class<?>> entry : fields.entrySet()) {
            renamed.put(entry.getKey().equals(currentFieldName) ? newFieldName : entry.getKey(), entry.getValue());
        }
        fields.clear();
        fields.putAll(renamed);
        if (currentFieldName.equals(primaryKey)) {
            primaryKey = newFieldName;
        }
        cache.renameExtra(className, currentFieldName, newFieldName);
        return this;
    }

    /**
     * Calls the function with each stored object of this class.
     */
    public RealmObjectSchema transform(Function function) {
        if (function != null) {
            for (Object row : cache.rowsNamed(className)) {
                function.apply(new DynamicRealmObject(cache, row, className));
            }
        }
        return this;
    }

    public boolean hasField(String fieldName) {
        return fields.containsKey(fieldName);
    }

    public Set<String> getFieldNames() {
        return Collections.unmodifiableSet(fields.keySet());
    }

    private void checkHasField(String fieldName) {
        if (fieldName == null || !fields.containsKey(fieldName)) {
            throw new IllegalStateException(fieldName + " does not exist in '" + className + "'.");
        }
    }

    public interface Function {
        void apply(DynamicRealmObject obj);
    }
}
