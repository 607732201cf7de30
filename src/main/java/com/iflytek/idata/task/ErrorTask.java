/*
 * Stores one error entity through DataStore when run. Any Exception is caught and logged, so a
 * failing store does not propagate to the executor thread.
 */
package com.iflytek.idata.task;

import android.content.Context;

import com.iflytek.idata.DataStore;
import com.iflytek.idata.entity.ErrorEntity;
import com.iflytek.idata.util.Logger;

/**
 * error task
 *
 * 
 */
public class ErrorTask implements Runnable {

    public Context context;
    public ErrorEntity errorEntity;

    public ErrorTask(Context context, ErrorEntity errorEntity) {
        this.context = context;
        this.errorEntity = errorEntity;
    }

    private void report() {
        DataStore.storeError(context, errorEntity);
    }

    @Override
    public void run() {
        try {
            report();
        } catch (Exception e) {
            Logger.debug("Collector", "call onError error:" + e);
        }
    }
}
