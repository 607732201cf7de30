/*
 * Relays start, stop and destroy events to registered LifecycleCallbacks and remembers the latest
 * state, so late listeners catch up. started and destroyed are set before the listeners are
 * notified.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class LifecycleDispatcher implements LifecycleHost {

    /**
     * The set is backed by a WeakHashMap, so a listener that nothing else references can drop out
     * of it without removeListener.
     */
    public final Set<LifecycleCallbacks> listeners =
            Collections.newSetFromMap(new WeakHashMap<LifecycleCallbacks, Boolean>());
    public boolean started;
    public boolean destroyed;

    @Override
    public void addListener(@NonNull LifecycleCallbacks listener) {
        listeners.add(listener);

        // A new listener is told the current state at once. destroyed wins over started, and a
        // listener added before any event gets onStop.
        if (destroyed) {
            listener.onDestroy();
        } else if (started) {
            listener.onStart();
        } else {
            listener.onStop();
        }
    }

    @Override
    public void removeListener(@NonNull LifecycleCallbacks listener) {
        listeners.remove(listener);
    }

    public void onStart() {
        started = true;
        for (LifecycleCallbacks lifecycleListener : SnapshotUtils.snapshot(listeners)) {
            lifecycleListener.onStart();
        }
    }

    public void onStop() {
        started = false;
        for (LifecycleCallbacks lifecycleListener : SnapshotUtils.snapshot(listeners)) {
            lifecycleListener.onStop();
        }
    }

    public void onDestroy() {
        // destroyed is never cleared, so later listeners receive onDestroy even if onStart runs
        // again.
        destroyed = true;
        for (LifecycleCallbacks lifecycleListener : SnapshotUtils.snapshot(listeners)) {
            lifecycleListener.onDestroy();
        }
    }
}
