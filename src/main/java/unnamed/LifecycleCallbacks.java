/*
 * Declares start, stop and destroy callbacks for an implementer that reacts to lifecycle events.
 */
package unnamed;

public interface LifecycleCallbacks {
    void onStart();

    void onStop();

    void onDestroy();
}
