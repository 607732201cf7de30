package com.iflytek.docs.business.edit.preview;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.PhotoDoubleTapListener;
import unnamed.au1;
import unnamed.zt1;

/**
 * 扩展大图预览：重新初始化后恢复之前设置的缩放参数与单击监听
 */
public class CustomPhotoView extends zt1 {
    public au1.h tapListener;
    public float focusX, focusY;
    public float scale;

    public CustomPhotoView(Context context) {
        this(context, null);
    }

    public CustomPhotoView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public CustomPhotoView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
    }

    @Override
    public void a() {
        super.a();

        au1 attacher = (au1) getIPhotoViewImplementation();
        setOnDoubleTapListener(new PhotoDoubleTapListener(attacher));
        setOnViewTapListener(tapListener);

        // The fields start at 0, so a zero scale or focusY means there is nothing to restore.
        if (scale != 0 && focusY != 0 && scale != 0) {
            a(focusX, focusY, scale);
        }
    }

    @Override
    public void a(float x, float y, float scale) {
        // Stored before delegating, so a() can reapply them.
        focusX = x;
        focusY = y;
        this.scale = scale;
        super.a(x, y, scale);
    }

    @Override
    public void setOnViewTapListener(au1.h listener) {
        // Stored so a() can set it again.
        tapListener = listener;
        super.setOnViewTapListener(listener);
    }
}
