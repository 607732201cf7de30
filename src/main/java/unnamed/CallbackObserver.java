package unnamed;

import com.iflytek.libcommon.http.exception.ApiException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer that hands each item to a ResponseCallback: onStart on subscribe, onSuccess per item,
 * and onComplete at the end, after an error too (so loading indicators close).
 */
public class CallbackObserver<T> implements Observer<T> {

    public final ResponseCallback<T> callback;
    public Disposable task;

    public CallbackObserver(ResponseCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
        task = d;
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public void onNext(T t) {
        if (callback != null) {
            callback.onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        ApiException ae = ErrorConverter.toException(e);
        DebugLog.error("CallbackObserver", "request error|" + ae.getMessage() + "|" + ae.getCode());
        if (callback != null) {
            callback.dispatchError(ae);
            callback.onComplete();
        }
    }

    @Override
    public void onComplete() {
        if (callback != null) {
            callback.onComplete();
        }
    }
}
