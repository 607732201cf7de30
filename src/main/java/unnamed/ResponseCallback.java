package unnamed;

import android.app.Application;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.iflytek.libcommon.http.exception.ApiException;

/**
 * Callback of one API request. The observers call onStart, then onSuccess (or onError), then
 * onComplete. Each hook hands on to its other name by default, so a subclass may override either:
 * onSuccess to onResult; onError to onFail to onFailure to onException; onComplete to onFinish to
 * onEnd. A failure no hook handles (all return false) is broadcast to HttpErrorReceiver, which
 * shows it or, for an invalid login, logs out.
 */
public abstract class ResponseCallback<T> {

    public static final String ERROR_ACTION = "com.iflytek.docs.common.http.HttpErrorReceiver";

    public void onStart() {
    }

    public void onSuccess(T t) {
        onResult(t);
    }

    public void onResult(T t) {
        onNext(t);
    }

    public void onNext(T t) {
    }

    /**
     * @return true when the failure is handled here and needs no tip
     */
    public boolean onError(ApiException e) {
        return onFail(e);
    }

    public boolean onFail(ApiException e) {
        return onFailure(e);
    }

    public boolean onFailure(ApiException e) {
        return onException(e);
    }

    public boolean onException(ApiException e) {
        return false;
    }

    public void onComplete() {
        onFinish();
    }

    public void onFinish() {
        onEnd();
    }

    public void onEnd() {
    }

    /**
     * Delivers a failure; one that no hook handles goes to HttpErrorReceiver.
     */
    public void dispatchError(ApiException e) {
        if (!onError(e)) {
            sendError(e.getCode(), e.getMessage());
        }
    }

    public static void sendError(int code, String message) {
        Application app = Utils.getApp();
        if (app == null) {
            return;
        }
        Intent intent = new Intent(ERROR_ACTION);
        intent.setPackage(app.getPackageName());
        intent.putExtra("code", code);
        intent.putExtra("message", message);
        app.sendBroadcast(intent);
    }
}
