/*
 * Base fragment for file lists. It inflates the shared space layout and, when hasToolBar returns
 * true, fills a view stub with the folder toolbar and routes its message and search buttons. Once
 * the activity is created, it appends a tappable read-guide link to the empty-state view. The
 * @BindView fields are set by BaseFsListFragment_ViewBinding from the root view, while the toolbar
 * fields are looked up here by hand and stay null when hasToolBar returns false.
 */
package com.iflytek.docs.business.fs.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseFragment;
import com.iflytek.docs.view.AppToolBar;

import unnamed.ActionLogger;
import unnamed.ExitConfirmHelper;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.ScreenUtils;

/**
 * 文件列表基类
 *
 */
public class BaseFsListFragment extends BaseFragment {
    @BindView(R.id.view_recyclelist)
    public RecyclerView mListView;
    @BindView(R.id.layout_refresh)
    public SwipeRefreshLayout refreshLayout;
    @BindView(R.id.layout_empty)
    public LinearLayout emptyView;
    @BindView(R.id.view_space_opt)
    public View spaceOptBar;
    @BindView(R.id.tv_space_sort)
    public TextView tvSpaceSort;
    @BindView(R.id.iv_btn_space_layout)
    public ImageView ivBtnSpaceLayout;
    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBar;
    /**
     * The toolbar views from here down are not bound by the binding class; onViewInflate assigns
     * them only when hasToolBar is true.
     */
    public ImageView searchButton;

    public ImageView messageButton;

    public ImageView moreButton;

    public LinearLayout rightBar;

    public AppToolBar toolBar;

    public BaseFsListFragment() {

    }

    /**
     * Appends a 16sp link in the primary button color with a 24dp top margin to emptyView. Each
     * call adds another copy, so it relies on running once per onActivityCreated and on emptyView
     * already being bound.
     */
    public void addReadGuide() {
        TextView textView = new TextView(getContext());
        textView.setText(getResources().getString(R.string.tip_read_guide));
        textView.setTextColor(getResources().getColor(R.color.btn_primary_normal));
        textView.setTextSize(16);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = ScreenUtils.dip2px(getContext(), 24.0F);
        textView.setLayoutParams(params);
        emptyView.addView(textView);
        textView.setOnClickListener(v -> {
            // A tap that isFastClick flags returns early, so a quick double tap opens the guide
            // once.
            if (ExitConfirmHelper.isFastClick()) {
                return;
            }
            ARouter.getInstance().build("/ui/user_guide").navigation();
        });
    }

    /**
     * Hook read by onViewInflate and getToolBar; returning false skips the stub inflation and
     * makes getToolBar throw.
     */
    public boolean hasToolBar() {
        return true;
    }

    /**
     * Fails loudly instead of handing back a null toolbar when hasToolBar is false; when it is
     * true, the result is still null before onViewInflate has run.
     */
    public AppToolBar getToolBar() {
        if (!hasToolBar()) {
            throw new RuntimeException("App tool bar not attached!");
        }
        return toolBar;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        addReadGuide();
    }

    @Override
    public View onViewInflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container (false), because a fragment's view is attached by the
        // fragment manager.
        View root = inflater.inflate(R.layout.fragment_space, container, false);

        if (hasToolBar()) {
            // The stub takes the folder toolbar layout, and tool_bar must be an id inside that
            // layout for the lookup below to succeed.
            ViewStub stub = root.findViewById(R.id.vs_tool_bar);
            stub.setLayoutResource(R.layout.layout_folder_toolbar);
            stub.inflate();
            toolBar = root.findViewById(R.id.tool_bar);

            // All four lookups search inside toolBar, and the message and search buttons are
            // dereferenced at once, so their ids must exist in layout_folder_toolbar.
            rightBar = toolBar.findViewById(R.id.ll_bar_right);
            searchButton = toolBar.findViewById(R.id.btn_bar_search);
            moreButton = toolBar.findViewById(R.id.btn_bar_more);
            messageButton = toolBar.findViewById(R.id.btn_bar_message);
            messageButton.setOnClickListener(view -> {
                ARouter.getInstance().build("/ui/message/center").navigation();
            });
            searchButton.setOnClickListener(view -> {
                // The search tap is logged before routing to the search page.
                ActionLogger.log(R.string.log_main_search_click);
                ARouter.getInstance().build("/ui/search").navigation();
            });

        }

        return root;

    }

}
