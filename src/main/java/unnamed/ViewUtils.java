package unnamed;

import android.content.res.TypedArray;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.iflytek.docs.R;

/**
 * Rounds a view's corners by clipping it to a rounded outline. corners is a bit set: 0b0010 rounds
 * only the top corners (bottom sheets); any other value rounds all four.
 */
public class ViewUtils {

    public static final int CORNER_TOP = 0b0010;

    public static void setRoundCorners(View view, int radius, int corners) {
        if (view == null) {
            return;
        }
        final boolean topOnly = corners == CORNER_TOP;
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                // For top-only rounding the outline reaches one radius below the view, so the
                // bottom corners fall outside the clip.
                int bottom = topOnly ? v.getHeight() + radius : v.getHeight();
                outline.setRoundRect(0, 0, v.getWidth(), bottom, radius);
            }
        });
        view.setClipToOutline(true);
    }

    public static void setCornerRadius(View view, int radius, int corners) {
        setRoundCorners(view, radius, corners);
    }

    public static void setRoundCorner(View view, int radius, int corners) {
        setRoundCorners(view, radius, corners);
    }

    public static void clipRoundCorner(View view, int radius, int corners) {
        setRoundCorners(view, radius, corners);
    }

    public static void applyCorner(View view, int radius, int corners) {
        if (radius > 0) {
            setRoundCorners(view, radius, corners);
        }
    }

    /** Rounds the view by its cornerRadius attribute (as RoundRectImageView declares it), if set. */
    public static void applyAttributes(View view, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray ta = view.getContext().obtainStyledAttributes(attrs, R.styleable.RoundRectImageView,
                defStyleAttr, defStyleRes);
        int radius = (int) ta.getDimension(0, 0);
        ta.recycle();
        applyCorner(view, radius, 0);
    }
}
