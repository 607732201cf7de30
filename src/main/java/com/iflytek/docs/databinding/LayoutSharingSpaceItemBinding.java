/*
 * Declares the sharing-space item binding: an avatar image and four text views (first line, name,
 * member number, detail) bound from a single FsItem. The static inflate methods create
 * R.layout.layout_sharing_space_item through ViewDataBinding.inflateInternal, with the shorter
 * form supplying DataBindingUtil's default component. A subclass implements setItem, which fills
 * the views from the item.
 */
package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.R;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.view.BindingImageView;

public abstract class LayoutSharingSpaceItemBinding extends ViewDataBinding {
  @NonNull
  public final BindingImageView avatar;

  @NonNull
  public final TextView firstLine;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView memberNumberView;

  @NonNull
  public final TextView detailView;

  @Bindable
  public FsItem mItem;

  /**
   * The views arrive in parameter order from the subclass, which takes them from bindings slots 5,
   * 4, 1, 2 and 3 respectively.
   */
  public LayoutSharingSpaceItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BindingImageView avatar, TextView firstLine, TextView nameView,
      TextView memberNumberView, TextView detailView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.firstLine = firstLine;
    this.nameView = nameView;
    this.memberNumberView = memberNumberView;
    this.detailView = detailView;
  }

  public abstract void setItem(@Nullable FsItem item);

  @NonNull
  public static LayoutSharingSpaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSharingSpaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSharingSpaceItemBinding>inflateInternal(inflater, R.layout.layout_sharing_space_item, root, attachToRoot, component);
  }
}
