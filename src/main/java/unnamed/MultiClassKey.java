/*
 * A map key made of two required classes and an optional third. Because the fields are public and
 * set can overwrite them, one instance can be refilled and reused for lookups.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MultiClassKey {
    public Class<?> first;
    public Class<?> second;
    public Class<?> third;

    public MultiClassKey() {

    }

    public MultiClassKey(@NonNull Class<?> first, @NonNull Class<?> second, @Nullable Class<?> third) {
        set(first, second, third);
    }

    public void set(@NonNull Class<?> first, @NonNull Class<?> second, @Nullable Class<?> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact class, so an instance of a subclass never equals a MultiClassKey.
        if (o == null || MultiClassKey.class != o.getClass()) return false;
        MultiClassKey that = (MultiClassKey) o;
        // Dereferences first and second, so equals and hashCode throw NullPointerException on a
        // key made with the no-argument constructor before set is called.
        if (!first.equals(that.first)) return false;
        if (!second.equals(that.second)) return false;
        return NullSafeEquals.bothNullOrEqual(third, that.third);

    }

    @Override
    public int hashCode() {
        int result = first.hashCode();
        result = 31 * result + second.hashCode();
        // A null third contributes 0, which keeps hashCode consistent with the null-tolerant
        // comparison in equals.
        result = 31 * result + (third != null ? third.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Leaves out third, so keys differing only in third print alike.
        return "MultiClassKey{" + "first=" + first + ", second=" + second + '}';
    }

}
