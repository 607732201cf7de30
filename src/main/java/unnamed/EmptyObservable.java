/*
 * A single shared instance. When b receives an observer, it completes it at once through
 * EmptyDisposable without emitting anything; call() returns null.
 */
package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;

public final class EmptyObservable extends se1<Object> implements bg1<Object> {

    public static final se1<Object> EMPTY = new EmptyObservable();

    @Override
    public void b(xe1<? super Object> observer) {
        EmptyDisposable.complete(observer);
    }

    @Override
    public Object call() {
        return null;
    }
}
