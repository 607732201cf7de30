package com.iflytek.docs.business.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.iflytek.docs.R;
import com.iflytek.docs.business.MainActivity;
import com.iflytek.docs.business.member.OpenVipActivity;
import com.iflytek.docs.business.user.UserTestBase;
import com.iflytek.docs.business.user.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qq.QQ;

import unnamed.JsBridgeHandler;
import unnamed.StoragePaths;
import unnamed.UserManager;

/** Jobs N8, N10–N12 and the /ui/web page: the web screens the mine tab opens, and their JS bridge. */
public class WebPagesTest extends UserTestBase {

    private static WebView web(Activity screen) {
        WebView[] found = new WebView[1];
        waitUntil(() -> (found[0] = (WebView) find(screen.getWindow().getDecorView(), v -> v instanceof WebView)) != null);
        return found[0];
    }

    private static String loaded(Activity screen) {
        return shadowOf(web(screen)).getLastLoadedUrl();
    }

    /** What the page's script gets back from the app's JSHandler.JSCall(tag, param). */
    private static String jsCall(Activity screen, int tag, String param) {
        JsBridgeHandler bridge = (JsBridgeHandler) shadowOf(web(screen)).getJavascriptInterface("JSHandler");
        String answer = bridge.JSCall(tag, param);
        idle(50);
        return answer;
    }

    @Test
    public void n8_theMemberPageRefreshesTheUserForItsTokenAndLogsOut() {
        MainActivity main = openMine();
        tap(main.findViewById(R.id.tv_vip_entrance));
        OpenVipActivity vip = follow();
        assertEquals("https://docs.example/h/member.html", loaded(vip));

        ann.nickname = "Ann Lee";
        jsCall(vip, 1501, "");
        waitUntil(() -> String.valueOf(shadowOf(web(vip)).getLastEvaluatedJavascript()).contains("1502"));
        assertEquals("YJ.hybrid.invoke(1502 , \"" + UserManager.getInstance().getAccessToken() + "\")",
                shadowOf(web(vip)).getLastEvaluatedJavascript());
        assertEquals("the user was refreshed", "Ann Lee", storedUser(ann.uid).getNickname());

        jsCall(vip, 1218, "");
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(UserManager.getInstance().isTokenValid());
    }

    @Test
    public void n10_aboutShowsTheVersionAndOpensTheAgreements() {
        MainActivity main = openMine();
        tap(main.findViewById(R.id.btn_mine_about));
        AboutActivity about = follow();
        assertEquals("当前版本：v2.0.11.1082", about.tvAppVersion.getText().toString());

        tap(about.findViewById(R.id.tv_service_protocol));
        AppInfoActivity agreement = follow();
        assertEquals("https://docs.example/h/agreement.html", loaded(agreement));
        assertEquals("用户协议", agreement.title);
        tap(about.findViewById(R.id.tv_service_agreement));
        assertEquals("https://docs.example/h/privacy.html", loaded(follow()));
    }

    @Test
    public void n11_theUserGuideLoadsTheGuideTheServerNames() {
        MainActivity main = openMine();
        tap(main.findViewById(R.id.btn_mine_help));
        UserGuideActivity guide = follow();
        waitUntil(() -> guide.agentWeb != null);
        assertEquals(server.url() + "h/guide.html", loaded(guide));
        assertEquals(View.VISIBLE, guide.toolBar.getVisibility());
    }

    /** The time-buying page, as the mine tab's button opens it (for a result). */
    private static Intent openTimePage(MainActivity main) {
        waitUntil(() -> "3:00:00".equals(text(main, R.id.tv_duration)));
        tap(main.findViewById(R.id.tv_get_duration));
        return nextStarted();
    }

    @Test
    public void n12_theAppInfoPageAnswersItsBridgeAndOpensPages() {
        AppInfoActivity page = open(openTimePage(openMine()));
        assertEquals("https://app.example/h/transfer_time.html", loaded(page));
        assertEquals("full screen: no toolbar", View.GONE, page.toolBar.getVisibility());

        assertEquals("1082", jsCall(page, 1200, ""));
        assertEquals("{\"client_id\":\"android\"}", jsCall(page, 1212, ""));
        assertEquals(UserManager.getInstance().getAccessToken(), jsCall(page, 1500, ""));
        jsCall(page, 1215, "code 42");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("code 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Platform.shared.clear();
        StoragePaths.getExternalCacheDir(); // as the welcome screen does at every start
        jsCall(page, 1217, "{\"share_type\":\"QQ\",\"share_image_data\":\"data:image/png;base64,iVBORw0KGgo=\"}");
        assertEquals("the page's image goes to the platform it names", QQ.NAME, Platform.shared.get(0).getKey());
        assertTrue(Platform.shared.get(0).getValue().getImagePath().endsWith("tmp.png"));

        jsCall(page, 2103, "{\"url\":\"" + server.url() + "h/privacy.html\",\"title\":\"隐私政策\"}");
        AppInfoActivity other = follow();
        assertEquals(server.url() + "h/privacy.html", loaded(other));
        assertEquals("隐私政策", other.title);
        jsCall(page, 2106, "{\"url\":\"" + server.url() + "h/guide.html\"}");
        WebActivity linked = follow();
        assertEquals("the web page screen (/ui/web) loads key_url", server.url() + "h/guide.html", loaded(linked));
        jsCall(page, 2107, "");
        assertTrue(page.isFinishing());
    }

    @Test
    public void n1_timeBoughtOnTheTimePageShowsOnTheMineTab() {
        MainActivity main = openMine();
        Intent request = openTimePage(main);
        AppInfoActivity page = open(request);
        // the purchase is the billing service's (every account is unpaid): the test plays it
        ann.shorthandMillis += 3600_000L;
        assertNull(jsCall(page, 1230, ""));
        jsCall(page, 2107, "");
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        shadowOf(main).receiveResult(request, shadowOf(page).getResultCode(), null);
        waitUntil(() -> "4:00:00".equals(text(main, R.id.tv_duration)));
    }
}
