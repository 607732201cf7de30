/*
 * Holds one mutable int set at construction, read through getValue.
 */
package unnamed;

/**
 * 数据持有类
 */
public class ValueHolder {
    public ValueHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public int value;
}
