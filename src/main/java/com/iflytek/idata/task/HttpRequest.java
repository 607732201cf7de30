package com.iflytek.idata.task;

import com.iflytek.collector.common.util.CommonUtils;
import com.iflytek.idata.util.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
        Exception last = null;
        for (int attempt = 0; attempt <= retryCount; attempt++) {
            try {
                byte[] response = post();
                if (callback != null) {
                    callback.onResponse(this, response);
                }
                return;
            } catch (Exception e) {
                last = e;
                Logger2.debug("Collector", "request attempt " + attempt + " failed: " + e);
            }
        }
        if (callback != null) {
            callback.onError(last);
        }
    }

    private byte[] post() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        OutputStream out = null;
        InputStream in = null;
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            byte[] data = (body != null ? body : "").getBytes(StandardCharsets.UTF_8);
            connection.setFixedLengthStreamingMode(data.length);
            out = connection.getOutputStream();
            out.write(data);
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
