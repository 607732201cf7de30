package com.iflytek.collector.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.collector.common.config.CollectorConfig;

import java.io.Closeable;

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
            Logger2.w("Collector", "read appid from manifest error " + e);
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
}
