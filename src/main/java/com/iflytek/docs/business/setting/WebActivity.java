package com.iflytek.docs.business.setting;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseActivity;
import com.iflytek.docs.databinding.ActivityWebBinding;
import com.just.agentweb.AgentWeb;

/**
 * The web page a message link or a page's bridge call (2106) opens: the "key_url" page in an
 * AgentWeb WebView inside activity_web's container.
 */
@Route(path = "/ui/web")
public class WebActivity extends BaseActivity {

    public ActivityWebBinding binding;
    public AgentWeb agentWeb;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web);
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.container, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(getResources().getColor(R.color.colorPrimary), 2)
                .setMainFrameErrorView(R.layout.layout_net_error, R.id.iv_empty)
                .createAgentWeb()
                .ready()
                .go(getIntent().getStringExtra("key_url"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        agentWeb.getWebLifeCycle().onDestroy();
    }
}
