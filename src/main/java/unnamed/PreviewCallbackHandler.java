package unnamed;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;

/**
 * Hands one preview frame to the handler set last: message what = the given id, arg1/arg2 = the
 * preview width and height, obj = the frame data. The handler is used once.
 */
public final class PreviewCallbackHandler implements Camera.PreviewCallback {

    public final CameraConfigManager configManager;
    public final boolean useOneShotPreviewCallback;
    public Handler previewHandler;
    public int previewMessage;

    public PreviewCallbackHandler(CameraConfigManager configManager, boolean useOneShotPreviewCallback) {
        this.configManager = configManager;
        this.useOneShotPreviewCallback = useOneShotPreviewCallback;
    }

    public void setHandler(Handler previewHandler, int previewMessage) {
        this.previewHandler = previewHandler;
        this.previewMessage = previewMessage;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point resolution = configManager.getCameraResolution();
        if (!useOneShotPreviewCallback) {
            camera.setPreviewCallback(null);
        }
        if (previewHandler != null) {
            previewHandler.obtainMessage(previewMessage, resolution.x, resolution.y, data).sendToTarget();
            previewHandler = null;
        }
    }
}
