/*
 * ButterKnife binding for DesktopTitleViewHolder: the constructor finds tv_title in the row view
 * and stores it in tvTitle, failing when it is absent or of another type; unbind clears it again.
 */
package com.iflytek.docs.business.desktop.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iflytek.docs.R;

public class DesktopTitleViewHolder_ViewBinding implements Unbinder {
  public DesktopTitleViewHolder target;

  @UiThread
  public DesktopTitleViewHolder_ViewBinding(DesktopTitleViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DesktopTitleViewHolder target = this.target;
    // A second unbind call throws, since the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
