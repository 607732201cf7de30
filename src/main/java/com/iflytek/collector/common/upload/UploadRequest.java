package com.iflytek.collector.common.upload;

import com.iflytek.collector.common.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * One upload to the collection server: a POST of the encoded data to url?params, run on the
 * calling thread. A failed attempt (I/O error or a non-2xx status) is retried up to the retry
 * count; then the callback gets the response body or the last error.
 */
public class UploadRequest {

    public interface Callback {
        void onResponse(UploadRequest request, byte[] data);

        void onError(Exception e);
    }

    private int timeout = 20 * 1000;
    private int retryTimes;
    private String url;
    private byte[] data;
    private Callback callback;

    /**
     * The server answers {"ret": 0, ...} on success; any other or missing ret is an error.
     */
    public static boolean isError(JSONObject response) {
        return response == null || response.optInt("ret", -1) != 0;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    /**
     * @param url    server address
     * @param params url-encoded query parameters
     * @param data   request body
     */
    public void addFormData(String url, String params, byte[] data) {
        if (params != null && params.length() > 0) {
            this.url = url + (url.contains("?") ? "&" : "?") + params;
        } else {
            this.url = url;
        }
        this.data = data;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void execute() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/octet-stream");
        headers.put("Content-Encoding", "gzip");
        try {
            byte[] body = CommonUtils.post(url, headers, data != null ? data : new byte[0], timeout, retryTimes);
            if (callback != null) {
                callback.onResponse(this, body);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(e);
            }
        }
    }
}
