package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.iflytek.docs.R;
import com.iflytek.docs.view.loading.render.LoadingRenderer;

/**
 * Makes the renderer for a LoadingView's loadingStyle attribute: style 1 is drawn in white (for
 * dark backgrounds), any other style in the app's green.
 */
public final class LoadingRendererFactory {

    private LoadingRendererFactory() {
    }

    public static LoadingRenderer createRenderer(Context context, int style) {
        int color = style == 1 ? 0xFFFFFFFF
                : ContextCompat.getColor(context, R.color.font_color_primary_green);
        return new LoadingRenderer(context, color);
    }
}
