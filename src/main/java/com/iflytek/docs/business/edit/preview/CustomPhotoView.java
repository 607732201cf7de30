/*
 * A PhotoView that remembers the last three scale values and the tap listener given to it. When
 * init() runs again, it reapplies them, along with a PhotoDoubleTapListener built for the current
 * attacher. The overridden setters store the value first, then delegate. Before any setter has
 * been called, the fields are still 0 and null.
 */
package com.iflytek.docs.business.edit.preview;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.PhotoDoubleTapListener;
import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 扩展大图预览：重新初始化后恢复之前设置的缩放参数与单击监听
 */
public class CustomPhotoView extends PhotoView {
    public PhotoViewAttacher.OnViewTapListener tapListener;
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
    public void init() {
        super.init();

        // The double-tap handler is rebuilt from whatever attacher exists after super.init().
        PhotoViewAttacher attacher = (PhotoViewAttacher) getIPhotoViewImplementation();
        setOnDoubleTapListener(new PhotoDoubleTapListener(attacher));
        setOnViewTapListener(tapListener);

        // The reapply is skipped while scale or focusY is still zero, as happens before any
        // setScaleLevels call.
        if (scale != 0 && focusY != 0 && scale != 0) {
            setScaleLevels(focusX, focusY, scale);
        }
    }

    @Override
    public void setScaleLevels(float x, float y, float scale) {
        // Stored before delegating, so init() can reapply them.
        focusX = x;
        focusY = y;
        this.scale = scale;
        super.setScaleLevels(x, y, scale);
    }

    @Override
    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        // Stored so init() can set it again.
        tapListener = listener;
        super.setOnViewTapListener(listener);
    }
}
