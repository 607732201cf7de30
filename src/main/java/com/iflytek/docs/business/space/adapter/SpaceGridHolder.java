/*
 * Holds the views of one grid cell for SpaceAdapter2: icon, title, more-options button, pin icon
 * and favorite icon. The constructor runs ButterKnife.bind, which fills the annotated public
 * fields from the inflated item view, so they are ready as soon as construction ends.
 */
package com.iflytek.docs.business.space.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.iflytek.docs.R;

public class SpaceGridHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.iv_note_icon)
  public ImageView ivFsType;
  @BindView(R.id.tv_note_title)
  public TextView tvTitle;
  @BindView(R.id.btn_opt)
  public View btnMoreOpt;

  @BindView(R.id.iv_top)
  public ImageView ivTop;

  @BindView(R.id.iv_collect)
  public ImageView ivCollect;

  public SpaceGridHolder(@NonNull View itemView) {
    super(itemView);

    ButterKnife.bind(this, itemView);
  }
}
