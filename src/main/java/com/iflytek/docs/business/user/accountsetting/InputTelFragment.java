/*
 * Runs the second step of changing the account mobile, where the user types a new number, requests
 * a code for it and submits. A send request passes the binding's hint text, the type "register"
 * and the captcha client to the view model, and a reply with code 0 starts a one-second countdown.
 * The countdown's value and subscription live in countdown and timerDisposable and are mirrored
 * into the binding. Submitting combines the code handed over under "verify_code" with the
 * account's current mobile, and a reply with code 0 finishes the activity; onDestroy releases the
 * timer and captcha client.
 */
package com.iflytek.docs.business.user.accountsetting;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.geetest.captcha.GTCaptcha4Client;
import com.geetest.captcha.GTCaptcha4Config;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseFragment;
import com.iflytek.docs.databinding.FragmentInputTelBinding;
import com.iflytek.libcommon.http.data.BaseDto;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import unnamed.CodeValidator;
import unnamed.ResourceUtils;
import unnamed.SimpleTextWatcher;
import unnamed.UserManager;

public class InputTelFragment extends BaseFragment {

    public FragmentInputTelBinding binding;

    public GTCaptcha4Client captchaClient;

    public AccountSettingModel viewModel;

    /**
     * Seconds left before another code may be requested; reset to 60 on each start and lowered by
     * tick.
     */
    public int countdown = 60;

    /**
     * Handle for the running interval subscription, or null when no countdown is active; the same
     * handle is published to the binding.
     */
    public CodeValidator timerDisposable;

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.get_verify_code:
                    // The binding's hint text is sent as the number that should receive the code.
                    viewModel.sendVerifyCode(binding.getHintText(),
                            "register", captchaClient)
                            .observe(InputTelFragment.this, dto -> onSendCodeResult(dto));
                    break;
                case R.id.next_step:
                    // The code checked on the previous step arrives under "verify_code"; this
                    // fragment must be opened with arguments, since getString is called on them
                    // directly.
                    String verifyCode = getArguments().getString("verify_code");
                    String userTel = UserManager.getInstance().getUserInfo().getMobile();
                    viewModel.changeMobile(binding.getErrorText(), verifyCode, binding.getHintText(),
                            userTel).observe(InputTelFragment.this,  dto -> onVerifyResult(dto));
                    break;
                default:
                    // no-op
                    break;
            }
        }

        private void onSendCodeResult(BaseDto dto) {
            // Only a code of 0 counts as sent; any other reply leaves the countdown idle.
            if (dto.getCode() == 0) {
                startCountdown();
            }
        }

        private void onVerifyResult(BaseDto dto) {
            if (dto.getCode() == 0) {
                // Finishing the host activity closes the whole change flow, not just this step.
                getActivity().finish();
            }
        }
    };

    /**
     * Each emission lowers the count and shows it: from 60 the display reads 59 after one second,
     * and the 61st tick shows -1 and then stops the timer.
     */
    private void tick(Long aLong) throws Exception {
        binding.setCountdown(--countdown);

        if (countdown < 0) {
            stopCountdown();
        }
    }

    private void onTickError(Throwable throwable) throws Exception {
        // A timer error puts the display back at 60 without starting a new timer.
        binding.setCountdown(countdown = 60);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentInputTelBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping here keeps later ticks from writing to the binding after the fragment is gone.
        stopCountdown();
        if (captchaClient != null) {
            captchaClient.destroy();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.toolbar.setTitle(getString(R.string.input_new_tel));

        GTCaptcha4Config captchaConfig = new GTCaptcha4Config.Builder().setDebug(false)
                .setLanguage("zh").setTimeOut(10000).setCanceledOnTouchOutside(true).build();
        // A new client is made each time the view is created; the previous one is released here
        // and the last one in onDestroy.
        if (captchaClient != null) {
            captchaClient.destroy();
        }
        captchaClient = GTCaptcha4Client.getClient(getActivity()).init(
                "YOUR_GEETEST_CAPTCHA_ID", captchaConfig);

        viewModel = createViewModel(AccountSettingModel.class);

        // Colours the second marker of the step indicator green, matching this step's place in the
        // flow.
        binding.stepLayout.stepSecond.setTextColor(ResourceUtils.getColor(R.color.font_color_primary_green));
        binding.stepLayout.stepSecond.setBackgroundResource(R.drawable.bg_circle_green);

        binding.setClickListener(clickListener);
        binding.mobileInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Jump to the code field once a full 11-digit number is entered
                if (s != null && s.toString().length() == 11) {
                    binding.verifyCodeInput.requestFocus();
                }
            }
        });
    }

    public final void stopCountdown() {
        // A null or already disposed handle makes this do nothing, so repeated calls have no
        // effect; otherwise the field and the binding's handle are both cleared.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
            binding.setCountdownDisposable(null);
        }
    }

    public final void startCountdown() {
        // The count resets to 60 before subscribing, so the first visible tick is 59; the new
        // handle goes to both the field and the binding.
        binding.setCountdown(countdown = 60);
        binding.setCountdownDisposable(timerDisposable = new CodeValidator(
                Observable.interval(1L, 1L, TimeUnit.SECONDS).subscribe(this::tick, this::onTickError)));
    }
}
