package unnamed;

import com.iflytek.docs.business.cssp.beans.VoSafetyChain;
import com.iflytek.docs.model.DtoSafetyChain;
import com.iflytek.libcommon.http.data.BaseDto;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

/**
 * What every repository builds on: the API services, the schedulers (requests on the I/O pool,
 * results on the main thread), observers that hand results to a ResponseCallback, and the local
 * store. release() stops the requests still running, so no callback reaches a cleared screen.
 */
public class BaseApiRepository {

    public final CompositeDisposable disposables = new CompositeDisposable();

    public DbHelper getFsManager() {
        return DbHelper.getInstance();
    }

    public Realm getRealm() {
        return AccountManager.getInstance().getRealm();
    }

    public UserManager getUserManager() {
        return UserManager.getInstance();
    }

    public <T> T api(Class<T> service) {
        return ApiServiceFactory.create(service);
    }

    public <T> T createApi(Class<T> service) {
        return api(service);
    }

    public <T> T getService(Class<T> service) {
        return api(service);
    }

    public <T> T createService(Class<T> service) {
        return api(service);
    }

    /**
     * Subscribes on the I/O pool and delivers on the main thread.
     */
    public <T> ObservableTransformer<T, T> scheduler() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public <T> ObservableTransformer<T, T> applySchedulers() {
        return scheduler();
    }

    public Scheduler getUiScheduler() {
        return AndroidSchedulers.mainThread();
    }

    /**
     * An observer handing the results to the callback; release() stops it.
     */
    public <T> Observer<T> observer(ResponseCallback<T> callback) {
        return new CallbackObserver<T>(callback) {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
                super.onSubscribe(d);
            }
        };
    }

    public <T> Observer<T> createObserver(ResponseCallback<T> callback) {
        return observer(callback);
    }

    /**
     * The request, made only when subscribed.
     */
    public <T> Observable<T> wrapRequest(Observable<T> request) {
        return Observable.defer(() -> request);
    }

    /**
     * The request, made the given number of milliseconds after it is subscribed.
     */
    public <T> Observable<T> wrapDelayedRequest(long delayMillis, Observable<T> request) {
        return Observable.timer(delayMillis, TimeUnit.MILLISECONDS).flatMap(t -> request);
    }

    public <T> Observable<T> withLoading(Observable<T> request) {
        return wrapRequest(request);
    }

    /**
     * A signed URL to download a stored object.
     */
    public Observable<BaseDto<DtoSafetyChain>> getSafetyChain(VoSafetyChain vo) {
        return api(CsspApi.class).getSafetyChain(vo);
    }

    public <T> void emitNext(ObservableEmitter<T> emitter, T value) {
        if (!emitter.isDisposed()) {
            emitter.onNext(value);
        }
    }

    public <T> void emitValue(ObservableEmitter<T> emitter, T value) {
        emitNext(emitter, value);
    }

    public void emitError(ObservableEmitter<?> emitter, Throwable e) {
        if (!emitter.isDisposed()) {
            emitter.onError(e);
        }
    }

    public void emitComplete(ObservableEmitter<?> emitter) {
        if (!emitter.isDisposed()) {
            emitter.onComplete();
        }
    }

    public void complete(ObservableEmitter<?> emitter) {
        emitComplete(emitter);
    }

    /**
     * Stops the requests still running.
     */
    public void release() {
        disposables.clear();
    }
}
