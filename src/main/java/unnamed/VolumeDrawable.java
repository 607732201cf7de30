package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * A row of rounded vertical bars filling the bounds, showing the input volume (0 to 30, the
 * recorder's energy levels). Mode 1 (speaking) makes the bars follow the volume with a moving
 * wave while the animation runs; mode 2 (idle) draws every bar at its lowest height.
 */
public class VolumeDrawable extends Drawable {

    private static final int MAX_VOLUME = 30;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private int mode = 2;
    private int barWidth = 2;
    private int barSpacing = 3;
    private int cornerRadius = 2;
    private int height;
    private int volume;
    private float phase;

    public VolumeDrawable() {
        paint.setColor(0xFF1FBB7D);
        animator.setDuration(1000L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            phase = (float) animation.getAnimatedValue();
            invalidateSelf();
        });
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidateSelf();
    }

    public int getMode() {
        return mode;
    }

    public void setBarWidth(int barWidth) {
        this.barWidth = Math.max(1, barWidth);
        invalidateSelf();
    }

    public void setBarSpacing(int barSpacing) {
        this.barSpacing = Math.max(0, barSpacing);
        invalidateSelf();
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidateSelf();
    }

    /** The tallest a bar may be, in pixels; 0 uses the height of the bounds. */
    public void setHeight(int height) {
        this.height = height;
        invalidateSelf();
    }

    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(MAX_VOLUME, volume));
        invalidateSelf();
    }

    public void startAnimation() {
        if (animator.isPaused()) {
            animator.resume();
        } else if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void pause() {
        animator.pause();
    }

    /** Ends the animation and goes back to flat bars. */
    public void stop() {
        animator.cancel();
        phase = 0f;
        volume = 0;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.isEmpty()) {
            return;
        }
        int maxHeight = height > 0 ? Math.min(height, bounds.height()) : bounds.height();
        float minHeight = Math.min(barWidth, maxHeight);
        int count = (bounds.width() + barSpacing) / (barWidth + barSpacing);
        float used = count * barWidth + Math.max(0, count - 1) * barSpacing;
        float left = bounds.left + (bounds.width() - used) / 2f;
        float centerY = bounds.exactCenterY();
        float level = mode == 1 ? volume / (float) MAX_VOLUME : 0f;
        for (int i = 0; i < count; i++) {
            // The wave is highest in the middle of the row and moves with the animation phase.
            double position = count <= 1 ? 0.5 : i / (double) (count - 1);
            double envelope = Math.sin(Math.PI * position);
            double wave = 0.5 + 0.5 * Math.sin(2 * Math.PI * (position * 3 - phase));
            float h = (float) (minHeight + (maxHeight - minHeight) * level * envelope * wave);
            bar.set(left, centerY - h / 2f, left + barWidth, centerY + h / 2f);
            canvas.drawRoundRect(bar, cornerRadius, cornerRadius, paint);
            left += barWidth + barSpacing;
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
