/*
 * Hosts a web page for opening a VIP membership inside an AgentWeb view and answers the page's
 * bridge events. The page calls into the activity through a JavaScript interface, and `handle`
 * turns each event code into a native action. One action refreshes the user and sends the access
 * token back to the page, another logs out, and another marks the activity result as OK. The
 * activity lifecycle callbacks are forwarded to the web view so it pauses, resumes and tears down
 * with the screen.
 */
package com.iflytek.docs.business.member;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.arch.core.executor.ArchTaskExecutor;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseActivity;
import com.iflytek.docs.business.user.UserViewModel;
import com.iflytek.docs.view.AppToolBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.JsAccessEntrace;

import unnamed.JsBridgeHandler;
import unnamed.UserManager;

import org.json.JSONObject;

@Route(path = "/ui/open/vip")
public class OpenVipActivity extends BaseActivity implements JsBridgeHandler.JsCallback {

    public AgentWeb agentWeb;
    public JsAccessEntrace jsAccessEntrace;

    public UserViewModel userViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_vip);
        needButter = false;
        LinearLayout layout = findViewById(R.id.ll_container);
        AppToolBar.from(this).setTitle(getString(R.string.open_vip));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The page is loaded as soon as the builder is ready, so the web view and its JS entry
        // point exist by the time the next lines read them.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(layout, lp)//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams
                .useDefaultIndicator(getResources().getColor(R.color.colorPrimary), 2)//使用默认进度条,可以定义进度条的颜色值和高度，单位为 dp
                .setMainFrameErrorView(R.layout.layout_net_error, R.id.iv_empty)
                .createAgentWeb()
                .ready()
                .go("https://docs.example/h/member.html");
        WebView webView = agentWeb.getWebCreator().getWebView();
        jsAccessEntrace = agentWeb.getJsAccessEntrace();

        // Remote debugging of WebView content is switched off for every WebView in the app
        // process, not only this one.
        WebView.setWebContentsDebuggingEnabled(false);
        // The page reaches the bridge under the name "JSHandler", and this activity is the
        // callback that receives its events through `handle`.
        webView.addJavascriptInterface(new JsBridgeHandler(this, webView, this), "JSHandler");
        userViewModel = createViewModel(UserViewModel.class);
    }

    @Override
    public String handle(int eventCode, String params) {
        // The work is posted to the main thread because it observes LiveData and touches the
        // activity. `handle` therefore returns null at once, before any of it has run.
        ArchTaskExecutor.getMainThreadExecutor().execute(() -> {
            if (1501 == eventCode) {
                // Code 0 means the refresh succeeded, and the fresh token is pushed to the page as
                // event 1502. Any other code logs the user out.
                userViewModel.refreshUserInfo().observe(this, authorityDtoRes -> {
                    if (authorityDtoRes.getCode() == 0) {
                        String accessToken = UserManager.getInstance().getAccessToken();
                        // `JSONObject.quote` wraps the token in quotes and escapes it, so quotes
                        // or backslashes cannot break the generated JavaScript string.
                        jsAccessEntrace.callJs("javascript:YJ.hybrid.invoke(1502 , " + JSONObject.quote(accessToken) + ")");
                    } else {
                        UserManager.getInstance().logout(this);
                    }
                });
            } else if (1218 == eventCode) {
                UserManager.getInstance().logout(this);
            } else if (1211 == eventCode) {
                // Only the result is set here, and the activity stays open until the user leaves
                // it.
                setResult(RESULT_OK);
            }
        });
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without forwarding these callbacks, the web view would keep running scripts and timers
        // after the screen is paused or destroyed.
        agentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        agentWeb.getWebLifeCycle().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        agentWeb.getWebLifeCycle().onResume();
    }
}
