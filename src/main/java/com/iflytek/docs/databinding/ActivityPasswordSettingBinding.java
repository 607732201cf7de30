/*
 * Declares the views of a password-setting screen, a contained step-indicator binding and a
 * bindable AccountSettingModel; a subclass supplies the views through the constructor.
 */
package com.iflytek.docs.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.business.user.accountsetting.AccountSettingModel;
import com.iflytek.docs.view.AppToolBar;
import com.iflytek.docs.view.CusTomLineWithDelEditText;

public abstract class ActivityPasswordSettingBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView newPasswordHint;

  @NonNull
  public final CusTomLineWithDelEditText confirmPasswordInput;

  @NonNull
  public final CusTomLineWithDelEditText newPasswordInput;

  @NonNull
  public final CusTomLineWithDelEditText oldPasswordInput;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LinearLayout stepOneLayout;

  @NonNull
  public final LinearLayout stepThreeLayout;

  @NonNull
  public final LinearLayout stepTwoLayout;

  @NonNull
  public final TextView tipTextFour;

  @NonNull
  public final TextView tipTextOne;

  @NonNull
  public final TextView tipTextThree;

  @NonNull
  public final TextView tipTextTwo;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final StepLayoutBinding stepLayout;

  @Bindable
  public AccountSettingModel accountSettingModel;

  /**
   * Fields are not filled from same-named parameters, so callers must pass views strictly in
   * parameter order.
   */
  public ActivityPasswordSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox agreementCheckBox, TextView authCodeHint, ImageView backIcon,
      LinearLayout codeLayout, LinearLayout inputLayout,
      LinearLayout passwordLayout, Button submitButton,
      CusTomLineWithDelEditText inputPhone, TextView loginTip, View stepDivider,
      StepLayoutBinding stepLayout, CusTomLineWithDelEditText inputPassword,
      TextView tipTextFive, TextView tipTextSix, TextView tipTextThree,
      AppToolBar toolBar, TextView tipTextOne, TextView tipTextTwo,
      CusTomLineWithDelEditText inputCode, TextView tipTextSeven, View toolBarDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementCheckBox = agreementCheckBox;
    this.dividerView = toolBarDivider;
    // authCodeHint fills newPasswordHint, inputPassword fills confirmPasswordInput, inputPhone
    // fills newPasswordInput and inputCode fills oldPasswordInput.
    this.newPasswordHint = authCodeHint;
    this.confirmPasswordInput = inputPassword;
    this.newPasswordInput = inputPhone;
    this.oldPasswordInput = inputCode;
    this.submitButton = submitButton;
    this.backIcon = backIcon;
    // inputLayout, codeLayout and passwordLayout fill the step one, three and two layouts.
    this.stepOneLayout = inputLayout;
    this.stepThreeLayout = codeLayout;
    this.stepTwoLayout = passwordLayout;
    // tipTextFive fills tipTextFour and tipTextSeven fills tipTextThree, while loginTip fills
    // titleView.
    this.tipTextFour = tipTextFive;
    this.tipTextOne = tipTextOne;
    this.tipTextThree = tipTextSeven;
    this.tipTextTwo = tipTextTwo;
    this.titleView = loginTip;
    this.stepLayout = stepLayout;
    // Links the step-indicator binding as a child, so its rebind requests are routed through this
    // binding.
    setContainedBinding(this.stepLayout);
  }
}
