/*
 * Spaces grid items evenly across spanCount columns by splitting the spacing between each item's
 * left and right offsets. With includeEdge the outer edges and the first row's top also get a full
 * gap; without it only the gaps between items are set.
 */
package com.iflytek.docs.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class FsGridItemDecoration extends RecyclerView.ItemDecoration {

    //横向最大item数量
    public int spanCount;
    //每个item四周的空隙
    public int spacing;
    //是否作用于edge
    public boolean includeEdge;

    public FsGridItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); //获取子view的位置，从而判断是否为首行元素
        int column = position % spanCount; //item 所在的列
        if (includeEdge) { //四周都有
            // spanCount 3 and spacing 30 give left/right offsets of 30/10, 20/20 and 10/30, so
            // every inner gap is 10 + 20 = 30 and the outer edges are 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) { //第一行元素才需要上边间距
                // Only the first row gets top spacing; every row gets bottom spacing, which forms
                // the gap between rows.
                outRect.top = spacing;
            }
            outRect.bottom = spacing; //item底部设置固定间距
        } else { //不含边缘
            // Same example: 0/20, 10/10 and 20/0, so the inner gaps are 30 and the outer edges
            // have no gap.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                //上边距固定设置为为间距值
                outRect.top = spacing;
            }
        }
    }
}
