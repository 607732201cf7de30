/*
 * Binds the three row views of AbsListSelectFragment.InnerVh by resource id in the constructor and
 * clears them in unbind. Each lookup goes through a required-view call, so binding a row layout
 * that lacks one of these ids fails at once instead of leaving a null field.
 */
package com.iflytek.docs.business.edit.shorthand.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iflytek.docs.R;

public class AbsListSelectFragment$InnerVh_ViewBinding implements Unbinder {
  public AbsListSelectFragment.InnerVh target;

  @UiThread
  public AbsListSelectFragment$InnerVh_ViewBinding(AbsListSelectFragment.InnerVh target,
      View source) {
    this.target = target;

    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.divideLine = Utils.findRequiredView(source, R.id.divide_line, "field 'divideLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AbsListSelectFragment.InnerVh target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call hits the check above and throws instead of
    // silently nulling the fields again.
    this.target = null;

    target.ivSelected = null;
    target.tvName = null;
    target.divideLine = null;
  }
}
