/*
 * Final AbstractSubscriber subclass constructed from an ObservableSource of the same element type.
 */
package unnamed;

public final class WrappedList<T> extends AbstractSubscriber<T> {

    public WrappedList(ObservableSource<T> source) {
    }
}
