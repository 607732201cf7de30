/*
 * Gives list items an 8 dp gap, treating adapter view type 101 (category rows) specially: those
 * rows get only a top gap, and the row right after one gets side gaps but no top gap.
 */
package com.iflytek.docs.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.ContextDensityUtil;

public class FsListItemDecoration extends RecyclerView.ItemDecoration {

    //每个item上下的空隙
    public int itemSpacing;

    public FsListItemDecoration(Context context) {
        // 8 dp is converted to pixels once, using the given context's density.
        this.itemSpacing = ContextDensityUtil.dpToPx(context, 8.0F);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildLayoutPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Reads the view type of the current position and, below, of the one before it, so spacing
        // depends on each row's neighbour.
        int itemViewType = parent.getAdapter().getItemViewType(position);
        if (itemViewType == 101) { //类别项只设置上边距
            outRect.set(0, itemSpacing, 0, 0);
            return;
        }
        // The position != 0 check keeps the lookup of the previous position from going below zero.
        if (position != 0 && adapter.getItemViewType(position - 1) == 101) { //紧跟类别项的元素不设置上边距
            outRect.set(itemSpacing, 0, itemSpacing, 0);
        } else {
            outRect.set(itemSpacing, itemSpacing, itemSpacing, 0);
        }
    }
}
