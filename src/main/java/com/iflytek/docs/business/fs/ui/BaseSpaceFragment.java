/*
 * Shows the contents of one folder-like space as a pull-to-refresh list or two-column grid, with
 * two tabs, a sort menu, a layout toggle, a search button and a per-item "more" menu. The caller
 * must hand in an FsPostData through setPostData before the view is built, because
 * onActivityCreated reads its fid to decide isRoot. onActivityCreated creates SpaceViewModel and
 * FsOptViewModel, registers LiveData observers and builds the NoMoreViewAdapter that wraps a
 * SpaceAdapter2. Most user actions write to the view model's LiveData (selectedTab, layoutType,
 * orderCondition), and the observers then record the choice in SpaceSettings and redraw or reload.
 * New items arrive through the fsItems observer, item clicks open a folder or document through
 * FsRouter, and "more" clicks open FsMoreDialog, whose choices navigate or open further dialogs.
 */
package com.iflytek.docs.business.fs.ui;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.Postcard;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseFragment;
import com.iflytek.docs.business.desktop.beans.LayoutType;
import com.iflytek.docs.business.edit.NoteShareDialog;
import com.iflytek.docs.business.fs.FsItemAdapter;
import com.iflytek.docs.business.fs.vm.FsOptViewModel;
import com.iflytek.docs.business.space.OrderCondition;
import com.iflytek.docs.business.space.SpaceFilterMenu;
import com.iflytek.docs.business.space.SpaceViewModel;
import com.iflytek.docs.business.space.adapter.SpaceAdapter2;
import com.iflytek.docs.business.space.beans.FsPostData;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.view.AppToolBar;
import com.iflytek.docs.view.FsGridItemDecoration;
import com.iflytek.docs.view.FsListItemDecoration;
import com.iflytek.docs.view.NoMoreViewAdapter;

import java.util.ArrayList;

import unnamed.AppDialogBuilder;
import unnamed.ConditionSelectListener;
import unnamed.DpUtils;
import unnamed.FragmentExitCallback;
import unnamed.FsRouter;
import unnamed.InputDialog;
import unnamed.ItemClickListener;
import unnamed.Logger;
import unnamed.PixelUtils;
import unnamed.RenameCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.SpaceSettings;
import unnamed.ToastUtil;

public abstract class BaseSpaceFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, ItemClickListener<FsItem> {

    @BindView(R.id.tool_bar)
    public AppToolBar mAppToolBar;

    @BindView(R.id.view_recyclelist)
    public RecyclerView mListView;

    @BindView(R.id.layout_refresh)
    public SwipeRefreshLayout refreshLayout;

    @BindView(R.id.layout_empty)
    public LinearLayout emptyView;

    @BindView(R.id.line_bar_bottom)
    public View lineBarBottom;

    @BindView(R.id.btn_space_mine)
    public TextView btnTabSpaceMine;

    @BindView(R.id.btn_space_col)
    public TextView btnTabSpaceCol;

    @BindView(R.id.line_mine)
    public View lineMine;

    @BindView(R.id.line_col)
    public View lineCol;

    @BindView(R.id.view_space_opt)
    public View spaceOptBar;

    /**
     * Wraps the SpaceAdapter2 built in initAdapter; several methods cast getInnerAdapter() back to
     * SpaceAdapter2, so the inner adapter must stay that type.
     */
    public NoMoreViewAdapter noMoreAdapter;
    /**
     * Describes the space on screen; getPostData().getFid() is read in onActivityCreated and
     * loadSpaceData, so this must be set before either runs.
     */
    public FsPostData postData;
    /**
     * Built in initAdapter; applyLayoutType removes one of the pair and adds the other when it
     * switches layouts.
     */
    public FsListItemDecoration listDecoration;
    public FsGridItemDecoration gridDecoration;

    public SpaceViewModel spaceViewModel;
    public FsOptViewModel optViewModel;
    /**
     * True when the shown folder's fid is "0"; only non-root screens hide the option bar at start
     * and tie its visibility to whether the list is empty.
     */
    public boolean isRoot;

    public void setPostData(FsPostData postData) {
        this.postData = postData;
    }

    @NonNull
    @Override
    public View onViewInflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_space, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The view models are created here, so every observer and every method that touches
        // spaceViewModel depends on this method having run.
        super.onActivityCreated(savedInstanceState);
        lineBarBottom.setVisibility(View.GONE);
        refreshLayout.setOnRefreshListener(this);
        spaceViewModel = createViewModel(SpaceViewModel.class);
        optViewModel = createViewModel(FsOptViewModel.class);
        // The swipe spinner only mirrors the view model's refreshing flag; onRefresh never sets it
        // directly.
        spaceViewModel.refreshing.observe(getViewLifecycleOwner(), isRefreshing -> refreshLayout.setRefreshing(isRefreshing));
        // The new layout is first recorded in SpaceSettings and then applied to the RecyclerView;
        // the settings listener in onResume drops the echoed value because it equals the current
        // one.
        spaceViewModel.layoutType.observe(getViewLifecycleOwner(), layoutType -> {
            spaceViewModel.getSpaceSettings().setLayoutType(layoutType);
            applyLayoutType(layoutType);
        });
        // A new order is saved to SpaceSettings and then forces a reload, so the sort shows up as
        // a fresh load.
        spaceViewModel.orderCondition.observe(getViewLifecycleOwner(), condition -> {
            spaceViewModel.getSpaceSettings().setOrderCondition(condition);
            spaceViewModel.reloadData();
        });
        spaceViewModel.selectedTab.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                onTabChanged(integer);
            }
        });
        spaceViewModel.fsItems.observe(getViewLifecycleOwner(), it -> {
            // For example, an empty result shows the empty view and, below the root, also hides
            // the option bar; a non-empty result does the reverse.
            emptyView.setVisibility(it.size() == 0 ? View.VISIBLE : View.GONE);
            if (!isRoot) {
                spaceOptBar.setVisibility(it.size() == 0 ? View.GONE : View.VISIBLE);
            }
            // Select mode and current order are pushed into the inner adapter before setData, so
            // new rows are drawn with the current state.
            SpaceAdapter2 adapter2 = (SpaceAdapter2) noMoreAdapter.getInnerAdapter();
            adapter2.setViewMode(spaceViewModel.isSelectMode() ? 2 : 3);
            adapter2.setOrderCondition(spaceViewModel.orderCondition.getValue());
            noMoreAdapter.setData(it);
        });
        spaceViewModel.errorResult.observe(getViewLifecycleOwner(), it -> {
            // Only this error code opens a dialog that exits the fragment through
            // FragmentExitCallback; every other error becomes a toast with its message.
            if (it.getCode() == 400000) {
                // folder no longer exists
                MaterialDialog.d builder = new AppDialogBuilder(getContext());
                builder.a(getString(R.string.tip_folder_not_exist));
                builder.b(false);
                builder.c(getString(R.string.iknow));
                builder.b(new FragmentExitCallback(BaseSpaceFragment.this));
                builder.d();
            } else {
                ToastUtil.show(it.toMessage());
            }
        });
        // LiveData sends values only once the view lifecycle is started, which comes after this
        // method, so noMoreAdapter exists before any observer above first runs.
        initAdapter();
        isRoot = getPostData().getFid().equals("0");
        if (!isRoot) {
            spaceOptBar.setVisibility(View.GONE);
        }
        // Adds a guide link below the empty-list message.
        addReadGuideView();
    }

    /**
     * 在空列表视图中添加引导页入口
     */
    public void addReadGuideView() {
        // The link is built in code and appended to emptyView; each call adds another one, so this
        // runs once per onActivityCreated.
        final TextView textView = new TextView(getContext());
        textView.setText(getResources().getString(R.string.tip_read_guide));
        textView.setTextColor(getResources().getColor(R.color.btn_primary_normal));
        textView.setTextSize(16);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // A 24 dp gap above the link, converted to pixels for the current screen.
        params.topMargin = PixelUtils.dip2px(getContext(), 24);
        textView.setLayoutParams(params);
        emptyView.addView(textView);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/ui/user_guide").navigation();
            }
        });

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh hands off to the view model; the refreshing observer turns the spinner
        // off again.
        spaceViewModel.refresh();
    }

    /**
     * 本人/共享切换tab
     */
    public void onTabChanged(int selectedTabId) {
        // Called from the selectedTab observer, so a tab click first clears the list, then updates
        // selectedTab, then reaches here.
        spaceViewModel.switchTab();
        updateTabSelection(selectedTabId);
    }

    /**
     * Tab 1 highlights the "mine" tab and its underline, and tab 2 highlights the other; any other
     * id leaves the styling unchanged.
     */
    public void updateTabSelection(int tabId) {
        switch (tabId) {
            case 1: {
                btnTabSpaceMine.setTextColor(getResources().getColor(R.color.font_color_semi));
                btnTabSpaceCol.setTextColor(getResources().getColor(R.color.font_color_grey));
                lineMine.setVisibility(View.VISIBLE);
                lineCol.setVisibility(View.INVISIBLE);
                break;
            }
            case 2: {
                btnTabSpaceCol.setTextColor(getResources().getColor(R.color.font_color_semi));
                btnTabSpaceMine.setTextColor(getResources().getColor(R.color.font_color_grey));
                lineCol.setVisibility(View.VISIBLE);
                lineMine.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * A null type is ignored, so an unset layoutType leaves the RecyclerView as it is.
     */
    public final void applyLayoutType(LayoutType layoutType) {
        if (layoutType == null) {
            return;
        }
        if (layoutType == LayoutType.GRID) {
            mListView.removeItemDecoration(listDecoration);
            mListView.addItemDecoration(gridDecoration);
            // Two columns, which matches the span count of 2 given to FsGridItemDecoration in
            // initAdapter.
            mListView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        } else {
            mListView.removeItemDecoration(gridDecoration);
            mListView.addItemDecoration(listDecoration);
            mListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        }
        // The wrapper is reset and the inner adapter given its new layout, mode and order before
        // one notifyDataSetChanged redraws every row with the new item views.
        noMoreAdapter.reset();
        SpaceAdapter2 adapter = (SpaceAdapter2) noMoreAdapter.getInnerAdapter();
        adapter.setLayoutType(layoutType);
        adapter.setViewMode(spaceViewModel.isSelectMode() ? 2 : 3);
        adapter.setOrderCondition(spaceViewModel.orderCondition.getValue());
        noMoreAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.btn_space_mine, R.id.btn_space_col, R.id.btn_space_gravity, R.id.btn_space_sort, R.id.btn_bar_search})
    public void onSelectTabClick(View v) {
        // Read before the switch so a click on the tab already shown can be ignored.
        Integer selectedTabId = spaceViewModel.selectedTab.getValue();
        switch (v.getId()) {
            case R.id.btn_space_mine:
            case R.id.btn_space_col:{
                // select tab
                int tabId = spaceViewModel.getTabByViewId(v.getId());
                // Clicking the current tab returns early, which keeps the list from being cleared
                // and reloaded.
                if (selectedTabId == tabId) {
                    return;
                }
                // Clears the old tab's rows at once, before the selectedTab observer starts the
                // switch.
                noMoreAdapter.setData(new ArrayList<>());
                spaceViewModel.selectedTab.setValue(tabId);
                break;
            }
            case R.id.btn_space_gravity: {
                // Toggle: LINEAR becomes GRID, and GRID or an unset value becomes LINEAR; the
                // layoutType observer does the rest.
                spaceViewModel.layoutType.setValue(LayoutType.LINEAR == spaceViewModel.layoutType.getValue() ? LayoutType.GRID : LayoutType.LINEAR);
                break;
            }
            case R.id.btn_space_sort: {
                // The sort menu does not open while a refresh is running.
                if (spaceViewModel.refreshing.getValue()) {
                    return;
                }
                // The menu hangs from the option bar and starts on the current order; a pick only
                // sets orderCondition, whose observer saves it and reloads.
                SpaceFilterMenu menu = new SpaceFilterMenu(getContext(), spaceOptBar, spaceViewModel.orderCondition.getValue(), new ConditionSelectListener<OrderCondition>() {
                    @Override
                    public void onConditionSelected(OrderCondition item) {
                        spaceViewModel.orderCondition.setValue(item);
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                menu.show();
                break;
            }
            case R.id.btn_bar_search: {
                // The search screen is opened by its route path and nothing is passed to it.
                ARouter.getInstance().build("/ui/search").navigation();
                break;
            }
        }
    }

    /**
     * Clicks on items and on their "more" buttons come back to this fragment through the
     * ItemClickListener it implements.
     */
    public final void initAdapter() {
        FsItemAdapter<FsItem, RecyclerView.ViewHolder> adapter = new SpaceAdapter2();
        adapter.setItemClickListener(this);

        noMoreAdapter = new NoMoreViewAdapter(getContext(), adapter);
        listDecoration = new FsListItemDecoration(getContext());
        // Grid spacing uses 2 columns and 7 dp, converted to pixels here.
        gridDecoration = new FsGridItemDecoration(2, DpUtils.dp2px(getContext(), 7), true);

        mListView.setAdapter(noMoreAdapter);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText(R.string.tip_empty_fs_list);

    }

    public FsPostData getPostData() {
        return postData;
    }

    public void setTitle(String title) {
        // Writes straight into the bound toolbar, so it must not be called before the view is
        // bound.
        mAppToolBar.getTitleView().setText(title);
    }

    public void loadSpaceData() {
        // Loads the space that postData describes; results arrive through the fsItems and
        // errorResult observers.
        spaceViewModel.loadData(getPostData());
    }

    @Override
    public void onItemClick(FsItem object, int viewType) {
        // An item with isValid() false, or one without a fid, is ignored and nothing opens.
        if (!object.isValid()) {
            return;
        }
        String fid = object.realmGet$fid();
        Logger.debug("BaseSpaceFragment", "click to enter space |fid:" + fid);
        if (TextUtils.isEmpty(fid)) {
            return;
        }
        Postcard postcard;
        // Type 1 opens a folder screen with a new FsPostData holding the fid and name; any other
        // type opens a document by fid alone.
        if (object.getType() == 1) {
            FsPostData data =  new FsPostData();
            data.setFid(object.realmGet$fid());
            data.setName(object.realmGet$name());
            postcard = FsRouter.toFolder(data);
        } else {
            postcard = FsRouter.toDocument(fid);
        }
        postcard.navigation();

    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("BaseSpaceFragment", "onResume|" + getClass().getCanonicalName());
        // Connects SpaceSettings to this fragment's LiveData so changes made elsewhere come
        // through; the inequality checks stop the settings-to-LiveData-to-settings round trip
        // after one pass.
        spaceViewModel.getSpaceSettings().addListener(new SpaceSettings.SettingsChangeListener() {
            @Override
            public void onLayoutTypeChanged(LayoutType type) {
                if (type != spaceViewModel.layoutType.getValue()) {
                    Logger.debug("BaseSpaceFragment", "onLayoutTypeChanged|" + type);
                    spaceViewModel.layoutType.setValue(type);
                }
            }

            @Override
            public void onOrderConditionChanged(OrderCondition condition) {
                Logger.debug("BaseSpaceFragment", "onOrderConditionChanged|" + condition);
                // condition is used as the receiver of equals, so the settings must never report a
                // null order.
                if (!condition.equals( spaceViewModel.orderCondition.getValue())) {
                    spaceViewModel.orderCondition.setValue(condition);
                }

            }
        });
    }

    @Override
    public void onItemMoreClick(FsItem object, int viewType) {
        // The handler cancels the dialog first, then compares the tapped view's tag with the
        // localized menu titles to pick the action.
        FsMoreDialog moreDialog = new FsMoreDialog(object.realmGet$fid(), (dialog1, contentView) -> {
            dialog1.cancel();
            String tag = (String) contentView.getTag();
            if (TextUtils.equals(tag, getString(R.string.more_title_cooperate))) {
                // 协作
                ARouter.getInstance().build("/ui/collaboration").withString("fid", object.realmGet$fid()).navigation();
            } else if (TextUtils.equals(tag, getString(R.string.more_title_move))) {
                // 移动
                ARouter.getInstance().build("/ui/fs_move").withString("fid", object.realmGet$fid()).navigation(getContext());
            } else if (TextUtils.equals(tag, getString(R.string.more_title_share))) {
                // 分享
                new NoteShareDialog(object.realmGet$fid()).show(getActivity().getSupportFragmentManager(), "note_share");
            } else if (TextUtils.equals(tag, getString(R.string.more_title_rename))) {
                // 重命名
                InputDialog inputDialog = new InputDialog(getContext());
                // The 50-character input limit and the 50 shown in the hint text must be kept
                // equal.
                inputDialog.setMaxLength(50);
                inputDialog.setMessage(String.format(getResources().getString(R.string.tip_input_max_len), 50));
                inputDialog.setInputType(InputType.TYPE_CLASS_TEXT);
                // The box starts with the item's current name; RenameCallback gets both the
                // fragment and the item to act on the entry.
                inputDialog.setInput("", object.realmGet$name(), new RenameCallback(BaseSpaceFragment.this, object));
                inputDialog.setTitle(getString(R.string.more_title_rename));
                inputDialog.setNegativeButton(R.string.cancel);
                inputDialog.show();
            } else if (TextUtils.equals(tag, getString(R.string.more_title_delete))) {
                // 删除
                String content;
                // Four messages: status 1 chooses the own-space wording and any other status the
                // collaborator wording, then type 2 picks the document text and other types the
                // folder text.
                if (object.getCollaborativeStatus() == 1) {
                    // 我的空间下的删除
                    content = getString(object.getType() == 2 ? R.string.content_del_doc_confirm : R.string.content_del_folder_confirm);
                } else {
                    // 协作者中删除
                    content = getString(object.getType() == 2 ? R.string.content_del_col_doc_confirm : R.string.content_del_col_folder_confirm);
                }
                MaterialDialog.d builder = new AppDialogBuilder(getContext());
                builder.j(R.string.title_del_confirm);
                builder.a(content);
                builder.i(R.string.confirm_delete);
                builder.b((dialog, which) -> {
                    // Only the confirm button passes the item's fid to optViewModel; cancel just
                    // closes.
                    optViewModel.c(object.realmGet$fid());
                });
                builder.f(R.string.cancel);
                builder.d();

            }
        });
        // Shown with the child fragment manager, which ties the dialog to this fragment rather
        // than to its activity.
        moreDialog.show(getChildFragmentManager(), "space_item_more");
    }
}
