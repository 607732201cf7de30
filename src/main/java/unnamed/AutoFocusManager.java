package unnamed;

import android.hardware.Camera;
import android.os.Handler;

/**
 * Reports a finished auto-focus to the handler set last (what = the given id, obj = success);
 * the handler is used once.
 */
public final class AutoFocusManager implements Camera.AutoFocusCallback {

    public Handler autoFocusHandler;
    public int autoFocusMessage;

    public void setHandler(Handler autoFocusHandler, int autoFocusMessage) {
        this.autoFocusHandler = autoFocusHandler;
        this.autoFocusMessage = autoFocusMessage;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (autoFocusHandler != null) {
            autoFocusHandler.obtainMessage(autoFocusMessage, success).sendToTarget();
            autoFocusHandler = null;
        }
    }
}
