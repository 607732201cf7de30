/*
 * Backs the phone-code account screens and the account cancellation screen with data-bound fields,
 * text watchers and LiveData events. Code sending, code checking, password submission and mobile
 * change go through LoginRepository and UserRepository, and their outcomes reach the views as
 * tagged ViewEvent values, integer events, messages or LiveData returned per call. sendVerifyCode
 * starts a one-second countdown on a Handler that shares the countdown field with the watchers and
 * the failure paths; setting countdown to -1 ends it, and onCleared drops pending ticks.
 * Cancellation runs checkCancellation, then requestCancelCode, then loadCancelInfo, whose results
 * fill the cancel fields that CancellationActivity observes.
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

import com.geetest.captcha.GTCaptcha4Client;
import com.iflytek.docs.App;
import com.iflytek.docs.R;
import com.iflytek.docs.base.viewmodel.BaseViewModel;
import com.iflytek.docs.business.setting.AppInfoActivity;
import com.iflytek.docs.model.CancelInfo;
import com.iflytek.libcommon.http.data.BaseDto;
import com.iflytek.libcommon.http.exception.ApiException;

import java.util.HashMap;

import unnamed.ContextDensityUtil;
import unnamed.ViewEvent;
import unnamed.LoginRepository;
import unnamed.SimpleTextWatcher;
import unnamed.UserRepository;
import unnamed.SpStore;
import unnamed.ActionLogger;
import unnamed.ResponseCallback;
import unnamed.ValidateUtil;

public class AccountSettingModel extends BaseViewModel  {
    /**
     * Carries ViewEvent values for toggles, watcher results and password checks; the views tell
     * them apart by the numeric tag.
     */
    public MutableLiveData<ViewEvent> uiState = new MutableLiveData<>();
    /**
     * Carries numeric outcomes of code sending and form submission, including a server code passed
     * through unchanged.
     */
    public MutableLiveData<Integer> codeEvent = new MutableLiveData<>();
    /**
     * Created on the first code send and reused for every countdown tick after it.
     */
    public Handler handler;
    /**
     * Seconds left in the resend countdown. -1 means no countdown is running, and any negative
     * value makes the next tick show a prompt and stop.
     */
    public int countdown = -1;
    public ObservableField<String> phoneNumber = new ObservableField<>("");
    /**
     * Selects the flow: 0 sends register codes and requires the privacy box, 2 sends forget, 3 and
     * 4 send update.
     */
    public ObservableField<Integer> scene = new ObservableField<>();
    public ObservableField<String> verifyCode = new ObservableField<>("");
    public ObservableField<String> password = new ObservableField<>("");
    // 点击按钮
    public ObservableField<String> buttonText = new ObservableField<>("");
    public MutableLiveData<String> countdownText = new MutableLiveData<>();
    // 同意用户协议
    public ObservableField<Boolean> privacyChecked = new ObservableField<>(false);
    //注销相关
    public ObservableField<String> cancelDate = new ObservableField<>("");
    public ObservableField<String> cancelReason = new ObservableField<>("");
    public ObservableField<String> documentCount = new ObservableField<>("");
    public ObservableField<String> accountPhone = new ObservableField<>("");
    public ObservableField<String> notifyPhone = new ObservableField<>("");
    /**
     * Filled by loadCancelInfo. While it is null, checkCancellation goes straight to
     * requestCancelCode after the phone check.
     */
    public CancelInfo cancelInfo;

    public MutableLiveData<Boolean> applied = new MutableLiveData<>();
    public MutableLiveData<Boolean> showConfirmDialog = new MutableLiveData<>();
    public MutableLiveData<String> notifyPhoneEvent = new MutableLiveData<>();

    /**
     * Flipped by togglePasswordVisible, so its first call posts false.
     */
    public boolean passwordVisible = true;

    public void onOptionChanged(View view,boolean isChecked){
        uiState.setValue(new ViewEvent(6003 ,isChecked));
    }

    public void onAgreeChanged(View view, boolean isChecked) {
        uiState.setValue(new ViewEvent(6005 ,isChecked));
    }





    @Override
    public void initRepositories() {
        registerRepository(new LoginRepository());
        registerRepository(new UserRepository());
    }

    /**
     * Any phone under 11 characters is refused with a dialog. With cancelInfo loaded, a
     * third-party binding blocks the request, and a linked note account first asks for
     * confirmation through showConfirmDialog; otherwise the code request starts at once.
     */
    public void checkCancellation(){
        String accountPhone = this.accountPhone.get();
        if (TextUtils.isEmpty(accountPhone) || accountPhone.length() < 11){
            showDialog("请填写正确的手机号，以便注销成功后及时通知");
        }else {
            if (cancelInfo != null && cancelInfo.isBindThird()){
                showDialog("此账户已在【讯飞语记】绑定了其他登录方式，请先至【讯飞语记】APP解绑后，再进行注销申请");
            }else if (cancelInfo != null && cancelInfo.isIflyNote()) {
                showConfirmDialog.setValue(true);
            }else {
                requestCancelCode();
            }

        }
    }

    /**
     * Checks accountPhone with the server. A zero code goes on to loadCancelInfo, and the server
     * message is shown whatever the code.
     */
    public void requestCancelCode(){
        String accountPhone = this.accountPhone.get();
        showLoading();
        getRepository(UserRepository.class).checkMobile(new ResponseCallback<BaseDto<Object>>() {
            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            @Override
            public void onSuccess(BaseDto<Object> dto) {
                if (dto.getCode() == 0){
                    loadCancelInfo();
                }
                showError(dto.getMessage());
            }
        }, accountPhone);
    }

    public void loadCancelInfo(){
        getRepository(UserRepository.class).getCancelInfo(new ResponseCallback<BaseDto<CancelInfo>>() {
            @Override
            public void onSuccess(BaseDto<CancelInfo> dto) {
                // A non-zero code leaves every cancel field as it was.
                if (dto.getCode() == 0){
                    cancelInfo = dto.getData();
                    // applied decides which layout CancellationActivity shows; the notify phone is
                    // set only once the account is marked canceled.
                    applied.setValue(cancelInfo.isCanceled());
                    cancelDate.set(cancelInfo.getNickName());
                    cancelReason.set(cancelInfo.getAccountType());
                    documentCount.set(cancelInfo.getDocsNum() + "篇");
                    if (cancelInfo.isCanceled()) {
                        notifyPhone.set(cancelInfo.getMobile());
                        notifyPhoneEvent.setValue(cancelInfo.getMobile());
                    }
                }
            }
        });
    }

    public void sendVerifyCode() {
        String phone = phoneNumber.get();
        // The checks run in order: privacy consent in scene 0, a non-empty phone, a valid mobile
        // format, then the network. The first failure stops the send, and a missing network stops
        // it without a message.
        if (scene.get() == 0 && !privacyChecked.get()){
            Toast toast = Toast.makeText(App.getAppContext(), R.string.login_privacy_need_check,
                    Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showResMessage(R.string.login_number_need);
            return;
        }

        if (!ContextDensityUtil.isMobileNumber(phone)) {
            showResMessage(R.string.telnum_err);
            return;
        }

        if (!ContextDensityUtil.isNetworkConnected(App.appContext)) {
            // 网络不可用直接返回
            return;
        }

        if (handler == null)
            handler = new Handler();
        // Each tick shows the seconds left and reposts itself one second later. Starting from 60
        // it shows 60S down to 0S, 61 ticks in all; countdown is then -1, so the next tick shows
        // the re-get text and does not repost. Setting countdown to -1 early ends it the same way,
        // and -2 shows the get-code text instead.
        Runnable run = new Runnable() {

            @Override
            public void run() {
                if(countdown>=0){
                    countdownText.setValue(String.format("%sS", countdown));
                    countdown--;
                    handler.postDelayed(this, 1000);
                }else {
                    if(countdown == -2){
                        countdownText.setValue(getContext().getString(R.string.tip_get_verify_code));
                    }else{
                        countdownText.setValue(getContext().getString(R.string.tip_re_get));
                    }
                }

            }
        };
        // The countdown starts before the request, so the button is already counting while the
        // request is in flight.
        countdown = 60;
        handler.postDelayed(run, 0);// 打开定时器，执行操作
        // Scenes other than 0, 2, 3 and 4 leave the type null, and null is passed to
        // registerWithCode.
        String typeStr = null;
        if (scene.get() == 0){
            typeStr = "register";
        }else if (scene.get() == 3 || scene.get() == 4){
            typeStr = "update";
        } else if (scene.get() == 2) {
            typeStr = "forget";
        }
        getRepository(LoginRepository.class).registerWithCode(phone, typeStr, new ResponseCallback<BaseDto<Object>>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(BaseDto dto) {
                HashMap<String,String> dataMap = new HashMap<>();
                if (dto.getCode() == 0) {
                    showResMessage(R.string.tip_verify_code_has_send);
                    // Only scene 3 gets a follow-up event after a successful send.
                    if (scene.get() == 3){
                        codeEvent.setValue(6008);
                    }
                    dataMap.put("result","success");
                } else {
                    if (dto.getCode() == 400104) {
                        codeEvent.setValue(400104);
                    } else {
                        showError(dto.toMessage());
                    }
                    // A failure ends the countdown early, so the next tick shows the re-get text.
                    if(countdown>=0){
                        countdown = -1;
                    }
                    dataMap.put("result","error");
                }
                // The send is logged with a success or error result in both branches.
                ActionLogger.logEvent(App.getAppContext(),R.string.log_login_auth_code,dataMap);
            }

            @Override
            public boolean onError(ApiException e) {
                // Transport errors also end the countdown and are logged as errors, and true is
                // returned without calling the base onError.
                onSendCodeFailed();
                HashMap<String,String> dataMap = new HashMap<>();
                dataMap.put("result","error");
                ActionLogger.logEvent(App.getAppContext(),R.string.log_login_auth_code,dataMap);
                return true;
            }
        });
    }

    /**
     * Change-mobile steps: the captcha must pass before a code of type scene is sent to phone.
     * The result is posted whatever its code; a transport error posts nothing.
     */
    public MutableLiveData<BaseDto<Object>> sendVerifyCode(String phone, String scene, GTCaptcha4Client captchaClient) {
        MutableLiveData<BaseDto<Object>> result = new MutableLiveData<>();
        captchaClient.addOnSuccessListener((status, response) -> {
            if (!status) {
                return;
            }
            // The scene argument is passed straight through as the code type, unlike the integer
            // scene field used by the other overload.
            getRepository(LoginRepository.class).registerWithCode(phone, scene, new ResponseCallback<BaseDto<Object>>() {
                @Override
                public void onSuccess(BaseDto<Object> dto) {
                    if (dto.getCode() == 0) {
                        showResMessage(R.string.tip_verify_code_has_send);
                    } else {
                        showError(dto.getMessage());
                    }
                    result.setValue(dto);
                }
            });
        }).verifyWithCaptcha();
        return result;
    }

    /** Checks the code sent to phone; a wrong code shows the server's message. */
    public MutableLiveData<BaseDto<Object>> checkVerifyCode(String phone, String code) {
        MutableLiveData<BaseDto<Object>> result = new MutableLiveData<>();
        // The code-login request is what checks the code, and the response is posted whatever its
        // code.
        getRepository(LoginRepository.class).loginWithCode(phone, code, new ResponseCallback<BaseDto<Object>>() {
            @Override
            public void onSuccess(BaseDto<Object> dto) {
                if (dto.getCode() != 0) {
                    showError(dto.getMessage());
                }
                result.setValue(dto);
            }
        });
        return result;
    }

    /** Binds the account to telNum, with the codes sent to the new and the old number. */
    public MutableLiveData<BaseDto<Object>> changeMobile(String smsCode, String smsCodeOld, String telNum, String telNumOld) {
        MutableLiveData<BaseDto<Object>> result = new MutableLiveData<>();
        getRepository(UserRepository.class).changeMobile(new ResponseCallback<BaseDto<Object>>() {
            @Override
            public void onSuccess(BaseDto<Object> dto) {
                // The server message is shown for zero and non-zero codes before the response is
                // posted.
                showError(dto.getMessage());
                result.setValue(dto);
            }
        }, smsCode, smsCodeOld, telNum, telNumOld);
        return result;
    }

    public TextWatcher phoneWatcher = new SimpleTextWatcher(){
        // After each phone edit it re-evaluates the button states. While no countdown runs it
        // posts whether the phone has 11 characters, and it always posts whether the phone has 11
        // and the code at least 4: 11 digits with 1234 gives true, 10 digits gives false.
        @Override
        public void afterTextChanged(Editable s) {
            if(verifyCode == null)
                return;
            if(countdown == -1)
                uiState.setValue(new ViewEvent(6004 ,s.toString().length() == 11));
            uiState.setValue(new ViewEvent(6001,s.toString().length() == 11 && verifyCode.get().length() >= 4));
        }
    };

    /**
     * 默认监听
     */
    public TextWatcher defaultWatcher = new SimpleTextWatcher(){
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
        }
    };

    /**
     * Shows the failure message and makes a running countdown stop at its next tick.
     */
    public final void onSendCodeFailed() {
        showResMessage(R.string.get_verify_code_fail);
        if(countdown>=0){
            countdown = -1;
        }
    }

    public TextWatcher codeWatcher = new SimpleTextWatcher(){
        // Mirrors phoneWatcher for code edits: true needs at least 4 code characters and at least
        // 11 phone characters.
        @Override
        public void afterTextChanged(Editable s) {
            if (phoneNumber == null) {
                return;
            }
            uiState.setValue(new ViewEvent(6001,s.toString().length() >= 4&& phoneNumber.get().length() >= 11));
        }
    };


    public void togglePasswordVisible() {
        passwordVisible = !passwordVisible;
        uiState.setValue(new ViewEvent(6010 ,passwordVisible));
    }

    /**
     * Setting the button to the next-step text makes submitAccountForm take the code-check branch;
     * consent is cleared again.
     */
    public void prepareNextStep() {
        buttonText.set(App.appContext.getResources().getString(R.string.next_step));
        privacyChecked.set(false);
    }

    /**
     * 提交账号密码登录
     */
    public void submitAccountForm(){
        // The same consent gate as sendVerifyCode applies in scene 0.
        if (scene.get() == 0 && !privacyChecked.get()){
            Toast toast = Toast.makeText(App.getAppContext(), R.string.login_privacy_need_check,
                    Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        String phone = phoneNumber.get();
        String code = verifyCode.get();
        String password = this.password.get();
        LoginRepository mRep = getRepository(LoginRepository.class);
        // The branch follows the button's current text, not scene. In the next-step branch, an
        // empty phone or code does nothing at all, and a zero code posts an event so the view can
        // move on to the password step.
        if(buttonText.get().equals(App.getAppContext().getResources().getString(R.string.next_step))){
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {
                mRep.loginWithCode(phone,code,new ResponseCallback<BaseDto<Object>>(){
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(BaseDto dto) {
                        if (dto.getCode() == 0) {
                            codeEvent.setValue(6006);
                        } else {
                            showError(dto.toMessage());
                            if(countdown>=0){
                                countdown = -1;
                            }
                        }
                    }
                });
            }
        } else {
            // The password is validated before the empty check below; a failure posts an event and
            // shows the password rules.
            if (!ValidateUtil.isValidPassword(password)) {
                uiState.setValue(new ViewEvent(9001 ,true));
                Toast toast = Toast.makeText(App.getAppContext(), "设置密码为8~18位，至少包含大、小写字母、数字、特殊字符中的"
                        , Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            UserRepository userRepository =  getRepository(UserRepository.class);
            // Only scene 2 sends forget; every other scene sends update.
            String operationType = "update";
            if (scene.get() == 2){
                operationType = "forget";
            }
            if (!TextUtils.isEmpty(password)) {
                // With the register text the account request is used, otherwise registerByMobile
                // with the operation type; both post the same event on a zero code.
                if (buttonText.get().equals(App.getAppContext().getResources().getString(R.string.login_register))) {
                    userRepository.loginWithAccount(new ResponseCallback<BaseDto<Object>>() {
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            hideLoading();
                        }

                        @Override
                        public void onSuccess(BaseDto dto) {
                            if (dto.getCode() == 0) {
                                //注册成功
                                codeEvent.setValue(6007);
                                showError("注册成功");
                            } else {
                                showError(dto.getMessage());
                            }
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                            showLoading();
                        }
                    }, phone, code, "android", password);
                } else {
                    userRepository.registerByMobile(new ResponseCallback<BaseDto<Object>>() {
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            hideLoading();
                        }

                        @Override
                        public void onSuccess(BaseDto dto) {
                            if (dto.getCode() == 0) {
                                codeEvent.setValue(6007);
                            } else {
                                showError(dto.getMessage());
                            }
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                            showLoading();
                        }
                    }, phone, code, "android", password,operationType);
                }
            } else {
                showResMessage(R.string.input_pwd);
            }
        }
    }

    /**
     * The page address comes from stored settings, empty if none was stored. NEW_TASK is needed
     * because the application context starts the activity.
     */
    public void openPrivacyPolicy(){
        Intent jumpUrl = new Intent(App.getAppContext(), AppInfoActivity.class);
        jumpUrl.putExtra("url",SpStore.getDefault().getString("privacyAgreementsURL",""));
        jumpUrl.putExtra("title","隐私政策");
        jumpUrl.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getAppContext().startActivity(jumpUrl);
        ActionLogger.logAction(R.string.log_login_privacyAgreement);
    }

    public void openUserAgreement(){
        Intent jumpUrl = new Intent(App.getAppContext(), AppInfoActivity.class);
        jumpUrl.putExtra("url",SpStore.getDefault().getString("userAgreementsURL",""));
        jumpUrl.putExtra("title","用户协议");
        jumpUrl.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getAppContext().startActivity(jumpUrl);
        ActionLogger.logAction(R.string.log_login_userAgreement);
    }

    @Override
    public void onCleared() {
        // Removing pending ticks keeps the countdown runnable from posting after the model is
        // cleared.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        super.onCleared();
    }

}
