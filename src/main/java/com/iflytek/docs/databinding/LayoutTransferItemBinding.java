/*
 * Holds a transfer item row's icon and selection icon plus a bindable TransferItem. It provides
 * static inflate methods that build the binding from the transfer item layout resource. Callers
 * hand in the item through setTransferItem, the abstract setter a concrete binding supplies.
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

import unnamed.TransferItem;

public abstract class LayoutTransferItemBinding extends ViewDataBinding {
  @Bindable
  public TransferItem mTransferItem;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView selectIcon;

  public LayoutTransferItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, ImageView selectIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.selectIcon = selectIcon;
  }

  public abstract void setTransferItem(@Nullable TransferItem transferItem);

  @NonNull
  public static LayoutTransferItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component, which is
    // null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTransferItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, typed as this
    // class.
    return ViewDataBinding.<LayoutTransferItemBinding>inflateInternal(inflater, R.layout.layout_transfer_item, root, attachToRoot, component);
  }
}
