/*
 * ButterKnife binding for the avatar store screen. It finds the required confirm button and grid,
 * and wires the button to HeadStoreActivity.onClick through a debouncing listener that drops rapid
 * repeat taps. It keeps its own reference to the button so unbind can detach that listener after
 * clearing the activity's fields.
 */
package com.iflytek.docs.business.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.docs.R;

public class HeadStoreActivity_ViewBinding implements Unbinder {
  public HeadStoreActivity target;

  public View btnSureView;

  @UiThread
  public HeadStoreActivity_ViewBinding(HeadStoreActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = view;
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headRecycle = Utils.findRequiredViewAsType(source, R.id.recycle_head, "field 'headRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw instead of running again.
    this.target = null;

    target.btnSure = null;
    target.headRecycle = null;

    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
