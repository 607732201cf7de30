/*
 * Stateless Entity.Factory with one shared INSTANCE and no public constructor.
 */
package unnamed;

public final class NoArgSingletonB implements Entity.Factory {
    public static final NoArgSingletonB INSTANCE = new NoArgSingletonB();

    private NoArgSingletonB() {
    }
}
