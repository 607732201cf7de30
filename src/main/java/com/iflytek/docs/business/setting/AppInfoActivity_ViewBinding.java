/*
 * Assigns AppInfoActivity's web view container from a given root view and clears it on unbind. A
 * second unbind throws because target is already null.
 */
package com.iflytek.docs.business.setting;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iflytek.docs.R;

public class AppInfoActivity_ViewBinding implements Unbinder {
  public AppInfoActivity target;

  @UiThread
  public AppInfoActivity_ViewBinding(AppInfoActivity target, View source) {
    this.target = target;

    // Throws if layout_frame is missing or is not a FrameLayout; loadWeb places the web view in
    // this container.
    target.webviewParent = Utils.findRequiredViewAsType(source, R.id.layout_frame, "field 'webviewParent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewParent = null;
  }
}
