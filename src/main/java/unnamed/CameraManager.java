/*
 * Wraps one legacy android.hardware.Camera for zxing decoding, kept in a process-wide instance
 * created by init. Callers open the camera with openDriver, attach a surface with
 * setPreviewDisplay, which reads and applies parameters through the config manager, and then call
 * startPreview. requestPreviewFrame and requestAutoFocus act only while previewing and route
 * results to a Handler with a message id. stopPreview and closeDriver undo those steps. A square
 * framing rect derived from the screen size is mapped into preview coordinates and used by
 * buildLuminanceSource to crop each frame.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

public final class CameraManager {

    public static final String TAG = "l81";

    public static final int SDK_INT;
    
    static {
        // If the SDK string is not a number, the parse fails and SDK_INT keeps the fallback 10000.
        int camera = 10000;
        try
        {
            camera = Integer.parseInt(Build.VERSION.SDK);
        }
        catch(NumberFormatException nfe) { }
        SDK_INT = camera;
    }

    public final CameraConfigManager configManager;

    public Camera camera;

    public boolean initialized;
 
    public boolean previewing;
 
    public final boolean useOneShotPreviewCallback;

    public final PreviewCallbackHandler previewCallback;
    
    public final AutoFocusManager autoFocusManager;

    public Rect framingRect;
 
    public Rect framingRectInPreview;

    public static CameraManager instance;
    
    public static void init(Context context)
    {
        // Only the first call builds the instance; later calls keep it even with another Context.
        // getInstance returns null until init has run.
        if(instance == null)
        {
            instance = new CameraManager(context);
        }
    }

    public static CameraManager getInstance()
    {
        return instance;
    }
    
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height)
    {
        // Cropping uses the framing rect in preview coordinates, so data, width and height must
        // describe a full camera preview frame.
        Rect rect = getFramingRectInPreview();
        int previewFormat = configManager.getPreviewFormat();
        String previewFormatString = configManager.getPreviewFormatString();
        switch(previewFormat)
        {
        // Formats 16 and 17 crop directly. Format 18 falls through to the default case and, like
        // any other format, is accepted only when the format string is yuv420p; otherwise
        // IllegalArgumentException is thrown.
        case 16: 
        case 17: 
            return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);

        case 18: 
        default:
            if("yuv420p".equals(previewFormatString))
            {
                return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
            } else
            {
                throw new IllegalArgumentException((new StringBuilder()).append("Unsupported picture format: ").append(previewFormat).append("/").append(previewFormatString).toString());
            }
        }
    }
 
    public void closeDriver()
    {
        if(camera != null)
        {
        	// The state helper is notified before release, while the camera is still held.
        	// Clearing the field afterwards lets openDriver open a new camera.
        	CameraStateHelper.onRelease();
            camera.release();
            camera = null;
        }
    }
 
    public void requestAutoFocus(Handler handler, int i)
    {
        if(camera != null && previewing)
        {
            // The handler and message id are stored before the camera receives autoFocusManager as
            // its callback.
            autoFocusManager.setHandler(handler, i);
            camera.autoFocus(autoFocusManager);
        }
    }

    public void setPreviewDisplay(SurfaceHolder holder) throws IOException
    {
        if(camera != null)
        {
            camera.setPreviewDisplay(holder);
            // Camera parameters are read into the config only for the first surface in this
            // manager's lifetime, while desired parameters are re-applied on every call.
            if(!initialized)
            {
                initialized = true;
                configManager.initFromCameraParameters(camera);
            }
            configManager.setDesiredCameraParameters(camera);
            CameraStateHelper.onPreviewReady();
        }
    }

    public Rect getFramingRect()
    {
    	Point point = configManager.getScreenResolution();
        // The rect is computed once and cached. Until the camera is open and the screen resolution
        // is known, nothing is cached and null is returned.
        if (framingRect == null) {
            if (camera == null || point == null) {
                return null;
            }
            // The square's side is 68% of the screen width, centered horizontally, with a third of
            // the spare height above it. On a 1080x1920 screen the side is 734, left is 173 and
            // top is (1920 - 734) / 3 = 395, giving (173, 395, 907, 1129).
            int width = (int) (point.x * 0.68);
            int height = 1 *  width;
            int leftOffset = (point.x - width) / 2;
            int topOffset = (point.y - height) / 3;
            framingRect = new Rect(leftOffset, topOffset, leftOffset + width, topOffset + height);
            DebugLog.debug(TAG, "Calculated framing rect: " + framingRect);
        }
        return framingRect;
    }

    public void requestPreviewFrame(Handler handler, int i)
    {
        if(camera != null && previewing)
        {
            previewCallback.setHandler(handler, i);
            // A one-shot callback delivers a single frame, so every further frame needs another
            // requestPreviewFrame. The persistent form keeps delivering until stopPreview clears
            // it.
            if(useOneShotPreviewCallback)
            {
                camera.setOneShotPreviewCallback(previewCallback);
            } else
            {
                camera.setPreviewCallback(previewCallback);
            }
        }
    }
 
    public Rect getFramingRectInPreview()
    {
        if(framingRectInPreview == null)
        {
            // Copied so that the scaling below leaves the cached screen-space framingRect
            // unchanged.
            Rect rect = new Rect(getFramingRect());
            Point point = configManager.getCameraResolution();
            Point point1 = configManager.getScreenResolution();
            // The axes are crossed: horizontal edges scale by the camera resolution's y over the
            // screen's x, and vertical edges by its x over the screen's y. With camera 1280x720
            // and screen 1080x1920, left 173 becomes 173 * 720 / 1080 = 115 and top 395 becomes
            // 395 * 1280 / 1920 = 263.
            rect.left = (rect.left * point.y) / point1.x;
            rect.right = (rect.right * point.y) / point1.x;
            rect.top = (rect.top * point.x) / point1.y;
            rect.bottom = (rect.bottom * point.x) / point1.y;
            framingRectInPreview = rect;
        }
        return framingRectInPreview;
    }
 
    public void openDriver() throws IOException
    {
        if(camera == null)
        {
            camera = Camera.open();
            // Camera.open returns null when the device has no back-facing camera, and that case is
            // turned into an IOException.
            if(camera == null)
            {
                throw new IOException("camera open faild");
            }
        }
    }
 
    public void startPreview()
    {
        if(camera != null && !previewing)
        {
            camera.startPreview();
            previewing = true;
        }
    }
 
    public void stopPreview()
    {
        if(camera != null && previewing)
        {
            if(!useOneShotPreviewCallback)
            {
                camera.setPreviewCallback(null);
            }
            camera.stopPreview();
            // After stopping, the stored handlers and message ids are dropped from both callbacks.
            previewCallback.setHandler(null, 0);
            autoFocusManager.setHandler(null, 0);
            previewing = false;
        }
    }

    public CameraManager(Context context)
    {
        configManager = new CameraConfigManager(context);
        // One-shot preview callbacks are used when the reported SDK level is above 3.
        useOneShotPreviewCallback = Integer.parseInt(Build.VERSION.SDK) > 3;
        previewCallback = new PreviewCallbackHandler(configManager, useOneShotPreviewCallback);
        autoFocusManager = new AutoFocusManager();
    }

}
