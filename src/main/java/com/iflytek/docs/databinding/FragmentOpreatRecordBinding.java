/*
 * Declares the typed view fields and the item count variable for the fragment_opreat_record
 * layout, and inflates that layout through the data binding runtime. The concrete subclass
 * supplies setItemCount and fills the fields from the mapped views. Both inflate overloads end in
 * inflateInternal.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.iflytek.docs.R;
import com.iflytek.docs.view.AppToolBar;

public abstract class FragmentOpreatRecordBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppToolBar toolBar;

  /**
   * Holds the last value passed to setItemCount; null is allowed and is read as zero where it is
   * bound.
   */
  @Bindable
  public Integer mItemCount;

  public FragmentOpreatRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycleView, SwipeRefreshLayout swipeRefresh, AppToolBar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleView = recycleView;
    this.swipeRefresh = swipeRefresh;
    this.toolBar = toolBar;
  }

  public abstract void setItemCount(@Nullable Integer itemCount);

  @NonNull
  public static FragmentOpreatRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOpreatRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOpreatRecordBinding>inflateInternal(inflater, R.layout.fragment_opreat_record, root, attachToRoot, component);
  }
}
