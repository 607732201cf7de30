/*
 * Declares the sharing-space title bar binding: back, share and more icons, plus a bindable count
 * and a click listener. Only the fields and abstract setters live here; a subclass decides how
 * count and clickListener reach the views.
 */
package com.iflytek.docs.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutSharingSpaceTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView moreIcon;

  @Bindable
  public Integer mCount;

  /**
   * Stored as a plain View.OnClickListener; this class keeps it but attaches it to no view itself.
   */
  @Bindable
  public View.OnClickListener mClickListener;

  public LayoutSharingSpaceTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIcon, ImageView shareIcon, ImageView moreIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.shareIcon = shareIcon;
    this.moreIcon = moreIcon;
  }

  public abstract void setCount(@Nullable Integer count);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
