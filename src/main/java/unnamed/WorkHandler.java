package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Handler running on its own worker thread.
 */
public class WorkHandler extends Handler {

    public WorkHandler(String threadName) {
        super(startThread(threadName));
    }

    private static Looper startThread(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return thread.getLooper();
    }

    /**
     * Whether the worker thread still runs.
     */
    public boolean isRunning() {
        return getLooper().getThread().isAlive();
    }
}
