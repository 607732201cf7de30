/*
 * Drives the one-key login flow through OneKeyLoginManager. prefetchNumber stores a Listener,
 * signals onStart and requests phone info. Only callback code 1022 continues into initOneKeyLogin,
 * which applies the auth theme, opens the auth page and installs an action listener for privacy
 * checkbox and agreement events. Any other code ends with onFinish and an optional toast.
 * initOneKeyLogin notifies only the listener that prefetchNumber last stored in the shared field.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.iflytek.docs.App;
import com.iflytek.docs.R;

/**
 * 一键登录相关的helper，目前包含的是预取号逻辑
 *
 */
public class OneKeyLoginHelper {
    public interface Listener {
        void onStart();
        void onError(int code, String msg);
        void onFinish();
    }

    public Listener listener;

    /**
     * The context argument is not stored; the helper uses App.appContext instead.
     */
    public OneKeyLoginHelper(Context context) {
    }

    /**
     * 初始化一键登录
     */
    public final void initOneKeyLogin() {
        OneKeyLoginManager.getInstance().setAuthThemeConfig(LoginUiConfig.create(App.appContext, false));
        OneKeyLoginManager.getInstance().openLoginAuth(false,
                (callbackType, resultJson) -> {
                    if (listener != null) {
                        listener.onFinish();
                    }
                },
                (callbackType, resultJson) -> {
                    // On code 1000 the error goes to the listener and the auth activity is closed,
                    // but both happen only when a listener is set; other codes are ignored here.
                    if (callbackType == 1000) {
                        if (listener != null) {
                            listener.onError(callbackType, resultJson);
                            OneKeyLoginManager.getInstance().finishAuthActivity();
                        }
                    }
                });
        OneKeyLoginManager.getInstance().setActionListener((callbackType, result, data) -> {
            switch (callbackType) {
                // 当 SDK checkbox 发生选中状态变化时
                case 2:
                    // Stores true only when result is 1; any other result stores false.
                    PreferenceHelper.getInstance(App.appContext)
                            .putBoolean("onekey_privacy_checked", result == 1);
                    break;
                // 协议点击的回调
                case 1:
                    switch (result) {
                        case 0:
                            ActionLogger.log(App.getAppContext(), R.string.log_onekey_login_servicePolicy);
                            break;
                        case 1:
                            ActionLogger.log(App.getAppContext(), R.string.log_onekey_login_userAgreement);
                            break;
                        case 2:
                            ActionLogger.log(App.getAppContext(), R.string.log_onekey_login_privacyAgreement);
                            break;
                    }
                    break;
            }
        });
    }

    public void prefetchNumber(Listener listener, boolean showResultToast) {
        this.listener = listener;
        if (listener != null) {
            listener.onStart();
        }
        // Inside this callback, listener is the method parameter, which is the same object just
        // stored in the field.
        OneKeyLoginManager.getInstance().getPhoneInfo((callbackType, resultJson) -> {
            // 返回码为 1022 时初始化一键登录
            if (callbackType == 1022) {
                initOneKeyLogin();
            } else {
                if (listener != null) {
                    listener.onFinish();
                }
                if (showResultToast) {
                    Toast.makeText(App.appContext,
                            "一键登录预取号失败", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });
    }
}
