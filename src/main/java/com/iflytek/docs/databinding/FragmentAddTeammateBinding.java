/*
 * Declares the bound fields and inflate entry points for the add-teammate screen. Its bindable
 * inputs are a search keyword, a loading flag and a teammate count. The header, search bar, two
 * buttons, list, refresh layout, content frame and hint come from the generated subclass, along
 * with the binding of an included search layout. That subclass applies the inputs to these views.
 */
package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.iflytek.docs.R;

public abstract class FragmentAddTeammateBinding extends ViewDataBinding {

  @Bindable
  public String mSearchKeyword;

  @Bindable
  public Boolean mLoading;

  /**
   * Set through setVariable or the subclass's setTeammateCount; this base declares abstract
   * setters only for the keyword and the loading flag.
   */
  @Bindable
  public Integer mTeammateCount;
  @NonNull
  public final View headerView;
  @NonNull
  public final LinearLayout searchBar;
  @NonNull
  public final ImageView backButton;
  @NonNull
  public final ImageView searchButton;
  @NonNull
  public final RecyclerView recyclerView;
  /**
   * This is the binding of an included layout, not a plain view, so it has its own variables and
   * its own pending bindings.
   */
  @NonNull
  public final LayoutRemindSearchBinding remindSearchBinding;
  @NonNull
  public final SwipeRefreshLayout refreshLayout;
  @NonNull
  public final FrameLayout contentFrame;
  @NonNull
  public final TextView hintText;

  public FragmentAddTeammateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View headerView, LinearLayout searchBar, ImageView backButton, ImageView searchButton,
      RecyclerView recyclerView, LayoutRemindSearchBinding remindSearchBinding,
      SwipeRefreshLayout refreshLayout, FrameLayout contentFrame, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.searchBar = searchBar;
    this.backButton = backButton;
    this.searchButton = searchButton;
    this.recyclerView = recyclerView;
    this.remindSearchBinding = remindSearchBinding;
    // Links the included binding to this one as its container, so the library schedules the
    // child's rebinds through this binding.
    setContainedBinding(this.remindSearchBinding);
    this.refreshLayout = refreshLayout;
    this.contentFrame = contentFrame;
    this.hintText = hintText;
  }

  public abstract void setSearchKeyword(@Nullable String searchKeyword);

  public abstract void setLoading(@Nullable Boolean loading);

  @NonNull
  public static FragmentAddTeammateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates the layout using the given binding component.
   */
  @Deprecated
  @NonNull
  public static FragmentAddTeammateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_add_teammate and returns the matching binding.
    return ViewDataBinding.<FragmentAddTeammateBinding>inflateInternal(inflater, R.layout.fragment_add_teammate, root, attachToRoot, component);
  }

}
