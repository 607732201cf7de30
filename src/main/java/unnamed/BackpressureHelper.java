package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Helper class for handling producer-consumer request tracking with
 * overflow protection (Long.MAX_VALUE is treated as infinity).
 */
public final class BackpressureHelper {
    /**
     * Adds two long values and caps the result at Long.MAX_VALUE.
     * @param a the first value
     * @param b the second value
     * @return the result or Long.MAX_VALUE if overflow happened
     */
    public static long addCap(long a, long b) {
        long u = a + b;
        // A signed sum that overflows wraps negative, so this cap only holds for non-negative
        // inputs.
        if (u < 0) {
            return Long.MAX_VALUE;
        }
        return u;
    }

    /**
     * Concurrent subtraction bound to 0, mostly used to decrement a request tracker by
     * the amount produced by the upstream.
     * @param requested the atomic long keeping track of requests
     * @param n delta amount
     * @return value after the subtraction or Long.MAX_VALUE if not bounded
     */
    public static long produced(AtomicLong requested, long n) {
        for (;;) {
            long r = requested.get();
            // Long.MAX_VALUE means unbounded and is never decremented.
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long u = r - n;
            // Producing more than was requested is reported to RxJavaPlugins and the count is
            // clamped to 0.
            if (u < 0) {
                RxJavaPlugins.onError(new IllegalStateException("More produced than requested: " + u));
                u = 0;
            }
            // Another thread changed the value in between, so the loop re-reads it and tries
            // again.
            if (requested.compareAndSet(r, u)) {
                return u;
            }
        }
    }
    /**
     * Atomically adds the positive value n to the requested value in the AtomicLong and
     * caps the result at Long.MAX_VALUE and returns the previous value.
     * @param requested the atomic long holding the current requested value
     * @param n the value to add, must be positive (not verified)
     * @return the original value before the add
     */
    public static long addRequested(AtomicLong requested, long n) {
        for (;;) {
            long r = requested.get();
            // An unbounded request stays unbounded.
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long u = addCap(r, n);
            // Returns the value from before the add, so a caller can tell whether it was 0.
            if (requested.compareAndSet(r, u)) {
                return r;
            }
        }
    }
}
