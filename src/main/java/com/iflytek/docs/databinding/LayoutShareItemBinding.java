/*
 * Declares the share-platform item binding, an icon and a label bound from a SharePlatformInfo,
 * along with static factories that inflate R.layout.layout_share_item. The three-argument inflate
 * passes the library's default DataBindingComponent to the four-argument one. That overload hands
 * the layout id to ViewDataBinding.inflateInternal and returns the binding for the new views.
 * setPlatformInfo is left to a subclass.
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
import com.iflytek.docs.model.SharePlatformInfo;
import com.iflytek.docs.view.BindingImageView;

public abstract class LayoutShareItemBinding extends ViewDataBinding {
  @NonNull
  public final BindingImageView icon;

  @NonNull
  public final TextView label;

  @Bindable
  public SharePlatformInfo mPlatformInfo;

  public LayoutShareItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BindingImageView icon, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.label = label;
  }

  public abstract void setPlatformInfo(@Nullable SharePlatformInfo platformInfo);

  @NonNull
  public static LayoutShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component so that callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated views are added to root or only take layout
    // parameters from it.
    return ViewDataBinding.<LayoutShareItemBinding>inflateInternal(inflater, R.layout.layout_share_item, root, attachToRoot, component);
  }
}
