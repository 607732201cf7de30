/*
 * Declares the typed fields for the fragment_remain_storage layout: a storage progress bar, the
 * toolbar and two text views. It declares no bindable variables, so the four views are reached
 * only through these fields, and either inflate overload produces the binding.
 */
package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.R;
import com.iflytek.docs.view.AppToolBar;

public abstract class FragmentRemainStorageBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pbStorage;

  @NonNull
  public final AppToolBar toolBar;

  @NonNull
  public final TextView tvStorage;

  @NonNull
  public final TextView tvUsedStorage;

  /**
   * The views come from the subclass's mapped slots; the base class only stores them.
   */
  public FragmentRemainStorageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pbStorage, AppToolBar toolBar, TextView tvStorage, TextView tvUsedStorage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbStorage = pbStorage;
    this.toolBar = toolBar;
    this.tvStorage = tvStorage;
    this.tvUsedStorage = tvUsedStorage;
  }

  @NonNull
  public static FragmentRemainStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRemainStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_remain_storage and returns its binding, attached
    // to root when attachToRoot is true.
    return ViewDataBinding.<FragmentRemainStorageBinding>inflateInternal(inflater, R.layout.fragment_remain_storage, root, attachToRoot, component);
  }
}
