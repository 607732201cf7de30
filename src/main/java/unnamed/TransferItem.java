package unnamed;

import okhttp3.Call;

/**
 * A transfer shown in the transfer list and run by TaskManager. States: 3 waiting, 4 running, 2
 * stopped, 1 done, 0 failed. Each change is reported to the listener (TaskManager), which
 * publishes the list.
 */
public abstract class TransferItem implements Runnable, Cloneable {

    public String name;
    public int type;
    /**
     * Percent done, 0 to 100.
     */
    public int progress;
    public int state = 3;
    public long totalSize;
    public long transferredSize;
    /**
     * Set by stop(), so the failure the cancelled call reports is not taken as an error.
     */
    public boolean cancelRequested;
    /**
     * The running request, so stop() can cancel it.
     */
    public Call call;
    public Listener listener;

    public interface Listener {
        void onChanged(TransferItem item);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public int getTransferState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        notifyChanged();
    }

    public void updateProgress() {
        notifyChanged();
    }

    public void notifyChanged() {
        if (listener != null) {
            listener.onChanged(this);
        }
    }

    /**
     * Puts the transfer back in the queue.
     */
    public void enqueue() {
        setState(3);
    }

    /**
     * Stops the transfer; its running request is cancelled.
     */
    public void stop() {
        cancelRequested = true;
        if (call != null) {
            call.cancel();
        }
        setState(2);
    }
}
