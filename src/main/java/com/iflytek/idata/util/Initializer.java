package com.iflytek.idata.util;

import android.content.Context;
import android.util.Log;

import com.iflytek.idata.DataStore;
import com.iflytek.idata.config.CollectorConfig;
import com.iflytek.idata.entity.ErrorEntity;

/**
 * Work done once at the end of IFlyCollector.init.
 */
public class Initializer {

    /**
     * When Java crash catching is on, installs a default uncaught-exception handler that stores the
     * crash as a "crash" error (sent on a later start) and then hands the exception on to the
     * handler that was installed before.
     */
    public static void initialize(Context context) {
        if (!CollectorConfig.catchUncaughtException) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                try {
                    ErrorEntity entity = new ErrorEntity();
                    entity.errorType = "crash";
                    entity.errorLabel = throwable.getClass().getName();
                    entity.msg = AppInfo.sanitize("thread: " + thread.getName() + "\n" + Log.getStackTraceString(throwable));
                    DataStore.storeError(appContext, entity);
                } catch (Throwable t) {
                    Logger.e("Collector", "record crash error " + t);
                }
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }
}
