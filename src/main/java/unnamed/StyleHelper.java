package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Colour swatches of the sheet format menus: one round swatch per default colour, each tagged
 * with its colour string; a tap goes to the click listener, and the swatch of the current colour
 * shows as selected.
 */
public class StyleHelper {

    public static final String[] DEFAULT_COLORS = {
            "#000000", "#5B5B5B", "#9E9E9E", "#FFFFFF", "#E53935", "#FB8C00",
            "#FDD835", "#43A047", "#00ACC1", "#1E88E5", "#8E24AA", "#D81B60"
    };

    private final List<View> colorViews = new ArrayList<>();
    private View.OnClickListener onColorClickListener;

    /**
     * A round swatch of the colour; a colour the parser does not know shows as white.
     */
    public static Drawable getColorSrc(String color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(parseColor(color));
        drawable.setStroke(1, Color.LTGRAY);
        drawable.setSize(48, 48);
        return drawable;
    }

    private static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return Color.WHITE;
        }
    }

    public void setOnColorClickListener(View.OnClickListener listener) {
        onColorClickListener = listener;
        for (View view : colorViews) {
            view.setOnClickListener(listener);
        }
    }

    public void bindColorViews(LinearLayout container) {
        int size = DensityUtils.dp2px(28);
        int margin = DensityUtils.dp2px(6);
        LinearLayout row = new LinearLayout(container.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        container.addView(row);
        for (String color : DEFAULT_COLORS) {
            View view = new View(container.getContext());
            view.setTag(color);
            view.setBackground(getColorSrc(color));
            view.setOnClickListener(onColorClickListener);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            row.addView(view, params);
            colorViews.add(view);
        }
    }

    public void setSelectedColor(String color) {
        for (View view : colorViews) {
            boolean selected = ((String) view.getTag()).equalsIgnoreCase(color);
            view.setSelected(selected);
            view.setAlpha(selected ? 1f : 0.6f);
        }
    }
}
