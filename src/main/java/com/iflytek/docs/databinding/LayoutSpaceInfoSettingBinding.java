/*
 * Holds the views and bindable values of a space settings form (a name input, a clear button, a
 * list, a title and two buttons) and declares the setters a concrete binding must provide. The
 * constructor keeps six of the views it receives as public final fields. Setters write the
 * @Bindable fields, which the concrete binding reads when it refreshes the views. Only the
 * description and name have getters here.
 */
package com.iflytek.docs.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.docs.common.db.tables.FsItem;

/**
 * Callers hold this abstract type and pass values through its setters. The view fields are fixed
 * at construction and never reassigned.
 */
public abstract class LayoutSpaceInfoSettingBinding extends ViewDataBinding {
  @Bindable
  public String mDescription;

  @Bindable
  public String mName;

  @Bindable
  public FsItem mFsItem;

  @Bindable
  public String mPicture;

  @Bindable
  public View.OnClickListener mClickListener;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView leftButton;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final TextView titleView;

  /**
   * The layout views arrive in a fixed argument order, and only the six matching public fields are
   * stored. The divider, intro, icon-chooser and space-name views are accepted but not kept.
   */
  public LayoutSpaceInfoSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clInputName, View dividerLine, EditText nameInput,
      FrameLayout flShareSpaceIntro, ImageView clearButton, RecyclerView recycleView,
      TextView leftButton, TextView tvChooseIcon, TextView rightButton, TextView tvIntro,
      TextView tvSpaceName, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameInput = nameInput;
    this.clearButton = clearButton;
    this.recycleView = recycleView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.titleView = titleView;
  }

  public abstract void setDescription(@Nullable String description);

  @Nullable
  public String getDescription() {
    return mDescription;
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  public abstract void setFsItem(@Nullable FsItem fsItem);

  public abstract void setPicture(@Nullable String picture);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
