/*
 * Declares the bindable state of the common setting fragment layout: a recognition type, two
 * texts, a target label, a selected numeric value and a click listener. The subclass implements
 * each abstract setter to store the value, mark a dirty bit and request a rebind, so the values
 * flow into the included setting layouts.
 */
package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.shorthand.RecognizeType;

public abstract class FragmentCommonSettingBinding extends ViewDataBinding {
  /**
   * Assigning this field directly bypasses the dirty tracking done in setRecognizeType, so the
   * views would not refresh.
   */
  @Bindable
  public RecognizeType mRecognizeType;

  @Bindable
  public String mCommonText;

  @Bindable
  public String mAdvancedText;

  @Bindable
  public String mAdvancedTarget;

  /**
   * Boxed so that null can be bound.
   */
  @Bindable
  public Long mSelectedValue;

  @Bindable
  public View.OnClickListener mClickListener;

  public FragmentCommonSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setRecognizeType(@Nullable RecognizeType recognizeType);

  public abstract void setCommonText(@Nullable String commonText);

  public abstract void setAdvancedText(@Nullable String advancedText);

  public abstract void setAdvancedTarget(@Nullable String advancedTarget);

  public abstract void setSelectedValue(@Nullable Long selectedValue);

  /**
   * In the concrete binding, this listener is forwarded to both included setting layouts.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @NonNull
  public static FragmentCommonSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCommonSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCommonSettingBinding>inflateInternal(inflater, R.layout.fragment_common_setting, root, attachToRoot, component);
  }
}
