/*
 * Declares the data binding for the new-mobile input layout, which stores its nine bound views,
 * including an included step indicator, and five bindable variables. The countdown, click listener
 * and countdown handle get abstract setters for the generated class, while the hint and error
 * texts are read through getters. inflate builds the binding from the fragment_input_tel layout.
 */
package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.R;
import com.iflytek.docs.view.AppToolBar;
import com.iflytek.docs.view.CusTomLineWithDelEditText;

import unnamed.CodeValidator;

public abstract class FragmentInputTelBinding extends ViewDataBinding {
  @NonNull
  public final TextView tipText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Button nextButton;

  /**
   * A nested binding for the included step layout; InputTelFragment recolours its second step.
   */
  @NonNull
  public final StepLayoutBinding stepLayout;

  @NonNull
  public final CusTomLineWithDelEditText mobileInput;

  @NonNull
  public final AppToolBar toolbar;

  @NonNull
  public final CusTomLineWithDelEditText verifyCodeInput;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final View divider;

  /**
   * Seconds left in the resend countdown, written by the fragment on each tick.
   */
  @Bindable
  public Integer countdown;

  @Bindable
  public View.OnClickListener clickListener;

  /**
   * The running countdown's handle, or null after it stops; set by startCountdown and cleared by
   * stopCountdown.
   */
  @Bindable
  public CodeValidator countdownDisposable;

  /**
   * InputTelFragment sends this value as the number to receive a code; this class declares no
   * setter for it.
   */
  @Bindable
  public String hintText;

  @Bindable
  public String errorText;

  public FragmentInputTelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tipText, LinearLayout contentLayout, Button nextButton, StepLayoutBinding stepLayout,
      CusTomLineWithDelEditText mobileInput, AppToolBar toolbar,
      CusTomLineWithDelEditText verifyCodeInput, TextView descriptionText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tipText = tipText;
    this.contentLayout = contentLayout;
    this.nextButton = nextButton;
    this.stepLayout = stepLayout;
    this.mobileInput = mobileInput;
    this.toolbar = toolbar;
    this.verifyCodeInput = verifyCodeInput;
    this.descriptionText = descriptionText;
    this.divider = divider;
  }

  public abstract void setCountdown(@Nullable Integer countdown);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setCountdownDisposable(@Nullable CodeValidator countdownDisposable);

  @Nullable
  public String getHintText() {
    return hintText;
  }

  @Nullable
  public String getErrorText() {
    return errorText;
  }

  @NonNull
  public static FragmentInputTelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInputTelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast to this type; the layout resource decides which implementation is
    // created.
    return (FragmentInputTelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_input_tel, root, attachToRoot, component);
  }
}
