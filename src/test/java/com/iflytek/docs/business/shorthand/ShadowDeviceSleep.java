package com.iflytek.docs.business.shorthand;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * SystemClock.sleep as on a device for threads other than the main one: it blocks the thread that
 * long. Robolectric's paused clock moves its time on instead, so a worker that sleeps in a loop
 * (the dictation client's sender) drives the app's clock minutes ahead in a second.
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class ShadowDeviceSleep extends ShadowPausedSystemClock {

    @Implementation
    protected static void sleep(long millis) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            ShadowPausedSystemClock.sleep(millis);
            return;
        }
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
