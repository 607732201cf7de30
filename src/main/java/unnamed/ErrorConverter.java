package unnamed;

import com.google.gson.JsonParseException;
import com.iflytek.libcommon.http.exception.ApiException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns any failure of a request into an ApiException with a code the callers can tell apart:
 * the HTTP status for an HTTP error, -1 for no network, -2 for a timeout, -3 for another I/O
 * failure, -4 for an unreadable reply and 9999 for anything else.
 */
public class ErrorConverter {

    public static ApiException toException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof HttpException) {
            HttpException he = (HttpException) e;
            return new ApiException("网络错误(" + he.code() + ")", he.code());
        }
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            return new ApiException("网络连接失败，请检查网络", -1);
        }
        if (e instanceof SocketTimeoutException) {
            return new ApiException("网络连接超时", -2);
        }
        if (e instanceof IOException) {
            return new ApiException("网络异常", -3);
        }
        if (e instanceof JsonParseException) {
            return new ApiException("数据解析错误", -4);
        }
        ApiException ae = new ApiException(e, 9999);
        if (ae.getMessage() == null) {
            ae.setMessage("未知错误");
        }
        return ae;
    }
}
