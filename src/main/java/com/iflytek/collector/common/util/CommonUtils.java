package com.iflytek.collector.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.collector.common.config.CollectorConfig;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class CommonUtils {

    /**
     * Manifest meta-data key read when no appid was set in code.
     */
    private static final String META_APPID = "IFLYTEK_COLLECTOR_APPID";

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Appid set through Collector.setAppId, else the manifest meta-data value, else "".
     */
    public static String getAppId(Context context) {
        if (!TextUtils.isEmpty(CollectorConfig.appId)) {
            return CollectorConfig.appId;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                Object value = metaData.get(META_APPID);
                if (value != null) {
                    return value.toString();
                }
            }
        } catch (Exception e) {
            Logger.w("Collector", "read appid from manifest error " + e);
        }
        return "";
    }

    /**
     * Trims the device id and keeps letters, digits, '-' and '_', at most 64 characters. Null gives
     * "".
     */
    public static String formatDuid(String duid) {
        if (duid == null) {
            return "";
        }
        String cleaned = duid.trim().replaceAll("[^A-Za-z0-9_\\-]", "");
        if (cleaned.length() > 64) {
            cleaned = cleaned.substring(0, 64);
        }
        return cleaned;
    }

    /**
     * POSTs the body to the url on the calling thread and returns the response body. A failed
     * attempt (I/O error or a non-2xx status) is retried up to retries more times; then the last
     * error is thrown.
     */
    public static byte[] post(String url, Map<String, String> headers, byte[] body, int timeout, int retries)
            throws Exception {
        Exception last = null;
        for (int attempt = 0; attempt <= retries; attempt++) {
            try {
                return postOnce(url, headers, body, timeout);
            } catch (Exception e) {
                last = e;
                Logger.debug("Collector", "request attempt " + attempt + " failed: " + e);
            }
        }
        throw last;
    }

    private static byte[] postOnce(String url, Map<String, String> headers, byte[] body, int timeout) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        OutputStream out = null;
        InputStream in = null;
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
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
            closeQuietly(out);
            closeQuietly(in);
            connection.disconnect();
        }
    }
}
