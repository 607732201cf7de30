/*
 * Shows a capacity-limit notice as a translucent, animation-free activity. The message, account
 * level and owner id come in as route extras. Only the owner of the space gets a dialog. At level
 * 1 or below the dialog offers an upgrade to VIP, and above that it only acknowledges. Everyone
 * else sees a toast and the activity closes at once.
 */
package com.iflytek.docs.business.member;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.iflytek.docs.R;

import unnamed.DialogBuilder;
import unnamed.RouteNavigator;
import unnamed.UserManager;

/**
 * descriptions: 半透明展示容量限制Activity
 *
 */
@Route(path = "/ui/translucent/size/limit")
public class TranslucentSizeLimitActivity extends AppCompatActivity {

    @Autowired(name = "message")
    public String message;

    @Autowired(name = "account_level")
    public int accountLevel;

    @Autowired(name = "owner")
    public long owner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passing zero for both animations, before the window is set up, suppresses the transition
        // so only the notice appears over the previous screen.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translucent_size_limit);
        // The fields are empty until this injection runs, so everything that reads message, level
        // or owner has to come after it.
        ARouter.getInstance().inject(this);

        // The user's `Long` uid is unboxed for the comparisons below, which match it against the
        // owner id from the extras.
        Long uid = UserManager.getInstance().getUserInfo().getUid();
        if (accountLevel <= 1) {
            if (uid.longValue() == owner) {
                MaterialDialog.Builder builder = new DialogBuilder(this);
                builder.title(R.string.privacy_remind_title);
                builder.content(message);
                builder.cancelable(false);
                builder.negativeText(R.string.cancel);
                builder.positiveText(R.string.to_upgrade_vip);
                // Dismissing for any reason, whether through cancel or upgrade, closes this
                // activity because the dialog is its only content.
                builder.dismissListener(dialog1 -> finish());
                // Upgrade opens the VIP route. The dismiss listener above still finishes this
                // activity.
                builder.onPositive((dialogd, which) -> RouteNavigator.navToVipOpen().navigation());
                builder.show();
            } else {
                ToastUtils.showShort(message);
                finish();
            }
        } else {
            if (uid.longValue() == owner) {
                MaterialDialog.Builder builder = new DialogBuilder(this);
                builder.title(R.string.privacy_remind_title);
                builder.content(message);
                builder.cancelable(false);
                builder.negativeText(R.string.cancel);
                builder.positiveText(R.string.know);
                builder.dismissListener(dialog1 -> finish());
                builder.show();
            } else {
                ToastUtils.showShort(message);
                finish();
            }
        }
    }

    @Override
    public void onStop() {
        // Zero animations are set again on stop, so leaving is as silent as entering.
        overridePendingTransition(0, 0);
        super.onStop();
    }
}
