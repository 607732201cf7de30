/*
 * ButterKnife binding for BasePhotoPreviewActivity: it assigns seven view fields and routes taps
 * on five views to target.onClick. mTvSure and mTvOCR are both fields and click targets, while the
 * back, size and number views are click targets only. Each clickable view is kept in a field here
 * so unbind can detach its listener. Every listener is a DebouncingOnClickListener, which ignores
 * rapid repeat taps.
 */
package com.iflytek.docs.business.photoselector;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.docs.R;

public class BasePhotoPreviewActivity_ViewBinding implements Unbinder {
  public BasePhotoPreviewActivity target;

  public View sureView;
  public View ocrView;
  public View backView;
  public View sizeView;
  public View numberView;

  @UiThread
  public BasePhotoPreviewActivity_ViewBinding(final BasePhotoPreviewActivity target,
      View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_base_app, "field 'mViewPager'", ViewPager.class);
    target.mTvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent_app, "field 'mTvPercent'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_percent_number, "field 'mTvNumber'", TextView.class);
    View view;
    // One lookup serves both the field, via castView, and the click binding; a missing view or a
    // wrong type throws, naming the field and method.
    view = Utils.findRequiredView(source, R.id.tv_photo_sure, "field 'mTvSure' and method 'onClick'");
    target.mTvSure = Utils.castView(view, R.id.tv_photo_sure, "field 'mTvSure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the tapped view, and onClick tells them apart by id.
        target.onClick(p0);
      }
    });
    target.mCbSize = Utils.findRequiredViewAsType(source, R.id.cb_photo_size, "field 'mCbSize'", CheckBox.class);
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_photo_size, "field 'mTvSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_preview_ocr, "field 'mTvOCR' and method 'onClick'");
    target.mTvOCR = Utils.castView(view, R.id.tv_preview_ocr, "field 'mTvOCR'", TextView.class);
    ocrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button has no field; its view is found only to attach the listener.
    view = Utils.findRequiredView(source, R.id.btn_back_app, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_photo_size, "method 'onClick'");
    sizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_photo_number, "method 'onClick'");
    numberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BasePhotoPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of repeating the work.
    this.target = null;

    target.mViewPager = null;
    target.mTvPercent = null;
    target.mTvNumber = null;
    target.mTvSure = null;
    target.mCbSize = null;
    target.mTvSize = null;
    target.mTvOCR = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    sureView.setOnClickListener(null);
    sureView = null;
    ocrView.setOnClickListener(null);
    ocrView = null;
    backView.setOnClickListener(null);
    backView = null;
    sizeView.setOnClickListener(null);
    sizeView = null;
    numberView.setOnClickListener(null);
    numberView = null;
  }
}
