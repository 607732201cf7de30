/*
 * Shows a web page in an AgentWeb view inside the frame layout, taking URL, title and full-screen
 * mode from routing extras. onCreate binds the layout, injects the extras, prepares the error view
 * and toolbar, and loads only if a URL was given. loadUrl swaps the URL later and reuses the same
 * AgentWeb instance. The back view steps through web history before finishing. A JavaScript bridge
 * lets the page report a tag that sets RESULT_OK, and the web view's pause, resume and destroy
 * follow the activity.
 */
package com.iflytek.docs.business.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseActivity;
import com.iflytek.docs.common.http.HttpErrorReceiver;
import com.iflytek.docs.view.AppToolBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.DefaultWebClient;

import unnamed.DebugLog;
import unnamed.JsBridgeHandler;
import unnamed.NetErrorHandler;

@Route(path = "/ui/app/info")
public class AppInfoActivity extends BaseActivity {

    @Autowired(name = "url")
    public String url;
    @Autowired(name = "title")
    public String title;
    /**
     * Compared as the string 1 rather than parsed as a number.
     */
    @Autowired(name = "isFullScreen")
    public String fullScreen;
    @Autowired(name = "blackBack")
    public int blackBack;
    @BindView(R.id.layout_frame)
    public FrameLayout webviewParent;

    /**
     * Null until the first loadWeb; later loads reuse this instance.
     */
    public AgentWeb agentWeb;
    public AppToolBar toolBar;
    public View netErrorView;

    @Override
    public void addHttpObserver() {
        getLifecycle().addObserver(new HttpErrorReceiver());
    }

    @Override
    public boolean enableAppPrivacyRemindCheck() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindContentView(R.layout.activity_webview);
        // Must run before fullScreen and url are read below, since injection is what fills them.
        ARouter.getInstance().inject(this);
        initNetErrorView();
        toolBar = AppToolBar.from(this);
        DebugLog.info("AppInfoActivity", "isFullScreen:" + fullScreen);
        // Only the exact string 1 enables full-screen: the back view becomes visible and the
        // status bar translucent.
        if ("1".equals(fullScreen)) {
            findViewById(R.id.back).setVisibility(View.VISIBLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // With a null or empty url nothing loads until loadUrl is called.
        if (!TextUtils.isEmpty(url)) {
            loadWeb();
        }
    }

    public final void initNetErrorView() {
        // Inflated with no parent; loadWeb hands it to AgentWeb as the main-frame error view.
        netErrorView = LayoutInflater.from(this).inflate(R.layout.layout_net_error, null);
        View viewById = findViewById(R.id.back);
        viewById.setOnClickListener(backClickListener);
        NetErrorHandler.showNetError();
    }

    public void loadUrl(String url){
        DebugLog.info("AppInfoActivity", "loadUrl 【"+url+"】");
        // Stored first so loadWeb's prefix rule and load both see the new value.
        this.url = url;
        loadWeb();
    }

    public void loadWeb() {
        // An empty title leaves the toolbar's current title in place.
        if (!TextUtils.isEmpty(title)) {
            toolBar.setTitle(title);
        }
        DebugLog.info("AppInfoActivity", "loadUrl + isFullScreen:" + fullScreen);
        if ("1".equals(fullScreen)) {
            toolBar.setVisibility(View.GONE);
        }
        AgentWebConfig.clearDiskCache(this);//每次进该页面都清除缓存
        // 核心：AgentWeb.with(this) 这里第一个参数必须是activity的context
        if(!TextUtils.isEmpty(url) && !url.contains("http")){
            url = "https://docs.example" + url;
        }
        // The first load builds the web view filling the frame (-1 is match-parent), with a
        // primary-colour indicator of height 2 and the prepared error view; later loads only reuse
        // the URL loader.
        if (agentWeb == null){
            agentWeb = AgentWeb.with(this)
                    .setAgentWebParent(webviewParent, new LinearLayout.LayoutParams(-1, -1))
                    .useDefaultIndicator(getResources().getColor(R.color.colorPrimary), 2)
                    .setMainFrameErrorView(netErrorView)
                    .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                    .createAgentWeb()
                    .ready()
                    .go(url);
        }else {
            agentWeb.getUrlLoader().loadUrl(url);
        }
        // Registered under the name JSHandler on each load, with jsCallListener handed to the
        // bridge.
        agentWeb.getWebCreator().getWebView().addJavascriptInterface(new JsBridgeHandler(this, agentWeb.getWebCreator().getWebView(), jsCallListener), "JSHandler");
    }

    public View.OnClickListener backClickListener = view -> {
        int id = view.getId();
        // Only the back view acts: it goes back in web history when possible, otherwise it
        // finishes the activity.
        if (id == R.id.back) {
            if (agentWeb != null && agentWeb.getWebCreator().getWebView().canGoBack()) {
                agentWeb.getWebCreator().getWebView().goBack();
            } else {
                finish();
            }
        }
    };

    public JsBridgeHandler.JsCallback jsCallListener = new JsBridgeHandler.JsCallback() {
        @Override
        public String handle(int callTag, String params) {
            DebugLog.debug("AppInfoActivity", "jsCallListener callTag: "+ callTag);
            // Tag 1230 sets the activity result to RESULT_OK; every tag returns null to the
            // caller.
            if(1230 == callTag){
                setResult(RESULT_OK);
            }
            return null;
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Each lifecycle hook is guarded because agentWeb stays null when no url was ever loaded.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
    }
}
