/*
 * Declares the binding for layout_float_record, whose only bindable input is the recorder's
 * RecordState. Both inflate methods end in inflateInternal with R.layout.layout_float_record, and
 * the short form uses the default component.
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
import com.iflytek.vflynote.opuslib.recorder.VoiceRecorder;

public abstract class LayoutFloatRecordBinding extends ViewDataBinding {
  @Bindable
  public VoiceRecorder.RecordState recordState;

  /**
   * No view fields are passed in. The implementation keeps its root and button as its own fields.
   */
  public LayoutFloatRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setRecordState(@Nullable VoiceRecorder.RecordState recordState);

  @NonNull
  public static LayoutFloatRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFloatRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFloatRecordBinding>inflateInternal(inflater, R.layout.layout_float_record, root, attachToRoot, component);
  }
}
