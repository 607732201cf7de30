package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.docs.R;

/**
 * The desktop's filter drop-down under its anchor: all recent items ("all") or only mine
 * ("mine"). The current filter is checked; picking one tells the listener, which also hears the
 * dismiss.
 */
public class RecentFilterPopup extends PopupWindow {

    public static final String[] FILTERS = {"all", "mine"};

    public final View anchor;
    public final SelectableDismissListener<String> listener;

    public RecentFilterPopup(Context context, View anchor, SelectableDismissListener<String> listener, String current) {
        super(context);
        this.anchor = anchor;
        this.listener = listener;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        int padding = DensityUtils.dpToPx(12);
        String[] titles = {context.getString(R.string.recent_filter_all), context.getString(R.string.recent_filter_mine)};
        for (int i = 0; i < FILTERS.length; i++) {
            final String filter = FILTERS[i];
            TextView item = new TextView(context);
            item.setText(titles[i]);
            item.setPadding(padding, padding, padding, padding);
            item.setSelected(filter.equals(current));
            item.setTextColor(filter.equals(current) ? context.getResources().getColor(R.color.btn_primary_normal) : Color.BLACK);
            item.setOnClickListener(v -> {
                listener.onItemSelected(filter);
                dismiss();
            });
            layout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        setOnDismissListener(listener);
    }

    public void show() {
        showAsDropDown(anchor);
    }
}
