/*
 * Declares the EmptyView and RecyclerView fields and two bindable variables for the
 * fragment_recent layout, and leaves the setters to the subclass. Inflation passes the default or
 * a given binding component to inflateInternal.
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
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.docs.R;
import com.iflytek.docs.view.EmptyView;

public abstract class FragmentRecentBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Selects the icon and prompt shown in the empty view; null is read as 0 when bound.
   */
  @Bindable
  public Integer mEmptyType;

  /**
   * Controls the empty view's visibility; null is read as false, which hides it.
   */
  @Bindable
  public Boolean mShowEmpty;

  public FragmentRecentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyView emptyView, RecyclerView recycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recycleView = recycleView;
  }

  public abstract void setEmptyType(@Nullable Integer emptyType);

  public abstract void setShowEmpty(@Nullable Boolean showEmpty);

  @NonNull
  public static FragmentRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root.
    return ViewDataBinding.<FragmentRecentBinding>inflateInternal(inflater, R.layout.fragment_recent, root, attachToRoot, component);
  }
}
