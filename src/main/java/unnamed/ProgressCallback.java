package unnamed;

import okhttp3.Call;

/**
 * ResponseCallback of a transfer: also told the progress and the OkHttp call, so the transfer can
 * be cancelled.
 */
public abstract class ProgressCallback<T> extends ResponseCallback<T> {

    /**
     * @param current bytes transferred so far
     * @param total   bytes in all
     * @param done    true once every byte is through
     */
    public void onProgress(long current, long total, boolean done) {
    }

    /**
     * The number of bytes about to be transferred.
     */
    public void onProgress(long total) {
    }

    public void onCallCreated(Call call) {
    }
}
