package com.iflytek.docs.business.user.qrscan.decoding;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.iflytek.docs.business.user.qrscan.QrScanActivity;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Vector;

import unnamed.CameraManager;

/**
 * Drives one scanning session of QrScanActivity: starts the preview, asks the camera for frames
 * and auto-focus, decodes each frame on a background thread and hands the first result to
 * QrScanActivity.handleDecode. Frames arrive as messages with arg1/arg2 = preview width/height and
 * obj = the YUV data.
 */
public final class CaptureActivityHandler extends Handler {

    public static final int MSG_AUTO_FOCUS = 1;
    public static final int MSG_DECODE = 2;
    public static final int MSG_DECODE_SUCCEEDED = 3;
    public static final int MSG_DECODE_FAILED = 4;
    public static final int MSG_REQUEST_FOCUS = 5;

    private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

    private final QrScanActivity activity;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean running;

    public CaptureActivityHandler(QrScanActivity activity, Vector<BarcodeFormat> decodeFormats,
            String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
        } else {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        decodeThread = new HandlerThread("qr-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_DECODE) {
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                }
            }
        };
        running = true;
        CameraManager.getInstance().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message msg) {
        if (!running) {
            return;
        }
        switch (msg.what) {
            case MSG_AUTO_FOCUS:
                // Focus again after a pause, for as long as the session runs.
                sendEmptyMessageDelayed(MSG_REQUEST_FOCUS, AUTO_FOCUS_INTERVAL_MS);
                break;
            case MSG_REQUEST_FOCUS:
                CameraManager.getInstance().requestAutoFocus(this, MSG_AUTO_FOCUS);
                break;
            case MSG_DECODE_SUCCEEDED:
                running = false;
                activity.handleDecode((Result) msg.obj, null);
                break;
            case MSG_DECODE_FAILED:
                CameraManager.getInstance().requestPreviewFrame(decodeHandler, MSG_DECODE);
                break;
            default:
                break;
        }
    }

    public void quit() {
        running = false;
        CameraManager.getInstance().stopPreview();
        decodeHandler.removeCallbacksAndMessages(null);
        decodeThread.quit();
        removeCallbacksAndMessages(null);
    }

    private void restartPreviewAndDecode() {
        CameraManager.getInstance().requestPreviewFrame(decodeHandler, MSG_DECODE);
        CameraManager.getInstance().requestAutoFocus(this, MSG_AUTO_FOCUS);
        activity.drawViewfinder();
    }

    private void decode(byte[] data, int width, int height) {
        Result result = null;
        if (data != null) {
            // The preview is landscape while the screen is portrait: rotate the frame first.
            byte[] rotated = new byte[data.length];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    rotated[x * height + height - y - 1] = data[x + y * width];
                }
            }
            try {
                PlanarYUVLuminanceSource source =
                        CameraManager.getInstance().buildLuminanceSource(rotated, height, width);
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException | IllegalArgumentException e) {
                // no code in this frame
            } finally {
                reader.reset();
            }
        }
        if (result != null) {
            obtainMessage(MSG_DECODE_SUCCEEDED, result).sendToTarget();
        } else {
            sendEmptyMessage(MSG_DECODE_FAILED);
        }
    }
}
