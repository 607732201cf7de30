/*
 * Declares the binding for the phone verification screen. It holds the views and the included step
 * layout found in fragment_verify_tel, the four bindable values and the inflate helpers, while the
 * subclass implements the setters and applies values to the views. Callers inflate it, then set
 * the listener, validator and countdown through the abstract setters.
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

public abstract class FragmentVerifyTelBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final LinearLayout layoutVerify;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final StepLayoutBinding layoutStep;

  @NonNull
  public final AppToolBar toolBar;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final CusTomLineWithDelEditText etPhone;

  @NonNull
  public final TextView verifyError;

  @NonNull
  public final View verifyLine;

  /**
   * The subclass setters write these fields, then notify and request a rebind; assigning a field
   * directly sets no dirty bit and so updates no view.
   */
  @Bindable
  public View.OnClickListener mSendCodeListener;

  @Bindable
  public String mPhone;

  @Bindable
  public CodeValidator mValidator;

  @Bindable
  public Integer mCountdown;

  /**
   * Only stores the views; _localFieldCount goes to ViewDataBinding, which sizes its table of
   * observed fields with it.
   */
  public FragmentVerifyTelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvSendCode, LinearLayout layoutVerify, Button btnSubmit, StepLayoutBinding layoutStep,
      AppToolBar toolBar, TextView tvDescribe, TextView tvPhone,
      CusTomLineWithDelEditText etPhone, TextView verifyError, View verifyLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSendCode = tvSendCode;
    this.layoutVerify = layoutVerify;
    this.btnSubmit = btnSubmit;
    this.layoutStep = layoutStep;
    this.toolBar = toolBar;
    this.tvDescribe = tvDescribe;
    this.tvPhone = tvPhone;
    this.etPhone = etPhone;
    this.verifyError = verifyError;
    this.verifyLine = verifyLine;
  }

  public abstract void setSendCodeListener(@Nullable View.OnClickListener sendCodeListener);

  @Nullable
  public String getPhone() {
    return mPhone;
  }

  public abstract void setValidator(@Nullable CodeValidator validator);

  public abstract void setCountdown(@Nullable Integer countdown);

  /**
   * Uses the default DataBindingComponent held by DataBindingUtil, which may be null.
   */
  @NonNull
  public static FragmentVerifyTelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVerifyTelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_verify_tel and returns its binding; with attachToRoot true
    // the view is also added to root.
    return ViewDataBinding.<FragmentVerifyTelBinding>inflateInternal(inflater, R.layout.fragment_verify_tel, root, attachToRoot, component);
  }
}
