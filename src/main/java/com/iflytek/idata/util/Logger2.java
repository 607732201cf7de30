package com.iflytek.idata.util;

/**
 * The analytics collector logs through the log collector's logger.
 */
public class Logger2 extends com.iflytek.collector.common.util.Logger2 {

    public static void setDebug(boolean debug) {
        setDebugMode(debug);
    }
}
