/*
 * Declares one yes-or-no test on any object, which may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface ObjectPredicate {

    boolean test(@Nullable Object o);
}
