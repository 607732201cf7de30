/*
 * Immutable holder for one boolean, compared by value, with FALSE as a shared instance holding
 * false.
 */
package unnamed;

import androidx.annotation.Nullable;

/**
 * 包装一个布尔值
 */
public final class BoolFlag {

    public static final BoolFlag FALSE = new BoolFlag(false);

    public final boolean value;

    public BoolFlag(boolean value) {
        this.value = value;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (other == null) return false;
        //两个类对不上流程的结束
        if (this.getClass() != other.getClass()) return false;

        BoolFlag otherFlag = (BoolFlag) other;

        if (this.value != otherFlag.value) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // False hashes to 1 and true to 0, so equal flags always share a hash, as equals requires.
        return !value ? 1 : 0;
    }
}
