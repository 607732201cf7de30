package com.iflytek.docs.business.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;

import com.iflytek.docs.business.MainActivity;
import com.iflytek.docs.business.setting.AppInfoActivity;
import com.iflytek.docs.common.db.tables.UserInfo;
import com.iflytek.docs.databinding.ActivityLoginBinding;
import com.iflytek.docs.model.DtoTokenInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.DocsServer;
import unnamed.LoginPrefs;
import unnamed.SpStore;
import unnamed.UserManager;

/**
 * Jobs B1–B3, B9 and B10 on LoginActivity, used as a person uses it: typing into its fields, ticking
 * the privacy box and tapping its buttons.
 */
public class LoginTest extends AccountTestBase {

    /** Opens the login screen and lets its first frame run the bindings. */
    static ActivityLoginBinding openLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle(100);
        return login.binding;
    }

    /** Waits for the screen to open the next page, as a login does once the user is loaded. */
    private Intent waitForNextPage() {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    private void assertLoggedInAs(DocsServer.Account account) {
        DtoTokenInfo token = UserManager.getInstance().getToken();
        assertTrue(UserManager.getInstance().isTokenValid());
        assertEquals(Long.valueOf(account.uid), token.getUid());
        assertEquals("the token is the one the server issued", Long.valueOf(account.uid),
                server.accessTokens.get(token.getAccessToken()));
        assertEquals("and it is kept", token.getAccessToken(), LoginPrefs.getLoginInfo().getAccessToken());
        UserInfo stored = storedUser(account.uid);
        assertNotNull("the user is loaded into the database", stored);
        assertEquals(account.nickname, stored.getNickname());
        assertEquals(account.mobile, stored.getMobile());
    }

    @Test
    public void b1_aWrongPasswordShowsTheServersMessageAndTheRightOneOpensMain() {
        DocsServer.Account ann = server.addAccount("13800000001", "Secret123", "Ann");
        ActivityLoginBinding ui = openLogin();
        type(ui.accountInput, ann.mobile);
        type(ui.passwordInput, "Wrong1234");

        tap(ui.loginButton);
        assertEquals("without the privacy tick nothing is sent",
                "请先阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        idle(500);
        assertTrue(server.accessTokens.isEmpty());

        ui.privacyCheckBox.performClick();
        tap(ui.loginButton);
        AlertDialog[] refusal = new AlertDialog[1];
        waitUntil(() -> (refusal[0] = (AlertDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof MaterialDialog).findFirst().orElse(null)) != null);
        AlertDialog refused = refusal[0];
        assertEquals("账号或密码错误", shadowOf(refused).getMessage().toString());
        assertFalse(UserManager.getInstance().isTokenValid());
        refused.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        type(ui.passwordInput, "Secret123");
        tap(ui.loginButton);

        assertEquals(MainActivity.class.getName(), waitForNextPage().getComponent().getClassName());
        assertLoggedInAs(ann);
        assertTrue("the privacy choice is kept", SpStore.getDefault().getBoolean("privacy_checked", false));
    }

    @Test
    public void b2_aCodeFromTheCountdownButtonLogsInAndAWrongCodeIsMarked() {
        ActivityLoginBinding ui = openLogin();
        ui.privacyCheckBox.performClick();
        tap(ui.forgetButton);
        assertEquals(View.VISIBLE, ui.layoutVerify.getVisibility());
        type(ui.accountInput, "13800000005");

        tap(ui.agreementText);
        waitUntil(() -> server.smsCodes.containsKey("13800000005"));
        waitUntil(() -> "验证码已发送".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        String shown = ui.agreementText.getText().toString();
        assertTrue("the countdown runs: " + shown, shown.matches("\\d+S"));
        assertFalse(ui.agreementText.isEnabled());
        int left = Integer.parseInt(shown.substring(0, shown.length() - 1));
        idle(1000);
        assertEquals((left - 1) + "S", ui.agreementText.getText().toString());

        // a minute in short steps: one long idleFor stops the ticks once the screen redraws
        for (int i = 0; i < 600; i++) {
            idle(100);
        }
        assertEquals("the button can send again", "获取验证码", ui.agreementText.getText().toString());
        assertTrue(ui.agreementText.isEnabled());

        String code = server.smsCodes.get("13800000005");
        type(ui.verifyInput, code.equals("000000") ? "111111" : "000000");
        tap(ui.loginButton);
        waitUntil(() -> ui.verifyError.getVisibility() == View.VISIBLE);
        assertFalse(UserManager.getInstance().isTokenValid());

        type(ui.verifyInput, code);
        tap(ui.loginButton);
        assertEquals(MainActivity.class.getName(), waitForNextPage().getComponent().getClassName());
        DocsServer.Account created = server.findByMobile("13800000005");
        assertNotNull("a code login registers a new mobile", created);
        assertLoggedInAs(created);
    }

    @Test
    public void b3_oneKeyLoginWithTheSimNumberLogsIn() {
        System.setProperty("onekey.mobile", "13800000006");
        try {
            openLogin();
            AlertDialog authPage = (AlertDialog) ShadowDialog.getLatestDialog();
            assertNotNull("opening the screen opens the carrier's page", authPage);
            assertTrue(authPage.isShowing());

            authPage.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle(100);
            assertEquals(MainActivity.class.getName(), waitForNextPage().getComponent().getClassName());

            assertLoggedInAs(server.findByMobile("13800000006"));
        } finally {
            System.clearProperty("onekey.mobile");
        }
    }

    @Test
    public void b9_logOutClearsTheTokenKeepsTheUidAndOpensLogin() {
        DocsServer.Account ann = server.addAccount("13800000007", "Secret123", "Ann");
        ActivityLoginBinding ui = openLogin();
        type(ui.accountInput, ann.mobile);
        type(ui.passwordInput, "Secret123");
        ui.privacyCheckBox.performClick();
        tap(ui.loginButton);
        waitForNextPage();

        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        UserManager.getInstance().logout(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertFalse(UserManager.getInstance().isTokenValid());
        assertNull(LoginPrefs.getLoginInfo().getAccessToken());
        assertEquals("the uid stays", Long.valueOf(ann.uid), LoginPrefs.getLoginInfo().getUid());
        Intent login = shadowOf(main).getNextStartedActivity();
        if (login == null) {
            login = nextStarted();
        }
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void b10_agreementLinksOpenTheAgreementPages() {
        ActivityLoginBinding ui = openLogin();

        tap(ui.submitButton);
        Intent agreement = nextStarted();
        tap(ui.switchModeText);
        Intent privacy = nextStarted();

        assertEquals(AppInfoActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("https://docs.example/h/agreement.html", agreement.getStringExtra("url"));
        assertEquals(AppInfoActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("https://docs.example/h/privacy.html", privacy.getStringExtra("url"));
    }
}
