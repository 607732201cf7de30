// Stand-in for Realm Java's io.realm.RealmSchema: an in-memory replacement, because Realm's native library cannot run here.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The classes of a store as migrations define them: class name to RealmObjectSchema. It starts
 * empty and changes only through this API, so a test can read what a migration did.
 */
public class RealmSchema {
    private final RealmCache cache;
    private final Map<String, RealmObjectSchema> classes = new LinkedHashMap<>();

    RealmSchema(RealmCache cache) {
        this.cache = cache;
    }

    /**
     * The class, or null when the schema has none of that name.
     */
    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    public RealmObjectSchema create(String className) {
        if (className == null || className.isEmpty()) {
            throw new IllegalArgumentException("Null or empty class names are not allowed");
        }
        if (classes.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema schema = new RealmObjectSchema(cache, className);
        classes.put(className, schema);
        return schema;
    }

    /**
     * Removes the class and deletes the stored objects of that class name.
     */
    public void remove(String className) {
        if (!classes.containsKey(className)) {
            throw new IllegalArgumentException("Cannot remove class because it is not in this Realm: " + className);
        }
        classes.remove(className);
        cache.removeNamed(className);
    }

    public boolean contains(String className) {
        return classes.containsKey(className);
    }
}
