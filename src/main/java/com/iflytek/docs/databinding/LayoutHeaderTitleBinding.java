/*
 * Declares the binding for a header title with an avatar group and three image views, plus one
 * bindable click listener. It also declares abstract setters for a BottomType value and for the
 * listener. How either value reaches the views is left to the implementing class.
 */
package com.iflytek.docs.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.business.edit.note.BottomType;
import com.iflytek.docs.view.AvatarGroupView;

public abstract class LayoutHeaderTitleBinding extends ViewDataBinding {
  @NonNull
  public final AvatarGroupView avatarGroup;

  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final ImageView ivSecond;

  @NonNull
  public final ImageView ivThird;

  @Bindable
  public View.OnClickListener clickListener;

  /**
   * The four views are stored as given, in the same order as the parameters.
   */
  public LayoutHeaderTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarGroupView avatarGroup, ImageView ivFirst, ImageView ivSecond, ImageView ivThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarGroup = avatarGroup;
    this.ivFirst = ivFirst;
    this.ivSecond = ivSecond;
    this.ivThird = ivThird;
  }

  /**
   * No BottomType field is declared in this class.
   */
  public abstract void setBottomType(@Nullable BottomType bottomType);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
