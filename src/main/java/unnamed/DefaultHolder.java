/*
 * The one shared Entity.Factory instance; the private constructor stops other copies from being
 * created.
 */
package unnamed;

/**
 * 单例，不要重复创建
 */
public final class DefaultHolder implements Entity.Factory {

    public static final DefaultHolder instance = new DefaultHolder();

    private DefaultHolder() {

    }

}
