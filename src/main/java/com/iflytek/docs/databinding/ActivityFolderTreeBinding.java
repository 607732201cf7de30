/*
 * Base binding for a folder tree layout: typed references to the container, folder icon, folder
 * and empty-view layouts, the tree RecyclerView and the name and count texts, plus five @Bindable
 * variables (selected, showCheckbox, clickListener, level, folderItem) whose setters every
 * concrete subclass must implement.
 */
package com.iflytek.docs.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.docs.business.fs.move.DtoFolderItem;

public abstract class ActivityFolderTreeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final ImageView ivFolderIcon;

  @NonNull
  public final LinearLayout llFolderContainer;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final RecyclerView rvFolderTree;

  @NonNull
  public final TextView tvFolderName;

  @NonNull
  public final TextView tvFolderCount;

  @Bindable
  public Boolean mSelected;

  @Bindable
  public Boolean mShowCheckbox;

  @Bindable
  public View.OnClickListener mClickListener;

  @Bindable
  public Integer mLevel;

  @Bindable
  public DtoFolderItem mFolderItem;

  public ActivityFolderTreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootContainer, ImageView ivFolderIcon, ImageView ivCheckIcon, ImageView ivArrow,
      LinearLayout llFolderContainer, LinearLayout llEmptyView, RecyclerView rvFolderTree,
      View viewDiviver, TextView tvFolderName, TextView tvFolderCount, TextView tvEmpty,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootContainer = rootContainer;
    this.ivFolderIcon = ivFolderIcon;
    this.llFolderContainer = llFolderContainer;
    this.llEmptyView = llEmptyView;
    this.rvFolderTree = rvFolderTree;
    this.tvFolderName = tvFolderName;
    this.tvFolderCount = tvFolderCount;
  }

  /**
   * The setters are abstract, so the concrete binding decides how each value reaches the views;
   * every one of them accepts null.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setFolderItem(@Nullable DtoFolderItem folderItem);

  public abstract void setSelected(@Nullable Boolean selected);

  public abstract void setLevel(@Nullable Integer level);

  public abstract void setShowCheckbox(@Nullable Boolean showCheckbox);
}
