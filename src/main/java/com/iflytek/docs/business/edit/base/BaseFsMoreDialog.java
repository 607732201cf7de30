/*
 * Builds a bottom-sheet menu from the titles and icons that a subclass returns from getMenuItems,
 * and reads the "fid" argument on the way. Each title becomes one of three things: a 12dp divider
 * strip if it is empty, nothing if it is "ignore_item", or a 48dp clickable row that reports the
 * dialog and the clicked view to itemClickListener. While adding views it totals their heights,
 * then either wraps the sheet to its content or caps it at a computed maximum. updateToggleTitles
 * rewrites the collect and top titles in a title list in place.
 */
package com.iflytek.docs.business.edit.base;

import android.app.Dialog;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.blankj.utilcode.util.BarUtils;
import com.iflytek.docs.R;
import com.iflytek.docs.databinding.LayoutMoreDialogBinding;
import com.iflytek.docs.view.MoreItemView;

import java.util.List;

import unnamed.DensityUtils;
import unnamed.DialogViewCallback;
import unnamed.ScreenUtils;
import unnamed.ViewUtils;

/**
 * 更多文件类型的弹窗
 */
public abstract class BaseFsMoreDialog extends BottomSheetDialogFragment {
    /**
     * Filled from the "fid" argument in onCreateDialog, so it is null until the dialog has been
     * created.
     */
    public String fid;
    public DialogViewCallback itemClickListener;


    /**
     * 修改收藏和置顶两项的标题文字
     *
     * @param pair        菜单标题与图标
     * @param isCollected 是否已收藏
     * @param isTop       是否已置顶
     */
    public void updateToggleTitles(Pair<List<String>, TypedArray> pair, boolean isCollected, boolean isTop) {
        // Edits pair.first in place, so the list must be mutable. Both titles of each toggle are
        // matched, so the swap works whatever state the list was built for. For example, a
        // "collect" entry with isCollected true becomes "un_collect". A row that already matches
        // just gets the same text written back.
        for (int i = 0; i < pair.first.size(); i++) {
            String s = pair.first.get(i);
            if (s.equals(getString(R.string.more_title_collect)) ||
                    s.equals(getString(R.string.more_title_un_collect))) {
                pair.first.set(i, isCollected ?
                        getString(R.string.more_title_un_collect) :
                        getString(R.string.more_title_collect));
            }

            if (s.equals(getString(R.string.more_title_top)) ||
                    s.equals(getString(R.string.more_title_un_top))){
                pair.first.set(i, isTop ?
                        getString(R.string.more_title_un_top) :
                        getString(R.string.more_title_top));
            }
        }
    }


    public abstract Pair<List<String>, TypedArray> getMenuItems();

    public void setItemClickListener(DialogViewCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public String getFid() {
        return fid;
    }

    /**
     * True only while the fragment is attached and its dialog exists and is visible.
     */
    public boolean isShowing() {
        return isAdded() && getDialog() != null && getDialog().isShowing();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Needs arguments to be set before showing; getArguments() gives null otherwise.
        fid = getArguments().getString("fid");

        Pair<List<String>, TypedArray> pair = getMenuItems();
        List<String> titles = pair.first;
        TypedArray icons = pair.second;

        LayoutMoreDialogBinding binding = LayoutMoreDialogBinding.inflate(
                LayoutInflater.from(getContext()), null, false);

        //预设高度：从列表的顶部外边距开始累加
        int calcHeight = ((FrameLayout.LayoutParams) binding.scrollView.getLayoutParams())
                .topMargin;

        // The index i is shared by titles and icons, so the icon array must line up position by
        // position with the titles, dividers and ignored entries included.
        for (int i = 0; i < titles.size(); i++) {
            String s = titles.get(i);

            // The placeholder keeps the icon indices aligned but adds no view and no height.
            if ("ignore_item".equals(s)) {
                continue;
            }

            // An empty or null title makes a 12dp divider strip and adds 12dp to the running
            // height.
            if (TextUtils.isEmpty(s)) {
                View view = new View(getContext());
                view.setBackgroundResource(R.color.color_divider_area);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, DensityUtils.dpToPx(12.0F));
                binding.itemContainer.addView(view, params);

                calcHeight += DensityUtils.dpToPx(12.0F);

            } else {
                MoreItemView itemView = new MoreItemView(getContext());
                itemView.setIconAndTitle(icons.getDrawable(i), s);
                itemView.setBackgroundResource(R.drawable.selector_item_bg);
                // The title is stored as the tag so the callback can tell which row was tapped
                // from v.getTag().
                itemView.setTag(titles.get(i));
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            // The dialog is passed along and not dismissed here, so any dismissal
                            // is up to the listener.
                            itemClickListener.onViewInflated(dialog, v);
                        }
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, DensityUtils.dpToPx(48.0F));

                // The 8dp bottom margin is added only when the last title is a regular row; if the
                // list ends with a divider or an ignored entry, no margin is added.
                if (i == titles.size() - 1) {
                    params.bottomMargin = DensityUtils.dpToPx(8.0F);
                    //8 是margin
                    calcHeight += DensityUtils.dpToPx(8.0F);
                }
                binding.itemContainer.addView(itemView, params);
                //48 每项的固定高度
                calcHeight += DensityUtils.dpToPx(48.0F);

                //删除项使用警告色
                if (s.equals(getResources().getString(R.string.more_title_delete))) {
                    itemView.setTextColor(getResources().getColor(R.color.font_color_red));
                }
            }
        }

        dialog.setContentView(binding.getRoot());

        //修改圆角角度
        ViewGroup parent = (ViewGroup) binding.getRoot().getParent();
        // The same rounding call is made in DownloadMoreDialog.
        ViewUtils.setCornerRadius(parent, DensityUtils.dpToPx(12.0F), 2);

        //calc最大高度 :
        // 屏幕高度 - 状态栏高度 - navigation高度 - 16:9的16部分
        int maxHeight = ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight() - BarUtils.getNavBarHeight() - ScreenUtils.getScreenWidth() * 9 / 16;

        ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
        // -2 is WRAP_CONTENT, so a short menu fits its rows. When the summed rows exceed
        // maxHeight, the sheet is fixed at maxHeight instead.
        layoutParams.height = calcHeight <= maxHeight ? -2 : maxHeight;
        parent.setLayoutParams(layoutParams);

        // The array is recycled once every drawable has been read. getMenuItems should therefore
        // return a fresh TypedArray on each call, since this method can run again.
        icons.recycle();

        return dialog;
    }
}
