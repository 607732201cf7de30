/*
 * Declares the three views of a sheet-filter content row: a check box image, a content label and a
 * count label. It holds no bindable values, so nothing here fills these views; they are exposed
 * for the code holding the binding to set.
 */
package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.R;

public abstract class LayoutItemSheetFilterContentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkBox;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView countText;

  public LayoutItemSheetFilterContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView checkBox, TextView contentText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.contentText = contentText;
    this.countText = countText;
  }

  @NonNull
  public static LayoutItemSheetFilterContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component to the four-argument overload, which inflates
    // layout_item_sheet_filter_content and casts the result.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemSheetFilterContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (LayoutItemSheetFilterContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_item_sheet_filter_content, root, attachToRoot, component);
  }
}
