/*
 * Shows HTTP error messages on whichever BaseActivity is in front. onResume registers the receiver
 * on that activity for one fixed action, and onPause unregisters it, so the two calls must pair
 * up. onReceive reads an error code and message from the broadcast. A login-invalid code shows a
 * tip and logs the user out; any other code shows message(code) unless it equals the previous
 * code. The static lastErrorCode is shared by every instance and holds the code of the last
 * broadcast received.
 */
package com.iflytek.docs.common.http;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.iflytek.docs.base.ui.BaseActivity;

import unnamed.ErrorCodeUtils;
import unnamed.DebugLog;
import unnamed.UserManager;

public class HttpErrorReceiver extends BroadcastReceiver implements DefaultLifecycleObserver {

    /**
     * Set in onResume and read in onReceive; it still points at the last activity after onPause.
     */
    public BaseActivity activity;

    /**
     * Static, so repeat suppression applies across all receivers and activities; it is updated on
     * every broadcast, even when no tip is shown.
     */
    public static int lastErrorCode;

    /**
     * Other code can set this to reset suppression; e.g. after setting 0, a following code 500 is
     * shown again.
     */
    public static void setLastErrorCode(int lastErrorCode) {
        HttpErrorReceiver.lastErrorCode = lastErrorCode;
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DebugLog.info("HttpErrorReceiver", "onPause");
        // Unregisters only when the owner is an AppCompatActivity.
        if (owner instanceof AppCompatActivity) {
            ((AppCompatActivity) owner).unregisterReceiver(this);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // A broadcast without a code extra is treated as 9999.
            int code = intent.getIntExtra("code", 9999);
            String message = intent.getStringExtra("message");
            // With no live activity, nothing is shown and no logout happens, but the code is still
            // recorded below.
            if (activity != null && !activity.isFinishing()) {
                // Login-invalid codes skip the repeat check, so they trigger a tip and a logout
                // every time they arrive.
                if (ErrorCodeUtils.isLoginInvalid(code)) {
                    DebugLog.error("HttpErrorReceiver", "登录信息失效，请重新登录|" + code);
                    activity.showTip("登录信息失效，请重新登录");
                    UserManager.getInstance().logout(activity);
                } else if (HttpErrorReceiver.lastErrorCode != code) {
                    // 同一错误码连续出现时只提示一次
                    activity.showTip(message + "(" + code + ")");
                }
            }

            // Recorded after the checks above, so each comparison is against the previous
            // broadcast's code. For codes 500, 500, 404, tips show for the first and third.
            HttpErrorReceiver.lastErrorCode = code;
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DebugLog.info("HttpErrorReceiver", "onResume");
        if (owner instanceof BaseActivity) {
            // The action must match the sender's string exactly. The sender addresses the broadcast
            // to this app's package, and from Android 13 on the receiver is registered as not
            // exported, so delivery stays within this app.
            IntentFilter intentFilter = new IntentFilter("com.iflytek.docs.common.http.HttpErrorReceiver");
            // The activity is stored before registration so onReceive has a target as soon as
            // broadcasts arrive.
            activity = ((BaseActivity) owner);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                activity.registerReceiver(this, intentFilter);
            }
        }
    }
}
