/*
 * Shows the account cancellation screen at its route and loads the cancel details from
 * AccountSettingModel as soon as it is created. Observers turn the model's events into UI: applied
 * switches between the request form and the success layout and sets the title, showConfirmDialog
 * opens a confirmation whose positive button calls requestCancelCode, and notifyPhoneEvent fills
 * the notice with the phone that will be notified.
 */
package com.iflytek.docs.business.user.accountsetting;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseDataBindingActivity;
import com.iflytek.docs.databinding.ActivityAccountCancellationBinding;
import com.iflytek.docs.view.AppToolBar;

import unnamed.DialogBuilder;

@Route(path = "/ui/account/cancellation")
public class CancellationActivity extends BaseDataBindingActivity<ActivityAccountCancellationBinding,AccountSettingModel> {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The load runs on every creation, and its result reaches the screen through the observers
        // below.
        viewModel.loadCancelInfo();
        appBarView = AppToolBar.from(this);
        appBarView.setTitle("注销账号");
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_account_cancellation;
    }

    @Override
    public int initVariableId() {
        return 31;
    }

    @Override
    public AccountSettingModel initViewModel() {
        return createViewModel(AccountSettingModel.class);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // A true value hides the form and shows the success layout with its title; false does the
        // reverse.
        viewModel.applied.observe(this, aBoolean -> {
            binding.layoutCancellation.setVisibility(aBoolean ? View.GONE : View.VISIBLE);
            binding.layoutApplySuccess.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
            if (aBoolean){
                appBarView.setTitle("申请成功");
            }else {
                appBarView.setTitle("注销账号");
            }
        });
        viewModel.showConfirmDialog.observe(this, aBoolean -> {
            // Only true opens the dialog, and each true posted opens a new one.
            if (aBoolean) {
                MaterialDialog.Builder builder = new DialogBuilder(this);
                builder.content("讯飞文档账号注销后 \n讯飞语记账号将同步注销");
                builder.positiveText("确认注销");
                // Confirming skips checkCancellation's checks and requests the code directly.
                builder.onPositive((dialog, which) -> viewModel.requestCancelCode());
                builder.negativeText(R.string.cancel);
                builder.negativeColor(getResources().getColor(R.color.font_color_tip));
                builder.show();
            }
        });
        viewModel.notifyPhoneEvent.observe(this, s -> binding.tvNotifyTip.setText("帐号注销成功注销信息将会以短信的形式通知到" + s + "，如帐号注销过程中有其他问题，我们也将联系该号码，请您注意接听。"));
    }
}
