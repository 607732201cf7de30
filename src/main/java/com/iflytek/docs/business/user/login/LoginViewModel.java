/*
 * Drives a phone login screen. Data-bound fields hold the phone, code, password and privacy flag,
 * and view actions go through login(), requestVerifyCode(), onOneKeyLogin() and toggleLoginType().
 * Each login request goes through LoginRepository with a callback that shows loading around the
 * call and passes successful token responses to handleLoginResult, which stores the token,
 * refreshes user info through UserRepository and routes to the main screen. View reactions are
 * posted as ViewEvent values on uiEvent, so the view must observe it. countdown is shared by the
 * clock runnable, the code callbacks and inputWatcher, and loadPrivacyState must run before
 * onOneKeyLogin because it is where oneKeyHelper is created.
 */
package com.iflytek.docs.business.user.login;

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
import com.iflytek.docs.business.user.entity.LoginReqData;
import com.iflytek.docs.common.db.tables.UserInfo;
import com.iflytek.docs.model.DtoTokenInfo;
import com.iflytek.libcommon.http.data.BaseDto;
import com.iflytek.libcommon.http.exception.ApiException;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PreferenceHelper;
import unnamed.ViewEvent;
import unnamed.LoginRepository;
import unnamed.SimpleTextWatcher;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.UserRepository;
import unnamed.OneKeyLoginHelper;
import unnamed.SpStore;
import unnamed.ActionLogger;
import unnamed.ExitConfirmHelper;
import unnamed.ResponseCallback;
import unnamed.ContextDensityUtil;

public class LoginViewModel extends BaseViewModel
{
    /**
     * Assigned only in loadPrivacyState, and setOneKeyLoading dereferences it, so one-key calls
     * need that method to have run first.
     */
    public OneKeyLoginHelper oneKeyHelper;

    /**
     * Created on the first verify-code request with the no-argument constructor, so it posts to
     * the looper of the thread that made that request.
     */
    public Handler handler;

    // seconds left before a new verify code may be requested; -1 when idle
    public int countdown = -1;

    public ObservableField<String> phone = new ObservableField<>("");
    public ObservableField<String> verifyCode = new ObservableField<>("");
    public ObservableField<String> password = new ObservableField<>("");
    public ObservableField<Boolean> privacyChecked = new ObservableField<>(false);
    /**
     * Receives only the password-login codes 400101, 400102 and 400103 so the view can react to
     * each; other failures go to showError as text.
     */
    public MutableLiveData<Integer> errorCode = new MutableLiveData<>();

    /**
     * Set once per second by the countdown runnable to the remaining seconds plus "S", then to the
     * default get-code string once countdown drops below zero.
     */
    public MutableLiveData<String> verifyButtonText = new MutableLiveData<>();

    /**
     * Only forwards the checkbox state as event 6004; nothing in this class stores it.
     */
    public void onRememberChecked(View buttonView, boolean isChecked)
    {
        uiEvent.setValue(new ViewEvent(6004, isChecked));
    }

    /**
     * Single channel for view commands, each pairing a numeric id with a boolean; setValue must be
     * called on the main thread.
     */
    public MutableLiveData<ViewEvent> uiEvent = new MutableLiveData<>();

    public void onAgreementChecked(View buttonView, boolean isChecked)
    {
        uiEvent.setValue(new ViewEvent(6003, isChecked));
    }

    public void onPrivacyChecked(View buttonView, boolean isChecked)
    {
        uiEvent.setValue(new ViewEvent(6005, isChecked));
    }

    /**
     * A null response is ignored. On code 0 the token is saved before the user-info refresh, and
     * only when that second call also returns 0 does it navigate, log success and show the empty
     * state. Either failure shows the message with the code appended, so message X with code 5
     * becomes "X(5)".
     */
    public void handleLoginResult(BaseDto<DtoTokenInfo> res)
    {
        if (res == null)
        {
            return;
        }

        if (res.code == 0)
        {
            getRepository(LoginRepository.class).saveToken(res.data);
            getRepository(UserRepository.class).refreshUserInfo(new ResponseCallback<BaseDto<UserInfo>>()
            {
                @Override
                public void onResult(BaseDto<UserInfo> res)
                {
                    if (res.getCode() == 0)
                    {
                        ARouter.getInstance().build("/ui/main").navigation();
                        ActionLogger.onLoginSuccess();
                        LoginViewModel.this.showEmptyState();
                    } else
                    {
                        LoginViewModel.this.showError(res.getMessage() + "(" + res.getCode() + ")");
                    }
                }
            });
        } else
        {
            showError(res.getMessage() + "(" + res.getCode() + ")");
        }
    }

    /**
     * The phone number arrives already checked as non-empty by login(); only the password is
     * checked here.
     */
    public final void loginWithPassword(String number, LoginRepository loginRepository)
    {
        String pwdText = password.get();
        if (TextUtils.isEmpty(pwdText))
        {
            showResMessage(R.string.login_pwd_need);

            return;
        }

        // The third argument is "password" here and "code" in loginWithVerifyCode, which is all
        // that tells the two requests apart.
        LoginReqData loginReqData = new LoginReqData(number, pwdText, "password");
        loginRepository.login(loginReqData, new ResponseCallback<BaseDto<DtoTokenInfo>>()
        {
            @Override
            public void onStart()
            {
                showLoading();
            }

            @Override
            public void onResult(BaseDto<DtoTokenInfo> res)
            {
                int code = res.getCode();
                if (code == 0)
                {
                    handleLoginResult(res);
                } else if (code == 400102 || code == 400101 || code == 400103)
                {
                    errorCode.setValue(code);
                } else
                {
                    showError(res.toMessage());
                }

            }

            @Override
            public void onEnd()
            {
                hideLoading();
            }
        });
    }

    /**
     * Handles the SMS code request from requestVerifyCode. Success and failure are both logged
     * under log_login_auth_code with a "result" attribute.
     */
    private class QueryCodeCallback extends ResponseCallback<BaseDto<Object>>
    {
        @Override
        public void onStart()
        {
            showLoading();
        }

        @Override
        public void onResult(BaseDto<Object> res)
        {
            HashMap<String, String> attribute = new HashMap<>();
            if (res.getCode() == 0)
            {
                showResMessage(R.string.tip_verify_code_has_send);

                attribute.put("result", "success");
            } else
            {
                showError(res.toMessage());
                // Setting -1 makes the next clock tick restore the default button text and stop
                // rescheduling, so a new code can be requested right away.
                if (countdown >= 0){
                    countdown = -1;
                }

                attribute.put("result", "error");
            }

            ActionLogger.logEventWithParams(App.getAppContext(), R.string.log_login_auth_code, attribute);
        }

        @Override
        public void onEnd()
        {
            hideLoading();
        }

        @Override
        public boolean onException(ApiException e)
        {
            // Exceptions take the same path as onVerifyCodeFailed, which shows the failure text
            // and stops the countdown.
            onVerifyCodeFailed();

            HashMap<String, String> attribute = new HashMap<>();
            attribute.put("result", "error");

            ActionLogger.logEventWithParams(App.getAppContext(), R.string.log_login_auth_code, attribute);

            return true;
        }
    }

    private class LoginWithCodeCallback extends ResponseCallback<BaseDto<DtoTokenInfo>>
    {
        @Override
        public void onStart()
        {
            showLoading();
        }

        @Override
        public void onResult(BaseDto<DtoTokenInfo> res)
        {
            if (res.getCode() == 0)
            {
                handleLoginResult(res);
            } else
            {
                // Code 400001 also raises event 6002 before the error text appears.
                if (res.getCode() == 400001)
                {
                    uiEvent.setValue(new ViewEvent(6002, true));
                }
                showError(res.toMessage());
            }
        }

        @Override
        public void onEnd()
        {
            hideLoading();
        }
    }

    /**
     * Used for one-key login. Unlike the password path, every result, including null or non-zero
     * codes, goes straight to handleLoginResult, which handles each case.
     */
    private class OnKeyLoginCallback extends ResponseCallback<BaseDto<DtoTokenInfo>>
    {
        @Override
        public void onStart()
        {
            showLoading();
        }

        @Override
        public void onResult(BaseDto<DtoTokenInfo> res)
        {
            handleLoginResult(res);
        }

        @Override
        public boolean onException(ApiException e)
        {
            showError(e.getMessage());
            // Shows the message first, then returns whatever the base handler returns.
            return super.onException(e);
        }

        @Override
        public void onEnd()
        {
            hideLoading();
        }
    }

    /**
     * Every getRepository call in this class fetches one of these two by class, so they must be
     * registered here.
     */
    @Override
    public void initRepositories()
    {
        registerRepository(new LoginRepository());
        registerRepository(new UserRepository());
    }


    public void showSmsLoading()
    {
        uiEvent.setValue(new ViewEvent(6007, true));
    }

    /**
     * An empty number shows login_number_need and a malformed one shows telnum_err. With no
     * network it returns without any message. Otherwise the countdown starts before the request is
     * sent.
     */
    public void requestVerifyCode()
    {
        String number = phone.get();
        if (TextUtils.isEmpty(number))
        {
            showResMessage(R.string.login_number_need);

            return;
        }

        if (!ContextDensityUtil.isPhoneNumber(number))
        {
            showResMessage(R.string.telnum_err);
            return;
        }

        if (!ContextDensityUtil.isNetworkAvailable(App.appContext))
        {
            return;
        }

        if (handler == null)
        {
            handler = new Handler();
        }

        // While countdown is at least zero, each tick shows the value, decrements it and
        // reschedules itself one second later. Starting from 60 it shows 60S down to 0S over 61
        // ticks, and the next tick finds -1 and restores the default text.
        Runnable clock = new Runnable()
        {
            @Override
            public void run()
            {
                if (countdown >= 0)
                {
                    verifyButtonText.setValue(String.format("%sS", countdown));
                    countdown--;
                    handler.postDelayed(this, 1000);
                } else
                {
                    verifyButtonText.setValue(getContext().getString(R.string.tip_get_verify_code));
                }

            }
        };
        countdown = 60;
        // A zero delay makes "60S" appear on the next looper pass instead of one second later.
        handler.postDelayed(clock, 0);

        // This request happens after the clock starts, so a failed request has to reset countdown
        // through QueryCodeCallback.
        getRepository(LoginRepository.class).registerWithCode(number, "login",
                new QueryCodeCallback());
    }

    /**
     * Also called from QueryCodeCallback.onException. Setting -1 ends the clock at its next tick
     * instead of at once.
     */
    public final void onVerifyCodeFailed()
    {
        showResMessage(R.string.get_verify_code_fail);

        if (countdown >= 0)
        {
            countdown = -1;
        }
    }


    /**
     * Chooses which branch login() takes. Only toggleLoginType changes it.
     */
    public LoginType loginType = LoginType.PASSWORD;

    /**
     * Passed to OneKeyLoginHelper.prefetchNumber. onError parses its message string as JSON and
     * sends it on as a one-key login, and ignores the numeric code. A message that is not valid
     * JSON is only printed, and an empty one does nothing. onStart and onFinish do nothing.
     */
    public OneKeyLoginHelper.Listener oneKeyListener = new OneKeyLoginHelper.Listener()
    {
        @Override
        public void onError(int code, String errorMsg)
        {
            if (!TextUtils.isEmpty(errorMsg))
            {
                try
                {
                    JSONObject resultJson = new JSONObject(errorMsg);
                    handleOneKeyResult(resultJson, "oneKey");

                    // Logged only after parsing worked and the login was sent.
                    ActionLogger.log(R.string.log_login_onekey);
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFinish()
        {
        }

        @Override
        public void onStart()
        {
        }
    };

    /**
     * A JSONException while building the request is shown as an error. Otherwise
     * OnKeyLoginCallback handles the outcome.
     */
    public final void loginWithOneKey(JSONObject jsonObject)
    {
        LoginRepository loginRepository = getRepository(LoginRepository.class);
        try
        {
            loginRepository.loginWithJson(jsonObject, new OnKeyLoginCallback());
        } catch (JSONException e)
        {
            e.printStackTrace();
            showError(e.getMessage());
        }
    }

    /**
     * Only the "oneKey" type starts a login; any other value does nothing.
     */
    public final void handleOneKeyResult(JSONObject jsonObject, String resultType)
    {
        if (resultType.equals("oneKey"))
        {
            loginWithOneKey(jsonObject);
        }
    }

    /**
     * Passes oneKeyListener and the flag to the helper's prefetch. loadPrivacyState passes false
     * and onOneKeyLogin passes true.
     */
    public final void setOneKeyLoading(boolean autoOneKey)
    {
        oneKeyHelper.prefetchNumber(oneKeyListener, autoOneKey);
    }

    /**
     * Same checks as loginWithPassword, but it validates the code field and uses
     * LoginWithCodeCallback, which has no errorCode routing.
     */
    public final void loginWithVerifyCode(String number, LoginRepository loginRepository)
    {
        String code = verifyCode.get();
        if (TextUtils.isEmpty(code))
        {
            showResMessage(R.string.login_verify_need);

            return;
        }

        LoginReqData loginReqData = new LoginReqData(number, code, "code");
        loginRepository.login(loginReqData, new LoginWithCodeCallback());
    }

    /**
     * Event 6001 is true only when the edited text has at least four characters and the bound
     * phone value has exactly 11. An 11-character phone with three typed characters gives false.
     */
    public TextWatcher phoneWatcher = new SimpleTextWatcher()
    {
        @Override
        public void afterTextChanged(Editable editable)
        {
            if (null == phone)
            {
                return;
            }

            uiEvent.setValue(new ViewEvent(6001, editable.toString().length() >= 4 && phone.get().length() == 11));

        }
    };

    /**
     * Event 6001 is true when both the edited text and the phone value are non-empty.
     */
    public TextWatcher codeWatcher = new SimpleTextWatcher()
    {
        @Override
        public void afterTextChanged(Editable editable)
        {
            if (null == phone)
            {
                return;
            }

            uiEvent.setValue(new ViewEvent(6001, !(TextUtils.isEmpty(editable.toString()) || TextUtils.isEmpty(phone.get()))));
        }
    };

    /**
     * Runs on phone input. At exactly 11 characters it raises 6010 carrying whether password mode
     * is active. In password mode 6001 needs 11 characters and a non-empty password. In verify
     * mode 6009 is raised only while no countdown runs (countdown is -1), and 6001 needs non-empty
     * text and code.
     */
    public TextWatcher inputWatcher = new SimpleTextWatcher()
    {
        @Override
        public void afterTextChanged(Editable editable)
        {
            if (null == verifyCode)
            {
                return;
            }

            if (editable.toString().length() == 11)
            {
                uiEvent.setValue(new ViewEvent(6010, loginType == LoginType.PASSWORD));
            }

            if (loginType == LoginType.PASSWORD)
            {
                uiEvent.setValue(new ViewEvent(6001, !(editable.toString().length() != 11 || TextUtils.isEmpty(password.get()))));
            } else if (loginType == LoginType.VERIFY)
            {
                if (countdown == -1)
                {
                    uiEvent.setValue(new ViewEvent(6009, editable.toString().length() == 11));
                }

                uiEvent.setValue(new ViewEvent(6001, !(TextUtils.isEmpty(editable.toString()) || TextUtils.isEmpty(verifyCode.get()))));
            }

        }
    };

    /**
     * The prefetch starts without the auto flag. The checkbox is restored from the
     * "privacy_checked" preference, which defaults to false.
     */
    public void loadPrivacyState()
    {
        oneKeyHelper = new OneKeyLoginHelper(App.appContext);
        setOneKeyLoading(false);
        privacyChecked.set(PreferenceHelper.getInstance(App.appContext).getBoolean("privacy_checked", false));
    }

    //登录
    public void login()
    {
        uiEvent.setValue(new ViewEvent(6012, true));
        ActionLogger.logEvent(App.getAppContext(), R.string.log_login_register_login);

        PreferenceHelper.getInstance(App.appContext).putBoolean("privacy_checked", privacyChecked.get());

        if (!privacyChecked.get())
        {
            // A centered toast is used here instead of showResMessage.
            Toast toast = Toast.makeText(App.getAppContext(), R.string.login_privacy_need_check, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }

        String number = this.phone.get();
        if (TextUtils.isEmpty(number))
        {
            showResMessage(R.string.login_number_need);

            return;
        }

        LoginRepository loginRepository = (LoginRepository) getRepositoryByKey(LoginRepository.class.getCanonicalName());
        LoginType loginType = this.loginType;

        if (loginType == LoginType.VERIFY)
        {
            loginWithVerifyCode(number, loginRepository);
        } else if (loginType == LoginType.PASSWORD)
        {
            loginWithPassword(number, loginRepository);
        }
    }

    //一键登录
    public void onOneKeyLogin()
    {
        // Taps that ExitConfirmHelper counts as too fast are dropped before any prefetch starts.
        if (ExitConfirmHelper.isFastClick())
        {
            return;
        }

        setOneKeyLoading(true);
        ActionLogger.logEvent(getContext(), R.string.log_onekey_login_click);
    }

    //切换登录模式
    public void toggleLoginType()
    {
        uiEvent.setValue(new ViewEvent(6006, loginType == LoginType.PASSWORD));

        if (loginType == LoginType.PASSWORD)
        {
            loginType = LoginType.VERIFY;
        } else
        {
            loginType = LoginType.PASSWORD;
        }
    }

    public void showOneKeyLoading()
    {
        uiEvent.setValue(new ViewEvent(6008, true));
    }

    /**
     * The URL comes from SpStore key "userAgreementsURL", or an empty string if it is missing.
     * FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
     * context, not an activity.
     */
    public void openUserAgreement()
    {
        Intent intent = new Intent(App.getAppContext(), AppInfoActivity.class);
        intent.putExtra("url", SpStore.getDefault().getString("userAgreementsURL", ""));
        intent.putExtra("title", "用户协议");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getAppContext().startActivity(intent);
        ActionLogger.log(R.string.log_login_userAgreement);
    }

    /**
     * Same as openUserAgreement, but reads "privacyAgreementsURL" and sets the privacy title.
     */
    public void openPrivacyPolicy()
    {
        Intent intent = new Intent(App.getAppContext(), AppInfoActivity.class);
        intent.putExtra("url", SpStore.getDefault().getString("privacyAgreementsURL", ""));
        intent.putExtra("title", "隐私政策");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getAppContext().startActivity(intent);
        ActionLogger.log(R.string.log_login_privacyAgreement);
    }

    @Override
    public void onCleared()
    {
        // Removing pending ticks stops the countdown runnable from posting to verifyButtonText
        // after the view model is cleared.
        if (handler != null)
        {
            handler.removeCallbacksAndMessages(null);
        }
        super.onCleared();
    }
}
