/*
 * Declares the abstract binding for a remind dialog layout, keeping its avatar and two text views,
 * and inflates that layout through the data binding library.
 */
package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.R;
import com.iflytek.docs.view.BindingImageView;

public abstract class LayoutRemindDialogBinding extends ViewDataBinding {
  @NonNull
  public final BindingImageView avatar;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView nicknameText;

  /**
   * dividerLine and guideline are accepted as parameters but not kept; only avatar, cancelText and
   * nicknameText become fields.
   */
  public LayoutRemindDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BindingImageView avatar, View dividerLine, Guideline guideline, TextView cancelText,
      TextView nicknameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.cancelText = cancelText;
    this.nicknameText = nicknameText;
  }

  @NonNull
  public static LayoutRemindDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRemindDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_remind_dialog with the given parent and attach flag, and
    // returns the binding typed as this class.
    return ViewDataBinding.<LayoutRemindDialogBinding>inflateInternal(inflater, R.layout.layout_remind_dialog, root, attachToRoot, component);
  }
}
