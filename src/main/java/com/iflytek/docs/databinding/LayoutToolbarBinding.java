/*
 * Holds the toolbar views (a container, keyboard and preview icons, a tab layout and a pager) and
 * offers static inflate methods that create the binding from the toolbar layout resource. The
 * constructor keeps five of the six views it is given, dropping the divider. Nothing is bindable,
 * so callers work with the view fields directly.
 */
package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.iflytek.docs.R;

public abstract class LayoutToolbarBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView keyboardIcon;

  @NonNull
  public final ImageView previewIcon;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 pager;

  public LayoutToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerLine, LinearLayout container, ImageView keyboardIcon, ImageView previewIcon,
      TabLayout tabLayout, ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.keyboardIcon = keyboardIcon;
    this.previewIcon = previewIcon;
    this.tabLayout = tabLayout;
    this.pager = pager;
  }

  /**
   * Delegates to the four-argument overload with DataBindingUtil's default component, which is
   * null unless one has been set.
   */
  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed straight to inflateInternal with this layout's resource id. When
   * attachToRoot is true, the inflated views are added to root.
   */
  @Deprecated
  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutToolbarBinding>inflateInternal(inflater, R.layout.layout_toolbar, root, attachToRoot, component);
  }
}
