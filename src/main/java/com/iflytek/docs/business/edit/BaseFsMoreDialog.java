/*
 * Builds a bottom-sheet menu from a label array and a parallel icon TypedArray supplied by the
 * subclass. Empty labels become 12dp divider bands. Other labels become icon rows whose clicks go
 * to the listener with the dialog and the clicked view, and each row's tag holds its label. After
 * the rows are added, the sheet's container has its corners clipped and its height set to wrap the
 * content.
 */
package com.iflytek.docs.business.edit;

import android.app.Dialog;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.iflytek.docs.R;
import com.iflytek.docs.databinding.LayoutMoreDialogBinding;

import unnamed.CornerHelper;
import unnamed.DisplayUtil;
import unnamed.MoreItemView;
import unnamed.OnMoreItemClickListener;

/**
 * 文件列表更多按钮弹出的菜单。
 */
public abstract class BaseFsMoreDialog extends BottomSheetDialogFragment {

    public String name;
    /**
     * May be null; getListener then supplies a handler that does nothing.
     */
    public OnMoreItemClickListener listener;

    public BaseFsMoreDialog(String name, OnMoreItemClickListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    /**
     * Icon i must match label i, and this dialog recycles the TypedArray, so each call has to
     * return a fresh one.
     */
    @NonNull
    public abstract Pair<String[], TypedArray> loadItems();

    @NonNull
    public OnMoreItemClickListener getListener() {
        return listener == null ? (d, v) -> {} : listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Pair<String[], TypedArray> pair = loadItems();
        String[] items = pair.first;
        TypedArray resIds = pair.second;
        LayoutMoreDialogBinding binding = LayoutMoreDialogBinding.inflate(
                LayoutInflater.from(getContext()), null, false);
        for (int i = 0; i < items.length; i++) {
            String item = items[i];
            // Null or empty labels become a divider band; the index still advances, which keeps
            // later icons aligned with their labels.
            if (TextUtils.isEmpty(item)) {
                View splitLine = new View(getContext());
                splitLine.setBackgroundResource(R.color.color_divider_area);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        DisplayUtil.dp2px(12)
                );
                binding.llContainer.addView(splitLine, params);
            } else {
                MoreItemView itemView = new MoreItemView(getContext());
                itemView.setIconAndText(resIds.getDrawable(i), item);
                itemView.setBackgroundResource(R.drawable.selector_item_bg);
                itemView.setTag(items[i]);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is looked up at click time, so a listener assigned after
                        // creation is still used.
                        getListener().onItemClick(dialog, v);
                    }
                });
                // 添加到布局
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        DisplayUtil.dp2px(48)
                );
                // Only a last entry that is an item gets the 8dp bottom margin; a trailing divider
                // gets none.
                if (i == items.length - 1) {
                    params.bottomMargin = DisplayUtil.dp2px(8);
                }
                binding.llContainer.addView(itemView, params);
                // The delete row is found by exact match with the delete string and is shown in
                // red.
                if (item.equals(getResources().getString(R.string.more_title_delete))) {
                    itemView.setTextColor(getResources().getColor(R.color.font_color_red));
                }
            }
        }
        // Recycled only after every icon has been read; the array must not be used again.
        resIds.recycle();
        dialog.setContentView(binding.getRoot());
        ViewGroup parent = (ViewGroup) binding.getRoot().getParent();
        CornerHelper.clipCorners(parent, DisplayUtil.dp2px(12), 2);
        ViewGroup.LayoutParams params = parent.getLayoutParams();
        // Wrap content makes the sheet only as tall as its rows.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        parent.setLayoutParams(params);
        return dialog;
    }
}
