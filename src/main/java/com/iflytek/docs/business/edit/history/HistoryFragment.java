/*
 * Shows a document's version history in a bundled HTML page hosted in an AgentWeb view, and
 * answers the page's requests. The fragment reads the "fid" argument and loads the asset page.
 * When the page finishes loading, it asks HistoryViewModel for versions starting from the current
 * time, and each result is pushed into the page through EditorBridge. The page calls back through
 * onJsEvent with action strings: load more from a timestamp, revert to a version after two
 * confirmations, or resolve an image object id to a local file URI. agentWeb is created in
 * onViewCreated, and the pause, resume and destroy overrides forward to it.
 */
package com.iflytek.docs.business.edit.history;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonElement;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseFragment;
import com.iflytek.docs.business.edit.EditViewModel;
import com.iflytek.docs.view.AppToolBar;
import com.iflytek.docs.view.CustomBottomDialog;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.JsAccessEntrace;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import unnamed.CachePathUtils;
import unnamed.DebugLog;
import unnamed.DialogBuilder;
import unnamed.DurationFormatter;
import unnamed.EditorBridge;
import unnamed.JsBridge;
import unnamed.JsonListUtils;

/**
 * 传入fid查看历史记录
 */
public class HistoryFragment extends BaseFragment implements JsBridge.JsBridgeListener {
    public static final String TAG = HistoryFragment.class.getSimpleName();
    /**
     * Document id from the "fid" argument; it is sent with every history fetch and every image
     * load.
     */
    public String fileId;
    public HistoryViewModel historyViewModel;
    public AgentWeb agentWeb;
    public JsAccessEntrace jsAccessEntrace;
    public WebView webView;
    /**
     * Obtained with the activity as owner rather than this fragment, so its state outlives this
     * screen; revert and image loading go through it.
     */
    public EditViewModel editViewModel;

    @BindView(R.id.ll_web_container)
    public LinearLayout mLlWebContainer;

    @BindView(R.id.tool_bar)
    public AppToolBar mToolBar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, null, false);
        // Fills mToolBar and mLlWebContainer through HistoryFragment_ViewBinding; both are null
        // before this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // agentWeb is only assigned in onViewCreated, so these lifecycle forwards depend on that
        // having run first.
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //设置toolbar 的属性值
        mToolBar.setTitle(getString(R.string.more_title_history));
        // Returning true marks the click as handled; navigating up pops this destination.
        mToolBar.setOnToolBarClickListener(v -> {
            NavHostFragment.findNavController(HistoryFragment.this).navigateUp();
            return true;
        });

        // Requires a non-null arguments bundle; without one this line throws NullPointerException.
        fileId = getArguments().getString("fid");

        //初始化ViewModel
        editViewModel = getViewModelProvider(getActivity()).get(EditViewModel.class);
        historyViewModel = createViewModel(HistoryViewModel.class);

        // -1 is MATCH_PARENT, so the web view fills the container in both directions.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
        // History is not fetched here; onPageFinished starts it, so the page exists before data is
        // inserted.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLlWebContainer, layoutParams)
                .useDefaultIndicator(getResources().getColor(R.color.colorPrimary), 2)
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .createAgentWeb()
                .ready()
                .go("file:///android_asset/editor/history/history.html");

        //添加事件监听
        JsBridge jsBridge = new JsBridge(this);

        webView = agentWeb.getWebCreator().getWebView();
        // This is a static switch, so it applies to every WebView in the process, not only this
        // one.
        WebView.setWebContentsDebuggingEnabled(false);

        // The page calls back through this name, and its calls arrive in onJsEvent; renaming it
        // cuts the page off.
        agentWeb.getJsInterfaceHolder().addJavaObject("JSHandler", jsBridge);
        // Every EditorBridge call below reaches the page through this entry.
        jsAccessEntrace = agentWeb.getJsAccessEntrace();
    }

    public WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Loads the first page from the current time with the loading toast on, and repeats
            // each time a page load finishes.
            loadHistory(System.currentTimeMillis(), true);
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    };

    public WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int percent) {
            DebugLog.debug(TAG, "process:" + percent);
            super.onProgressChanged(view, percent);
        }
    };

    /**
     * Each call makes a new LiveData and a new observer tied to the view lifecycle. showDialog is
     * true for the first load and false for load-more. A null value marks a failed fetch and is
     * sent as status "-1" with an empty payload.
     */
    public final void loadHistory(long timestamp, boolean showDialog) {
        MutableLiveData<JsonElement> historyData = historyViewModel.fetchHistory(fileId, timestamp, showDialog);
        //获取到版本数据回调到前端
        historyData.observe(getViewLifecycleOwner(), data -> {
            if (data != null) {
                // Replaces each raw newline with a backslash and n, so the payload reaches the
                // page with no line breaks; "a\nb" arrives as a\\nb.
                EditorBridge.insertHistoryData(jsAccessEntrace, "0", data.toString().replace("\n", "\\n"));
                DebugLog.debug(TAG, "history data:" + data.toString());
            } else {
                EditorBridge.insertHistoryData(jsAccessEntrace, "-1", "");
                DebugLog.debug(TAG, "history data null");
            }
        });
    }

    @Override
    public void onJsEvent(String action, String json) {
        // Actions other than these three are ignored.
        switch (action) {
            case "iflynote-history-load-more":
                JSONObject jsonObject = JSON.parseObject(json);
                // Uses the page's timestamp as the paging cursor and suppresses the toast.
                loadHistory(jsonObject.getLong("timestamp"), false);
                break;
            case "iflynote-history-revert":
                // The payload must carry "time" for the dialog title and "targetVersion" for the
                // revert itself.
                JSONObject object = JSON.parseObject(json);
                // 弹窗
                CustomBottomDialog bottomDialog = new CustomBottomDialog((dialog1, which) -> {
                    // The tapped item's tag is compared with the revert label; choosing Cancel
                    // skips straight to closing the sheet.
                    if (TextUtils.equals((String) which.getTag(), getString(R.string.history_revert))) {
                        //还原操作
                        String title = String.format(getString(R.string.history_revert_to), DurationFormatter.formatTime(object.getLong("time")));
                        DialogBuilder dialogBuilder = new DialogBuilder(getContext());
                        dialogBuilder.title(title);
                        dialogBuilder.content(getString(R.string.history_revert_tip));
                        dialogBuilder.positiveText(R.string.confirm);
                        dialogBuilder.onPositive((dialog, which1) -> {
                            // Only on confirmation is targetVersion handed to
                            // editViewModel.setTitle, and then the history screen is left.
                            editViewModel.setTitle(object.getString("targetVersion"));
                            NavHostFragment.findNavController(HistoryFragment.this).navigateUp();
                        });
                        dialogBuilder.negativeText(R.string.cancel);
                        dialogBuilder.show();
                    }
                    // Runs for either choice, so the sheet closes whether or not the confirm
                    // dialog opens.
                    dialog1.cancel();
                });
                bottomDialog.setItems(new String[]{getString(R.string.history_revert), getString(R.string.cancel)}).show(getParentFragmentManager(), "revert_select");
                break;
            case "iflynote-editor-transfer-image":
                String uuid = JsonListUtils.getString(json, "objectId");
                // Observed with the fragment, not its view, as lifecycle owner. The file path is
                // turned into a URI and returned with the same uuid, so the page can match it to
                // the right image.
                editViewModel.loadImage(fileId, uuid).observe(this, s -> {
                    String uri = CachePathUtils.toFileUri(s);
                    EditorBridge.objectId2src(jsAccessEntrace, uuid, uri);
                });
                break;
        }
    }
}
