/*
 * Builds the content of a bottom-anchored dialog as a white vertical list of centered text rows,
 * one per item reported by getItemCount, with one-pixel divider lines between rows. Each row gets
 * a default size, background and grey text before decorateItem is called with its index, so a
 * subclass fills in the text and handlers and can override any default.
 */
package com.iflytek.docs.business.collaboration;

import unnamed.DensityUtils;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.docs.R;
import com.iflytek.docs.view.CornerDialog;


public abstract class PermissionDialog extends CornerDialog {

    /**
     * Kept for resources: the text color and the dividers are resolved through this field, while
     * the root and the rows are created with the method's context argument.
     */
    public Context context;

    public PermissionDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View createContentView(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setBackgroundColor(Color.WHITE);
        root.setOrientation(LinearLayout.VERTICAL);
        int count = getItemCount();
        // Zero or a negative count leaves an empty white panel.
        if (count <= 0) return root;
        for (int i = 0; i < count; i++) {
            TextView textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.selector_item_bg);
            textView.setTextColor(this.context.getResources().getColor(R.color.grey8));
            decorateItem(textView, i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    DensityUtils.dp2px(48)
            );
            // Only the first row gets the 26dp top gap and only the last gets the 6dp bottom gap;
            // a single row gets both.
            params.topMargin = DensityUtils.dp2px(i == 0 ? 26 : 0);
            params.bottomMargin = DensityUtils.dp2px(i == count - 1 ? 6 : 0);
            root.addView(textView, params);
            // Dividers go between rows only, so 3 items add 5 children: row, line, row, line, row.
            if (i != count - 1) {
                View line = new View(this.context);
                line.setBackgroundResource(R.color.color_divider_line);
                params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 1
                );
                root.addView(line, params);
            }
        }
        return root;
    }

    @Override
    public CornerDialog.DialogConfig getConfig() {
        return new CornerDialog.DialogConfig(Gravity.BOTTOM, null,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(12),
                2);
    }

    public abstract int getItemCount();

    public abstract void decorateItem(TextView textView, int index);
}
