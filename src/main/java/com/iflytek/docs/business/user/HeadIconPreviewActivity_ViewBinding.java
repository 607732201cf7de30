/*
 * ButterKnife binding for the avatar preview: the constructor assigns the required zoomable image
 * view to the activity, and unbind clears that field once, throwing if called again.
 */
package com.iflytek.docs.business.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iflytek.docs.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class HeadIconPreviewActivity_ViewBinding implements Unbinder {
  public HeadIconPreviewActivity target;

  @UiThread
  public HeadIconPreviewActivity_ViewBinding(HeadIconPreviewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks iv_headicon.
    target.ivHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_headicon, "field 'ivHeadIcon'", SubsamplingScaleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadIconPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadIcon = null;
  }
}
