/*
 * Declares the views and bindable inputs of a screen with a tab strip, a ViewPager2 and an
 * included search bar; a subclass fills the fields and implements the two setters, which feed
 * keyword and showSearch into its binding pass.
 */
package com.iflytek.docs.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class ActivityMultipleMentionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final LayoutRemindSearchBinding remindSearchBinding;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  public String keyword;

  @Bindable
  public Boolean showSearch;

  public ActivityMultipleMentionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerLine, ImageView leftIcon, ImageView rightIcon,
      LayoutRemindSearchBinding remindSearchBinding, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.remindSearchBinding = remindSearchBinding;
    // Registers the included search-bar binding as a child, so a rebind it requests is routed
    // through this binding.
    setContainedBinding(this.remindSearchBinding);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setShowSearch(@Nullable Boolean showSearch);

  public abstract void setKeyword(@Nullable String keyword);
}
