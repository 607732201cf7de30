/*
 * Spaces the cells of a grid so that every column keeps the same width and every row after the
 * first is pushed down by rowSpacing.
 */
package com.iflytek.docs.business.space.team;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
  public int spanCount;
  public int rowSpacing;
  public int spacing;

  public GridSpaceItemDecoration(int spanCount, int rowSpacing, int spacing) {
    this.spanCount = spanCount;
    this.rowSpacing = rowSpacing;
    this.spacing = spacing;
  }

  @Override
  public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    int itemPosition = parent.getChildAdapterPosition(view);
    int column = itemPosition % spanCount;
    // Splits spacing between neighbours so that each cell loses the same total width. With 3
    // columns and spacing 48, the left/right offsets are 0/32, 16/16 and 32/0.
    outRect.left = column * spacing / spanCount;
    outRect.right = spacing - (column + 1) * spacing / spanCount;
    if (itemPosition >= spanCount) {
      outRect.top = rowSpacing;
    }
  }
}
