/*
 * Declares the binding for the data format menu layout, with a bindable entrace field and abstract
 * setters for the format and entrace. The inflate methods build it from
 * R.layout.fragment_sub_data_format_menu with either the default binding component or a given one.
 */
package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.R;
import com.iflytek.docs.model.SheetFormat;
import com.just.agentweb.JsAccessEntrace;

public abstract class FragmentSubDataFormatMenuBinding extends ViewDataBinding {
  @Bindable
  public JsAccessEntrace entrace;

  public FragmentSubDataFormatMenuBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setFormat(@Nullable SheetFormat format);

  public abstract void setEntrace(@Nullable JsAccessEntrace entrace);

  @NonNull
  public static FragmentSubDataFormatMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil; the overload with an explicit
    // component is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubDataFormatMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding attached to its root, cast to
    // this class.
    return (FragmentSubDataFormatMenuBinding)ViewDataBinding.<FragmentSubDataFormatMenuBinding>inflateInternal(inflater, R.layout.fragment_sub_data_format_menu, root, attachToRoot, component);
  }
}
