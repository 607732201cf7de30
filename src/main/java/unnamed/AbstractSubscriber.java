/*
 * Generic subscriber base that adds nothing to SubscriberContract.
 */
package unnamed;

public abstract class AbstractSubscriber<T> implements SubscriberContract<T> {
}
