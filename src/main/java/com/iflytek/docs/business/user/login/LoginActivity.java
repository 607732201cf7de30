/*
 * Login screen that switches between verification-code and password modes, driven by LiveData
 * streams from LoginViewModel. initViewObservable subscribes to three of them: verifyButtonText
 * sets the label and enabled state of agreementText, which serves as the get-code control;
 * errorCode opens dialogs that lead to the password setting route; and uiEvent carries a code plus
 * a boolean that changes layout, focus, editability or navigation. onCreate injects the route
 * extras first, then loads privacy state, registers with WeChat, records the soft keyboard height
 * and prefills the phone. The password setting screen, opened with request code 1001, can send a
 * phone number back through onActivityResult.
 */
package com.iflytek.docs.business.user.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseDataBindingActivity;
import com.iflytek.docs.common.http.HttpErrorReceiver;
import com.iflytek.docs.common.utils.StatusBarUtil;
import com.iflytek.docs.databinding.ActivityLoginBinding;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.ActivityHelper;
import unnamed.AccountManager;
import unnamed.ExitConfirmHelper;
import unnamed.KeyboardUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.SpStore;
import unnamed.TaskManager;

@Route(path = "/ui/login")
public class LoginActivity extends BaseDataBindingActivity<ActivityLoginBinding, LoginViewModel> {

    /**
     * Filled by ARouter.getInstance().inject(this) in onCreate, and null when the intent has no
     * "from" extra.
     */
    @Autowired(name = "from")
    public String fromSource;
    /**
     * When non-empty, onCreate copies it into viewModel.phone so the account field starts
     * prefilled.
     */
    @Autowired(name = "tel")
    public String telephone;

    @Override
    public void addHttpObserver() {
        // Bound to this activity's lifecycle, so HTTP error handling follows the screen's
        // lifecycle.
        getLifecycle().addObserver(new HttpErrorReceiver());
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public void initParam() {
        super.initParam();
    }

    @Override
    public int initVariableId() {
        return 31;

    }

    @Override
    public LoginViewModel initViewModel() {
        return createViewModel(LoginViewModel.class);
    }

    @Override
    public void initViewObservable() {
        // The control is enabled with the darker colour only when the text equals one of the two
        // idle labels, "获取验证码" or "重新获取"; any other non-empty text, such as a countdown, disables
        // it and greys it out. An empty or null value is ignored and the previous state stays.
        viewModel.verifyButtonText.observe(this, s -> {
            if (!TextUtils.isEmpty(s)) {
                binding.agreementText.setText(s);
                if ("获取验证码".equals(s) || "重新获取".equals(s)) {
                    binding.agreementText.setEnabled(true);
                    binding.agreementText.setTextColor(getResources().getColor(R.color.font_color_semi));
                } else {
                    binding.agreementText.setEnabled(false);
                    binding.agreementText.setTextColor(getResources().getColor(R.color.font_color_grey));
                }
            }
        });
        viewModel.errorCode.observe(this, integer -> {
            MaterialDialog.Builder builder;
            // The value is unboxed for the switch, so this stream must not post null; codes other
            // than the three below show nothing.
            switch (integer) {
                case 400101:
                    builder = new MaterialDialog.Builder(this);
                    builder.content(R.string.login_tips_no_register);
                    builder.negativeText(R.string.cancel);
                    builder.positiveText(R.string.login_tips_to_register);
                    // The phone is read from the account field, trimmed, when the button is
                    // tapped, not when the dialog is built.
                    builder.onPositive((dialog, which) -> ARouter.getInstance().build("/ui/password_setting")
                            .withString("tel", binding.accountInput.getText().toString().trim())
                            .withInt("type", 0).navigation(LoginActivity.this));
                    builder.show();
                    break;
                case 400102:
                    builder = new MaterialDialog.Builder(this);
                    builder.content(R.string.login_tips_no_pwd);
                    builder.negativeText(R.string.cancel);
                    builder.positiveText(R.string.login_tips_set_pwd);
                    // Unlike the other two dialogs, this one asks for a result with request code
                    // 1001, so the phone set on the next screen comes back through
                    // onActivityResult.
                    builder.onPositive((dialog, which) -> ARouter.getInstance().build("/ui/password_setting")
                            .withString("tel", binding.accountInput.getText().toString().trim())
                            .withInt("type", 4).navigation(LoginActivity.this, 1001));
                    builder.show();
                    break;
                case 400103:
                    builder = new MaterialDialog.Builder(this);
                    builder.content(R.string.login_tips_pwd_un_match);
                    builder.negativeText(R.string.cancel);
                    builder.positiveText(R.string.login_tips_pwd_get_back);
                    builder.onPositive((dialog, which) -> ARouter.getInstance().build("/ui/password_setting")
                            .withString("tel", binding.accountInput.getText().toString().trim())
                            .withInt("type", 2).navigation(LoginActivity.this));
                    builder.show();
                    break;
            }
        });
        viewModel.uiEvent.observe(this, loginUIEvent -> {
            // Each case reads getValue() as a boolean flag; codes not listed here are ignored.
            switch (loginUIEvent.getCode()) {
                // True switches to verification-code mode and false to password mode; both
                // branches also recompute the login button, focus and keyboard for the new mode.
                case 6006:
                    if (loginUIEvent.getValue()) {
                        binding.tvWelcome.setText(R.string.login_by_verify);
                        binding.noAccount.setVisibility(View.GONE);
                        binding.backView.setVisibility(View.GONE);
                        binding.layoutVerify.setVisibility(View.VISIBLE);
                        // INVISIBLE rather than GONE keeps the password block's space in the
                        // layout, so swapping modes does not shift the other views.
                        binding.layoutPwd.setVisibility(View.INVISIBLE);
                        binding.loginButton.setText(R.string.login_register_text);
                        binding.forgetButton.setText(R.string.login_by_pwd);
                        // The button is enabled only for an 11-character phone plus a non-empty
                        // code; for example, a 10-digit phone keeps it disabled and focus goes to
                        // the account field. phone.get() must not be null here.
                        if (viewModel.phone.get().length() == 11 && !TextUtils.isEmpty(viewModel.verifyCode.get())) {
                            binding.loginButton.setEnabled(true);
                        } else {
                            binding.loginButton.setEnabled(false);
                        }
                        if (viewModel.phone.get().length() == 11) {
                            binding.verifyInput.requestFocus();
                            showKeyboard(binding.verifyInput);
                        } else {
                            binding.accountInput.requestFocus();
                        }
                        // Get-code is re-enabled only when the phone has 11 characters and
                        // countdown equals -1; otherwise its state is left as the verifyButtonText
                        // observer last set it.
                        if (viewModel.phone.get().length() == 11 && viewModel.countdown == -1) {
                            binding.agreementText.setEnabled(true);
                            binding.agreementText.setTextColor(getResources().getColor(R.color.font_color_semi));
                        }
                    } else {
                        // Same rule as code mode, but with the password: an 11-character phone and
                        // a non-empty password.
                        if (viewModel.phone.get().length() == 11 && !TextUtils.isEmpty(viewModel.password.get())) {
                            binding.loginButton.setEnabled(true);
                        } else {
                            binding.loginButton.setEnabled(false);
                        }
                        if (viewModel.phone.get().length() == 11) {
                            binding.passwordInput.requestFocus();
                            showKeyboard(binding.passwordInput);
                        } else {
                            binding.accountInput.requestFocus();
                            // Clearing the code field's focus keeps it from holding focus while
                            // its layout is hidden.
                            binding.verifyInput.clearFocus();
                        }
                        binding.tvWelcome.setText(R.string.login_by_pwd);
                        binding.noAccount.setVisibility(View.VISIBLE);
                        binding.backView.setVisibility(View.VISIBLE);
                        binding.layoutVerify.setVisibility(View.INVISIBLE);
                        binding.layoutPwd.setVisibility(View.VISIBLE);
                        binding.loginButton.setText(R.string.login_text);
                        binding.forgetButton.setText(R.string.login_by_verify);
                    }
                    break;
                case 6011:
                    // The permission is requested with no callback, so nothing here reacts to the
                    // user's answer.
                    requestStoragePermission(null);
                    break;
                case 6002:
                    // True shows the code error text and turns the code field's line pink; false
                    // hides it and restores the divider colour.
                    binding.verifyError.setVisibility(loginUIEvent.getValue() ? View.VISIBLE : View.INVISIBLE);
                    binding.verifyLine.setBackgroundColor(getResources().getColor(
                            loginUIEvent.getValue() ? R.color.font_color_pink : R.color.color_edit_divider));
                    break;
                case 6003:
                    binding.verifyError.setVisibility(View.INVISIBLE);

                    // The account field's editability follows the flag; when true, both the
                    // password and code lines go back to the divider colour.
                    binding.accountInput.setEditable(loginUIEvent.getValue());
                    if (loginUIEvent.getValue()) {
                        binding.pwdLine.setBackgroundColor(getResources().getColor(R.color.color_edit_divider));
                        binding.verifyLine.setBackgroundColor(getResources().getColor(R.color.color_edit_divider));
                    }
                    break;
                case 6004:
                    binding.verifyError.setVisibility(View.INVISIBLE);
                    // True marks the password field as active with a green line and makes the
                    // account field non-editable; false only restores the divider colour and
                    // editability state.
                    binding.pwdLine.setBackgroundColor(getResources().getColor(
                            loginUIEvent.getValue() ? R.color.font_color_primary_green : R.color.color_edit_divider));
                    binding.passwordInput.setEditable(loginUIEvent.getValue());
                    if (loginUIEvent.getValue()) {
                        binding.accountInput.setEditable(false);
                    }
                    break;
                case 6005:
                    binding.verifyError.setVisibility(View.INVISIBLE);
                    // Same pattern as 6004, applied to the verification-code field.
                    binding.verifyLine.setBackgroundColor(getResources().getColor(
                            loginUIEvent.getValue() ? R.color.font_color_primary_green : R.color.color_edit_divider));
                    binding.verifyInput.setEditable(loginUIEvent.getValue());
                    if (loginUIEvent.getValue()) {
                        binding.accountInput.setEditable(false);
                    }
                    break;
                case 6009:
                    // Direct enable or disable of the get-code control, with the colour kept in
                    // step with the state.
                    binding.agreementText.setEnabled(loginUIEvent.getValue());
                    binding.agreementText.setTextColor(getResources().getColor(
                            loginUIEvent.getValue() ? R.color.font_color_semi : R.color.font_color_grey));
                    break;
                case 6008:
                    // Opens password setting with type 0 and request code 1001, so the phone set
                    // there can return through onActivityResult.
                    ARouter.getInstance().build("/ui/password_setting")
                            .withString("tel", binding.accountInput.getText().toString().trim())
                            .withInt("type", 0).navigation(LoginActivity.this, 1001);
                    break;
                case 6007:
                    // Type 2 with no request code, so nothing comes back from this route.
                    ARouter.getInstance().build("/ui/password_setting")
                            .withString("tel", binding.accountInput.getText().toString().trim())
                            .withInt("type", 2).navigation(LoginActivity.this);
                    break;
                case 6010:
                    // True focuses the password field and false the code field; the keyboard is
                    // not shown here.
                    if (loginUIEvent.getValue())
                        binding.passwordInput.requestFocus();
                    else
                        binding.verifyInput.requestFocus();
                    break;
                case 6001:
                    binding.loginButton.setEnabled(loginUIEvent.getValue());
                    break;
                case 6012:
                    // Hides the keyboard only when it is showing.
                    if (KeyboardUtils.isShown(this)) {
                        KeyboardUtils.hide(this);
                    }
                    break;
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request and the result code must be 1001, as set by the 400102 dialog and event
        // 6008. data must be non-null when they match. A returned phone replaces the account text,
        // puts the cursor at its end and clears the password, so an old password is not sent with
        // the new number.
        if (requestCode == 1001 && resultCode == 1001) {
            String tel = data.getStringExtra("tel");
            if (!TextUtils.isEmpty(tel)) {
                binding.accountInput.setText(tel);
                binding.accountInput.setSelection(tel.length());
                viewModel.password.set("");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The activity is left only when ExitConfirmHelper.confirm returns true; the account
        // session is closed before the activity finishes.
        if (ExitConfirmHelper.confirm(getString(R.string.tip_exit_app))) {
            AccountManager.getInstance().getSession().close();
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before telephone is read below; otherwise the field stays null and the phone is
        // not prefilled.
        ARouter.getInstance().inject(this);
        viewModel.loadPrivacyState();


        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");


        ActivityHelper.init(this, null);
        // The stored height is read once. The listener writes any positive height that differs
        // from that first value, so with 0 stored and a keyboard of 800, every callback reporting
        // 800 writes again during this session.
        final int softInputHeight = SpStore.getDefault().getInt("soft_input_height");
        KeyboardUtils.addListener(this, height -> {
            if (height > 0) {
                if (softInputHeight != height) {
                    SpStore.getDefault().putIntAsync("soft_input_height", height);
                }
            }
        });

        if (!TextUtils.isEmpty(telephone)) {
            viewModel.phone.set(telephone);
        }
        // The account field starts with no cursor and a plain line; the first tap shows the cursor
        // and a green line, and nothing here resets them afterwards.
        binding.accountInput.setCursorVisible(false);
        binding.accountInput.setLine_edit_color(getResources().getColor(R.color.color_edit_text_line));
        binding.accountInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.accountInput.setCursorVisible(true);
                binding.accountInput.setLine_edit_color(getResources().getColor(R.color.font_color_primary_green));
            }
        });
    }

    @Override
    public void onDestroy() {
        // The keyboard listener added in onCreate is released before the base class tears the
        // activity down.
        KeyboardUtils.release(getWindow());
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each return to this screen, a TaskManager that has started is reset.
        if (TaskManager.getInstance().isStarted()) {
            TaskManager.getInstance().reset();
        }
    }

    @Override
    public void setStatusBar() {
        StatusBarUtil.setLightMode(this, true);
        StatusBarUtil.setTranslucent(this);
        // If light mode could not be applied, the bar is tinted black with alpha 0x55, that is 85
        // of 255 or about one third opaque.
        if (!StatusBarUtil.isLightMode(this, true)) {
            StatusBarUtil.setColor(this, 0x55000000);
        }
    }


    /**
     * Uses flags 0, and the view should already have focus, which is why callers call requestFocus
     * first.
     */
    public void showKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(view, 0);
    }
}
