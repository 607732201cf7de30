/*
 * Fills the seven view fields of SpaceLinearHolder when ButterKnife.bind runs, and nulls them in
 * unbind. Every lookup is required, so the inflated linear layout must contain iv_note_icon,
 * tv_note_title, tv_note_desc, tv_note_time, iv_top, iv_collect and btn_fs_opt_more. A missing or
 * wrongly typed view throws during holder construction.
 */
package com.iflytek.docs.business.space.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iflytek.docs.R;

public class SpaceLinearHolder_ViewBinding implements Unbinder {
  public SpaceLinearHolder target;

  @UiThread
  public SpaceLinearHolder_ViewBinding(SpaceLinearHolder target, View source) {
    this.target = target;

    target.ivFsType = Utils.findRequiredViewAsType(source, R.id.iv_note_icon, "field 'ivFsType'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_note_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_note_desc, "field 'tvDesc'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_note_time, "field 'tvTime'", TextView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    // Looked up as a plain View with no type check, so any widget type works for this id.
    target.btnMoreOpt = Utils.findRequiredView(source, R.id.btn_fs_opt_more, "field 'btnMoreOpt'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SpaceLinearHolder target = this.target;
    // Guards against a repeated unbind: target is cleared before the fields, so the next call
    // finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFsType = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvTime = null;
    target.ivTop = null;
    target.ivCollect = null;
    target.btnMoreOpt = null;
  }
}
