package com.iflytek.idata.config;

/**
 * Keys of the session state kept in the collector's preferences.
 */
public class DataKeys {
    public static final String SESSION_ID = "session_id";
    public static final String START_MILLIS = "start_millis";
    public static final String END_MILLIS = "end_millis";
    public static final String LOCAL_START_MILLIS = "local_start_millis";
    public static final String DURATION = "duration";
}
