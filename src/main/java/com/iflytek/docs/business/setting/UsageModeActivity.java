/*
 * Lets the user switch usage mode, where mode 1 means the privacy terms are accepted and mode 2
 * means they are not. The selection lives in the binding's usageMode and starts from the current
 * agreement. Confirming mode 1 records agreement, initialises the SDK, logs the event and closes
 * the screen. Confirming mode 2 after an earlier agreement shows a dialog; acknowledging it clears
 * agreement, stores a refusal flag, logs the user out and relaunches the app. Without an earlier
 * agreement it just closes.
 */
package com.iflytek.docs.business.setting;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.AppUtils;
import com.iflytek.docs.App;
import com.iflytek.docs.R;
import com.iflytek.docs.databinding.ActivityUsageModeBinding;
import com.iflytek.docs.view.AppToolBar;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import unnamed.AppLog;
import unnamed.EventLogger;
import unnamed.PreferenceStore;
import unnamed.PrivacyHelper;
import unnamed.UserManager;

/**
 * Registers this screen under the router path "/ui/usage/mode".
 */
@Route(path = "/ui/usage/mode")
public class UsageModeActivity extends AppCompatActivity implements View.OnClickListener {

    public ActivityUsageModeBinding binding;
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cl_agree:
                binding.setUsageMode(1);
                break;
            case R.id.cl_disagree:
                binding.setUsageMode(2);
                break;
            case R.id.tv_confirm:
                if(binding.getUsageMode() == 1){
                    PrivacyHelper.setPrivacyAgreed(true);
                    App.initSdk(getApplication());
                    EventLogger.log(getString(R.string.log_about_agree_privacy));
                    finish();
                }else{
                    // Read before anything changes, so it reflects the agreement from before this
                    // confirmation.
                    boolean wasAgreed = PrivacyHelper.isPrivacyAgreed();
                    EventLogger.log(getString(R.string.log_about_disagree_privacy));
                    if(wasAgreed){
                        new MaterialDialog.Builder(this)
                                .content(R.string.content_exit_app)
                                .title(R.string.hint)
                                .positiveText(R.string.iknow)
                                .onPositive((dialog, which) -> {
                                    // Clearing agreement, storing the refusal flag and logging out
                                    // all happen before the relaunch timer starts.
                                    PrivacyHelper.setPrivacyAgreed(false);
                                    PreferenceStore.getInstance().putBoolean("PRIVACY_USER_REFUSE", true);
                                    UserManager.getInstance().logout(UsageModeActivity.this);
                                    // Waits 200 ms, then relaunches the app on the main thread. A
                                    // failure only logs the message.
                                    Observable.timer(200L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                                        AppUtils.relaunchApp(true);
                                    }, throwable -> {
                                        AppLog.error("UsageModeActivity",throwable.getMessage());
                                    });
                                })
                                .show();
                    }else{
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_usage_mode);
        AppToolBar.from(this).setTitle(getString(R.string.title_usage_mode));
        // Opens showing the current choice: 1 if privacy was agreed, otherwise 2.
        binding.setUsageMode(PrivacyHelper.isPrivacyAgreed() ? 1 : 2);
        binding.setClickListener(this);
        PrivacyHelper.bindDescription(this, R.string.usage_mode_desc, binding.descriptionText);
    }
}
