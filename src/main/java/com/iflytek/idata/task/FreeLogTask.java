package com.iflytek.idata.task;

import android.content.Context;

import com.iflytek.collector.common.Collector;
import com.iflytek.idata.config.CollectorConfig;
import com.iflytek.idata.util.Logger;

import org.json.JSONObject;

/**
 * Hands one free-form log to the log collector ("freelog", or "testfreelog" in the test
 * environment), optionally stamped with the current session id.
 */
public class FreeLogTask implements Runnable {

    public Context context;
    public JSONObject data;
    public boolean recordSession;

    public FreeLogTask(Context context, JSONObject data, boolean recordSession) {
        this.context = context;
        this.data = data;
        this.recordSession = recordSession;
    }

    @Override
    public void run() {
        if (data == null) {
            Logger.warn("Collector", "free log is empty");
            return;
        }
        try {
            if (recordSession) {
                data.put("sid", CollectorConfig.sessionId);
            }
            if (!data.has("ts")) {
                data.put("ts", System.currentTimeMillis());
            }
            String logType = CollectorConfig.testEnvironment ? "testfreelog" : "freelog";
            Collector.send(CollectorConfig.sendTarget, data, logType);
        } catch (Exception e) {
            Logger.error("Collector", "send free log error", e);
        }
    }
}
