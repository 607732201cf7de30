package com.iflytek.docs.business.user.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseDataBindingActivity;
import com.iflytek.docs.common.http.HttpErrorReceiver;
import com.iflytek.docs.common.utils.StatusBarUtil;
import com.iflytek.docs.databinding.ActivityLoginBinding;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.ActivityHelper;
import unnamed.AccountManager;
import unnamed.DialogBuilder;
import unnamed.ExitConfirmHelper;
import unnamed.KeyboardUtils;
import unnamed.Router;
import unnamed.SpStore;
import unnamed.TaskManager;

/**
 * Reached through the router path "/ui/login", whose "from" and "tel" extras are injected into the
 * two fields below.
 */
@Route(path = "/ui/login")
public class LoginActivity extends BaseDataBindingActivity<ActivityLoginBinding, LoginViewModel> {

    /**
     * Filled by Router.getInstance().inject(this) in onCreate, and null when the intent has no
     * "from" extra.
     */
    @Autowired(name = "from")
    public String fromSource;
    /**
     * Null when no "tel" extra is passed; a non-empty value is copied into viewModel.phone in
     * onCreate.
     */
    @Autowired(name = "tel")
    public String telephone;

    @Override
    public void addHttpObserver() {
        getLifecycle().addObserver(new HttpErrorReceiver());
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public void initParam() {
        super.initParam();
    }

    @Override
    public int initVariableId() {
        return 31;

    }

    @Override
    public LoginViewModel initViewModel() {
        return createViewModel(LoginViewModel.class);
    }

    @Override
    public void initViewObservable() {
        // Only the labels "获取验证码" and "重新获取" enable the button; any other non-empty text disables
        // it and greys it out. Null or empty values are ignored, so the previous text and state
        // stay.
        viewModel.verifyButtonText.observe(this, s -> {
            if (!TextUtils.isEmpty(s)) {
                binding.b.setText(s);
                if ("获取验证码".equals(s) || "重新获取".equals(s)) {
                    binding.b.setEnabled(true);
                    binding.b.setTextColor(getResources().getColor(R.color.font_color_semi));
                } else {
                    binding.b.setEnabled(false);
                    binding.b.setTextColor(getResources().getColor(R.color.font_color_grey));
                }
            }
        });
        // Only these three codes open a dialog; any other code is ignored. Each dialog goes to
        // "/ui/password_setting" with the trimmed text as "tel" but a different "type" (0, 4, 2).
        viewModel.errorCode.observe(this, integer -> {
            MaterialDialog.Builder builder;
            switch (integer) {
                case 400101:
                    builder = new DialogBuilder(this);
                    builder.b(R.string.login_tips_no_register);
                    builder.f(R.string.cancel);
                    builder.j(R.string.login_tips_to_register);
                    builder.c((dialog, which) -> Router.getInstance().build("/ui/password_setting")
                            .withString("tel", binding.l.getText().toString().trim())
                            .withInt("type", 0).navigation(LoginActivity.this));
                    builder.d();
                    break;
                case 400102:
                    builder = new DialogBuilder(this);
                    builder.b(R.string.login_tips_no_pwd);
                    builder.f(R.string.cancel);
                    builder.j(R.string.login_tips_set_pwd);
                    builder.c((dialog, which) -> Router.getInstance().build("/ui/password_setting")
                            .withString("tel", binding.l.getText().toString().trim())
                            .withInt("type", 4).navigation(LoginActivity.this, 1001));
                    builder.d();
                    break;
                case 400103:
                    builder = new DialogBuilder(this);
                    builder.b(R.string.login_tips_pwd_un_match);
                    builder.f(R.string.cancel);
                    builder.j(R.string.login_tips_pwd_get_back);
                    builder.c((dialog, which) -> Router.getInstance().build("/ui/password_setting")
                            .withString("tel", binding.l.getText().toString().trim())
                            .withInt("type", 2).navigation(LoginActivity.this));
                    builder.d();
                    break;
            }
        });
        viewModel.uiEvent.observe(this, loginUIEvent -> {
            switch (loginUIEvent.getCode()) {
                // A true value builds the verify-code layout and a false value the password
                // layout. The same views are toggled in both branches, so changes must stay
                // mirrored.
                case 6006:
                    if (loginUIEvent.getValue()) {
                        binding.p.setText(R.string.login_by_verify);
                        binding.g.setVisibility(View.GONE);
                        binding.k.setVisibility(View.GONE);
                        binding.d.setVisibility(View.VISIBLE);
                        binding.c.setVisibility(View.INVISIBLE);
                        binding.e.setText(R.string.login_register_text);
                        binding.f.setText(R.string.login_by_pwd);
                        // viewModel.phone must hold a non-null string here. A length of exactly 11
                        // is the only one treated as complete.
                        if (viewModel.phone.get().length() == 11 && !TextUtils.isEmpty(viewModel.verifyCode.get())) {
                            binding.e.setEnabled(true);
                        } else {
                            binding.e.setEnabled(false);
                        }
                        if (viewModel.phone.get().length() == 11) {
                            binding.q.requestFocus();
                            showKeyboard(binding.q);
                        } else {
                            binding.l.requestFocus();
                        }
                        // The button is re-enabled here only when countdown equals -1; otherwise
                        // its state is left to the verifyButtonText observer.
                        if (viewModel.phone.get().length() == 11 && viewModel.countdown == -1) {
                            binding.b.setEnabled(true);
                            binding.b.setTextColor(getResources().getColor(R.color.font_color_semi));
                        }
                    } else {
                        if (viewModel.phone.get().length() == 11 && !TextUtils.isEmpty(viewModel.password.get())) {
                            binding.e.setEnabled(true);
                        } else {
                            binding.e.setEnabled(false);
                        }
                        if (viewModel.phone.get().length() == 11) {
                            binding.h.requestFocus();
                            showKeyboard(binding.h);
                        } else {
                            binding.l.requestFocus();
                            binding.q.clearFocus();
                        }
                        binding.p.setText(R.string.login_by_pwd);
                        binding.g.setVisibility(View.VISIBLE);
                        binding.k.setVisibility(View.VISIBLE);
                        binding.d.setVisibility(View.INVISIBLE);
                        binding.c.setVisibility(View.VISIBLE);
                        binding.e.setText(R.string.login_text);
                        binding.f.setText(R.string.login_by_verify);
                    }
                    break;
                case 6011:
                    requestStoragePermission(null);
                    break;
                case 6002:
                    binding.r.setVisibility(loginUIEvent.getValue() ? View.VISIBLE : View.INVISIBLE);
                    binding.s.setBackgroundColor(getResources().getColor(
                            loginUIEvent.getValue() ? R.color.font_color_pink : R.color.color_edit_divider));
                    break;
                case 6003:
                    binding.r.setVisibility(View.INVISIBLE);

                    // The text of l can be edited only while the value is true. Both dividers are
                    // reset only in that case.
                    binding.l.setEditable(loginUIEvent.getValue());
                    if (loginUIEvent.getValue()) {
                        binding.j.setBackgroundColor(getResources().getColor(R.color.color_edit_divider));
                        binding.s.setBackgroundColor(getResources().getColor(R.color.color_edit_divider));
                    }
                    break;
                case 6004:
                    binding.r.setVisibility(View.INVISIBLE);
                    binding.j.setBackgroundColor(getResources().getColor(
                            loginUIEvent.getValue() ? R.color.font_color_primary_green : R.color.color_edit_divider));
                    binding.h.setEditable(loginUIEvent.getValue());
                    if (loginUIEvent.getValue()) {
                        // Making h editable locks l, so the two are never editable at once from
                        // this event; 6005 does the same for q.
                        binding.l.setEditable(false);
                    }
                    break;
                case 6005:
                    binding.r.setVisibility(View.INVISIBLE);
                    binding.s.setBackgroundColor(getResources().getColor(
                            loginUIEvent.getValue() ? R.color.font_color_primary_green : R.color.color_edit_divider));
                    binding.q.setEditable(loginUIEvent.getValue());
                    if (loginUIEvent.getValue()) {
                        binding.l.setEditable(false);
                    }
                    break;
                case 6009:
                    binding.b.setEnabled(loginUIEvent.getValue());
                    binding.b.setTextColor(getResources().getColor(
                            loginUIEvent.getValue() ? R.color.font_color_semi : R.color.font_color_grey));
                    break;
                case 6008:
                    // Uses request code 1001 like the 400102 dialog, so a returned "tel" is
                    // handled in onActivityResult.
                    Router.getInstance().build("/ui/password_setting")
                            .withString("tel", binding.l.getText().toString().trim())
                            .withInt("type", 0).navigation(LoginActivity.this, 1001);
                    break;
                case 6007:
                    Router.getInstance().build("/ui/password_setting")
                            .withString("tel", binding.l.getText().toString().trim())
                            .withInt("type", 2).navigation(LoginActivity.this);
                    break;
                case 6010:
                    if (loginUIEvent.getValue())
                        binding.h.requestFocus();
                    else
                        binding.q.requestFocus();
                    break;
                case 6001:
                    binding.e.setEnabled(loginUIEvent.getValue());
                    break;
                case 6012:
                    if (KeyboardUtils.isShown(this)) {
                        KeyboardUtils.hide(this);
                    }
                    break;
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request and result code must be 1001. An empty or missing "tel" changes nothing.
        // Otherwise the cursor goes to the end of the new text and the old password is cleared.
        if (requestCode == 1001 && resultCode == 1001) {
            String tel = data.getStringExtra("tel");
            if (!TextUtils.isEmpty(tel)) {
                binding.l.setText(tel);
                binding.l.setSelection(tel.length());
                viewModel.password.set("");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The session is closed and the activity finished only when confirm returns true;
        // otherwise the back press is swallowed.
        if (ExitConfirmHelper.confirm(getString(R.string.tip_exit_app))) {
            AccountManager.getInstance().getSession().close();
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the telephone check below, which reads the injected extra.
        Router.getInstance().inject(this);
        viewModel.loadPrivacyState();


        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");


        ActivityHelper.init(this, null);
        // Read once before the listener is added. Only positive heights that differ from this
        // snapshot are saved. The snapshot is never refreshed, so each later height that differs
        // from it is written again.
        final int softInputHeight = SpStore.getDefault().getInt("soft_input_height");
        KeyboardUtils.addListener(this, height -> {
            if (height > 0) {
                if (softInputHeight != height) {
                    SpStore.getDefault().putIntAsync("soft_input_height", height);
                }
            }
        });

        if (!TextUtils.isEmpty(telephone)) {
            viewModel.phone.set(telephone);
        }
        // The cursor stays hidden until the first click, which shows it and switches the line to
        // the green colour.
        binding.l.setCursorVisible(false);
        binding.l.setLine_edit_color(getResources().getColor(R.color.color_edit_text_line));
        binding.l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.l.setCursorVisible(true);
                binding.l.setLine_edit_color(getResources().getColor(R.color.font_color_primary_green));
            }
        });
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy while the window is still available.
        KeyboardUtils.release(getWindow());
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset only when the task manager reports it has started.
        if (TaskManager.getInstance().isStarted()) {
            TaskManager.getInstance().reset();
        }
    }

    @Override
    public void setStatusBar() {
        StatusBarUtil.setLightMode(this, true);
        StatusBarUtil.setTranslucent(this);
        // Falls back to a tint when light mode did not take. 0x55000000 is black with alpha 0x55,
        // about 33% opacity.
        if (!StatusBarUtil.isLightMode(this, true)) {
            StatusBarUtil.setColor(this, 0x55000000);
        }
    }


    public void showKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 asks for the keyboard with no extra show options.
        inputMethodManager.showSoftInput(view, 0);
    }
}
