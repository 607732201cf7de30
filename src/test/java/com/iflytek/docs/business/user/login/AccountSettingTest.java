package com.iflytek.docs.business.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.iflytek.docs.R;
import com.iflytek.docs.business.user.accountsetting.CancellationActivity;
import com.iflytek.docs.business.user.accountsetting.ChangeMobileActivity;
import com.iflytek.docs.business.user.accountsetting.InputTelFragment;
import com.iflytek.docs.business.user.accountsetting.PasswordSettingActivity;
import com.iflytek.docs.business.user.accountsetting.VerifyTelFragment;
import com.iflytek.docs.business.user.entity.LoginReqData;
import com.iflytek.docs.common.db.tables.UserInfo;
import com.iflytek.docs.databinding.ActivityAccountCancellationBinding;
import com.iflytek.docs.databinding.ActivityPasswordSettingBinding;
import com.iflytek.docs.model.CancelInfo;
import com.iflytek.docs.model.DtoTokenInfo;
import com.iflytek.libcommon.http.data.BaseDto;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import standin.DocsServer;
import unnamed.LoginRepository;
import unnamed.UserManager;
import unnamed.UserRepository;

/**
 * Jobs B4–B8 on their screens (PasswordSettingActivity, ChangeMobileActivity with its two
 * fragments, CancellationActivity), used as a person uses them: opened with the extras the login
 * and settings screens pass, typing into their fields and tapping their buttons.
 */
public class AccountSettingTest extends AccountTestBase {

    private final LoginRepository login = new LoginRepository();
    private final UserRepository user = new UserRepository();

    /** Opens the password screen as LoginActivity / UserDetailActivity do, and lets it settle. */
    private static PasswordSettingActivity openPasswordSetting(String tel, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PasswordSettingActivity.class)
                .putExtra("tel", tel).putExtra("type", type);
        PasswordSettingActivity screen = Robolectric.buildActivity(PasswordSettingActivity.class, intent).setup().get();
        idle(150);
        return screen;
    }

    /** Taps "get code" and waits for the server to send it; returns the code the SMS carries. */
    private String requestCode(ActivityPasswordSettingBinding ui, String phone) {
        tap(ui.tipTextThree);
        waitUntil(() -> server.smsCodes.containsKey(phone));
        return server.smsCodes.get(phone);
    }

    /** Types the code and taps next; the server checks it and the screen moves to step two. */
    private static void passStepOne(ActivityPasswordSettingBinding ui, String code) {
        type(ui.oldPasswordInput, code);
        tap(ui.submitButton);
        waitUntil(() -> ui.stepTwoLayout.getVisibility() == View.VISIBLE);
        idle(100);
    }

    /** Types the new password, taps the button and waits for the "done" dialog the screen shows. */
    private static MaterialDialog submitPassword(ActivityPasswordSettingBinding ui, String password) {
        type(ui.newPasswordInput, password);
        tap(ui.submitButton);
        return waitForDialog();
    }

    private static MaterialDialog waitForDialog() {
        return shownDialog();
    }

    /** Confirms the GeeTest check the change-mobile steps show before sending a code. */
    private static void passCaptcha() {
        Dialog[] captcha = new Dialog[1];
        waitUntil(() -> (captcha[0] = ShadowDialog.getLatestDialog()) != null && captcha[0].isShowing());
        ((AlertDialog) captcha[0]).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
    }

    private int passwordLogin(String phone, String password) {
        BaseDto<DtoTokenInfo> reply = call(cb -> login.login(new LoginReqData(phone, password, "password"), cb));
        if (reply.getCode() == 0) {
            login.saveToken(reply.data);
        }
        return reply.getCode();
    }

    private void logIn(String phone, String password) {
        assertEquals(0, passwordLogin(phone, password));
        // as the login screen does once the token is in: the user is loaded
        call(user::refreshUserInfo);
    }

    @Test
    public void b4_registerWithACodeThenThePasswordLogsIn() {
        PasswordSettingActivity screen = openPasswordSetting("13800000011", 0);
        ActivityPasswordSettingBinding ui = screen.binding;
        assertEquals("the number from the login screen is filled in", "13800000011", ui.confirmPasswordInput.getText().toString());
        ui.agreementCheckBox.performClick();
        String code = requestCode(ui, "13800000011");
        passStepOne(ui, code);
        assertEquals(screen.getString(R.string.login_register), ui.submitButton.getText().toString());

        MaterialDialog done = submitPassword(ui, "Newpass12");
        assertEquals("注册成功", shadowOf(done).getTitle().toString());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("the login screen gets the number", "13800000011", next.getStringExtra("tel"));

        assertEquals(0, passwordLogin("13800000011", "Newpass12"));
        assertTrue(UserManager.getInstance().isTokenValid());
    }

    @Test
    public void b4_aRegisteredNumberGets400104AndAWrongCodeIsRefused() {
        server.addAccount("13800000012", "Secret123", "Ann");
        PasswordSettingActivity taken = openPasswordSetting("13800000012", 0);
        taken.binding.agreementCheckBox.performClick();
        tap(taken.binding.tipTextThree);
        MaterialDialog offer = waitForDialog();
        assertEquals("the screen offers to log in instead",
                taken.getString(R.string.login_tips_already_register), shadowOf(offer).getMessage().toString());
        assertFalse(server.smsCodes.containsKey("13800000012"));
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertEquals(1001, shadowOf(taken).getResultCode());
        assertEquals("13800000012", shadowOf(taken).getResultIntent().getStringExtra("tel"));
        assertTrue(taken.isFinishing());

        PasswordSettingActivity screen = openPasswordSetting("13800000013", 0);
        ActivityPasswordSettingBinding ui = screen.binding;
        List<String> messages = messagesOf(screen.viewModel.eventLiveData);
        ui.agreementCheckBox.performClick();
        String code = requestCode(ui, "13800000013");
        type(ui.oldPasswordInput, code.equals("000000") ? "111111" : "000000");
        tap(ui.submitButton);
        waitUntil(() -> messages.stream().anyMatch(m -> m.contains("验证码错误")));
        idle(500);
        assertEquals("a wrong code keeps the screen on step one", View.GONE, ui.stepTwoLayout.getVisibility());
        assertNull(server.findByMobile("13800000013"));
    }

    @Test
    public void b5_aForgottenPasswordIsResetAndOnlyTheNewOneLogsIn() {
        server.addAccount("13800000014", "Oldpass12", "Ann");
        // the login screen's "forgot password" passes type 2
        PasswordSettingActivity screen = openPasswordSetting("13800000014", 2);
        ActivityPasswordSettingBinding ui = screen.binding;
        String code = requestCode(ui, "13800000014");
        passStepOne(ui, code);

        submitPassword(ui, "Newpass12");

        assertEquals(400103, passwordLogin("13800000014", "Oldpass12"));
        assertEquals(0, passwordLogin("13800000014", "Newpass12"));
        assertEquals("a code is good once", 400001,
                call(cb -> user.registerByMobile(cb, "13800000014", code, "android", "Other123", "forget")).getCode());
    }

    @Test
    public void b6_anAccountWithoutPasswordSetsOneWhileLoggedIn() {
        DocsServer.Account ann = server.addAccount("13800000015", null, "Ann");
        signIn(ann);
        assertFalse(call(user::refreshUserInfo).data.isHasPassword());
        assertEquals(400102, passwordLogin("13800000015", "Newpass12"));

        // the account page's password button passes the user's number and type 3: the code goes at once
        PasswordSettingActivity screen = openPasswordSetting("13800000015", 3);
        ActivityPasswordSettingBinding ui = screen.binding;
        waitUntil(() -> server.smsCodes.containsKey("13800000015"));
        waitUntil(() -> ui.tipTextOne.getText().length() > 0);
        assertEquals(View.VISIBLE, ui.tipTextOne.getVisibility());
        assertEquals("已向138****0015发送验证码", ui.tipTextOne.getText().toString());
        passStepOne(ui, server.smsCodes.get("13800000015"));

        submitPassword(ui, "Newpass12");

        assertTrue(call(user::refreshUserInfo).data.isHasPassword());
        assertEquals(0, passwordLogin("13800000015", "Newpass12"));
    }

    @Test
    public void b7_theBoundMobileChangesWithCodesFromBothNumbers() {
        server.addAccount("13800000016", "Secret123", "Ann");
        logIn("13800000016", "Secret123");
        ChangeMobileActivity screen = Robolectric.buildActivity(ChangeMobileActivity.class).setup().get();
        idle(150);

        VerifyTelFragment verify = (VerifyTelFragment) currentStep(screen);
        assertEquals("138****0016", verify.binding.tvPhone.getText().toString());
        tap(verify.binding.tvSendCode);
        passCaptcha();
        waitUntil(() -> server.smsCodes.containsKey("13800000016"));
        type(verify.binding.etPhone, server.smsCodes.get("13800000016"));
        tap(verify.binding.btnSubmit);
        waitUntil(() -> currentStep(screen) instanceof InputTelFragment);

        InputTelFragment input = (InputTelFragment) currentStep(screen);
        idle(100);
        type(input.binding.mobileInput, "13800000017");
        tap(input.binding.tipText);
        passCaptcha();
        waitUntil(() -> server.smsCodes.containsKey("13800000017"));
        type(input.binding.verifyCodeInput, server.smsCodes.get("13800000017"));
        tap(input.binding.nextButton);
        waitUntil(screen::isFinishing);

        UserInfo info = call(user::refreshUserInfo).data;
        assertEquals("13800000017", info.getMobile());
        assertEquals("13800000017", storedUser(info.getUid()).getMobile());
        assertEquals(400101, passwordLogin("13800000016", "Secret123"));
        assertEquals(0, passwordLogin("13800000017", "Secret123"));
    }

    private static Fragment currentStep(ChangeMobileActivity screen) {
        Fragment host = screen.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void b8_applyingForCancellationShowsAsApplied() {
        server.addAccount("13800000018", "Secret123", "Ann");
        logIn("13800000018", "Secret123");
        CancellationActivity screen = Robolectric.buildActivity(CancellationActivity.class).setup().get();
        idle(150);
        ActivityAccountCancellationBinding ui = screen.binding;
        waitUntil(() -> screen.viewModel.cancelInfo != null);
        assertEquals("the form shows", View.VISIBLE, ui.layoutCancellation.getVisibility());
        assertEquals(View.GONE, ui.layoutApplySuccess.getVisibility());
        assertFalse("no third-party binding blocks it", screen.viewModel.cancelInfo.isBindThird());
        List<String> messages = messagesOf(screen.viewModel.eventLiveData);

        type(ui.etAccountPhone, "123");
        tap(ui.btnCancellation);
        idle(500);
        assertEquals("请填写正确的手机号，以便注销成功后及时通知", messages.get(messages.size() - 1));
        assertFalse("nothing was applied", call(user::getCancelInfo).data.isCanceled());

        type(ui.etAccountPhone, "13900000018");
        tap(ui.btnCancellation);
        waitUntil(() -> ui.layoutApplySuccess.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, ui.layoutCancellation.getVisibility());
        assertTrue(ui.tvNotifyTip.getText().toString().contains("13900000018"));
        assertTrue(messages.contains("注销申请已提交"));

        CancelInfo after = call(user::getCancelInfo).data;
        assertTrue(after.isCanceled());
        assertEquals("the number to tell", "13900000018", after.getMobile());
    }
}
