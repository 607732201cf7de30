/*
 * View model for the register, forgot-password and change-password screens. Text watchers and
 * checkbox handlers report UI state as numeric UiEvent codes on stateLiveData, and finished
 * requests report codes on resultCodeLiveData. sendVerifyCode starts a 60-second countdown, driven
 * by a Handler, and asks LoginRepository for a code. submit picks checkAccount, register or
 * updatePassword by comparing the button's current text with string resources. loginType chooses
 * the operator string sent to the server. onCleared stops any pending countdown ticks.
 */
package com.iflytek.docs.business.user.accountsetting;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.iflytek.docs.App;
import com.iflytek.docs.R;
import com.iflytek.docs.base.viewmodel.BaseViewModel;
import com.iflytek.docs.business.setting.AppInfoActivity;
import com.iflytek.libcommon.http.data.BaseDto;
import com.iflytek.libcommon.http.exception.ApiException;

import java.util.HashMap;

import unnamed.AccountRepository;
import unnamed.ConfigStore;
import unnamed.EventLogger;
import unnamed.InputChecker;
import unnamed.LoginRepository;
import unnamed.PasswordValidator;
import unnamed.ResponseCallback;
import unnamed.SimpleTextWatcher;
import unnamed.UiEvent;

public class PasswordSettingModel extends BaseViewModel {
    public MutableLiveData<UiEvent> stateLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> resultCodeLiveData = new MutableLiveData<>();
    public Handler handler;
    /**
     * Countdown state: 60 down to 0 means seconds remain; -1 means idle, expired or failed and
     * shows the re-get prompt; -2 makes the runnable show the initial get-code prompt.
     */
    public int countdown = -1;
    /**
     * 注册、忘记密码、修改密码 输入手机号
     */
    public ObservableField<String> phone = new ObservableField<>("");
    /**
     * 登录方式
     */
    public ObservableField<Integer> loginType = new ObservableField<>();

    public ObservableField<String> password = new ObservableField<>("");

    public ObservableField<String> verifyCode = new ObservableField<>("");

    public ObservableField<String> buttonText = new ObservableField<>("");

    public MutableLiveData<String> countdownText = new MutableLiveData<>();

    public ObservableField<Boolean> privacyAgreed = new ObservableField<>(false);

    /**
     * 是否显示密码，false隐藏
     */
    public boolean passwordVisible = true;

    public TextWatcher phoneWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if(password == null)
                return;
            // Event 6004 follows the phone length only while no countdown is running, so typing
            // during a countdown leaves that state untouched.
            if(countdown == -1){
                stateLiveData.setValue(new UiEvent(6004, s.toString().length() == 11));
            }
            // Event 6001 is true only when the phone text is exactly 11 characters and the
            // password field holds at least 4, for example 11 digits plus "abcd".
            if(s.toString().length() == 11 && password.get().length() >= 4)
                stateLiveData.setValue(new UiEvent(6001, true));
            else
                stateLiveData.setValue(new UiEvent(6001, false));
        }
    };

    public TextWatcher passwordWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
        }
    };

    public TextWatcher codeWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if(phone == null)
                return;
            // Here 6001 depends on a code of at least 4 characters and a phone of at least 11
            // characters.
            if(s.toString().length() >= 4 && phone.get().length() >= 11)
                stateLiveData.setValue(new UiEvent(6001, true));
            else
                stateLiveData.setValue(new UiEvent(6001, false));
        }
    };

    /**
     * 6003 and 6005 only forward the checkbox states; privacyAgreed is not set by these handlers.
     */
    public void onPrivacyCheckChanged(View view, boolean isChecked) {
        stateLiveData.setValue(new UiEvent(6003, isChecked));
    }

    public void onAgreementCheckChanged(View view, boolean isChecked) {
        stateLiveData.setValue(new UiEvent(6005, isChecked));
    }

    /**
     * Both repositories must be registered here for the getRepository calls below to find them.
     */
    @Override
    public void initRepositories() {
        registerRepository(new LoginRepository());
        registerRepository(new AccountRepository());
    }

    /**
     * 发送验证码
     */
    public void sendVerifyCode() {
        // loginType must hold a value before this runs, since comparing it with 0 unboxes it;
        // registration (type 0) requires the privacy box to be checked.
        if(loginType.get() == 0 && !privacyAgreed.get()){
            Toast toast = Toast.makeText(App.getApp(), R.string.login_privacy_need_check, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        String phoneNum = phone.get();
        if (TextUtils.isEmpty(phoneNum)) {
            showToast(R.string.login_number_need);
            return;
        }

        if (!InputChecker.isPhoneNumber(phoneNum)) {
            showToast(R.string.telnum_err);
            return;
        }
        if (!InputChecker.checkNetwork(App.instance)) {
            return;
        }
        // Created lazily on first use; new Handler() binds to the calling thread's looper, so
        // ticks run on that thread.
        if(handler == null)
            handler = new Handler();
        // 每秒刷新一次倒计时
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if(countdown >= 0) {
                    countdownText.setValue(String.format("%sS", countdown));
                    countdown--;
                    handler.postDelayed(this, 1000);
                } else if(countdown == -2){
                    countdownText.setValue(getContext().getString(R.string.tip_get_verify_code));
                } else {
                    countdownText.setValue(getContext().getString(R.string.tip_re_get));
                }
            }
        };
        // Set before the immediate post, so the first tick shows "60S" without waiting a second.
        countdown = 60;
        handler.postDelayed(runnable, 0);
        // Type 0 maps to register, types 3 and 4 to update and type 2 to "forget " (trailing space
        // as written); any other type sends null.
        String operator = null;
        if (loginType.get() == 0) {
            operator = "register";
        } else if(loginType.get() == 3 || loginType.get() == 4){
            operator = "update";
        } else if(loginType.get() == 2){
            operator = "forget ";
        }
        getRepository(LoginRepository.class).sendVerifyCode(phoneNum, operator, new ResponseCallback<BaseDto<Object>>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(BaseDto<Object> dto) {

                if (dto.getCode() == 0) {
                    showToast(R.string.tip_verify_code_has_send);
                    // Only the change-password flow (type 3) is told through 6008 that the code
                    // was sent.
                    if(loginType.get() == 3){
                        resultCodeLiveData.setValue(6008);
                    }

                    HashMap<String, String> params = new HashMap<>();
                    params.put("result", "success");
                    EventLogger.logEvent(App.getApp(), R.string.log_login_auth_code, params);

                } else {
                    // Code 400104 goes to the view through resultCodeLiveData; any other failure
                    // code is shown as a message.
                    if(dto.getCode() == 400104){
                        resultCodeLiveData.setValue(400104);
                    } else {
                        showMessage(dto.toMessage());
                    }
                    // Setting -1 makes the next tick show the re-get prompt and end the countdown
                    // early.
                    if(countdown >= 0)
                        countdown = -1;
                    HashMap<String, String> params = new HashMap<>();
                    params.put("result", "error");
                    EventLogger.logEvent(App.getApp(), R.string.log_login_auth_code, params);
                }
            }

            @Override
            public boolean onError(ApiException e) {
                // A transport failure is logged the same way as a failed response and also ends
                // the countdown.
                onGetCodeFailed();
                HashMap<String, String> params = new HashMap<>();
                params.put("result", "error");
                EventLogger.logEvent(App.getApp(), R.string.log_login_auth_code, params);
                return true;
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });

    }

    public final void onGetCodeFailed() {
        showToast(R.string.get_verify_code_fail);
        if(countdown >= 0)
            countdown = -1;
    }

    @Override
    public void onCleared() {
        // Removes pending ticks so the runnable stops reposting itself once the view model is
        // cleared.
        if(handler != null)
            handler.removeCallbacksAndMessages(null);
        super.onCleared();
    }

    /**
     * 切换密码是否可以显示的状态
     */
    public void togglePasswordVisible() {
        // Starts as true, so the first toggle publishes 6010 with false.
        passwordVisible = !passwordVisible;
        stateLiveData.setValue(new UiEvent(6010, passwordVisible));
    }

    public void resetButtonState() {
        // Setting the next-step text routes the next submit into the checkAccount branch.
        buttonText.set(App.instance.getResources().getString(R.string.next_step));
        privacyAgreed.set(false);
    }

    public void submit() {
        if(loginType.get() == 0 && !privacyAgreed.get()){
            Toast toast = Toast.makeText(App.getApp(), R.string.login_privacy_need_check, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        String phoneNum = phone.get();
        String password = this.password.get();
        String verifyCode = this.verifyCode.get();
        LoginRepository loginService = getRepository(LoginRepository.class);
        // The branch follows the button text: next_step calls checkAccount, login_register calls
        // register, and any other text calls updatePassword.
        if(buttonText.get().equals(App.getApp().getResources().getString(R.string.next_step))){
            // 下一步的按钮
            if(TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(password))
                return;
            loginService.checkAccount(phoneNum, password, new ResponseCallback<BaseDto<Object>>() {
                @Override
                public void onStart() {
                    showLoading();
                }

                @Override
                public void onSuccess(BaseDto<Object> dto) {
                    if (dto.getCode() == 0) {
                        // 6006 tells the view that the account check passed and it can move to the
                        // next step.
                        resultCodeLiveData.setValue(6006);
                    } else {
                        showMessage(dto.toMessage());
                        if(countdown >= 0)
                            countdown = -1;
                    }
                }

                @Override
                public void onFinish() {
                    hideLoading();
                }
            });
        } else{
            // The validator is applied to the verifyCode field; a failure publishes 9001 and shows
            // the password-rule toast before any request.
            if(!PasswordValidator.isValid(verifyCode)){
                stateLiveData.setValue(new UiEvent(9001, true));
                Toast toast = Toast.makeText(App.getApp(), "设置密码为8~18位，至少包含大、小写字母、数字、特殊字符中的", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            AccountRepository registerService = getRepository(AccountRepository.class);
            String operator = "update";
            // Operator defaults to "update"; only the forgot-password type 2 sends "forget ".
            if (loginType.get() == 2) {
                operator = "forget ";
            }
            if(TextUtils.isEmpty(verifyCode)) {
                showToast(R.string.input_pwd);
                return;
            }

            if(buttonText.get().equals(App.getApp().getResources().getString(R.string.login_register))) {
                // Arguments after the callback are phone, password, the platform string "android"
                // and the code; success publishes 6007.
                registerService.register(new ResponseCallback<BaseDto<Object>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading();
                    }

                    @Override
                    public void onSuccess(BaseDto<Object> dto) {
                        if (dto.getCode() == 0) {
                            resultCodeLiveData.setValue(6007);
                            showMessage("注册成功");
                        } else {
                            showMessage(dto.getMessage());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoading();
                    }
                }, phoneNum, password, "android", verifyCode);
            } else {
                // Same arguments as register plus the operator; success also publishes 6007,
                // without a message.
                registerService.updatePassword(new ResponseCallback<BaseDto<Object>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading();
                    }

                    @Override
                    public void onSuccess(BaseDto<Object> dto) {
                        if (dto.getCode() == 0) {
                            resultCodeLiveData.setValue(6007);
                        } else {
                            showMessage(dto.getMessage());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoading();
                    }
                }, phoneNum, password, "android", verifyCode, operator);
            }
        }
    }

    public void openPrivacyPolicy(){
        Intent intentAd = new Intent(App.getApp(), AppInfoActivity.class);
        // The URL comes from ConfigStore and falls back to an empty string when the key is
        // missing.
        intentAd.putExtra("url", ConfigStore.getInstance().getString("privacyAgreementsURL", ""));
        intentAd.putExtra("title", "隐私政策");
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context, not from an activity.
        intentAd.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getApp().startActivity(intentAd);
        EventLogger.logEvent(R.string.log_login_privacyAgreement);
    }

    public void openUserAgreement(){
        Intent intentAd = new Intent(App.getApp(), AppInfoActivity.class);
        // Same launch as the privacy policy, using the user-agreement URL key and title.
        intentAd.putExtra("url", ConfigStore.getInstance().getString("userAgreementsURL", ""));
        intentAd.putExtra("title", "用户协议");
        intentAd.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getApp().startActivity(intentAd);
        EventLogger.logEvent(R.string.log_login_userAgreement);
    }
}
