/*
 * Contract for a task that can be cancelled and queried for cancellation.
 */
package unnamed;

public interface CancelableTask {
    boolean isCancelled();

    void cancel();
}
