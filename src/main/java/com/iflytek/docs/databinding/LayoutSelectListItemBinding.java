/*
 * Declares the binding for a selectable list row: one icon view and a bindable
 * ValidatorData.Info.DropItem. setDropItem is abstract, so the concrete binding returned by the
 * inflate methods applies the item to the views. The inflate methods create the row from its
 * layout and cast the result to this type.
 */
package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.R;
import com.iflytek.docs.model.ValidatorData;

public abstract class LayoutSelectListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @Bindable
  public ValidatorData.Info.DropItem mDropItem;

  public LayoutSelectListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }

  public abstract void setDropItem(@Nullable ValidatorData.Info.DropItem dropItem);

  @NonNull
  public static LayoutSelectListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSelectListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates layout_select_list_item and attaches it to root only when
    // attachToRoot is true.
    return (LayoutSelectListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_select_list_item, root, attachToRoot, component);
  }
}
