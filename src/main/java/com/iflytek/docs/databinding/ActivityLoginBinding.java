package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.iflytek.docs.R;
import com.iflytek.docs.business.user.login.LoginViewModel;
import com.iflytek.docs.view.CusTomLineWithDelEditText;

/**
 * Views of the login screen (account, verify-code and password inputs, buttons and texts) and its LoginViewModel.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox privacyCheckBox;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final LinearLayout layoutPwd;

  @NonNull
  public final LinearLayout layoutVerify;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView forgetButton;

  @NonNull
  public final TextView noAccount;

  @NonNull
  public final CusTomLineWithDelEditText passwordInput;

  @NonNull
  public final TextView sendCodeButton;

  @NonNull
  public final View pwdLine;

  @NonNull
  public final TextView backView;

  @NonNull
  public final CusTomLineWithDelEditText accountInput;

  @NonNull
  public final TextView registerButton;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TextView switchModeText;

  @NonNull
  public final TextView tvWelcome;

  @NonNull
  public final CusTomLineWithDelEditText verifyInput;

  @NonNull
  public final TextView verifyError;

  @NonNull
  public final View verifyLine;

  @Bindable
  protected LoginViewModel mViewModel;

  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox privacyCheckBox,
      TextView agreementText,
      LinearLayout layoutPwd,
      LinearLayout layoutVerify,
      Button loginButton,
      TextView forgetButton,
      TextView noAccount,
      CusTomLineWithDelEditText passwordInput,
      TextView sendCodeButton,
      View pwdLine,
      TextView backView,
      CusTomLineWithDelEditText accountInput,
      TextView registerButton,
      TextView textView2,
      TextView textView5,
      TextView submitButton,
      TextView switchModeText,
      TextView tvWelcome,
      CusTomLineWithDelEditText verifyInput,
      TextView verifyError,
      View verifyLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.privacyCheckBox = privacyCheckBox;
    this.agreementText = agreementText;
    this.layoutPwd = layoutPwd;
    this.layoutVerify = layoutVerify;
    this.loginButton = loginButton;
    this.forgetButton = forgetButton;
    this.noAccount = noAccount;
    this.passwordInput = passwordInput;
    this.sendCodeButton = sendCodeButton;
    this.pwdLine = pwdLine;
    this.backView = backView;
    this.accountInput = accountInput;
    this.registerButton = registerButton;
    this.textView2 = textView2;
    this.textView5 = textView5;
    this.submitButton = submitButton;
    this.switchModeText = switchModeText;
    this.tvWelcome = tvWelcome;
    this.verifyInput = verifyInput;
    this.verifyError = verifyError;
    this.verifyLine = verifyLine;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
