/*
 * Declares the binding for the column options menu layout. It holds the ColumnOptionHandler that
 * menu clicks go to and leaves the setters to a subclass; the static inflate methods create it
 * from R.layout.fragment_sub_col_opt_menu.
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
import com.iflytek.docs.business.edit.sheet_.toolbar.SubColOptMenuFragment;
import com.iflytek.docs.model.SheetFormat;
import com.just.agentweb.JsAccessEntrace;

public abstract class FragmentSubColOptMenuBinding extends ViewDataBinding {
  /**
   * The implementation reads this field each time an option is clicked. Assign it through setModel
   * so the change is flagged and announced as property 46.
   */
  @Bindable
  public SubColOptMenuFragment.ColumnOptionHandler mModel;

  public FragmentSubColOptMenuBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable SubColOptMenuFragment.ColumnOptionHandler model);

  public abstract void setFormat(@Nullable SheetFormat format);

  public abstract void setEntrace(@Nullable JsAccessEntrace entrace);

  @NonNull
  public static FragmentSubColOptMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil; the overload with an explicit
    // component is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubColOptMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding attached to its root, cast to
    // this class.
    return (FragmentSubColOptMenuBinding)ViewDataBinding.<FragmentSubColOptMenuBinding>inflateInternal(inflater, R.layout.fragment_sub_col_opt_menu, root, attachToRoot, component);
  }
}
