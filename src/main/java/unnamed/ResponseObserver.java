package unnamed;

import com.iflytek.libcommon.http.data.BaseDto;
import com.iflytek.libcommon.http.exception.ApiException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one API reply (BaseDto) that hands it to a ResponseCallback. onResponse may be
 * overridden to look at a reply first (polling); handleResult delivers it.
 */
public class ResponseObserver<T> implements Observer<BaseDto<T>> {

    public final ResponseCallback<BaseDto<T>> callback;
    /**
     * The subscription, so a subclass may stop it (for example a poller once it has its answer).
     */
    public Disposable task;
    public boolean completed;

    public ResponseObserver(ResponseCallback<BaseDto<T>> callback) {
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
    public void onNext(BaseDto<T> dto) {
        onResponse(dto);
    }

    public void onResponse(BaseDto<T> dto) {
        handleResult(dto);
    }

    public void handleResult(BaseDto<T> dto) {
        if (callback != null) {
            callback.onSuccess(dto);
        }
    }

    @Override
    public void onError(Throwable e) {
        ApiException ae = ErrorConverter.toException(e);
        DebugLog.error("ResponseObserver", "request error|" + ae.getMessage() + "|" + ae.getCode());
        if (callback != null) {
            callback.dispatchError(ae);
        }
        onComplete();
    }

    /**
     * Runs the callback's onComplete once, whether the stream ended, failed or was stopped by a
     * subclass.
     */
    @Override
    public void onComplete() {
        if (completed) {
            return;
        }
        completed = true;
        if (callback != null) {
            callback.onComplete();
        }
    }
}
