package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 大图预览的双击缩放：单击交给单击监听，双击在最小、中等、最大缩放之间切换
 */
public class PhotoDoubleTapListener implements GestureDetector.OnDoubleTapListener {
    private final PhotoViewAttacher attacher;

    public PhotoDoubleTapListener(PhotoViewAttacher attacher) {
        this.attacher = attacher;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        PhotoViewAttacher.OnViewTapListener listener = attacher.getOnViewTapListener();
        if (listener != null) {
            listener.onViewTap(attacher.getImageView(), e.getX(), e.getY());
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        float scale = attacher.getScale();
        float target;
        if (scale < attacher.getMediumScale()) {
            target = attacher.getMediumScale();
        } else if (scale < attacher.getMaximumScale()) {
            target = attacher.getMaximumScale();
        } else {
            target = attacher.getMinimumScale();
        }
        attacher.setScale(target, e.getX(), e.getY(), true);
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }
}
