package com.iflytek.docs.business.user.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.DocsServer;

/** The loading dialog on the login screen: up while the request runs, gone once it is answered. */
public class LoadingDialogTest extends AccountTestBase {

    @Test
    public void theSpinnerShowsWhileALoginRunsAndGoesWhenThePasswordIsRefused() {
        DocsServer.Account ann = server.addAccount("13800000031", "Secret123", "Ann");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle(100);
        type(login.binding.accountInput, ann.mobile);
        type(login.binding.passwordInput, "Wrong1234");
        login.binding.privacyCheckBox.performClick();

        login.binding.loginButton.performClick();
        assertTrue("up while the request runs", login.loadingDialog != null && login.loadingDialog.isShowing());

        waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof MaterialDialog));
        assertFalse("gone with the refusal", login.loadingDialog.isShowing());
    }
}
