package com.iflytek.idata.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import com.iflytek.collector.common.util.CommonUtils;
import com.iflytek.collector.common.util.NetworkUtils;
import com.iflytek.idata.config.CollectorConfig;

import java.util.UUID;

public class AppInfo {

    /**
     * Longest error message kept; longer ones are cut.
     */
    private static final int MAX_MESSAGE_LENGTH = 10 * 1024;

    /**
     * The appid given to IFlyCollector.init, else the log collector's (which falls back to the
     * manifest meta-data).
     */
    public static String getAppId(Context context) {
        if (!TextUtils.isEmpty(CollectorConfig.appId)) {
            return CollectorConfig.appId;
        }
        return CommonUtils.getAppId(context);
    }

    /**
     * 32 hex digits, new on every call.
     */
    public static String generateSessionId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * The most recent last-known location of any provider, or null without location permission or
     * fix.
     */
    public static Location getLocation(Context context) {
        try {
            if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager == null) {
                return null;
            }
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            return best;
        } catch (Exception e) {
            Logger.debug("Collector", "get location error " + e);
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    /**
     * Null becomes "", and a message longer than 10 KB is cut to that length.
     */
    public static String sanitize(String msg) {
        if (msg == null) {
            return "";
        }
        if (msg.length() > MAX_MESSAGE_LENGTH) {
            return msg.substring(0, MAX_MESSAGE_LENGTH);
        }
        return msg;
    }
}
