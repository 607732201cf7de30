package com.iflytek.idata.task;

import com.iflytek.collector.common.util.CommonUtils;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A form POST run on the calling thread. A failed attempt (I/O error or non-2xx status) is
 * retried up to the retry count; then the callback gets the response body or the last error.
 */
public class HttpRequest {

    public interface Callback {
        void onError(Exception e);

        void onResponse(HttpRequest request, byte[] body);
    }

    private int timeout = 20 * 1000;
    private int retryCount;
    private String url;
    private String body;
    private Map<String, String> headers;

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    /**
     * @param url     server address
     * @param body    url-encoded form body
     * @param headers extra request headers, or null
     */
    public void setRequest(String url, String body, Map<String, String> headers) {
        this.url = url;
        this.body = body;
        this.headers = headers;
    }

    public void execute(Callback callback) {
        Map<String, String> all = new HashMap<>();
        all.put("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        if (headers != null) {
            all.putAll(headers);
        }
        try {
            byte[] response = CommonUtils.post(url, all, (body != null ? body : "").getBytes(StandardCharsets.UTF_8),
                    timeout, retryCount);
            if (callback != null) {
                callback.onResponse(this, response);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(e);
            }
        }
    }
}
