/*
 * Declares the binding base for a message list row: it exposes the avatar and file icon views as
 * final fields and holds the bound BusinessMessage in mMessage.
 */
package com.iflytek.docs.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.model.BusinessMessage;
import com.iflytek.docs.view.BindingImageView;

public abstract class LayoutItemMessageBinding extends ViewDataBinding {
  @NonNull
  public final BindingImageView avatar;

  @NonNull
  public final ImageView fsIcon;

  @Bindable
  public BusinessMessage mMessage;

  public LayoutItemMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BindingImageView avatar, ImageView fsIcon, LinearLayout llContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.fsIcon = fsIcon;
  }

  /**
   * Implementations store the argument in mMessage, set a dirty bit and request a rebind. Null is
   * accepted, and the row is then rebound from a null message.
   */
  public abstract void setMessage(@Nullable BusinessMessage message);
}
