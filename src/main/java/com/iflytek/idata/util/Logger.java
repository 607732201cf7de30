package com.iflytek.idata.util;

/**
 * The analytics collector logs through the log collector's logger.
 */
public class Logger extends com.iflytek.collector.common.util.Logger {

    public static void setDebug(boolean debug) {
        setDebugMode(debug);
    }
}
