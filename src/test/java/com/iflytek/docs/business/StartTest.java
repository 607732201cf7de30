package com.iflytek.docs.business;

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
import android.webkit.WebView;

import com.iflytek.docs.AppTestBase;
import com.iflytek.docs.R;
import com.iflytek.docs.business.privacy.PrivacyDetailActivity;
import com.iflytek.docs.business.privacy.PrivacyRemindActivity;
import com.iflytek.docs.business.setting.UsageModeActivity;
import com.iflytek.docs.business.setting.WelcomeGuideActivity;
import com.iflytek.docs.business.user.login.LoginActivity;
import com.iflytek.docs.model.DtoTokenInfo;
import com.iflytek.idata.IFlyCollector;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import io.realm.Realm;
import unnamed.RetrofitClient;
import unnamed.SpStore;
import unnamed.UserManager;

/** Jobs A1–A4 and A6: consent gate, start-up, guide, launch routing and usage mode. */
public class StartTest extends AppTestBase {

    private Intent launchWelcomeAndWait() {
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        return shadowOf(welcome.get()).getNextStartedActivity();
    }

    @Test
    public void withoutConsentThePrivacyScreenOpensAndAgreeingStartsTheSdksAndTheGuide() {
        IFlyCollector.initialized = false;
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        ShadowActivity.IntentForResult remind = shadowOf(welcome.get()).getNextStartedActivityForResult();
        assertEquals(PrivacyRemindActivity.class.getName(), remind.intent.getComponent().getClassName());
        assertEquals(9001, remind.requestCode);
        assertNull("no SDK starts before consent", RetrofitClient.retrofit);
        assertFalse(IFlyCollector.initialized);

        PrivacyRemindActivity privacy = Robolectric.buildActivity(PrivacyRemindActivity.class, remind.intent).setup().get();
        privacy.findViewById(R.id.tv_agree).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(privacy).getResultCode());
        assertTrue(SpStore.getDefault().getBoolean("PRIVACY_ALREADY_AGREE", false));
        assertNotNull("network built", RetrofitClient.retrofit);
        assertNotNull("database ready", Realm.getDefaultConfiguration());
        assertTrue("collector started", IFlyCollector.initialized);

        shadowOf(welcome.get()).receiveResult(remind.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        Intent next = shadowOf(welcome.get()).getNextStartedActivity();
        assertEquals("the guide opens on first launch", WelcomeGuideActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void refusingConsentStartsNoSdkAndAgreeingOnSecondThoughtDoes() {
        IFlyCollector.initialized = false;
        Intent remind = shadowOf(Robolectric.buildActivity(WelcomeActivity.class).setup().get()).getNextStartedActivity();
        PrivacyRemindActivity privacy = Robolectric.buildActivity(PrivacyRemindActivity.class, remind).setup().get();
        privacy.findViewById(R.id.tv_cancel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(privacy).getResultCode());
        assertNull("no SDK starts on a refusal", RetrofitClient.retrofit);
        assertFalse(IFlyCollector.initialized);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // taps right after each other count once
        privacy = Robolectric.buildActivity(PrivacyRemindActivity.class, remind).setup().get();
        privacy.findViewById(R.id.tv_cancel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(privacy).getResultCode());
        assertTrue("agreeing on second thought starts them", IFlyCollector.initialized);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Taps a link of the privacy screen; returns the page the web screen it opens loads. */
    private static String openLink(PrivacyRemindActivity privacy, int link) {
        privacy.findViewById(link).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Intent page = shadowOf(privacy).getNextStartedActivity();
        PrivacyDetailActivity detail = Robolectric.buildActivity(PrivacyDetailActivity.class, page).setup().get();
        return shadowOf((WebView) detail.findViewById(R.id.app_info_webview)).getLastLoadedUrl();
    }

    @Test
    public void a5_thePrivacyScreensLinksOpenTheAgreementAndThePrivacyPolicy() {
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent remind = shadowOf(welcome.get()).getNextStartedActivity();
        PrivacyRemindActivity privacy = Robolectric.buildActivity(PrivacyRemindActivity.class, remind).setup().get();

        assertEquals("https://docs.example/h/agreement.html", openLink(privacy, R.id.user_agreement));
        assertEquals("https://docs.example/h/privacy.html", openLink(privacy, R.id.privacy_tips));
    }

    @Test
    public void launchOpensMainWithAValidTokenAndLoginWithout() {
        SpStore.getDefault().putBoolean("PRIVACY_ALREADY_AGREE", true);
        SpStore.getDefault().putBoolean("key_show_guide", false);
        assertEquals(LoginActivity.class.getName(), launchWelcomeAndWait().getComponent().getClassName());

        DtoTokenInfo token = new DtoTokenInfo();
        token.setAccessToken("t");
        token.setRefreshToken("r");
        token.uid = 10001L;
        token.setExpireTime(System.currentTimeMillis() + 3600_000L);
        UserManager.getInstance().setToken(token);
        assertEquals(MainActivity.class.getName(), launchWelcomeAndWait().getComponent().getClassName());
    }

    private static UsageModeActivity openUsageMode() {
        UsageModeActivity mode = Robolectric.buildActivity(UsageModeActivity.class).setup().get();
        // data binding binds the click listener on the next frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return mode;
    }

    @Test
    public void usageModeWithdrawsAndGrantsConsent() {
        SpStore.getDefault().putBoolean("PRIVACY_ALREADY_AGREE", true);
        // the refusal relaunches the app (ending the process) 200 ms later: that time never comes here
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> new TestScheduler());
        UsageModeActivity mode = openUsageMode();
        mode.findViewById(R.id.cl_disagree).performClick();
        mode.findViewById(R.id.tv_confirm).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(SpStore.getDefault().getBoolean("PRIVACY_ALREADY_AGREE", true));
        assertTrue(SpStore.getDefault().getBoolean("PRIVACY_USER_REFUSE", false));
        assertNull("logged out", UserManager.getInstance().getToken().getAccessToken());

        RetrofitClient.retrofit = null;
        mode = openUsageMode();
        mode.findViewById(R.id.cl_agree).performClick();
        mode.findViewById(R.id.tv_confirm).performClick();
        assertTrue(SpStore.getDefault().getBoolean("PRIVACY_ALREADY_AGREE", false));
        assertNotNull("the SDKs start again", RetrofitClient.retrofit);
        assertTrue(mode.isFinishing());
    }
}
