/*
 * Runs a two-step flow: the user first verifies a phone number with a code, then enters a
 * password, in register (0), reset (3) or set (4) mode. onCreate injects the route extras and
 * passes phone and mode to the view model, then arranges the first step after a short delay. From
 * then on the activity only reacts. Three LiveData observers turn the view model's countdown text,
 * integer event codes and code/boolean UI states into view changes, dialogs and navigation.
 * updateStepMode swaps the layout between the steps and sets buttonText. onBackPressed reads
 * buttonText back to decide whether back returns to step one or leaves the screen.
 */
package com.iflytek.docs.business.user.accountsetting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseDataBindingActivity;
import com.iflytek.docs.common.http.HttpErrorReceiver;
import com.iflytek.docs.databinding.ActivityPasswordSettingBinding;

import unnamed.ActivityUtils;
import unnamed.DialogBuilder;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.UserManager;

/**
 * 密码设置页
 */
@Route(path = "/ui/password_setting")
public class PasswordSettingActivity extends BaseDataBindingActivity<ActivityPasswordSettingBinding, AccountSettingModel> {
    /**
     * Null or empty when no "tel" extra was passed. When it holds exactly 11 characters, the
     * keyboard opens on the code input at start; otherwise it opens on the phone input.
     */
    @Autowired(name = "tel")
    public String phone;

    /**
     * 页面类型：0 注册，3 重置，4 设置
     */
    @Autowired(name = "type")
    public int mode;

    @Override
    public AccountSettingModel initViewModel() {
        return createViewModel(AccountSettingModel.class);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_password_setting;
    }

    @Override
    public int initVariableId() {
        // 布局中 ViewModel 变量的 id
        return 31;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Only the two idle labels re-enable the resend link. Any other non-empty text, such as a
        // running countdown, disables and greys it. Empty values are ignored, so the previous text
        // stays.
        viewModel.countdownText.observe(this, value -> {
            if (!TextUtils.isEmpty(value)) {
                binding.tipTextThree.setText(value);
                if ("获取验证码".equals(value) || "重新获取".equals(value)) {
                    binding.tipTextThree.setEnabled(true);
                    binding.tipTextThree.setTextColor(getResources().getColor(R.color.font_color_semi));
                } else {
                    binding.tipTextThree.setEnabled(false);
                    binding.tipTextThree.setTextColor(getResources().getColor(R.color.font_color_grey));
                }
            }
        });

        // 6006 moves to step two, 6007 reports success, 6008 confirms a code was sent and 400104
        // means the account already exists. Any other code is ignored.
        viewModel.codeEvent.observe(this, eventFlag -> {
            switch (eventFlag) {
                case 6006:
                    //进入第二步
                    updateStepMode(true);
                    break;

                case 6007:
                    //设置完成，提示重新登录
                    String toastText = "重置成功";
                    // The dialog title follows mode: 3 gives reset, 0 gives register, and any
                    // other value, including 4, gives set.
                    if (mode == 3) {
                        toastText = "重置成功";
                    } else if (mode == 0) {
                        toastText = "注册成功";
                    } else {
                        toastText = "设置成功";
                    }
                    MaterialDialog.Builder builder = new DialogBuilder(this);
                    builder.content("可在示例应用和示例笔记登录");
                    builder.title(toastText);
                    builder.positiveText(R.string.know);
                    builder.positiveColor(getResources().getColor(R.color.font_color_primary_green));
                    // Login is cleared before the login route opens in a fresh task, with the
                    // entered number passed as "tel". All remaining activities are then finished.
                    builder.onPositive((dialog, which) -> {
                        UserManager.getInstance().clearLogin();
                        ARouter.getInstance().build("/ui/login")
                                .withString("tel", binding.confirmPasswordInput.getText().toString().trim())
                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .navigation(this);
                        ActivityUtils.finishAll();
                    });
                    // Not cancelable, so the user can only leave through the positive button and
                    // its logout path.
                    builder.cancelable(false);
                    builder.show();
                    break;

                case 6008:
                    //验证码已发送
                    binding.tipTextOne.setVisibility(View.VISIBLE);
                    // Prefers the injected phone and falls back to the number typed in
                    // confirmPasswordInput.
                    String shownPhone = !TextUtils.isEmpty(phone) ? phone : binding.confirmPasswordInput.getText().toString().trim();
                    // Masks the middle four of the first run of eleven digits, e.g. "13812345678"
                    // becomes "138****5678". Text without eleven consecutive digits is shown
                    // unchanged.
                    String tipText = shownPhone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                    binding.tipTextOne.setText("已向" + tipText + "发送验证码");
                    //主动弹出键盘
                    showKeyboard(binding.oldPasswordInput);
                    break;

                case 400104:
                    //提示账号存在弹窗
                    MaterialDialog.Builder builder1 = new DialogBuilder(this);
                    builder1.content(R.string.login_tips_already_register);
                    builder1.negativeText(R.string.cancel);
                    builder1.positiveText(R.string.login_tips_to_login);
                    // Hands the typed number back to the caller as "tel" with result code 1001,
                    // then closes this screen.
                    builder1.onPositive((dialog, which) -> {
                        Intent intent = new Intent();
                        intent.putExtra("tel", binding.confirmPasswordInput.getText().toString().trim());
                        setResult(1001, intent);
                        finish();
                    });
                    builder1.show();
                    break;
            }
        });

        // Each event carries a code and a boolean value. Codes not listed here are ignored.
        viewModel.uiState.observe(this, event -> {
            switch (event.getCode()) {
                case 9001:
                    //隐藏键盘
                    hideKeyboard(this);
                    break;
                case 6001:
                    //提交按钮是否可用
                    binding.submitButton.setEnabled(event.getValue());
                    break;
                case 6002:
                    // 6002 true shows the error tip and turns the divider pink; false hides the
                    // tip and restores the normal divider.
                    binding.tipTextFour.setVisibility(event.getValue() ? View.VISIBLE : View.INVISIBLE);
                    binding.dividerView.setBackgroundColor(getResources().getColor(event.getValue() ? R.color.font_color_pink : R.color.color_edit_divider));
                    break;
                case 6004:
                    // 6004 true also moves focus to the code input and locks the phone input, so
                    // the number cannot change after a code request.
                    binding.tipTextThree.setTextColor(getResources().getColor(event.getValue() ? R.color.font_color_tip : R.color.font_color_edit_hint));
                    if (event.getValue()) {
                        binding.oldPasswordInput.requestFocus();
                        binding.confirmPasswordInput.setEditable(false);
                    }
                    break;
                case 6005:
                    binding.tipTextFour.setVisibility(View.INVISIBLE);
                    // 6005 hides the error tip; true turns the divider green and makes the code
                    // input editable.
                    binding.dividerView.setBackgroundColor(getResources().getColor(event.getValue() ? R.color.font_color_primary_green : R.color.color_edit_divider));
                    binding.oldPasswordInput.setEditable(event.getValue());
                    break;
                case 6003:
                    binding.tipTextFour.setVisibility(View.INVISIBLE);
                    binding.confirmPasswordInput.setEditable(event.getValue());
                    break;
                case 6010:
                    //切换密码明文/密文显示
                    int currentSelection = binding.newPasswordInput.getSelectionEnd();
                    binding.backIcon.setImageDrawable(getResources().getDrawable(event.getValue() ? R.drawable.ic_pwd_hidden : R.drawable.ic_pwd_un_hidden));
                    binding.newPasswordInput.setTransformationMethod(event.getValue() ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
                    binding.newPasswordInput.setSelection(currentSelection);
                    break;
            }
        });
    }

    /**
     * 切换步骤过程的UI
     *
     * @param isStepTwo 是否切换到第二步
     */
    public final void updateStepMode(boolean isStepTwo) {
        // Step two sets buttonText to the sure text, or to the register text in mode 0.
        // onBackPressed compares against exactly these strings, so changing them here changes
        // back-button behaviour.
        if (isStepTwo) {
            if (mode == 0) {
                appBarView.setTitle(getResources().getString(R.string.pass_word_setting));
                viewModel.buttonText.set(getResources().getString(R.string.login_register));
            } else {
                // Mode 4 gets the setting title; every other non-zero mode, including 3, gets the
                // reset title.
                appBarView.setTitle(getResources().getString(mode == 4 ? R.string.pass_word_setting : R.string.pass_word_reset));
                viewModel.buttonText.set(getResources().getString(R.string.sure));
            }
            // In reset mode the "code sent" tip is hidden once step two shows.
            if (mode == 3) {
                binding.tipTextOne.setVisibility(View.GONE);
            }
            binding.stepLayout.stepSecond.setTextColor(getResources().getColor(R.color.font_color_primary_green));
            binding.stepLayout.stepSecond.setBackground(getResources().getDrawable(R.drawable.bg_circle_green));
            binding.confirmPasswordInput.setVisibility(View.GONE);
            binding.stepThreeLayout.setVisibility(View.INVISIBLE);
            binding.stepTwoLayout.setVisibility(View.VISIBLE);
            binding.newPasswordHint.setVisibility(View.VISIBLE);
        } else {
            // Step one restores the verify-number title, shows the phone and code inputs again,
            // and resets the button to the next-step text.
            appBarView.setTitle(getResources().getString(R.string.verify_mobile_number));
            binding.stepLayout.stepSecond.setTextColor(getResources().getColor(R.color.font_color_edit_hint));
            binding.stepLayout.stepSecond.setBackground(getResources().getDrawable(R.drawable.bg_circle_grey));
            binding.confirmPasswordInput.setVisibility(View.VISIBLE);
            binding.stepThreeLayout.setVisibility(View.VISIBLE);
            binding.stepTwoLayout.setVisibility(View.GONE);
            binding.newPasswordHint.setVisibility(View.GONE);
            viewModel.buttonText.set(getResources().getString(R.string.next_step));
        }
    }

    @Override
    public void addHttpObserver() {
        // Registers an HttpErrorReceiver that follows this activity's lifecycle.
        getLifecycle().addObserver(new HttpErrorReceiver());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before phone and mode are read below; until then they hold their field
        // defaults, null and 0.
        ARouter.getInstance().inject(this);
        // Prepares the view model for the next step before the phone number and scene are set.
        viewModel.prepareNextStep();
        initToolbar();
        if (!TextUtils.isEmpty(phone)) {
            viewModel.phoneNumber.set(phone);
        }
        viewModel.scene.set(mode);
        // After 100 ms, the cursor moves to the end of the phone input. Mode 0 then shows the
        // step-one layout, while mode 3 hides the phone input and requests a code right away. The
        // keyboard opens on the code input only when phone has exactly 11 characters.
        new Handler().postDelayed(() -> {
            binding.confirmPasswordInput.setSelection(binding.confirmPasswordInput.getText().length());
            if (mode == 0) {
                binding.stepOneLayout.setVisibility(View.VISIBLE);
            } else if (mode == 3) {
                binding.confirmPasswordInput.setVisibility(View.INVISIBLE);
                viewModel.sendVerifyCode();
            }
            showKeyboard(TextUtils.isEmpty(phone) || phone.length() != 11 ? binding.confirmPasswordInput : binding.oldPasswordInput);
        }, 100);
    }

    @Override
    public void onBackPressed() {
        // While step two is showing, detected through buttonText, back returns to step one instead
        // of closing the activity.
        if (viewModel.buttonText.get().equals(getResources().getString(R.string.sure))
                || viewModel.buttonText.get().equals(getResources().getString(R.string.login_register))) {
            updateStepMode(false);
        } else {
            super.onBackPressed();
        }
    }

    public void showKeyboard(View view) {
        // Asks the input method to show the keyboard for the given view, with no flags.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    public static void hideKeyboard(Activity activity) {
        // Nothing happens when no view has focus, because the keyboard is hidden through the
        // focused view's window token.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
