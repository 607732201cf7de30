/*
 * Declares the binding for a list dialog made of a nested scroll view, a container inside it and a
 * footer. It has no bindable variables, so it only exposes those views and the static inflate
 * helpers that create it from layout_dialog_sheet_list.
 */
package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.R;

public abstract class LayoutDialogSheetListBinding extends ViewDataBinding {
  /**
   * Final fields, assigned once from the views the subclass finds in the layout.
   */
  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final FrameLayout listFooter;

  @NonNull
  public final NestedScrollView listScroll;

  /**
   * The view arguments are stored in the order they are passed, with no checks.
   */
  public LayoutDialogSheetListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout listContainer, FrameLayout listFooter,
      NestedScrollView listScroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listContainer = listContainer;
    this.listFooter = listFooter;
    this.listScroll = listScroll;
  }

  @NonNull
  public static LayoutDialogSheetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogSheetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_dialog_sheet_list under root as LayoutInflater would and returns the binding
    // created for it, cast to this type.
    return (LayoutDialogSheetListBinding)inflateInternal(inflater, R.layout.layout_dialog_sheet_list, root, attachToRoot, component);
  }
}
