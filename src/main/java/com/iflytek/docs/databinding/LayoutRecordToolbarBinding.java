/*
 * Declares the abstract binding for a record toolbar layout, holding six image views and a pause
 * label, plus the listener and status that a subclass binds onto them.
 */
package com.iflytek.docs.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.business.edit.shorthand.ControlStatus;

public abstract class LayoutRecordToolbarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView deleteButton;

  @NonNull
  public final AppCompatImageView iconAnimation;

  @NonNull
  public final AppCompatImageView iconCancel;

  @NonNull
  public final AppCompatImageView iconPause;

  @NonNull
  public final AppCompatImageView iconStop;

  @NonNull
  public final AppCompatImageView redoButton;

  @NonNull
  public final TextView tvPause;

  /**
   * LayoutRecordToolbarBindingImpl reads this field at click time, so a value set through
   * setClickListener applies from the next tap.
   */
  @Bindable
  public View.OnClickListener mClickListener;

  /**
   * Drives the text and visibility of tvPause in LayoutRecordToolbarBindingImpl.
   */
  @Bindable
  public ControlStatus mStatus;

  /**
   * The views arrive already cast by the subclass and are stored unchanged.
   */
  public LayoutRecordToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView deleteButton, AppCompatImageView iconAnimation,
      AppCompatImageView iconCancel, AppCompatImageView iconPause, AppCompatImageView iconStop,
      AppCompatImageView redoButton, TextView tvPause) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteButton = deleteButton;
    this.iconAnimation = iconAnimation;
    this.iconCancel = iconCancel;
    this.iconPause = iconPause;
    this.iconStop = iconStop;
    this.redoButton = redoButton;
    this.tvPause = tvPause;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setStatus(@Nullable ControlStatus status);
}
