/*
 * Shows an attachment preview in an embedded web view. onCreate binds the views, injects the fid,
 * name and objectId route extras, then asks FsOptViewModel for a preview URL and observes it. A
 * non-empty URL makes loadUrl build an AgentWeb inside the container layout and load it; a null or
 * empty URL shows the empty view instead. The pause, resume and destroy overrides forward to
 * AgentWeb only once it exists, because it is created only after a usable URL arrives.
 */
package com.iflytek.docs.business.edit.note;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseActivity;
import com.iflytek.docs.business.fs.vm.FsOptViewModel;
import com.iflytek.docs.view.EmptyView;
import com.just.agentweb.AgentWeb;

import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/ui/attachment/preview")
public class AttachmentPreviewActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.empty_view)
    EmptyView mEmptyView;

    @Autowired(name = "fid")
    public String fileId;
    @Autowired(name = "name")
    public String fileName;
    @Autowired(name = "objectId")
    public String objectId;

    public FsOptViewModel viewModel;
    public AgentWeb agentWeb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resources_preview);
        ButterKnife.bind(this);
        // Injection must come before the setText and getPreviewUrl calls below, because they read
        // fileName, fileId and objectId.
        ARouter.getInstance().inject(this);

        mIvMore.setVisibility(View.GONE);
        mTvName.setText(fileName);

        viewModel = createViewModel(FsOptViewModel.class);
        // loadUrl runs for each value the LiveData delivers while this activity is at least
        // started, and each run with a non-empty URL builds a new AgentWeb.
        viewModel.getPreviewUrl(fileId, objectId).observe(this, AttachmentPreviewActivity.this::loadUrl);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    private void loadUrl(String previewUrl) {
        if (!TextUtils.isEmpty(previewUrl)) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);


            agentWeb = AgentWeb.with(this)//传入Activity or Fragment
                    .setAgentWebParent(mLlContainer, layoutParams)
                    .useDefaultIndicator(getResources().getColor(R.color.colorPrimary), 2)//使用默认进度条
                    .setMainFrameErrorView(R.layout.layout_net_error, R.id.iv_empty)
                    .createAgentWeb()
                    .ready()
                    .go(previewUrl);

            agentWeb.getWebCreator().getWebView();
            // This static switch turns off remote debugging of WebView contents for every WebView
            // in the process, not just this one.
            WebView.setWebContentsDebuggingEnabled(false);
            // The activity's onResume may already have run while agentWeb was still null, so the
            // web lifecycle is resumed here directly.
            agentWeb.getWebLifeCycle().onResume();//恢复
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // agentWeb stays null if no URL arrived or the URL was empty, so each lifecycle forward
        // checks it first.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != agentWeb) {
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
