package com.iflytek.docs.view.loading.render;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * Draws one frame of a loading animation and runs the animation clock. This renderer draws an arc
 * that turns round once per duration; the owning LoadingDrawable is invalidated on every frame.
 */
public class LoadingRenderer {

    private static final long DURATION = 1000L;

    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final int size;
    private float progress;
    private Drawable.Callback callback;

    public LoadingRenderer(Context context, int color) {
        float density = context.getResources().getDisplayMetrics().density;
        size = (int) (32 * density);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * density);
        paint.setColor(color);
        animator.setDuration(DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            if (callback != null) {
                callback.invalidateDrawable(null);
            }
        });
    }

    void setCallback(Drawable.Callback callback) {
        this.callback = callback;
    }

    public void draw(Canvas canvas, Rect bounds) {
        float inset = paint.getStrokeWidth() / 2;
        float side = Math.min(bounds.width(), bounds.height()) - 2 * inset;
        arcBounds.set(bounds.exactCenterX() - side / 2, bounds.exactCenterY() - side / 2,
                bounds.exactCenterX() + side / 2, bounds.exactCenterY() + side / 2);
        canvas.drawArc(arcBounds, progress * 360f - 90f, 270f, false, paint);
    }

    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
    }

    public int getSize() {
        return size;
    }

    public void start() {
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stop() {
        animator.cancel();
        progress = 0f;
    }

    public boolean isRunning() {
        return animator.isRunning();
    }
}
