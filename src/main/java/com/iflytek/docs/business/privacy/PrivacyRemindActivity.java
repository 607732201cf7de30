/*
 * Shows the privacy reminder and reports the user's choice through the activity result. Agreeing
 * starts the SDKs through App.initSdk, returns RESULT_OK and stores PRIVACY_ALREADY_AGREE
 * asynchronously. Cancelling opens a second prompt, showDisagreeDialog, which either does the same
 * or returns RESULT_CANCELED. Two agreement text views hold the same link in different layouts,
 * and after the first layout pass one of them may be swapped for the other.
 */
package com.iflytek.docs.business.privacy;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.iflytek.docs.App;
import com.iflytek.docs.R;

import unnamed.ActivityHelper;
import unnamed.DialogBuilder;
import unnamed.SpStore;

/**
 * 隐私协议提醒
 */

public class PrivacyRemindActivity extends AppCompatActivity {

    @BindView(R.id.user_agreement) TextView userAgreement;
    @BindView(R.id.user_agreement2) TextView userAgreement2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, otherwise the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // setFinishOnTouchOutside exists only from API level 11. Passing false stops a tap outside
        // the window from closing the screen before a choice is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setFinishOnTouchOutside(false);
        }
        setTitle("");
        setContentView(R.layout.activity_privacy_remind);
        // bind fills userAgreement and userAgreement2 and wires onViewClick, so it must run after
        // setContentView when the views exist.
        ButterKnife.bind(this);
        // The line count is only known after layout, so the check waits for the first global
        // layout pass.
        userAgreement.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself, so the swap happens once and not on every later
                // layout.
                userAgreement.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Any line count other than one, for example wrapped text over two lines, hides
                // userAgreement and shows userAgreement2 instead.
                if(userAgreement.getLineCount()!=1){
                    userAgreement.setVisibility(View.GONE);
                    userAgreement2.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * This is the second prompt after a refusal. Agreeing here starts the SDKs and gives the same
     * result and flag as tv_agree; refusing again starts nothing.
     */
    private void showDisagreeDialog(){
        DialogBuilder dialogBuilder = new DialogBuilder(this);
        dialogBuilder.content(R.string.privacy_remind_disagree);
        dialogBuilder.positiveText(R.string.agree_continue);
        dialogBuilder.negativeText(R.string.disagree_exit);
        dialogBuilder.negativeColorRes(R.color.grey6);
        dialogBuilder.onPositive((dialog, which) -> {
            App.initSdk(getApplication());
            setResult(RESULT_OK);
            SpStore.getDefault().putBooleanAsync("PRIVACY_ALREADY_AGREE",true);
            finish();
        });
        dialogBuilder.onNegative((dialog, which) -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        dialogBuilder.show();
    }

    @OnClick({R.id.user_agreement,
            R.id.user_agreement2,
            R.id.privacy_tips,
            R.id.tv_cancel,
            R.id.tv_agree})
    public void onViewClick(View view) {

        // Both agreement views open the agreement with argument 1, while privacy_tips passes 0.
        switch (view.getId()) {
            case R.id.user_agreement2:
            case R.id.user_agreement:
                ActivityHelper.openAgreement(this,1);
                break;
            case R.id.privacy_tips:
                ActivityHelper.openAgreement(this,0);
                break;
            case R.id.tv_agree:
                // The SDKs start, the result is set and the flag write is queued before finish.
                // The write is asynchronous, so finish does not wait for it.
                App.initSdk(getApplication());
                setResult(RESULT_OK);
                SpStore.getDefault().putBooleanAsync("PRIVACY_ALREADY_AGREE",true);
                finish();
                break;
            case R.id.tv_cancel:
                showDisagreeDialog();
                break;
        }
    }
}
