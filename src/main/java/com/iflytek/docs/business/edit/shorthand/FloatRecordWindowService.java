/*
 * Service that puts an 80 dp record button in a system overlay window for as long as it runs.
 * onCreate adds the window and binds it to the current record state. onTouch drags it and, after a
 * real move, snaps it to the nearest side. A tap without movement lets the click go through, and
 * the click opens the record screen route. onDestroy removes the window.
 */
package com.iflytek.docs.business.edit.shorthand;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import androidx.annotation.Nullable;

import com.iflytek.docs.databinding.LayoutFloatRecordBinding;
import com.iflytek.vflynote.opuslib.recorder.VoiceRecorder;

import unnamed.DensityUtils;
import unnamed.RecordStateManager;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.ScreenUtils;

public class FloatRecordWindowService extends Service implements OnTouchListener {
    public WindowManager windowManager;
    public LayoutParams layoutParams;
    public LayoutInflater layoutInflater;
    public View floatView;
    public LayoutFloatRecordBinding binding;
    /**
     * The last raw point seen during a drag; each move adds only the change from this point.
     */
    public int lastRawX;
    public int lastRawY;
    public int rawX;
    public int rawY; // 移动
    public int downRawX;
    public int downRawY;
    public int upRawX;
    public int upRawY;
    /**
     * Read when the view is added and used to pick the nearest side on release.
     */
    public int screenWidth;
    /**
     * The value onTouch returns. It is true after a release that moved, so that release is
     * consumed and produces no click.
     */
    public boolean dragged;

    public final LayoutParams createLayoutParams() {
        layoutParams = new LayoutParams();
        // Android 8.0 and later take TYPE_APPLICATION_OVERLAY for app overlays, while older
        // versions use TYPE_PHONE. Both need the draw-over-other-apps permission, and addView
        // fails without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //8.0 新特性
            layoutParams.type = LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = LayoutParams.TYPE_PHONE;
        }
        // FLAG_NOT_FOCUSABLE and FLAG_NOT_TOUCH_MODAL keep keys and outside touches going to the
        // windows underneath.
        layoutParams.flags = LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | LayoutParams.FLAG_NOT_TOUCH_MODAL
                | LayoutParams.FLAG_NOT_FOCUSABLE
                | LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        // RGBA_8888 gives the window an alpha channel, so transparent parts of the layout stay
        // see-through.
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.width = DensityUtils.dpToPx(80.0F);
        layoutParams.height = DensityUtils.dpToPx(80.0F);
        return layoutParams;
    }

    public final void addFloatView() {
        windowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
        layoutParams = createLayoutParams();
        // With RIGHT gravity, x counts leftward from the right edge, which is why the move and
        // snap steps below use reversed x arithmetic.
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        layoutParams.x = 10;
        layoutParams.y = 120;
        layoutInflater = LayoutInflater.from(getApplicationContext());
        binding = LayoutFloatRecordBinding.inflate(layoutInflater, null, false);
        floatView = binding.getRoot();
        windowManager.addView(floatView, layoutParams);
        //初始化状态
        VoiceRecorder.RecordState state = RecordStateManager.getInstance().getRecordState().getValue();
        binding.setRecordState(state);
        //屏幕宽度,用于位置计算
        screenWidth = ScreenUtils.getScreenWidth();

        floatView.setOnTouchListener(this);
        floatView.setOnClickListener(v -> ARouter.getInstance().build("/ui/shorthand/record").navigation());
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // LocalBinder carries no members, so a bound client gets nothing beyond the connection.
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        addFloatView();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // floatView is cleared after removal, so the window is not removed a second time.
        if (floatView != null) {
            windowManager.removeView(floatView);
            floatView = null;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragged = false;
                // Raw coordinates are screen positions, so moving the window does not shift the
                // reference point.
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();

                downRawX = lastRawX;
                downRawY = lastRawY;
                break;
            case MotionEvent.ACTION_MOVE:
                //实时位置
                rawX = x;
                rawY = y;
                //相对位置
                layoutParams.x += lastRawX - rawX;
                layoutParams.y += rawY - lastRawY;
                windowManager.updateViewLayout(floatView, layoutParams);
                lastRawX = rawX;
                lastRawY = rawY;
                break;
            case MotionEvent.ACTION_UP:
                upRawX = x;
                upRawY = y;
                int moveX = downRawX - upRawX;
                int moveY = downRawY - upRawY;
                // A release within 1 px of the press in both axes counts as a tap, and dragged
                // stays false.
                if (Math.abs(moveX) < 1 && Math.abs(moveY) < 1) {
                    //误差值
                } else {
                    dragged = true;
                    //当发生移动的时候，需要让小球粘在左边或者右边贴边
                    if (layoutParams.x < screenWidth / 2) {
                        layoutParams.x = 0;
                    } else {
                        layoutParams.x = screenWidth;
                    }
                    windowManager.updateViewLayout(floatView, layoutParams);
                }
                break;
        }

        return dragged;
    }

    /**
     * Returned by onBind.
     */
    public class LocalBinder extends Binder {

    }
}
