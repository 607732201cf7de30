/*
 * Connects PhotoSelectorActivity's view fields and click handler to a view tree. The constructor
 * looks up each view by id, checks its type, stores it in the target and attaches a debouncing
 * click listener that forwards to target.onClick. unbind reverses this by nulling the fields and
 * removing the listeners.
 */
package com.iflytek.docs.business.photoselector;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.docs.R;

public class PhotoSelectorActivity_ViewBinding implements Unbinder {
  public PhotoSelectorActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  public View viewPreview;

  public View viewSure;

  public View viewTitleRight;

  @UiThread
  public PhotoSelectorActivity_ViewBinding(final PhotoSelectorActivity target, View source) {
    this.target = target;

    View view;
    // Each description string goes into the error raised when a required view is missing or has
    // the wrong type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mGvPhotos = Utils.findRequiredViewAsType(source, R.id.gv_photos_ar, "field 'mGvPhotos'", GridView.class);
    view = Utils.findRequiredView(source, R.id.tv_preview_ar, "field 'mTvPreview' and method 'onClick'");
    target.mTvPreview = Utils.castView(view, R.id.tv_preview_ar, "field 'mTvPreview'", TextView.class);
    viewPreview = view;
    // DebouncingOnClickListener filters repeated rapid clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photo_sure, "field 'mTvNumber' and method 'onClick'");
    target.mTvNumber = Utils.castView(view, R.id.tv_photo_sure, "field 'mTvNumber'", TextView.class);
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // title_right gets only a click handler and no target field.
    view = Utils.findRequiredView(source, R.id.title_right, "method 'onClick'");
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoSelectorActivity target = this.target;
    // Works only once. A second call throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mGvPhotos = null;
    target.mTvPreview = null;
    target.mTvNumber = null;

    viewPreview.setOnClickListener(null);
    viewPreview = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
  }
}
