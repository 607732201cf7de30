package com.iflytek.docs.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.iflytek.docs.AppTestBase;
import com.iflytek.docs.R;
import com.iflytek.docs.business.privacy.PrivacyRemindActivity;
import com.iflytek.docs.business.setting.WelcomeGuideActivity;
import com.iflytek.docs.business.user.login.LoginActivity;
import com.iflytek.docs.model.DtoTokenInfo;
import com.iflytek.idata.IFlyCollector;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import io.realm.Realm;
import unnamed.RetrofitClient;
import unnamed.SpStore;
import unnamed.UserManager;

/** Jobs A1–A4: consent gate, start-up, guide and launch routing. */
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
}
