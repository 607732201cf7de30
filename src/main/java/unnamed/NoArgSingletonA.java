/*
 * Stateless Entity.Factory with one shared instance and a private constructor.
 */
package unnamed;

public final class NoArgSingletonA implements Entity.Factory {
    public static final NoArgSingletonA INSTANCE = new NoArgSingletonA();

    private NoArgSingletonA() {
    }
}
