package com.iflytek.docs.view.loading.render;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * A Drawable that shows a LoadingRenderer's animation; start and stop run the renderer.
 */
public class LoadingDrawable extends Drawable implements Animatable {

    private final LoadingRenderer renderer;

    public LoadingDrawable(LoadingRenderer renderer) {
        this.renderer = renderer;
        renderer.setCallback(new Callback() {
            @Override
            public void invalidateDrawable(Drawable who) {
                invalidateSelf();
            }

            @Override
            public void scheduleDrawable(Drawable who, Runnable what, long when) {
                scheduleSelf(what, when);
            }

            @Override
            public void unscheduleDrawable(Drawable who, Runnable what) {
                unscheduleSelf(what);
            }
        });
    }

    @Override
    public void draw(Canvas canvas) {
        if (!getBounds().isEmpty()) {
            renderer.draw(canvas, getBounds());
        }
    }

    @Override
    public void setAlpha(int alpha) {
        renderer.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        renderer.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return renderer.getSize();
    }

    @Override
    public int getIntrinsicHeight() {
        return renderer.getSize();
    }

    @Override
    public void start() {
        renderer.start();
    }

    @Override
    public void stop() {
        renderer.stop();
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return renderer.isRunning();
    }
}
