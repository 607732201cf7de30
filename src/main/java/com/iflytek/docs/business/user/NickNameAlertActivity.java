/*
 * Provides the screen for editing the user's nickname. onCreate binds the layout and creates the
 * UserViewModel. It registers an observer that fills the input from userInfoData, installs the
 * input filters and a text watcher, and only then calls observeUserInfo. The sure button rejects
 * blank input and simply closes when the name is unchanged. Otherwise it asks the view model to
 * update and closes 300 ms after a result of 0. originalNickName is shared by the observer, the
 * watcher and onClick to detect "no change".
 */
package com.iflytek.docs.business.user;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseActivity;
import com.iflytek.docs.common.db.tables.UserInfo;
import com.iflytek.docs.view.AppToolBar;

import unnamed.DebugLog;
import unnamed.ExitConfirmHelper;
import unnamed.ResourceUtils;
import unnamed.ToastUtils2;

@Route(path = "/ui/userinfo/nickname_alert")
public class NickNameAlertActivity extends BaseActivity {
  @BindView(R.id.et_input)
  public EditText etInput;
  @BindView(R.id.btn_sure)
  public View btnSure;
  public UserViewModel viewModel;
  /**
   * Stays null until a user with a uid arrives; while it is null, every non-empty input counts as
   * changed.
   */
  public String originalNickName;
  public AppToolBar toolBar;

  @OnClick({R.id.btn_sure, R.id.btn_del})
  public void onClick(View view) {
    // A time-based guard on top of the binding's debouncing, which drops taps that follow a
    // previous one too quickly.
    if (ExitConfirmHelper.isFastClick()) {
      return;
    }
    switch (view.getId()) {
      case R.id.btn_sure:
        String content = etInput.getText().toString();
        if (ResourceUtils.isBlank(content)) {
          showTip(getResources().getString(R.string.tip_input_nickname_empty_error));
          return;
        }
        // Saving an unchanged name makes no update call and just closes the screen.
        if (originalNickName != null && TextUtils.equals(originalNickName, content)) {
          finish();
          return;
        }
        // Only a result of 0 counts as success; any other value leaves the screen open with no
        // message from this code.
        viewModel.updateNickname(etInput.getText().toString()).observe(this, integer -> {
          if (integer == 0) {
            showTip(getString(R.string.tip_alert_success));
            // The 300 ms delay gives the success tip time to appear before the activity finishes.
            new Handler().postDelayed(() -> finish(), 300);
          }
        });
        break;
      case R.id.btn_del:
        etInput.setText("");
        break;
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    bindContentView(R.layout.activity_nikename_alert);
    toolBar = AppToolBar.from(this);
    toolBar.setTitle(getResources().getString(R.string.tip_title_alert_nickname));
    viewModel = createViewModel(UserViewModel.class);
    viewModel.userInfoData.observe(this, new Observer<UserInfo>() {
      @Override
      public void onChanged(UserInfo userInfo) {
        DebugLog.info("NickNameAlertActivity", "onChanged");
        // With no uid, the name is blanked so the field starts empty, and originalNickName is left
        // unchanged.
        if (userInfo.getUid() == null) {
          userInfo.setNickname("");
        } else {
          originalNickName = userInfo.getNickname();
        }
        etInput.setText(userInfo.getNickname());
        etInput.requestFocus();
      }
    });
    // Filters run in order: the custom one drops whitespace keystrokes, then LengthFilter caps the
    // text at 20 characters, including text set by the observer.
    etInput.setFilters(new InputFilter[]{new InputFilter() {
      @Override
      public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
          int dstart, int dend) {

        // Returning "" rejects an insertion that is exactly a space or a newline; returning null
        // accepts the rest, so pasted text with spaces inside still gets through.
        if (source.equals(" ") || source.toString().contentEquals("\n")) {
          return "";
        }
        return null;
      }
    }, new InputFilter.LengthFilter(20)});

    etInput.addTextChangedListener(new TextWatcher() {
      // Never reset, so the length toast appears at most once per activity instance.
      boolean maxLengthReached = false;

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        // beforeTextChanged sees the old text, so the toast fires on the first edit of text that
        // is already 19 or more characters, and it reports max + 1 = 20 as the limit.
        final int max = 19;
        if (s.length() >= max && !maxLengthReached) {
          ToastUtils2.show(NickNameAlertActivity.this,
              String.format(getResources().getString(R.string.tip_input_max_len), max + 1));
          maxLengthReached = true;
        }
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Enabled only for non-empty text that differs from the original name, for example
        // disabled after retyping the same name.
        btnSure.setEnabled(!TextUtils.isEmpty(s.toString()) && !TextUtils.equals(originalNickName,
            s));
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    // Loading starts after the observer, filters and watcher are in place, so the loaded name
    // passes through the filters and sets the button's state.
    viewModel.observeUserInfo();
  }
}
