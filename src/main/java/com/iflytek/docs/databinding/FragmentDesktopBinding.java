/*
 * Declares the binding type for the fragment_desktop layout. Its constructor receives the inflated
 * views and keeps the message button, progress bar, tab layout, tool bar and view pager as public
 * final fields. The static inflate methods build an instance through
 * ViewDataBinding.inflateInternal.
 */
package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.iflytek.docs.R;
import com.iflytek.docs.view.AppToolBar;

public abstract class FragmentDesktopBinding extends ViewDataBinding {
  @NonNull
  public final ImageView messageButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppToolBar toolBar;

  @NonNull
  public final ViewPager viewPager;

  public FragmentDesktopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView messageButton, ImageView searchButton, FrameLayout layoutNotice,
      LinearLayout linearLayout, ProgressBar progressBar, TabLayout tabLayout, AppToolBar toolBar,
      ViewPager viewPager) {
    // The local field count is passed to the base class, which uses it to size its tracking of
    // observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.messageButton = messageButton;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
    this.viewPager = viewPager;
  }

  /**
   * Convenience overload that passes the default component set on DataBindingUtil.
   */
  @NonNull
  public static FragmentDesktopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDesktopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_desktop and builds the concrete binding for it; attachToRoot
    // decides whether the new view is added to root.
    return ViewDataBinding.<FragmentDesktopBinding>inflateInternal(inflater, R.layout.fragment_desktop, root, attachToRoot, component);
  }
}
