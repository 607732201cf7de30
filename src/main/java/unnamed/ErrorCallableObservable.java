/*
 * Observable source that calls errorSupplier once for each subscriber and delivers the result as
 * an immediate error. A supplier that returns null, or that throws, still ends in onError: the
 * null check throws, or the thrown value itself is used.
 */
package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.Callable;

/**
 * Signals a Throwable returned by the callback function for each individual Subscriber.
 *
 * @param <T> the value type
 */
public final class ErrorCallableObservable<T> extends Observable<T> {
    public final Callable<? extends Throwable> errorSupplier;

    public ErrorCallableObservable(Callable<? extends Throwable> errorSupplier) {
        this.errorSupplier = errorSupplier;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        Throwable error;

        try {
            Throwable supplied = errorSupplier.call();
            ObjectHelper.requireNonNull(supplied, "Callable returned null throwable. " +
                    "Null values are generally not allowed in 2.x operators and sources.");
            error = supplied;
        } catch (Throwable t) {
            // Fatal errors are rethrown here rather than delivered to the observer.
            Exceptions.throwIfFatal(t);
            error = t;
        }

        // Calls onSubscribe with an empty disposable, then onError, so the observer never receives
        // items.
        EmptyDisposable.error(error, observer);
    }
}
