// Stand-in for Realm Java's io.realm.annotations.PrimaryKey: an in-memory replacement, because Realm's native library cannot run here.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the primary key field of a model. Without it the store takes a field named "id", else one
 * named "uid" (the app's models carry no annotations).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
