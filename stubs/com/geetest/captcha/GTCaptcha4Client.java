// Stand-in for GeeTest's captcha SDK class com.geetest.captcha.GTCaptcha4Client (not available
// here), with only the members the app calls. There is no captcha service: verifyWithCaptcha shows
// a plain confirm dialog, and its confirm reports a successful verification to the success
// listener; cancelling reports nothing.
package com.geetest.captcha;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class GTCaptcha4Client {

    public interface OnSuccessListener {
        /** status true means the user passed; response is the result JSON to hand to the server. */
        void onSuccess(boolean status, String response);
    }

    private final Context context;
    private String captchaId;
    private GTCaptcha4Config config;
    private OnSuccessListener successListener;
    private Dialog dialog;

    private GTCaptcha4Client(Context context) {
        this.context = context;
    }

    public static GTCaptcha4Client getClient(Context context) {
        return new GTCaptcha4Client(context);
    }

    public GTCaptcha4Client init(String captchaId, GTCaptcha4Config config) {
        this.captchaId = captchaId;
        this.config = config;
        return this;
    }

    public GTCaptcha4Client addOnSuccessListener(OnSuccessListener listener) {
        this.successListener = listener;
        return this;
    }

    public GTCaptcha4Client verifyWithCaptcha() {
        if (context == null) {
            return this;
        }
        AlertDialog alert = new AlertDialog.Builder(context)
                .setTitle("安全验证")
                .setMessage("请确认是本人操作")
                .setPositiveButton("确认", (d, which) -> reportSuccess())
                .setNegativeButton("取消", null)
                .create();
        alert.setCanceledOnTouchOutside(config == null || config.canceledOnTouchOutside);
        dialog = alert;
        alert.show();
        return this;
    }

    private void reportSuccess() {
        if (successListener == null) {
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("captcha_id", captchaId);
            result.put("lot_number", UUID.randomUUID().toString().replace("-", ""));
            result.put("pass_token", UUID.randomUUID().toString().replace("-", ""));
            result.put("gen_time", String.valueOf(System.currentTimeMillis() / 1000));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        successListener.onSuccess(true, result.toString());
    }

    public void destroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        successListener = null;
    }
}
