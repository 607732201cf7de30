/*
 * Performs the view lookups for SpaceGridHolder when ButterKnife.bind runs. The constructor
 * assigns each annotated field from the item view, and unbind clears them again. Each lookup is
 * required, so a layout that lacks one of the ids fails at bind time instead of leaving a null
 * field.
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

public class SpaceGridHolder_ViewBinding implements Unbinder {
  public SpaceGridHolder target;

  @UiThread
  public SpaceGridHolder_ViewBinding(SpaceGridHolder target, View source) {
    this.target = target;

    target.ivFsType = Utils.findRequiredViewAsType(source, R.id.iv_note_icon, "field 'ivFsType'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_note_title, "field 'tvTitle'", TextView.class);
    target.btnMoreOpt = Utils.findRequiredView(source, R.id.btn_opt, "field 'btnMoreOpt'");
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpaceGridHolder target = this.target;
    // A second unbind throws, because target is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFsType = null;
    target.tvTitle = null;
    target.btnMoreOpt = null;
    target.ivTop = null;
    target.ivCollect = null;
  }
}
