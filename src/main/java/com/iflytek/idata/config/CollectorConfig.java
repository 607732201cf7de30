package com.iflytek.idata.config;

import java.util.Map;
import java.util.Set;

/**
 * State and settings of the analytics collector. All fields are static; runs and tests point
 * {@link #onlineConfigUrl} at a local server.
 */
public class CollectorConfig {

    /**
     * Address the online (custom and system) configuration is requested from.
     */
    public static String onlineConfigUrl = "https://idata.iflytek.com/collector/config";

    // switches
    public static boolean enabled = true;
    public static boolean debugMode;
    public static boolean testEnvironment;
    public static boolean autoPage = true;
    public static boolean catchNativeCrash;
    public static boolean catchBlock;
    public static boolean catchUncaughtException;
    public static boolean backgroundMode;
    public static boolean duidSet;

    // identity
    public static String appId;
    public static String source = "";
    public static String configDestination;

    // user binding
    public static String uid;
    public static boolean userBound;

    // session
    public static String sessionId;
    public static long sessionStartTime;
    /**
     * A session paused longer than this (ms) is closed and a new one opens on the next resume.
     */
    public static long sessionContinueMillis = 30 * 1000L;
    public static boolean sessionRestartPending;
    public static boolean keepCurrentSession;
    public static boolean durationFromSessionStart;
    public static long restartTime;
    public static int currentIndex = -1;
    public static int savedIndex = -1;
    public static int activityCount;
    public static String lastResumedClass;

    // sending
    /**
     * Stored data is sent once the last send is older than this (ms).
     */
    public static long sendInterval = 5 * 60 * 1000L;
    /**
     * The system configuration is refreshed when the last check is older than this (ms).
     */
    public static long systemConfigCheckInterval = 24 * 3600 * 1000L;
    public static Map<String, String> headerParams;
    /**
     * Extra header parameters for the analytics messages (null for none).
     */
    public static Map<String, String> sendTarget;
    /**
     * Event ids that are sent as soon as they are stored (from the system configuration).
     */
    public static Set<String> sendEvents;

    // validation
    public static int maxKeyLength = 64;
    public static int maxPageNameLength = 256;
}
