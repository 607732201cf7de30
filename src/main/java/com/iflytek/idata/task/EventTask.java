/*
 * Stamps an event with the session id and start times when created. When run, it stores, records
 * or sends the event through DataStore or SessionSender, chosen by type 0, 1 or 2. Events that
 * fail isLegal are dropped, and so are all events while no session id is set.
 */
package com.iflytek.idata.task;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.iflytek.idata.DataStore;
import com.iflytek.idata.SessionSender;
import com.iflytek.idata.config.CollectorConfig;
import com.iflytek.idata.entity.EventEntity;
import com.iflytek.idata.util.Logger;

/**
 * event task
 *
 * 
 */
public class EventTask implements Runnable {

    public Context context;
    public EventEntity event;
    public int type;

    public EventTask(Context context, EventEntity event, int type) {
        this.context = context;
        this.type = type;
        // Stamping happens at construction, so a queued task keeps the time of the original call
        // rather than the time it runs.
        event.sid = CollectorConfig.sessionId;
        event.startTs = System.currentTimeMillis();
        event.localStartTs = SystemClock.elapsedRealtime();
        this.event = event;
    }

    private void dispatchEvent() {
        // attach user id
        if (CollectorConfig.userBound && !TextUtils.isEmpty(CollectorConfig.uid)) {
            event.uid = CollectorConfig.uid;
            //logout
            if ("account".equals(event.type) && "user_logout".equals(event.idString)) {
                CollectorConfig.uid = null;
                CollectorConfig.userBound = false;
            }
        }
        DataStore.storeEvent(context, event);
    }

    private void recordEvent() {
        SessionSender.recordEvent(event);
    }

    private void sendEventWithContext() {
        SessionSender.sendEvent(context, event);
    }

    @Override
    public void run() {
        try {
            if (!event.isLegal()) {
                return;
            }

            // Tests the current CollectorConfig.sessionId, not the sid stamped on the event.
            if (TextUtils.isEmpty(CollectorConfig.sessionId)) {
                Logger.error("Collector", "event sid is null!");
                return;
            }
            // Any other type value does nothing.
            switch (type) {
                case 0:
                    dispatchEvent();
                    break;
                case 1:
                    recordEvent();
                    break;
                case 2:
                    sendEventWithContext();
                    break;
            }
        } catch (Exception e) {
            Logger.debug("Collector", "call onEvent error:" + e);
        }
    }
}
