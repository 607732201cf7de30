/*
 * Provides the collector's static entry points: init starts the uploader, send hands records to
 * it, and the setters write into the shared CollectorConfig fields that the other classes read.
 */
package com.iflytek.collector.common;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.iflytek.collector.common.config.CollectorConfig;
import com.iflytek.collector.common.util.CommonUtils;
import com.iflytek.collector.common.util.Logger;

import java.util.Map;

import org.json.JSONObject;

public class Collector {
    /**
     * Must come before send, since the uploader's context is set only here.
     */
    public static void init(@NonNull Context context) {
        CacheUploader.getInstance().initialize(context);
    }

    public static void setDestination(String destination) {
        // Null or empty values are ignored and the previous setting is kept; the other string
        // setters do the same.
        if (!TextUtils.isEmpty(destination)) {
            CollectorConfig.destination = destination;
        }
    }

    public static void setAppId(String appId) {
        if (!TextUtils.isEmpty(appId)) {
            CollectorConfig.appId = appId;
        }
    }

    public static void setChannel(String channel) {
        if (!TextUtils.isEmpty(channel)) {
            CollectorConfig.channel = channel;
        }
    }

    public static void setSource(String source) {
        if (!TextUtils.isEmpty(source)) {
            CollectorConfig.source = source;
        }
    }

    /**
     * 补充数据
     *
     * @param header  自定义HTTP数据头
     * @param body    HTTP body中的数据
     * @param logType 日志类型
     */
    public static void send(final Map<String, String> header, final JSONObject body, final String logType) {
        CacheUploader.getInstance().send(header, body, logType);
    }

    public static void enableDebugMode(boolean isDebug) {
        Logger.setDebugMode(isDebug);
        // Debug mode also skips the device-info setup in CacheUploader.
        CollectorConfig.debugMode = isDebug;
    }

    public static void setHeaderParams(Map<String, String> headerParams) {
        // Stored as given, including null.
        CollectorConfig.headerParams = headerParams;
    }

    public static void setDUID(String duid) {
        // Only a non-empty formatted value replaces the current one.
        String fduid = CommonUtils.formatDuid(duid);
        if (!TextUtils.isEmpty(fduid)) {
            CollectorConfig.duid = fduid;
        }
    }

    public static void setCacheSize(int cacheSize) {
        // Gives the maximum span of cache file numbers: 10 becomes 10 * 1024 / 20 = 512, so the
        // oldest file is deleted once the newest number is 512 above it.
        CollectorConfig.cacheSize = cacheSize * 1024 / 20;
    }

}
