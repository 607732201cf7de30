package com.iflytek.docs.business.user.qrscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.iflytek.docs.R;
import com.iflytek.docs.business.MainActivity;
import com.iflytek.docs.business.user.UserTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import standin.UserRoutes;
import unnamed.CameraManager;

/** Jobs P1–P3: the mine tab's scanner reading a code off the camera, and what each code leads to. */
public class QrLoginTest extends UserTestBase {
    private MainActivity main;

    @Before
    public void allowTheCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // the device plays the scanner's beep
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    /**
     * Opens the scanner from the mine tab (the main screen stays open between scans) and holds the code up to the camera: the device creates
     * the preview surface and hands the app a frame showing the code.
     */
    private QrScanActivity scan(String text) throws WriterException {
        if (main == null) {
            main = openMine();
        }
        tap(main.findViewById(R.id.btn_login_scan));
        QrScanActivity scanner = follow();
        ShadowSurfaceView.FakeSurfaceHolder surface = shadowOf((SurfaceView) scanner.findViewById(R.id.preview_view)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : surface.getCallbacks()) {
            callback.surfaceCreated(surface);
        }
        shadowOf(CameraManager.getInstance().camera).invokePreviewCallback(frame(text));
        return scanner;
    }

    /**
     * A camera frame (NV21, landscape as the camera gives it) showing the QR code of the text in the
     * middle of the scanner's viewfinder, which is found in the frame turned to portrait.
     */
    private static byte[] frame(String text) throws WriterException {
        Point size = CameraManager.getInstance().configManager.getCameraResolution();
        Rect finder = CameraManager.getInstance().getFramingRectInPreview();
        int side = Math.min(finder.width(), finder.height()) - 10;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] frame = new byte[size.x * size.y * 3 / 2];
        Arrays.fill(frame, 0, size.x * size.y, (byte) 0xFF);
        Arrays.fill(frame, size.x * size.y, frame.length, (byte) 0x80);
        int left = finder.centerY() - side / 2;
        int top = size.y - 1 - finder.centerX() - side / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (code.get(x, y)) {
                    frame[(top + y) * size.x + left + x] = 0;
                }
            }
        }
        return frame;
    }

    private static String uuidOf(String code) {
        return code.substring(code.indexOf("uuid=") + 5);
    }

    @Test
    public void p1_p2_aWebLoginCodeScannedAndConfirmedLogsThePageIn() throws Exception {
        String code = UserRoutes.issueWebLogin(server);
        QrScanActivity scanner = scan(code);
        WebLoginActivity login = follow();
        assertTrue(scanner.isFinishing());
        assertEquals(uuidOf(code), login.qrCode);
        tap(login.findViewById(R.id.login_confirm));
        waitUntil(login::isFinishing);
        assertEquals("the page is logged in as Ann", Long.valueOf(ann.uid), server.qrLogins.get(uuidOf(code)));
    }

    @Test
    public void p2_aDenialTurnsThePageAwayAndAnExpiredCodeSaysSo() throws Exception {
        String denied = UserRoutes.issueWebLogin(server);
        scan(denied);
        WebLoginActivity login = follow();
        tap(login.findViewById(R.id.login_deny));
        waitUntil(login::isFinishing);
        assertEquals(Long.valueOf(-1), server.qrLogins.get(uuidOf(denied)));

        String expiring = UserRoutes.issueWebLogin(server);
        scan(expiring);
        WebLoginActivity late = follow();
        server.qrLogins.remove(uuidOf(expiring));
        tap(late.findViewById(R.id.login_confirm));
        waitUntil(() -> "二维码已失效".equals(toast()));
        assertFalse("the screen stays for another try", late.isFinishing());

        int shown = ShadowToast.shownToastCount();
        scan(denied);
        waitUntil(() -> ShadowToast.shownToastCount() > shown);
        assertEquals("a used code", "二维码已失效", toast());
        assertNull(nextStarted());
    }

    @Test
    public void p3_aTextCodeOffersCopyingAndALinkOpening() throws Exception {
        QrScanActivity scanner = scan("meeting room 4");
        MaterialDialog copy = shownDialog();
        assertEquals("meeting room 4", shadowOf(copy).getMessage().toString());
        copy.getActionButton(DialogAction.POSITIVE).performClick();
        idle(10);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("meeting room 4", clipboard.getText().toString());
        assertEquals("复制成功", toast());
        assertTrue(scanner.isFinishing());

        scan("https://example.org/notes");
        MaterialDialog open = shownDialog();
        assertEquals("https://example.org/notes", shadowOf(open).getMessage().toString());
        open.getActionButton(DialogAction.POSITIVE).performClick();
        idle(10);
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.org/notes", browser.getDataString());
    }
}
