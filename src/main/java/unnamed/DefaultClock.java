/*
 * Implements Clock with the platform SystemClock for uptime and elapsed real time, and wraps a new
 * Handler bound to the given looper and callback for posting tasks.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.Nullable;

public class DefaultClock implements Clock {

    @Override
    public long uptimeMillis() {
        return SystemClock.uptimeMillis();
    }

    @Override
    public HandlerWrapper createHandler(Looper looper, @Nullable Handler.Callback callback) {
        return new SystemHandlerWrapper(new Handler(looper, callback));
    }

    /**
     * Holds no resources, so there is nothing to release.
     */
    @Override
    public void release() {

    }

    @Override
    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
