/*
 * Builds a bottom sheet that holds a vertical column of itemCount text rows, with dividers between
 * them. Each row is styled here and then passed to an ItemConfigurer, which supplies its text and
 * behavior. The sheet's outer container gets rounded corners and is resized so that it wraps its
 * rows.
 */
package com.iflytek.docs.business.edit;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.blankj.utilcode.util.ColorUtils;
import com.iflytek.docs.R;

import java.lang.ref.WeakReference;

import unnamed.ViewUtils;
import unnamed.DensityUtils;

public class ModifyDialog extends BottomSheetDialogFragment {

    /**
     * This is the number of rows to build. A value of zero or less leaves the sheet empty, and the
     * no-arg constructor produces exactly that.
     */
    public int itemCount;
    /**
     * The configurer is held weakly, so the dialog does not keep the caller alive. If it has been
     * collected, the rows keep only the default styling.
     */
    public WeakReference<ItemConfigurer> listener;

    public ModifyDialog() {
        this(0, null);
    }

    public ModifyDialog(int itemCount, ItemConfigurer itemConfigurer) {
        this.itemCount = itemCount;
        listener = new WeakReference<>(itemConfigurer);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (itemCount <= 0) {
            return dialog;
        }
        LinearLayout container = new LinearLayout(getContext());
        container.setBackgroundColor(Color.WHITE);
        container.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < itemCount; i++) {
            TextView itemView = new TextView(getContext());
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            itemView.setGravity(Gravity.CENTER);
            itemView.setBackgroundResource(R.drawable.selector_item_bg);
            itemView.setTextColor(ColorUtils.getColor(R.color.grey8));
            // The reference is read on each pass. The callback runs before the row is added to the
            // container, so it can set text and listeners first.
            ItemConfigurer configurer = listener.get();
            if (configurer != null) {
                configurer.onItemCreated(this, itemView, i);
            }
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            DensityUtils.dpToPx(48));
            // With three items, the first row gets a 26dp top margin and the last row a 6dp bottom
            // margin. A single row gets both margins.
            params.topMargin = DensityUtils.dpToPx((i == 0) ? 26 : 0);
            params.bottomMargin = DensityUtils.dpToPx((i == (itemCount - 1)) ? 6 : 0);
            container.addView(
                    itemView,
                    params);
            // Dividers go only between rows, so n rows get n-1 lines, each one pixel tall.
            if (i != itemCount - 1) {
                View line = new View(getContext());
                line.setBackgroundResource(R.color.color_divider_line);
                container.addView(
                        line,
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
        }

        dialog.setContentView(container);

        // The container has no parent until setContentView runs. That parent's height is forced to
        // WRAP_CONTENT so the sheet fits the rows.
        ViewGroup parent = (ViewGroup) container.getParent();
        ViewUtils.setRoundCorners(parent,
                DensityUtils.dpToPx(12),
                2);
        ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        parent.setLayoutParams(layoutParams);

        return dialog;
    }

    public interface ItemConfigurer {
        void onItemCreated(ModifyDialog dialog, TextView itemView, int position);
    }
}
