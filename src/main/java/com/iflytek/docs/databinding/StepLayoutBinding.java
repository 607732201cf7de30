/*
 * Declares a binding that holds one TextView, stepSecond, and an abstract setModel taking an
 * AccountSettingModel, leaving it to the concrete binding what the model drives.
 */
package com.iflytek.docs.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.business.user.accountsetting.AccountSettingModel;

public abstract class StepLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView stepSecond;

  public StepLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView stepSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stepSecond = stepSecond;
  }

  public abstract void setModel(@Nullable AccountSettingModel model);
}
