package unnamed;

import com.iflytek.libcommon.http.data.BaseDto;
import com.iflytek.libcommon.http.exception.ApiException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import io.reactivex.Observable;

/**
 * Makes the app's Retrofit services. A reply whose code says the token has expired (40102) or is
 * invalid (40105) is turned into an ApiException, and ProxyHandler, which wraps every service,
 * then refreshes the token and sends the request again.
 */
public class ApiServiceFactory {

    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> service) {
        T api = RetrofitClient.getRetrofit().create(service);
        Object checked = Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                new TokenCodeHandler(api));
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                new ProxyHandler(checked));
    }

    /**
     * Passes each call on to the Retrofit service and fails its Observable with an ApiException
     * when a reply carries a token code.
     */
    public static class TokenCodeHandler implements InvocationHandler {
        public final Object target;

        public TokenCodeHandler(Object target) {
            this.target = target;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(target, args);
            }
            Object result;
            try {
                result = method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if (result instanceof Observable) {
                return ((Observable<?>) result).map(item -> {
                    if (item instanceof BaseDto) {
                        BaseDto<?> dto = (BaseDto<?>) item;
                        if (dto.getCode() == 40102 || dto.getCode() == 40105) {
                            throw new ApiException(dto.getMessage(), dto.getCode());
                        }
                    }
                    return item;
                });
            }
            return result;
        }
    }
}
