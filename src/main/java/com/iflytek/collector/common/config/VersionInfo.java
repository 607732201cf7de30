package com.iflytek.collector.common.config;

/**
 * Version of the collector's upload protocol, sent with every upload as "pv".
 */
public class VersionInfo {

    private static final String VERSION = "1.0.0";

    public static String getVersion() {
        return VERSION;
    }
}
