/*
 * Adds the same bottom gap under every list item. bottomSpacing starts at 0 and there is no
 * constructor, so callers set it before layout.
 */
package com.iflytek.docs.business.space.team;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class MemberItemDecoration extends RecyclerView.ItemDecoration {

  public int bottomSpacing;

  @Override
  public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    outRect.bottom = bottomSpacing;
  }
}
