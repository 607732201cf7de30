/*
 * Declares the container view, two bindable values with getters and three abstract setters for a
 * border-style menu layout, along with the inflate entry points; a subclass performs the actual
 * binding. The style-menu value and the option listener are held in fields here. setJsBridge has
 * no field in this class, so the subclass decides what happens to its value.
 */
package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.sheet_.toolbar.SubBorderStyleMenuFragment;
import com.just.agentweb.JsAccessEntrace;

public abstract class FragmentSubBorderStyleMenuBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  /**
   * Both bindable fields are public and are returned as they are by their getters; nothing in this
   * class checks them.
   */
  @Bindable
  public SubBorderStyleMenuFragment.BorderSettings mStyleMenu;

  @Bindable
  public SubBorderStyleMenuFragment.BorderOptionListener mBorderStyle;

  public FragmentSubBorderStyleMenuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, LinearLayout linearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  public abstract void setStyleMenu(@Nullable SubBorderStyleMenuFragment.BorderSettings styleMenu);

  @Nullable
  public SubBorderStyleMenuFragment.BorderSettings getStyleMenu() {
    return mStyleMenu;
  }

  public abstract void setBorderStyle(
      @Nullable SubBorderStyleMenuFragment.BorderOptionListener borderStyle);

  @Nullable
  public SubBorderStyleMenuFragment.BorderOptionListener getBorderStyle() {
    return mBorderStyle;
  }

  public abstract void setJsBridge(@Nullable JsAccessEntrace jsBridge);

  /**
   * Uses the default binding component and delegates to the four-argument form, which inflates
   * fragment_sub_border_style_menu through inflateInternal.
   */
  @NonNull
  public static FragmentSubBorderStyleMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubBorderStyleMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSubBorderStyleMenuBinding>inflateInternal(inflater, R.layout.fragment_sub_border_style_menu, root, attachToRoot, component);
  }
}
