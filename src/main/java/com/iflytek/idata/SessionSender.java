package com.iflytek.idata;

import android.content.Context;

import com.iflytek.idata.config.CollectorConfig;
import com.iflytek.idata.entity.EventEntity;
import com.iflytek.idata.task.SendDataTask;
import com.iflytek.idata.util.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the session data, and times long events from begin to end. Called on the collector's
 * worker thread only.
 */
public class SessionSender {

    /**
     * Begun long events by event id.
     */
    private static final Map<String, EventEntity> begunEvents = new HashMap<>();

    public static void sendSession(Context context) {
        new SendDataTask(context).sendData();
    }

    /**
     * Remembers a begun long event; a second begin of the same id replaces the first.
     */
    public static void recordEvent(EventEntity entity) {
        begunEvents.put(entity.idString, entity);
    }

    /**
     * Ends the begun event with the same id: its duration runs from the begin to this end, and it
     * is stored.
     */
    public static void sendEvent(Context context, EventEntity end) {
        EventEntity begin = begunEvents.remove(end.idString);
        if (begin == null) {
            Logger.warn("Collector", "onEventEnd called without onEventBegin: " + end.idString);
            return;
        }
        begin.durationLong = end.localStartTs - begin.localStartTs;
        if (CollectorConfig.userBound && begin.uid == null) {
            begin.uid = CollectorConfig.uid;
        }
        DataStore.storeEvent(context, begin);
    }
}
