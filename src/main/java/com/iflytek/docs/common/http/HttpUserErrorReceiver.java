/*
 * Extends the error receiver with a login check on resume. After the parent registers the
 * receiver, and only once the stored privacy-agreed flag is true, it logs the user out with a
 * toast if the token is invalid or no user info loads.
 */
package com.iflytek.docs.common.http;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import io.realm.Realm;

import unnamed.DebugLog;
import unnamed.SpStore;
import unnamed.UserManager;
import unnamed.ToastUtils2;

public class HttpUserErrorReceiver extends HttpErrorReceiver implements DefaultLifecycleObserver {

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        // Called first so the receiver is registered even when the login check below logs the user
        // out.
        super.onResume(owner);
        boolean hasShowPrivacy = SpStore.getDefault().getBoolean("PRIVACY_ALREADY_AGREE", false);
        if (hasShowPrivacy && (owner instanceof Activity)) {
            // Short-circuits: loadUserInfo runs only when the token is valid, and a null result
            // also forces logout.
            if (!UserManager.getInstance().isTokenValid() || UserManager.getInstance().loadUserInfo((Realm) null) == null) {
                DebugLog.info("HttpUserErrorReceiver", "onResume isLogin false");
                ToastUtils2.showToast("登录信息失效，请重新登录");
                UserManager.getInstance().logout((Activity) owner);
            }
        }
    }
}
