package com.iflytek.collector.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.iflytek.collector.common.config.CollectorConfig;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds the messages the collector uploads: {"header": {...}, "logs": [...]}.
 */
public class MessageBuilder {

    /**
     * App and device fields, then the configured header params, then the given extras (later
     * entries win on the same key).
     */
    public static JSONObject buildExtras(Context context, Map<String, String> extras) {
        JSONObject header = new JSONObject();
        try {
            header.put("appid", CommonUtils.getAppId(context));
            header.put("platform", "android");
            putIfPresent(header, "channel", CollectorConfig.channel);
            putIfPresent(header, "source", CollectorConfig.source);
            putIfPresent(header, "duid", CollectorConfig.duid);
            header.put("os", Build.VERSION.RELEASE);
            header.put("sdk_int", Build.VERSION.SDK_INT);
            header.put("model", Build.MODEL);
            header.put("brand", Build.BRAND);
            header.put("pkg", context.getPackageName());
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                putIfPresent(header, "app_ver", info.versionName);
            } catch (Exception e) {
                Logger.debug("Collector", "read package info error " + e);
            }
            putAll(header, CollectorConfig.headerParams);
            putAll(header, extras);
        } catch (Exception e) {
            Logger.w("Collector", "build extras error " + e);
        }
        return header;
    }

    /**
     * @param logs   the cached entries
     * @param extras header fields, or null for none
     */
    public static JSONObject build(JSONArray logs, JSONObject extras) {
        JSONObject message = new JSONObject();
        try {
            if (extras != null) {
                message.put("header", extras);
            }
            message.put("logs", logs);
        } catch (Exception e) {
            Logger.w("Collector", "build message error " + e);
        }
        return message;
    }

    private static void putIfPresent(JSONObject object, String key, String value) throws Exception {
        if (value != null && value.length() > 0) {
            object.put(key, value);
        }
    }

    private static void putAll(JSONObject object, Map<String, String> values) throws Exception {
        if (values != null) {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                if (entry.getKey() != null) {
                    object.put(entry.getKey(), entry.getValue());
                }
            }
        }
    }
}
