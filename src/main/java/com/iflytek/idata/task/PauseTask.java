/*
 * Closes a page visit when an activity pauses, running on its own thread. It reads the session id
 * and the page start times that shared preferences hold, and measures the page time on the
 * elapsed-realtime clock. It may store a "page" event, then saves the new total duration. It
 * resets both start times to -1, so a second pause without a resume is rejected.
 */
package com.iflytek.idata.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import com.iflytek.idata.DataStore;
import com.iflytek.idata.config.CollectorConfig;
import com.iflytek.idata.config.DataKeys;
import com.iflytek.idata.entity.EventEntity;
import com.iflytek.idata.util.Logger;

/**
 * onPause task
 *
 * 
 */
public class PauseTask extends Thread {

    public Context context;

    public PauseTask(Context context) {
        // Keeps the application context, so this thread holds no reference to the paused activity.
        this.context = context.getApplicationContext();
    }

    /**
     * record page event
     *
     * @param startMillis start time
     * @param duration page duration
     */
    private void recordPage(long startMillis, long duration) {
        EventEntity entity = new EventEntity(CollectorConfig.lastResumedClass);
        entity.sid = CollectorConfig.sessionId;
        entity.durationLong = duration;
        entity.type = "page";
        entity.startTs = startMillis;
        //add user id
        if (CollectorConfig.userBound && !TextUtils.isEmpty(CollectorConfig.uid)) {
            entity.uid = CollectorConfig.uid;
        }
        DataStore.storeEvent(context, entity);
    }

    public void handlePause() {
        SharedPreferences sharedPreferences = DataStore.getPreferences(context);
        if (sharedPreferences == null) {
            Logger.error("Collector", "sharedpreferences is null");
            return;
        }
        // Replaces the in-memory session id with the stored one before any event is built from it.
        CollectorConfig.sessionId = sharedPreferences.getString(DataKeys.SESSION_ID, null);
        long startMillis = sharedPreferences.getLong(DataKeys.START_MILLIS, -1);
        long localStartMillis = sharedPreferences.getLong(DataKeys.LOCAL_START_MILLIS, -1);
        // -1 means "not set"; a missing session id or either missing start time ends the method
        // without writing anything.
        if (localStartMillis == -1 || startMillis == -1 || TextUtils.isEmpty(CollectorConfig.sessionId)) {
            Logger.error("Collector", "onPause called before onResume");
            return;
        }
        long localEndMills = SystemClock.elapsedRealtime();
        // Elapsed realtime is not affected by wall-clock changes: a stored start of 10000 and a
        // current value of 25000 give 15000 ms.
        long pageDuration = localEndMills - localStartMillis;
        long duration;

        // Either the wall-clock time since the session started, or the stored total plus this
        // page, for example 30000 + 15000 = 45000 ms.
        if (CollectorConfig.durationFromSessionStart) {
            duration = System.currentTimeMillis() - CollectorConfig.sessionStartTime;
        } else {
            duration = sharedPreferences.getLong(DataKeys.DURATION, 0) + pageDuration;
        }

        // page analytics
        if (CollectorConfig.autoPage) {
            recordPage(startMillis, pageDuration);
        }

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(DataKeys.DURATION, duration);
        // Clearing the start times makes a later pause without a resume fail the -1 check above.
        editor.putLong(DataKeys.START_MILLIS, -1);
        editor.putLong(DataKeys.LOCAL_START_MILLIS, -1);
        editor.putLong(DataKeys.END_MILLIS, System.currentTimeMillis());
        // apply writes in the background, so a read straight after this call still sees the new
        // values in memory.
        editor.apply();
    }

    @Override
    public void run() {
        try {
            handlePause();
        } catch (Exception e) {
            Logger.error("Collector", "call onPause error", e);
        }
    }
}
