/*
 * Shows a bottom sheet of tappable rows, one per ListItem, with an optional centred title. Callers
 * set the items, title and listener before showing it; onCreateDialog then inflates the layout and
 * adds a header and one row per item, and onStart opens the sheet fully expanded. buildItems turns
 * SheetInfo records into ListItems, and each row tap goes to the listener, whose return value
 * decides whether the sheet closes.
 */
package com.iflytek.docs.business.edit.sheet_;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.iflytek.docs.R;
import com.iflytek.docs.databinding.LayoutDialogSheetListBinding;
import com.iflytek.docs.model.SheetInfo;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.AutoSizeConfig;

import unnamed.ContextDensityUtil;
import unnamed.ViewUtils;

public class SheetListDialog extends BottomSheetDialogFragment {

    /**
     * Null means row taps do nothing, not even close the sheet.
     */
    @Nullable
    public OnItemClickListener itemClickListener;

    /**
     * Read once in onCreateDialog, so it must be set before the dialog is built; later changes
     * don't rebuild the rows.
     */
    public List<ListItem> items;

    /**
     * Null or empty means no header row is added.
     */
    public String title;

    public void setItemClickListener(@Nullable OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItems(List<ListItem> items) {
        this.items = items;
    }

    @Nullable
    @Override
    public Context getContext() {
        // Each call returns a new wrapper whose getResources reapplies AutoSize density every
        // time: in landscape the density is based on the screen height with the design width,
        // otherwise the global density is converted.
        ContextWrapper contextWrapper = new ContextWrapper(super.getContext()) {
            @Override
            public Resources getResources() {
                int designWidth = AutoSizeConfig.getInstance().getDesignWidthInDp();
                if (super.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE) {
                    AutoSize.autoConvertDensityBaseOnHeight(
                        SheetListDialog.this.getActivity(), designWidth);
                } else {
                    AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
                }
                return super.getResources();
            }
        };
        return contextWrapper;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        LayoutDialogSheetListBinding binding = LayoutDialogSheetListBinding.inflate(
            LayoutInflater.from(getContext()), null, false);
        ((FrameLayout.LayoutParams) binding.listScroll.getLayoutParams()).topMargin = 0;
        dialog.setContentView(binding.getRoot());
        // The rounded corners go on the view the dialog wraps the content in, which exists only
        // after setContentView, so this has to come after it.
        ViewUtils.setCornerRadius((ViewGroup) binding.getRoot().getParent(),
            ContextDensityUtil.dp2px(getContext(), 12), 2);
        if (!TextUtils.isEmpty(title)) {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setText(title);
            int padding = ContextDensityUtil.dp2px(getContext(), 12);
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextColor(getResources().getColor(R.color.font_color_semi));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // Full width, with the height wrapping the text.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            binding.listContainer.addView(textView, layoutParams);
        }
        final int size = items.size();
        for (int i = 0; i < size; i++) {
            final ListItem item = items.get(i);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_sheet_dialog,
                null);
            TextView textView = view.findViewById(R.id.tv_title);
            textView.setText(item.title);
            // A row whose title equals the delete string is drawn in red.
            if (TextUtils.equals(item.title, getResources().getString(R.string.more_title_delete))) {
                textView.setTextColor(getResources().getColor(R.color.font_color_red));
            }
            ImageView imageView = view.findViewById(R.id.iv_icon);
            imageView.setImageResource(item.iconRes);
            // A stateRes of 0 or below leaves the state icon as the layout defines it.
            if (item.stateRes > 0) {
                ImageView iv = view.findViewById(R.id.iv_state);
                iv.setImageResource(item.stateRes);
            }
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(-1,
                ContextDensityUtil.dp2px(getContext(), 48));

            view.setOnClickListener(v -> {
                // The listener runs on every tap, and only its false return dismisses the sheet.
                if (itemClickListener != null
                    && !itemClickListener.onItemClick(v, item)) {
                    dialog.dismiss();
                }
            });

            // The last row hides its divider line1, so nothing is drawn under the final item.
            if (i == size - 1) {
                view.findViewById(R.id.line1).setVisibility(View.GONE);
            }

            binding.listContainer.addView(view, llp);
        }

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The expanded state with a peek height of 0 makes the sheet open at full height instead
        // of partly.
        BottomSheetBehavior<FrameLayout> behavior = ((BottomSheetDialog) getDialog()).getBehavior();
        // 默认展开
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setPeekHeight(0);
    }

    /**
     * Maps each sheet to a row with the sheet icon, its display name as the title and its name as
     * the key. A hidden sheet gets the hidden icon, but the active check runs after that, so an
     * active sheet shows the select mark even when hidden.
     */
    public static List<ListItem> buildItems(List<SheetInfo> sheets) {
        List<ListItem> tmp = new ArrayList<>();
        for (SheetInfo sheet : sheets) {
            ListItem item = new ListItem();
            item.iconRes = R.drawable.ic_sheet_dialog;
            item.title = sheet.displayName;
            item.name = sheet.name;
            if (!sheet.visible) {
                item.stateRes = R.drawable.ic_sheet_hide;
            }
            if (sheet.active) {
                item.stateRes = R.drawable.ic_select;
            }
            tmp.add(item);
        }
        return tmp;
    }

    /**
     * Content of one row; iconRes and stateRes are drawable resource ids.
     */
    public static class ListItem {

        public String title;

        public int iconRes;

        // 0 为不显示
        public int stateRes;

        /**
         * Identifies the sheet the row stands for, separately from the shown title.
         */
        public String name;

        public ListItem() {
        }

        public ListItem(String title, String name,
            int iconRes, int stateRes) {
            this.title = title;
            this.iconRes = iconRes;
            this.stateRes = stateRes;
            this.name = name;
        }
    }

    public interface OnItemClickListener {

        /**
         * True keeps the sheet open after the tap; false closes it.
         */
        boolean onItemClick(View view, ListItem item);
    }
}
