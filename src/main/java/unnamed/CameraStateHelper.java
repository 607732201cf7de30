package unnamed;

/**
 * Tracks whether the scanner camera has a preview surface, between setPreviewDisplay and release.
 */
public final class CameraStateHelper {

    public static volatile boolean previewReady;

    private CameraStateHelper() {
    }

    public static void onPreviewReady() {
        previewReady = true;
        DebugLog.debug(CameraManager.TAG, "camera preview ready");
    }

    public static void onRelease() {
        previewReady = false;
        DebugLog.debug(CameraManager.TAG, "camera released");
    }
}
