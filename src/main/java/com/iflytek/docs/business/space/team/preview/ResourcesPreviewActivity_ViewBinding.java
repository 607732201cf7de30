/*
 * Links ResourcesPreviewActivity to its inflated layout. The constructor looks up each required
 * view by id in source, casts it to the field's type and stores it in target. Clicks on the back
 * and more icons are routed to onViewClicked. unbind clears those fields and listeners; it can
 * succeed only once.
 */
package com.iflytek.docs.business.space.team.preview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.docs.R;
import com.iflytek.docs.view.EmptyView;

public class ResourcesPreviewActivity_ViewBinding implements Unbinder {
  public ResourcesPreviewActivity target;

  /**
   * Kept so unbind can remove the listener after the target's fields are nulled.
   */
  public View viewIvBack;

  public View viewIvMore;

  @UiThread
  public ResourcesPreviewActivity_ViewBinding(final ResourcesPreviewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the text names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener stops rapid repeated taps from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onViewClicked'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    // The guideline is kept as a plain View, so no cast is needed.
    target.mGuideline = Utils.findRequiredView(source, R.id.guideline, "field 'mGuideline'");
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourcesPreviewActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mIvBack = null;
    target.mTvName = null;
    target.mIvMore = null;
    target.mLlContainer = null;
    target.mGuideline = null;
    target.mEmptyView = null;

    // Listeners are dropped so the views no longer reference the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
  }
}
