/*
 * Static guards that throw on invalid arguments: a negative int, a null key or value in an entry,
 * or a removal with no next() since the last one.
 */
package unnamed;

public final class ArgumentChecks {

    public static int checkNonNegative(int index, String desc) {
        if (index < 0) {
            throw new IllegalArgumentException(desc + " cannot be negative but was: " + index);
        }
        return index;
    }

    public static void checkEntry(Object key, Object value) {
        // The key is tested first, so when both are null the message reports the key.
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        } else if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }

    public static void checkRemoveCalled(boolean canRemove) {
        ConditionChecks.checkState(canRemove,
                "no calls to next() since the last call to remove()");
    }
}
