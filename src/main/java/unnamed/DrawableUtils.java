package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

public final class DrawableUtils {

    /**
     * Returns the drawable with specified resource ID.
     *
     * @param resId Resource ID of the drawable
     * @return The drawable
     */
    public static Drawable getDrawable(@DrawableRes int resId) {
        // Resolves against AppContext's app-wide context, so themed attributes come from that
        // context, not an Activity.
        return ContextCompat.getDrawable(AppContext.get(), resId);
    }

}
