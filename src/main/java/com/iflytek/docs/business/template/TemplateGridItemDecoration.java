/*
 * Spaces grid cells so that the outer edges and the gaps between columns all get the same
 * horizontal spacing, with a top gap on the first row and a bottom gap under every cell.
 */
package com.iflytek.docs.business.template;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TemplateGridItemDecoration extends RecyclerView.ItemDecoration {
    public int spanCount;
    public int spacing;
    public int bottomSpacing;
    public int topSpacing;

    public TemplateGridItemDecoration(int spanCount, int spacing, int bottomSpacing, int topSpacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.bottomSpacing = bottomSpacing;
        this.topSpacing = topSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column

        // Example with spanCount 2 and spacing 48: column 0 gets left 48 and right 24, column 1
        // gets left 24 and right 48, so the middle gap is also 48.
        outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
        outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

        // Only positions below spanCount, which form the first row, get topSpacing.
        if (position < spanCount) { // top edge
            outRect.top = topSpacing;
        }
        outRect.bottom = bottomSpacing;
    }
}
