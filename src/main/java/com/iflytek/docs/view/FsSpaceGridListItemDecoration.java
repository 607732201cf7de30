/*
 * Item decoration whose offsets are whatever the base RecyclerView.ItemDecoration sets, so it
 * reserves no extra space around items.
 */
package com.iflytek.docs.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class FsSpaceGridListItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        parent.getChildLayoutPosition(view);
    }
}
