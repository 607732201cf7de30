/*
 * Invocation handler for a dynamic proxy that wraps calls to an API object returning Observables
 * and retries them after refreshing the access token. invoke defers the real call inside flatMap,
 * so every resubscription calls the target method again. retryWhen sends each error to
 * retryOnError, and an emitted item from there means retry while an error means give up. Codes
 * 40102 and 40105 go to refreshToken, which runs under a class-wide lock and either fails fast
 * when the static refreshing flag is set, skips the request when the stored token is unexpired and
 * the code is not 40105, or requests a new token and stores it in UserManager.
 */
package unnamed;

import com.iflytek.docs.model.DtoRefreshToken;
import com.iflytek.docs.model.DtoTokenInfo;
import com.iflytek.libcommon.http.data.BaseDto;
import com.iflytek.libcommon.http.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Desc : 动态代理,用于token失败时请求token，并重发原请求
 */
public class ProxyHandler implements InvocationHandler {
    /**
     * Receives every proxied call by reflection with the original arguments.
     */
    public Object target; // 动态代理的对象
    /**
     * Static, so it is shared by all handlers: once true, every refresh fails with code 9993 until
     * setRefreshing(false) is called.
     */
    public static boolean refreshing = false; // token刷新失败后置为true
    /**
     * Written by the refresh observer's callbacks and read just after subscribe to decide the
     * outcome.
     */
    public ApiException refreshError = null; // 刷新token错误

    public ProxyHandler(Object proxiedObj) {
        this.target = proxiedObj;
    }

    /**
     * 获取动态代理的结果
     * @param proxy 代理类
     * @param method 代理的方法
     * @param args 方法的参数
     * @return 方法执行的结果
     */
    @Override
    public Object invoke(Object proxy, final Method method, final Object[] args) {
        Observable<?> observable;
        // Starting from just(true) delays the target call until subscription, and each
        // resubscription by retryWhen repeats it with the same arguments.
        observable = Observable.just(true).flatMap(
                (Function<Object, ObservableSource<?>>) o -> {
                    try {
                        // The target method must return an Observable for this cast to succeed.
                        return (Observable<?>) method.invoke(target, args);
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                    return null;
                })
                // retryOnError和retryWhen配合，根据对原请求Observable异常响应的`error`进行相应的逻辑处理与Observable重建
                .retryWhen(
                        (Function<Observable<Throwable>, ObservableSource<?>>) errors -> errors.flatMap(
                                (Function<Throwable, ObservableSource<?>>) this::retryOnError));

        return observable;
    }

    /**
     * 错误重试
     */
    public Observable<?> retryOnError(Throwable throwable) {
        DebugLog.error("ProxyHandler", "retry when error:" + throwable.getMessage());
        // Errors of any other kind or code are re-emitted through Observable.error, which ends the
        // retries.
        if (throwable instanceof ApiException) {
            ApiException errResponse = (ApiException) throwable;
            // 40105 forces a refresh request even when the stored token is not yet expired, as the
            // else-if below shows.
            if (errResponse.getCode() == 40102 || errResponse.getCode() == 40105) {
                return refreshToken(errResponse.getCode());
            }
        }
        return Observable.error(throwable);
    }

    /**
     * 刷新token
     */
    public final Observable<?> refreshToken(final int errorCode) {
        DebugLog.warn("ProxyHandler", "ready to refresh token...");
        // Locking on the class makes concurrent failures take turns: after one caller refreshes, a
        // later 40102 caller sees an unexpired expireTime and retries without sending a second
        // request.
        synchronized (ProxyHandler.class) {
            long expireTime = UserManager.getInstance().getToken().getExpireTime();
            if (refreshing) {
                DebugLog.warn("ProxyHandler", "refresh token... " + refreshing);
                return Observable.error(new ApiException("token刷新失败，请重新登录", 9993));
            } else if (expireTime > System.currentTimeMillis() && errorCode != 40105) {
                DebugLog.warn("ProxyHandler", "token has already refreshed!");
                return Observable.just(true);
            } else {
                DebugLog.warn("ProxyHandler", "send refresh token request ... " + refreshing);
                refreshError = null;
                // The check after subscribe sees the outcome only if onNext or onError runs before
                // subscribe returns; otherwise refreshError is still null and the call is retried.
                RetrofitClient.getRetrofit().create(AuthApiService.class)
                        .refreshToken(UserManager.getInstance().getToken().getRefreshToken())
                        .subscribe(new DisposableObserver<BaseDto<DtoRefreshToken>>() {
                            @Override
                            public void onNext(BaseDto<DtoRefreshToken> data) {
                                DebugLog.warn("ProxyHandler", "token refresh result|" + data.toMessage());
                                // Code 0 copies the four new token fields onto the stored token
                                // and saves it. Any other code records an ApiException carrying
                                // the server's message and code.
                                if (data.getCode() == 0) {
                                    DtoRefreshToken refresh = data.data;
                                    DtoTokenInfo token = UserManager.getInstance().getToken();

                                    token.setExpireTime(refresh.expireTime);
                                    token.setExpiresIn(refresh.expiresIn);
                                    token.setRefreshToken(refresh.refreshToken);
                                    token.setAccessToken(refresh.accessToken);

                                    UserManager.getInstance().setToken(token);
                                } else {
                                    refreshError = new ApiException("token refresh fail|" + data.getMessage(), data.code);
                                }
                            }

                            @Override
                            public void onComplete() {}

                            @Override
                            public void onError(Throwable e) {
                                DebugLog.error("ProxyHandler", "token refresh error|" + e.getMessage());
                                // Failures reported through onError are recorded with code -8.
                                refreshError = new ApiException(e, -8);
                            }
                        });
                if (refreshError != null) {
                    // Raising the static flag makes all later refreshes fail fast until a login
                    // clears it.
                    ProxyHandler.refreshing = true;
                    return Observable.error(refreshError);
                }
                // Emitting true makes retryWhen resubscribe, which calls the target method again.
                return Observable.just(true);
            }
        }
    }

    /**
     * LoginRepository.saveToken calls this with false after a successful login.
     */
    public static void setRefreshing(boolean refreshing) {
        ProxyHandler.refreshing = refreshing;
    }
}
