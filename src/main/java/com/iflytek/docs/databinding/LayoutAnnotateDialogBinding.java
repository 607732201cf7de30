/*
 * Abstract binding for the annotate dialog layout. It embeds the annotate layout's binding and
 * exposes a container, an action text view and a ViewPager2. Three bindable values are stored here
 * and applied by a subclass: a click listener, an FsItem and a raw List of items. The static
 * inflate methods build the binding from the dialog's layout resource, and the short form supplies
 * the default binding component.
 */
package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.iflytek.docs.R;
import com.iflytek.docs.common.db.tables.FsItem;

import java.util.List;

public abstract class LayoutAnnotateDialogBinding extends ViewDataBinding {
  @NonNull
  public final LayoutAnnotateBinding annotateLayout;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView actionView;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  public View.OnClickListener mClickListener;

  @Bindable
  public FsItem mFsItem;

  @Bindable
  public List mItems;

  public LayoutAnnotateDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutAnnotateBinding annotateLayout, LinearLayout containerLayout, View dividerLine,
      TextView titleView, TextView actionView, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.annotateLayout = annotateLayout;
    // Links the included annotate binding to this one as its contained child.
    setContainedBinding(this.annotateLayout);
    this.containerLayout = containerLayout;
    this.actionView = actionView;
    this.viewPager = viewPager;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener ClickListener);

  public abstract void setFsItem(@Nullable FsItem FsItem);

  public abstract void setItems(@Nullable List Items);

  @NonNull
  public static LayoutAnnotateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes along the default component held by DataBindingUtil, which is null when none has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAnnotateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.layout_annotate_dialog and returns the binding cast to this type.
    return ViewDataBinding.<LayoutAnnotateDialogBinding>inflateInternal(inflater, R.layout.layout_annotate_dialog, root, attachToRoot, component);
  }
}
