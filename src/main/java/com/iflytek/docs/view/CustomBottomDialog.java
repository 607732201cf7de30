/*
 * Shows a bottom sheet menu built from a string array: each non-empty string becomes a 48 dp
 * tappable row, and each empty or null string becomes a 12 dp divider strip. Taps go to the
 * DialogViewCallback with the dialog and the clicked view. Without a callback a tap just dismisses
 * the sheet. The items survive recreation through the saved-instance bundle.
 */
package com.iflytek.docs.view;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.iflytek.docs.R;
import com.iflytek.docs.databinding.LayoutMoreDialogBinding;

import unnamed.DensityUtils;
import unnamed.DialogViewCallback;
import unnamed.ViewUtils;

/**
 * 底部列表菜单显示样式
 */
public class CustomBottomDialog extends BottomSheetDialogFragment {

    public DialogViewCallback listener;

    /**
     * An empty array is the default, so a sheet shown without setItems has no rows.
     */
    public String[] items = new String[0];

    /**
     * Used when the framework recreates the fragment; items then come back from the bundle in
     * onCreate.
     */
    public CustomBottomDialog() {
    }

    public CustomBottomDialog(DialogViewCallback callback) {
        this.listener = callback;
    }

    /**
     * Returns this for chaining, and must be called before the dialog is created because rows are
     * built only once in onCreateDialog.
     */
    public CustomBottomDialog setItems(String[] items) {
        this.items = items;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String[] saved = savedInstanceState.getStringArray("items");
            // A missing array in the bundle keeps the current items.
            if (saved != null) items = saved;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArray("items", items);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog bottomSheetDialog = super.onCreateDialog(savedInstanceState);
        LayoutMoreDialogBinding binding = LayoutMoreDialogBinding.inflate(LayoutInflater.from(getContext()), null, false);
        for (int i = 0; i < items.length; i++) {
            String item = items[i];
            // TextUtils.isEmpty treats both null and "" as a divider.
            if (TextUtils.isEmpty(item)) {
                // 空项作为分隔区域
                View view = new View(getContext());
                view.setBackgroundResource(R.color.color_divider_area);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, DensityUtils.dpToPx(12.0F));
                binding.itemContainer.addView(view, lp);
            } else {
                TextView tv = new TextView(getContext());
                tv.setGravity(Gravity.CENTER);
                tv.setText(item);
                // Only a row whose text equals the localized delete string is painted red.
                if (TextUtils.equals(getString(R.string.delete), item)) {
                    tv.setTextColor(getResources().getColor(R.color.font_color_red));
                }
                tv.setBackgroundResource(R.drawable.selector_item_bg);
                // The tag carries the row text, so the callback can tell which item was clicked
                // from the view alone.
                tv.setTag(items[i]);
                tv.setTextSize(14);
                tv.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onViewInflated(bottomSheetDialog, v);
                    } else {
                        bottomSheetDialog.dismiss();
                    }
                });
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, DensityUtils.dpToPx(48.0F));
                // Only the final row gets an extra 8 dp bottom margin; a trailing divider gets
                // none.
                if (i == items.length - 1) lp.bottomMargin = DensityUtils.dpToPx(8.0F);
                binding.itemContainer.addView(tv, lp);
            }
        }
        bottomSheetDialog.setContentView(binding.getRoot());
        // After setContentView the binding root is nested in the sheet's container, and that
        // container is what gets rounded corners and resized.
        ViewGroup parent = (ViewGroup) binding.getRoot().getParent();
        ViewUtils.applyCorner(parent, DensityUtils.dpToPx(12.0F), 2);
        ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
        // WRAP_CONTENT lets the sheet shrink to the rows instead of keeping the container's
        // default height.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        parent.setLayoutParams(layoutParams);
        return bottomSheetDialog;
    }
}
