package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.Display;
import android.view.WindowManager;

import java.util.List;

/**
 * Camera settings of the QR scanner: the screen size, the preview size chosen to match it and the
 * preview format. The preview runs in portrait, so the camera's landscape sizes are compared with
 * the screen's swapped width and height.
 */
public final class CameraConfigManager {

    public final Context context;
    public Point screenResolution;
    public Point cameraResolution;
    public int previewFormat;
    public String previewFormatString;

    public CameraConfigManager(Context context) {
        this.context = context;
    }

    public void initFromCameraParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        previewFormat = parameters.getPreviewFormat();
        previewFormatString = parameters.get("preview-format");
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenResolution = size;
        cameraResolution = findBestPreviewSize(parameters, new Point(size.y, size.x));
        DebugLog.debug(CameraManager.TAG, "screen " + screenResolution + " camera " + cameraResolution);
    }

    public void setDesiredCameraParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
        camera.setParameters(parameters);
        camera.setDisplayOrientation(90);
    }

    public Point getScreenResolution() {
        return screenResolution;
    }

    public Point getCameraResolution() {
        return cameraResolution;
    }

    public int getPreviewFormat() {
        return previewFormat;
    }

    public String getPreviewFormatString() {
        return previewFormatString;
    }

    /**
     * The supported preview size closest to the wanted one by summed width and height difference;
     * the camera's current size when it lists none.
     */
    private static Point findBestPreviewSize(Camera.Parameters parameters, Point wanted) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        Camera.Size current = parameters.getPreviewSize();
        Point best = new Point(current.width, current.height);
        if (sizes == null) {
            return best;
        }
        int bestDiff = Integer.MAX_VALUE;
        for (Camera.Size s : sizes) {
            int diff = Math.abs(s.width - wanted.x) + Math.abs(s.height - wanted.y);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = new Point(s.width, s.height);
            }
        }
        return best;
    }
}
