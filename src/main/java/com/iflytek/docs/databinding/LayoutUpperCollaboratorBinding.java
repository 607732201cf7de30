/*
 * Declares the binding contract for a list panel built from layout_upper_collaborator: six
 * resolved views plus four bindable inputs. The inputs are a title, an expanded flag, a
 * collapsible flag and a toggle click listener. Callers get an instance through inflate and change
 * the inputs through the abstract setters. The concrete binding implements those setters to mark
 * dirty bits and schedule a rebind.
 */
package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.iflytek.docs.R;
import com.iflytek.docs.view.EmptyView;

public abstract class LayoutUpperCollaboratorBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView toggleView;

  /**
   * These fields are public, but assigning one directly marks nothing dirty, so the views keep
   * their old values. Change them through the matching setter instead.
   */
  @Bindable
  public String title;

  @Bindable
  public Boolean expanded;

  @Bindable
  public Boolean collapsible;

  @Bindable
  public View.OnClickListener toggleListener;

  public LayoutUpperCollaboratorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyView emptyView, FrameLayout contentLayout, RecyclerView listView,
      SwipeRefreshLayout refreshLayout, TextView titleView, TextView toggleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.contentLayout = contentLayout;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.titleView = titleView;
    this.toggleView = toggleView;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setExpanded(@Nullable Boolean expanded);

  public abstract void setCollapsible(@Nullable Boolean collapsible);

  public abstract void setToggleListener(@Nullable View.OnClickListener toggleListener);

  @NonNull
  public static LayoutUpperCollaboratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This passes the process-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutUpperCollaboratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true, the inflated view is added to root. The cast relies on the layout
    // resolving to a binding of this type.
    return (LayoutUpperCollaboratorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_upper_collaborator, root, attachToRoot, bindingComponent);
  }
}
