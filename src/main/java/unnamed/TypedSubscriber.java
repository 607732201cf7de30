/*
 * Extends mr1<T> and re-declares its a(nr1) method unchanged.
 */
package unnamed;

public interface TypedSubscriber<T> extends mr1<T> {
    @Override
    void a(nr1 subscription);
}
