/*
 * Declares the bound views and bindable values of the fragment_shorthand_record layout, and leaves
 * applying those values to a subclass. The constructor stores the views and registers the control
 * and toolbar layout bindings as contained, so they rebind together with this one. Callers inflate
 * through the static factories, then set values through the abstract setters.
 */
package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.annotate.reply.AnnotationInputView;
import com.iflytek.docs.business.edit.note.BottomType;
import com.iflytek.docs.business.edit.shorthand.RecognizeType;
import com.iflytek.docs.common.db.tables.UserInfo;
import com.iflytek.docs.model.TextLength;
import com.iflytek.vflynote.opuslib.recorder.VoiceRecorder;

public abstract class FragmentShorthandRecordBinding extends ViewDataBinding {

  @NonNull public final AnnotationInputView inputView;

  @NonNull public final FrameLayout container;

  @NonNull public final ImageView icon;

  @NonNull public final LinearLayout bottomLayout;

  /**
   * These two nested bindings are registered with setContainedBinding in the constructor.
   */
  @NonNull public final LayoutRecordControlBinding controlBinding;

  @NonNull public final LayoutRecordToolbarBinding toolbarBinding;

  /**
   * Bindable values. Only bottomType has a getter here, so the others are read through these
   * public fields.
   */
  @Bindable public UserInfo userInfo;

  @Bindable public RecognizeType recognizeType;

  @Bindable public Long startTime;

  @Bindable public Long endTime;

  @Bindable public View.OnClickListener clickListener;

  @Bindable public TextLength textLength;

  @Bindable public VoiceRecorder.RecordState recordState;

  @Bindable public BottomType bottomType;

  /**
   * _localFieldCount goes to ViewDataBinding to size its table of observed fields. Each nested
   * binding is marked contained directly after it is assigned.
   */
  public FragmentShorthandRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AnnotationInputView inputView, FrameLayout container, ImageView icon,
      LinearLayout bottomLayout, LayoutRecordControlBinding controlBinding,
      LayoutRecordToolbarBinding toolbarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputView = inputView;
    this.container = container;
    this.icon = icon;
    this.bottomLayout = bottomLayout;
    this.controlBinding = controlBinding;
    setContainedBinding(this.controlBinding);
    this.toolbarBinding = toolbarBinding;
    setContainedBinding(this.toolbarBinding);
  }

  /**
   * Inflates fragment_shorthand_record with the default binding component.
   */
  @NonNull
  public static FragmentShorthandRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the ViewDataBinding returned by inflateInternal to this type. attachToRoot decides
   * whether the new view is added to root.
   */
  @Deprecated
  @NonNull
  public static FragmentShorthandRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentShorthandRecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_shorthand_record, root, attachToRoot, component);
  }

  /**
   * These setters are abstract, so a subclass decides how each new value reaches the views.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setBottomType(@Nullable BottomType bottomType);

  @Nullable
  public BottomType getBottomType() {
    return this.bottomType;
  }

  public abstract void setRecognizeType(@Nullable RecognizeType recognizeType);

  public abstract void setUserInfo(@Nullable UserInfo userInfo);

  public abstract void setRecordState(@Nullable VoiceRecorder.RecordState recordState);

  public abstract void setStartTime(@Nullable Long startTime);

  public abstract void setEndTime(@Nullable Long endTime);
}
