package unnamed;

import androidx.annotation.NonNull;

/**
 * get() and getResourceClass() never return null. Call recycle() once the wrapped value is no
 * longer used.
 */
public interface Resource<Z> {
    /**
     * Returns the {@link Class} of the wrapped resource.
     */
    @NonNull
    Class<Z> getResourceClass();

    /**
     * Returns the wrapped resource.
     */
    @NonNull
    Z get();

    /**
     * Returns the size of the wrapped resource.
     */
    int getSize();

    /**
     * Recycles the wrapped resource.
     */
    void recycle();
}
