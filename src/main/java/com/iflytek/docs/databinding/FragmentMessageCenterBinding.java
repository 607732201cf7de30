/*
 * Abstract binding for the fragment_message_center layout, exposing back and settings icons, a tab
 * layout, a title view and a ViewPager2. It also declares a bindable Integer position with an
 * abstract setter and a plain getter. The inflate methods inflate that layout and cast the result,
 * the three-argument form using DataBindingUtil's default component.
 */
package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.iflytek.docs.R;

@SuppressWarnings("unchecked")
public abstract class FragmentMessageCenterBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView settingsIcon;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Boxed Integer, so it can be null before setPosition is called or when null is passed to it.
   */
  @Bindable
  public Integer mPosition;

  /**
   * Only five of the views passed in are kept as fields; the divider and guideline arguments go no
   * further than this constructor.
   */
  public FragmentMessageCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, Guideline guideline, ImageView backIcon, ImageView settingsIcon,
      TabLayout tabLayout, TextView titleView, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.settingsIcon = settingsIcon;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    // Returns the stored value with no conversion, null included.
    return mPosition;
  }

  @NonNull
  public static FragmentMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentMessageCenterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_message_center, root, attachToRoot, component);
  }
}
