/*
 * Drives a camera QR scanner. Once the camera permission is granted, onResume waits for a preview
 * surface, opens the camera through CameraManager and starts a CaptureActivityHandler, which hands
 * decoded codes back to handleDecode. A decoded text stops scanning, beeps and vibrates, and, when
 * the network is up, goes to QrScanModel. The model answers through codeData, which shows a dialog
 * to open or copy the text, or through resultData, which hands the value to WebLoginActivity.
 * onPause stops scanning each time, so each resume reopens the camera, and hasSurface decides
 * whether that happens at once or in surfaceCreated.
 */
package com.iflytek.docs.business.user.qrscan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.PermissionUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseActivity;
import com.iflytek.docs.business.user.qrscan.decoding.CaptureActivityHandler;
import com.iflytek.docs.business.user.qrscan.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

import unnamed.ContextDensityUtil;
import unnamed.DialogBuilder;
import unnamed.DebugLog;
import unnamed.PermissionRationales;
import unnamed.CameraManager;
import unnamed.UserManager;

/**
 * Registered with ARouter under this path so other screens can open the scanner by route.
 */
@Route(path = "/ui/qr_scan")
public class QrScanActivity extends BaseActivity implements SurfaceHolder.Callback
{
    public static final String TAG = QrScanActivity.class.getSimpleName();

    /**
     * Static, so it keeps its value across the relaunch done by restartActivity; this limits
     * automatic restarts after a preview-display IOException to one per process.
     */
    public static boolean shouldRestart = true;

    @BindView(R.id.rl_bar)
    public RelativeLayout rlBar;

    /**
     * Created in initCamera only when null and cleared in stopScanning, so getHandler returns null
     * while scanning is stopped.
     */
    public CaptureActivityHandler captureHandler;

    /**
     * Only ever assigned null, in onResume, so the CaptureActivityHandler constructor always
     * receives null for it and for characterSet.
     */
    public Vector<BarcodeFormat> decodeFormats;

    public String characterSet;

    public QrScanModel model;

    public ViewfinderView viewfinderView;

    /**
     * True between surfaceCreated and surfaceDestroyed; onResume uses it to open the camera
     * immediately instead of waiting for the callback, and initViews resets it to false.
     */
    public boolean hasSurface;

    /**
     * Recomputed on each resume: true only while the ringer mode is normal.
     */
    public boolean playBeep;

    public boolean vibrate;

    public MediaPlayer mediaPlayer;

    /**
     * Last decoded text, kept so the codeData observer can show it once the server answers.
     */
    public String resultText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        bindContentView(R.layout.activity_qr_scan);
        model = createViewModel(QrScanModel.class);
        model.reset();

        // initViews, which calls CameraManager.init, runs only from onGranted; onResume checks
        // CameraManager.getInstance() before touching the camera.
        PermissionUtils permission = PermissionUtils.permission("CAMERA");
        permission.explain(PermissionRationales.createExplainRequester());
        permission.callback(new PermissionUtils.SimpleCallback()
        {
            @Override
            public void onGranted()
            {
                initViews();

            }

            @Override
            public void onDenied()
            {

            }
        });
        permission.request();
        // codeData carries the server's result code: 3 shows the decoded text with an open action,
        // 2 with a copy action, and any other value, including RESULT_TYPE_LOGIN_SUCCESS, is
        // ignored here.
        model.codeData.observe(this, code -> {
            switch (code)
            {
                case QrScanModel.RESULT_TYPE_OPEN_CREATORSPACE:
                    showResultDialog(resultText, true);
                    break;

                case QrScanModel.RESULT_TYPE_COPY:
                    showResultDialog(resultText, false);
                    break;
            }
        });

        // resultData is posted only for server code 1; its value entry is forwarded to the
        // web-login screen.
        model.resultData.observe(this, result -> {
            if (result.get("code").equals("1"))
            {
                openWebLogin(result.get("value"));
            }
        });
    }

    @Override
    public void setStatusBar()
    {
        super.setStatusBar();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (mediaPlayer != null)
        {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Releases the capture handler and camera; the next onResume opens them again.
        stopScanning();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Skips all camera and beep setup until CameraManager has an instance.
        if (CameraManager.getInstance() != null)
        {
            SurfaceView surfaceView = findViewById(R.id.preview_view);

            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            // When the surface survived the pause, surfaceCreated will not fire again, so the
            // camera must be opened here directly.
            if (hasSurface)
            {
                initCamera(surfaceHolder);
            } else
            {
                // Otherwise the camera is opened from surfaceCreated. The push-buffer type is
                // required for camera preview on older Android versions and ignored on newer ones.
                surfaceHolder.addCallback(this);
                surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            }
            decodeFormats = null;
            characterSet = null;

            playBeep = true;
            AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
            if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL)
            {
                playBeep = false;
            }
            // Creates the MediaPlayer only when beeping is allowed and none exists yet.
            initBeepSound();
            vibrate = true;
        }

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        DebugLog.debug(TAG, "surfaceCreated");
        // Prevents a second callback from reopening a camera that is already set up.
        if (!hasSurface)
        {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        // The next onResume will wait for surfaceCreated again instead of opening the camera right
        // away.
        hasSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
        DebugLog.debug(TAG, "surfaceChanged");
    }

    /**
     * Opens the camera, attaches the preview to holder and starts decoding. A failure in
     * openDriver, or a RuntimeException from setPreviewDisplay, shows a blocking dialog that
     * finishes the activity. An IOException relaunches the activity once, then returns without a
     * preview.
     */
    public final void initCamera(SurfaceHolder holder)
    {
        DebugLog.info(TAG, "initCamera");
        try
        {
            CameraManager.getInstance().openDriver();
        } catch (Exception e)
        {
            DebugLog.error(TAG, "openCamera exception");
            showFinishDialog(getString(R.string.camera_permission));
            return;
        }
        try
        {
            CameraManager.getInstance().setPreviewDisplay(holder);

        } catch (IOException ioe)
        {
            DebugLog.error(TAG, "openDriver IOException");
            // only restart once, to avoid a restart loop
            if (shouldRestart)
            {
                restartActivity();
                shouldRestart = false;
            }
            return;
        } catch (RuntimeException e)
        {
            DebugLog.error(TAG, "openDriver RuntimeException");
            showFinishDialog(getString(R.string.camera_permission));

            return;
        }
        // Reuses an existing handler; only stopScanning clears it.
        if (captureHandler == null)
        {
            captureHandler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }
    }

    /**
     * Relaunches this screen with its own intent. The calls to overridePendingTransition(0, 0)
     * around finish and startActivity suppress the exit and enter animations.
     */
    public final void restartActivity()
    {
        Intent intent = getIntent();
        overridePendingTransition(0, 0);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    /**
     * Can be called repeatedly: the handler is nulled after quit, so a second call skips it. Runs
     * from onPause and before each decoded result is processed.
     */
    public final void stopScanning()
    {
        if (captureHandler != null)
        {
            captureHandler.quit();
            captureHandler = null;
        }
        if (CameraManager.getInstance() != null)
        {
            CameraManager.getInstance().closeDriver();
        }
    }

    /**
     * 扫描后有结果
     */
    public void handleDecode(Result obj, Bitmap barcode)
    {
        // resultText must be stored before processResult, because the server's answer later reads
        // it through the codeData observer.
        playBeepAndVibrate();
        resultText = obj.getText();
        processResult(resultText, barcode);

    }

    /**
     * 展示弹窗
     */
    public final void showFinishDialog(String content)
    {
        // Non-cancelable, and any button finishes the activity, so the user cannot stay on a
        // scanner without a camera or network.
        MaterialDialog.Builder builder = new DialogBuilder(this);
        builder.content(content);
        builder.positiveText(R.string.sure);
        builder.onAny(new MaterialDialog.SingleButtonCallback()
        {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which)
            {
                finish();
            }
        });
        builder.cancelable(false);
        builder.show();
    }

    public final void processResult(String result, Bitmap barcode)
    {
        // Scanning stops first, so each scan submits a single code; only a new resume restarts the
        // camera.
        stopScanning();
        // A null or empty decode ends the screen with a toast instead of contacting the server.
        if (TextUtils.isEmpty(result))
        {
            Toast.makeText(this, getString(R.string.scan_fail), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Offline, the dialog finishes the activity; online, the model posts its answer to
        // codeData or resultData.
        if (!ContextDensityUtil.isNetworkAvailable(this))
        {
            showFinishDialog(getString(R.string.net_unavailable));
        } else
        {
            model.submitScanResult(result);
        }
    }

    /**
     * The lint suppression covers the vibrate call, which needs the VIBRATE permission.
     */
    @SuppressLint("MissingPermission")
    public final void playBeepAndVibrate()
    {
        if (playBeep)
        {
            if (mediaPlayer != null)
            {
                mediaPlayer.start();
            }
        }
        if (vibrate)
        {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrates for 200 milliseconds.
            vibrator.vibrate(200L);
        }
    }

    /**
     * isOpen picks the positive action: true opens url with ACTION_VIEW, false copies it to the
     * clipboard and shows a tip. Either button then finishes the activity, and the dialog cannot
     * be dismissed any other way.
     */
    public final void showResultDialog(String url, boolean isOpen)
    {
        int contentResId = isOpen ? R.string.open_url : R.string.platform_copy;

        MaterialDialog.Builder builder = new DialogBuilder(this);
        builder.content(url);
        builder.positiveText(contentResId);
        builder.positiveColor(getResources().getColor(R.color.font_color_primary_green));
        builder.onPositive(new MaterialDialog.SingleButtonCallback()
        {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which)
            {
                if (isOpen)
                {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else
                {
                    // 得到剪贴板管理器
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将url复制到剪切板
                    cmb.setText(url);
                    showTip(getString(R.string.copy_success));
                }
                finish();
            }
        });
        builder.negativeText(R.string.cancel);
        builder.onNegative(new MaterialDialog.SingleButtonCallback()
        {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which)
            {
                finish();
            }
        });
        builder.cancelable(false);
        builder.show();
    }

    /**
     * Rewinds after each play so the prepared player can be started again by the next
     * playBeepAndVibrate.
     */
    public final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener()
    {
        public void onCompletion(MediaPlayer mediaPlayer)
        {
            mediaPlayer.seekTo(0);
        }
    };

    public void drawViewfinder()
    {
        viewfinderView.refresh();
    }

    /**
     * Returned as a plain Handler for the decoding code; null while scanning is stopped.
     */
    public Handler getHandler()
    {
        return captureHandler;
    }

    public ViewfinderView getViewfinderView()
    {
        return viewfinderView;
    }

    @OnClick(R.id.title_back)
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.title_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Plays on the music stream at volume 0.10 on both channels. If loading the raw beep fails,
     * mediaPlayer becomes null, so playBeepAndVibrate stays silent and the next resume tries
     * again.
     */
    public final void initBeepSound()
    {
        if (playBeep && mediaPlayer == null)
        {
            // While this screen is shown, the hardware volume keys adjust the same music stream
            // the beep uses.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try
            {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(0.10f, 0.10f);
                mediaPlayer.prepare();
            } catch (IOException e)
            {
                mediaPlayer = null;
            }
        }
    }

    /**
     * Passes the server's info value as the qr extra, then finishes so going back from the login
     * screen does not return to the scanner.
     */
    public final void openWebLogin(String qrCode)
    {

        Intent intent = new Intent(this, WebLoginActivity.class);
        intent.putExtra("qr", qrCode);
        startActivity(intent);
        finish();
    }

    /**
     * Runs from the permission grant; it resets hasSurface, so camera opening waits for
     * surfaceCreated.
     */
    public void initViews()
    {
        CameraManager.init(getApplication());
        viewfinderView = findViewById(R.id.viewfinder_view);
        hasSurface = false;

        Toast.makeText(this, "", Toast.LENGTH_LONG);

        //检查token是否过期

        UserManager.getInstance().isTokenValid();
    }
}
