package com.iflytek.collector.common.upload;

import com.iflytek.collector.common.util.CommonUtils;
import com.iflytek.collector.common.util.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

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
        Exception last = null;
        for (int attempt = 0; attempt <= retryTimes; attempt++) {
            try {
                byte[] body = post();
                if (callback != null) {
                    callback.onResponse(this, body);
                }
                return;
            } catch (Exception e) {
                last = e;
                Logger2.debug("Collector", "upload attempt " + attempt + " failed: " + e);
            }
        }
        if (callback != null) {
            callback.onError(last);
        }
    }

    private byte[] post() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        InputStream in = null;
        OutputStream out = null;
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            connection.setRequestProperty("Content-Encoding", "gzip");
            byte[] body = data != null ? data : new byte[0];
            connection.setFixedLengthStreamingMode(body.length);
            out = connection.getOutputStream();
            out.write(body);
            out.flush();
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new Exception("http status " + code);
            }
            in = connection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return buffer.toByteArray();
        } finally {
            CommonUtils.closeQuietly(out);
            CommonUtils.closeQuietly(in);
            connection.disconnect();
        }
    }
}
