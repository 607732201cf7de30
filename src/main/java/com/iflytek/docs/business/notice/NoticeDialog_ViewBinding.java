/*
 * ButterKnife binding for NoticeDialog: the constructor finds the image and close views in source
 * and stores them in the dialog's fields, failing if either is missing or the image has the wrong
 * type; unbind nulls them.
 */
package com.iflytek.docs.business.notice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iflytek.docs.R;
import com.iflytek.docs.view.RoundRectImageView;

public class NoticeDialog_ViewBinding implements Unbinder {
  public NoticeDialog target;

  @UiThread
  public NoticeDialog_ViewBinding(NoticeDialog target, View source) {
    this.target = target;

    target.ivPopupImage = Utils.findRequiredViewAsType(source, R.id.notice_image, "field 'ivPopupImage'", RoundRectImageView.class);
    target.btnNotice = Utils.findRequiredView(source, R.id.notice_close, "field 'btnNotice'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeDialog target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPopupImage = null;
    target.btnNotice = null;
  }
}
