/*
 * Base for queues whose plain offer(T) is blocked, always throwing UnsupportedOperationException.
 */
package unnamed;

public abstract class AbstractOfferQueue<T> implements OfferQueue<T> {
    @Override
    public final boolean offer(T t) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
