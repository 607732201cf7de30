/*
 * Runs the first step of changing the account mobile, which proves access to the current number.
 * Requesting a code sends the signed-in user's mobile with the type "changeMobile"; a reply with
 * code 0 starts a 60-second countdown held in countdown and timerDisposable and published through
 * setValidator. Next step checks the entered code against the current mobile. On success it stops
 * the timer and navigates to the new-number step, passing the code under "verify_code".
 */
package com.iflytek.docs.business.user.accountsetting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import com.geetest.captcha.GTCaptcha4Client;
import com.geetest.captcha.GTCaptcha4Config;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseFragment;
import com.iflytek.docs.databinding.FragmentVerifyTelBinding;
import com.iflytek.libcommon.http.data.BaseDto;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import unnamed.CodeValidator;
import unnamed.UserManager;

public class VerifyTelFragment extends BaseFragment {

    public AccountSettingModel viewModel;

    public FragmentVerifyTelBinding binding;

    public GTCaptcha4Client captchaClient;

    /**
     * Handle for the running countdown subscription; null when idle and set back to null by
     * stopCountdown.
     */
    public CodeValidator timerDisposable;
    public int countdown = 60;

    /**
     * Both buttons share this listener, bound through setSendCodeListener, and onViewClicked
     * dispatches on the view id.
     */
    public View.OnClickListener clickListener = v -> onViewClicked(v);

    public VerifyTelFragment() {
    }

    private void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.get_verify_code:
                // The code goes to the number stored for the signed-in user, not to anything typed
                // on this screen.
                String userTel = UserManager.getInstance().getUserInfo().getMobile();
                viewModel.sendVerifyCode(userTel, "changeMobile",
                        captchaClient).observe(VerifyTelFragment.this,
                        dto -> onSendCodeResult(dto));
                break;
            case R.id.next_step:
                String userTel2 = UserManager.getInstance().getUserInfo().getMobile();
                // The binding's phone value is what gets checked as the code and later forwarded
                // to the next step.
                viewModel.checkVerifyCode(userTel2, binding.getPhone()).observe(this, new Observer<BaseDto<Object>>() {
                    @Override
                    public void onChanged(BaseDto<Object> dto) {
                        if (dto.getCode() == 0) {
                            // The timer is stopped before leaving, so no ticks run while the next
                            // step is shown.
                            stopCountdown();
                            Bundle bundle = new Bundle();
                            // InputTelFragment reads this key back and sends it with the change
                            // request.
                            bundle.putString("verify_code", binding.getPhone());
                            NavHostFragment.findNavController(VerifyTelFragment.this).navigate(
                                    R.id.action_verifyTelFragment_to_inputTelFragment,
                                    bundle);
                        }
                    }
                });
                break;
            default:
                // no-op
                break;
        }
    }

    /**
     * Starting from 60, the first tick shows 59 and the 61st shows -1, after which the timer is
     * disposed.
     */
    private void tick(Long aLong) throws Exception {
        binding.setCountdown(--countdown);

        if (countdown < 0) {
            stopCountdown();
        }
    }

    private void onTickError(Throwable throwable) throws Exception {
        // On a timer error the display returns to 60; no new timer is started.
        binding.setCountdown(countdown = 60);
    }

    private void onSendCodeResult(BaseDto dto) {
        if (dto.getCode() == 0) {
            startCountdown();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentVerifyTelBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping again here after a successful next step is harmless, because stopCountdown does
        // nothing once the handle is cleared.
        stopCountdown();
        if (captchaClient != null) {
            captchaClient.destroy();
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GTCaptcha4Config captchaConfig = new GTCaptcha4Config.Builder().setDebug(false)
                .setLanguage("zh").setTimeOut(10000).setCanceledOnTouchOutside(true).build();
        // A client from an earlier view is released first; the last one is released in onDestroy.
        if (captchaClient != null) {
            captchaClient.destroy();
        }
        captchaClient = GTCaptcha4Client.getClient(getActivity()).init(
                "YOUR_GEETEST_CAPTCHA_ID", captchaConfig);

        viewModel = createViewModel(AccountSettingModel.class);
        binding.toolBar.setTitle(getString(R.string.verify_mobile_number));
        binding.setSendCodeListener(clickListener);
    }

    public final void stopCountdown() {
        // Does nothing when no timer runs or it is already disposed; otherwise disposes it and
        // clears both the field and the binding's validator.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
            binding.setValidator(null);
        }
    }

    public final void startCountdown() {
        // The count resets to 60 before the one-second interval subscribes.
        binding.setCountdown(countdown = 60);
        binding.setValidator(timerDisposable = new CodeValidator(
                Observable.interval(1L, 1L, TimeUnit.SECONDS).subscribe(this::tick, this::onTickError)));
    }
}
