/*
 * Declares the binding for a layout that shows one number in tvNumber. The nullable Integer number
 * is its only bindable input, and the implementation supplies setNumber.
 */
package com.iflytek.docs.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutDocNumBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvNumber;

  @Bindable
  public Integer number;

  public LayoutDocNumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNumber = tvNumber;
  }

  public abstract void setNumber(@Nullable Integer number);
}
