/*
 * Holds the views of one linear row for SpaceAdapter2: icon, title, description, time,
 * more-options button, pin icon and favorite icon. The constructor binds the annotated fields
 * through ButterKnife. The more button uses btn_fs_opt_more, a different id from the grid cell's
 * btn_opt.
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

public class SpaceLinearHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.iv_note_icon)
  public ImageView ivFsType;
  @BindView(R.id.tv_note_title)
  public TextView tvTitle;
  @BindView(R.id.tv_note_desc)
  public TextView tvDesc;

  @BindView(R.id.tv_note_time)
  public TextView tvTime;

  @BindView(R.id.btn_fs_opt_more)
  public View btnMoreOpt;

  @BindView(R.id.iv_top)
  public ImageView ivTop;

  @BindView(R.id.iv_collect)
  public ImageView ivCollect;

  public SpaceLinearHolder(@NonNull View itemView) {
    super(itemView);

    ButterKnife.bind(this, itemView);
  }
}
