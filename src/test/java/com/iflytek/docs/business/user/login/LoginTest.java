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

import com.iflytek.docs.business.MainActivity;
import com.iflytek.docs.business.setting.AppInfoActivity;
import com.iflytek.docs.common.db.tables.UserInfo;
import com.iflytek.docs.model.DtoTokenInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import standin.DocsServer;
import unnamed.LoginPrefs;
import unnamed.SpStore;
import unnamed.UserManager;

/**
 * Jobs B1–B3, B9 and B10. LoginActivity is a data-binding screen and the data-binding mapper is not
 * built yet, so the tests drive its LoginViewModel as the screen's bindings do.
 */
public class LoginTest extends AccountTestBase {

    private LoginViewModel screen() {
        LoginViewModel vm = new LoginViewModel();
        vm.privacyChecked.set(true);
        return vm;
    }

    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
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
    public void b1_aRegisteredPhoneAndPasswordLogInAndOpenMain() {
        DocsServer.Account ann = server.addAccount("13800000001", "Secret123", "Ann");
        LoginViewModel vm = screen();
        vm.phone.set(ann.mobile);
        vm.password.set("Secret123");

        vm.login();
        Intent main = waitForNextPage();

        assertLoggedInAs(ann);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue("the privacy choice is kept", SpStore.getDefault().getBoolean("privacy_checked", false));
    }

    @Test
    public void b1_eachRefusalOfAPasswordLoginGoesToItsDialog() {
        server.addAccount("13800000002", "Secret123", "Bob");
        server.addAccount("13800000003", null, "Cid");
        LoginViewModel vm = screen();
        vm.password.set("Wrong1234");

        vm.phone.set("13800000002");
        vm.login();
        waitUntil(() -> vm.errorCode.getValue() != null);
        assertEquals("wrong password", Integer.valueOf(400103), vm.errorCode.getValue());

        vm.phone.set("13900000000");
        vm.login();
        waitUntil(() -> vm.errorCode.getValue() != 400103);
        assertEquals("not registered", Integer.valueOf(400101), vm.errorCode.getValue());

        vm.phone.set("13800000003");
        vm.login();
        waitUntil(() -> vm.errorCode.getValue() != 400101);
        assertEquals("no password set", Integer.valueOf(400102), vm.errorCode.getValue());
        assertFalse(UserManager.getInstance().isTokenValid());
    }

    @Test
    public void b1_withoutThePrivacyTickNothingIsSent() {
        DocsServer.Account ann = server.addAccount("13800000004", "Secret123", "Ann");
        LoginViewModel vm = screen();
        vm.privacyChecked.set(false);
        vm.phone.set(ann.mobile);
        vm.password.set("Secret123");

        vm.login();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(server.accessTokens.isEmpty());
        assertFalse(UserManager.getInstance().isTokenValid());
    }

    @Test
    public void b2_theSmsCodeSentLogsInAndAWrongCodeIsRefused() {
        LoginViewModel vm = screen();
        List<String> shown = messagesOf(vm.eventLiveData);
        vm.toggleLoginType();
        assertEquals(LoginType.VERIFY, vm.loginType);
        vm.phone.set("13800000005");

        vm.requestVerifyCode();
        waitUntil(() -> server.smsCodes.containsKey("13800000005"));
        waitUntil(() -> shown.contains("验证码已发送"));
        assertEquals("the countdown starts", "60S", vm.verifyButtonText.getValue());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59S", vm.verifyButtonText.getValue());

        String code = server.smsCodes.get("13800000005");
        vm.verifyCode.set(code.equals("000000") ? "111111" : "000000");
        vm.login();
        waitUntil(() -> vm.uiEvent.getValue() != null && vm.uiEvent.getValue().getCode() == 6002);
        waitUntil(() -> shown.contains("验证码错误(400001)"));
        assertTrue("the wrong-code mark shows", vm.uiEvent.getValue().getValue());
        assertFalse(UserManager.getInstance().isTokenValid());

        vm.verifyCode.set(code);
        vm.login();
        assertEquals(MainActivity.class.getName(), waitForNextPage().getComponent().getClassName());
        DocsServer.Account created = server.findByMobile("13800000005");
        assertNotNull("a code login registers a new mobile", created);
        assertLoggedInAs(created);
    }

    @Test
    public void b2_theCountdownEndsWithTheLabelThatEnablesTheButtonAgain() {
        LoginViewModel vm = screen();
        vm.phone.set("13800000008");
        vm.requestVerifyCode();
        waitUntil(() -> server.smsCodes.containsKey("13800000008"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));

        assertEquals(-1, vm.countdown);
        // LoginActivity enables the button again only for this text (or 重新获取).
        assertEquals("获取验证码", vm.verifyButtonText.getValue());
    }

    @Test
    public void b3_oneKeyLoginWithTheSimNumberLogsIn() {
        System.setProperty("onekey.mobile", "13800000006");
        try {
            Activity top = Robolectric.buildActivity(Activity.class).setup().get();
            // the first frame lifts the layout's barrier on the main looper
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            LoginViewModel vm = screen();
            vm.loadPrivacyState();
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog authPage = (AlertDialog) ShadowDialog.getLatestDialog();
            assertNotNull("the carrier's page opens", authPage);
            assertTrue(authPage.isShowing());

            authPage.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(MainActivity.class.getName(), waitForNextPage().getComponent().getClassName());

            assertLoggedInAs(server.findByMobile("13800000006"));
            assertNotNull(top);
        } finally {
            System.clearProperty("onekey.mobile");
        }
    }

    @Test
    public void b9_logOutClearsTheTokenKeepsTheUidAndOpensLogin() {
        DocsServer.Account ann = server.addAccount("13800000007", "Secret123", "Ann");
        LoginViewModel vm = screen();
        vm.phone.set(ann.mobile);
        vm.password.set("Secret123");
        vm.login();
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
    public void b10_agreementLinksOpenTheStoredPages() {
        SpStore.getDefault().putString("userAgreementsURL", "https://docs.example/h/agreement.html");
        SpStore.getDefault().putString("privacyAgreementsURL", "https://docs.example/h/privacy.html");
        LoginViewModel vm = screen();

        vm.openUserAgreement();
        Intent agreement = nextStarted();
        vm.openPrivacyPolicy();
        Intent privacy = nextStarted();

        assertEquals(AppInfoActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("https://docs.example/h/agreement.html", agreement.getStringExtra("url"));
        assertEquals(AppInfoActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("https://docs.example/h/privacy.html", privacy.getStringExtra("url"));
    }
}
