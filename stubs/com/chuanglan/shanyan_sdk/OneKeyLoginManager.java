// Stand-in for the Shanyan one-key login SDK's com.chuanglan.shanyan_sdk.OneKeyLoginManager, which
// is not available here. Only the members the app calls. The "carrier" is this device: the number of
// its SIM is the system property onekey.mobile (none set: no SIM, so prefetching fails with 1023 as on
// a phone without one). The authorization page is a plain dialog on the top activity; confirming it
// hands the app a token "A1-<base64url of {"mobile":"..."}>" with code 1000, which the app sends to its
// server; cancelling gives 1011.
package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class OneKeyLoginManager {

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private String appId;
    private Activity topActivity;
    private ShanYanUIConfig uiConfig;
    private ActionListener actionListener;
    private AlertDialog authPage;
    private String prefetchedNumber;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitListener listener) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        if (this.context instanceof Application) {
            ((Application) this.context).registerActivityLifecycleCallbacks(new TopActivityTracker());
        }
        post(() -> listener.getInitStatus(1022, message("初始化成功")));
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        String number = System.getProperty("onekey.mobile");
        if (context == null) {
            post(() -> listener.getPhoneInfoStatus(1004, message("未初始化")));
        } else if (number == null || number.isEmpty()) {
            prefetchedNumber = null;
            post(() -> listener.getPhoneInfoStatus(1023, message("未检测到SIM卡或移动网络未开启")));
        } else {
            prefetchedNumber = number;
            post(() -> listener.getPhoneInfoStatus(1022, message("预取号成功")));
        }
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
        this.uiConfig = config;
    }

    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    public void openLoginAuth(boolean isFinish, OpenLoginAuthListener openListener,
                              OneKeyLoginListener loginListener) {
        post(() -> {
            final String number = prefetchedNumber;
            if (number == null) {
                openListener.getOpenLoginAuthStatus(1023, message("请先预取号"));
                return;
            }
            if (topActivity == null || topActivity.isFinishing()) {
                openListener.getOpenLoginAuthStatus(1014, message("无可用的界面"));
                return;
            }
            finishAuthActivity();
            authPage = new AlertDialog.Builder(topActivity)
                    .setTitle("本机号码一键登录")
                    .setMessage(mask(number))
                    .setCancelable(false)
                    .setPositiveButton("一键登录", (dialog, which) -> {
                        loginListener.getOneKeyLoginStatus(1000, tokenJson(number));
                        if (isFinish) {
                            finishAuthActivity();
                        }
                    })
                    .setNegativeButton("其他方式登录", (dialog, which) -> {
                        finishAuthActivity();
                        loginListener.getOneKeyLoginStatus(1011, message("用户取消"));
                    })
                    .create();
            authPage.show();
            openListener.getOpenLoginAuthStatus(1000, message("拉起授权页成功"));
        });
    }

    public void finishAuthActivity() {
        if (authPage != null) {
            if (authPage.isShowing()) {
                authPage.dismiss();
            }
            authPage = null;
        }
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private static String mask(String number) {
        if (number.length() < 7) {
            return number;
        }
        return number.substring(0, 3) + "****" + number.substring(number.length() - 4);
    }

    private static String message(String text) {
        try {
            return new JSONObject().put("message", text).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    private static String tokenJson(String number) {
        try {
            String payload = new JSONObject().put("mobile", number).toString();
            String encoded = Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8),
                    Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
            return new JSONObject().put("token", "A1-" + encoded).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    private class TopActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            topActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (topActivity == activity) {
                topActivity = null;
            }
            if (authPage != null && authPage.getContext() == activity) {
                authPage = null;
            }
        }
    }
}
