package com.iflytek.collector.common.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings of the log collector. All fields are static and may be changed at run time; runs and
 * tests point {@link #uploadUrl} at a local collection server.
 */
public class CollectorConfig {

    /**
     * Address the cached logs are posted to.
     */
    public static String uploadUrl = "https://idata.iflytek.com/collector/upload";

    public static String appId;
    public static String channel;
    public static String source = "";
    public static String duid;
    public static String destination;
    public static boolean debugMode;

    /**
     * Custom header parameters added to every "salog" message.
     */
    public static Map<String, String> headerParams;

    /**
     * Extra header parameters for cache files that are resent after a restart.
     */
    public static Map<String, String> defaultExtras = new HashMap<>();

    /**
     * Allowed span between the oldest and newest cache file number of one log type
     * (Collector.setCacheSize turns megabytes into this span; 2 MB by default).
     */
    public static int cacheSize = 2 * 1024 / 20;

    /**
     * A cache file at least this big (bytes) is full: the next message starts a new file.
     */
    public static long minCacheFileSize = 20 * 1024;
}
