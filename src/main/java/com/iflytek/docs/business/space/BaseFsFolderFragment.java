/*
 * Base screen for browsing one folder's items in a RecyclerView that can switch between a list and
 * a two-column grid, be re-sorted, be refreshed by pull-down and open a per-item action menu on
 * long press. The layout, sort, loading and item state lives in SpaceViewModel LiveData.
 * onActivityCreated observes that state and applies it to the views. The bar buttons, the sort
 * menu and the space-options listener registered on each resume only write new values into the
 * same LiveData. Item actions go through FsOptViewModel or through route navigation. Subclasses
 * supply initData and updateItems, and may override loadMore, getFolderType, applyOrderCondition
 * and createSpaceViewModel.
 */
package com.iflytek.docs.business.space;

import com.blankj.utilcode.util.Utils;
import unnamed.DensityUtils;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.blankj.utilcode.util.ToastUtils;
import com.iflytek.docs.R;
import com.iflytek.docs.business.collaboration.CollaboratorViewModel;
import com.iflytek.docs.business.collaboration.model.FsFileRoleVm;
import com.iflytek.docs.business.desktop.beans.LayoutType;
import com.iflytek.docs.business.edit.NoteShareDialog;
import com.iflytek.docs.business.fs.ui.BaseFsListFragment;
import com.iflytek.docs.business.fs.ui.FsMoreDialog;
import com.iflytek.docs.business.fs.vm.FsOptViewModel;
import com.iflytek.docs.business.space.adapter.SpaceAdapter2;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.view.FsGridItemDecoration;
import com.iflytek.docs.view.FsListItemDecoration;
import com.iflytek.docs.view.NoMoreViewAdapter;

import java.util.List;

import unnamed.ActionLogger;
import com.blankj.utilcode.util.ColorUtils;
import unnamed.CollectObserver;
import unnamed.DebugLog;
import unnamed.DialogBuilder;
import unnamed.ExitConfirmHelper;
import unnamed.FsUtils;
import unnamed.InputDialogBuilder;
import unnamed.ItemActionListener;
import unnamed.ListTouchHelper;
import unnamed.RenameCallback;
import unnamed.ResourceUtils;
import unnamed.RouteNavigator;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.SelectableDismissListener;
import unnamed.SpaceOptions;
import unnamed.StoragePaths;
import unnamed.TaskManager;
import unnamed.TopObserver;
import unnamed.UncollectObserver;
import unnamed.UntopObserver;
import unnamed.UploadTask;
import unnamed.UserManager;

/**
 * The fragment is its own pull-to-refresh listener, its adapter's item listener and the listener
 * of the ListTouchHelper attached in initListAdapter.
 */
public abstract class BaseFsFolderFragment extends BaseFsListFragment
        implements SwipeRefreshLayout.OnRefreshListener, ItemActionListener<FsItem>, ListTouchHelper.Listener {

    private static final String TAG = "BaseFsFolderFragment";

    /**
     * Wraps the SpaceAdapter2 built in initListAdapter, and the RecyclerView only sees this
     * wrapper. setLayoutType casts the wrapped adapter back to SpaceAdapter2, so it must stay that
     * type.
     */
    public NoMoreViewAdapter mNoMoreAdapter;

    /**
     * Both decorations are built once in initListAdapter and are swapped by setLayoutType when the
     * layout changes.
     */
    public FsListItemDecoration mListItemDecoration;
    public FsGridItemDecoration mGridItemDecoration;
    /**
     * 排序菜单是否展开
     */
    public boolean mSortMenuOpen = false;


    /**
     * Null until onActivityCreated, which assigns it from createSpaceViewModel;
     * registerSpaceOptionsListener checks for that null.
     */
    public SpaceViewModel mSpaceViewModel;
    /**
     * Unlike mSpaceViewModel, this is obtained with the host activity passed to createViewModel.
     */
    public FsOptViewModel mOptViewModel;


    /**
     * The list was pulled past its end: the next page, if any, is loaded.
     */
    @Override
    public void onLoadComplete() {
        loadMore();
    }

    /**
     * Empty by default, so the pull-past-end callback does nothing unless a subclass pages its
     * data.
     */
    public void loadMore() {
    }

    /**
     * Reads the loading flag published by the view model, which also drives the refresh spinner
     * and blocks the sort button.
     */
    public boolean isRefreshing() {
        return mSpaceViewModel.loading.getValue();
    }

    /**
     * Passed as the tab type to FsMoreDialog and as the adapter's space type in setLayoutType;
     * subclasses return their own value.
     */
    public int getFolderType() {
        return 0;
    }

    /**
     * Must run after mSpaceViewModel is set, because it reads the current order condition. The
     * list always starts in linear mode with no decoration attached; the layoutTypeLive observer
     * registered afterwards applies the stored layout through setLayoutType.
     */
    public final void initListAdapter() {
        mListItemDecoration = new FsListItemDecoration(getContext());
        // Grid spacing is 7 dp converted to pixels for a 2-column grid, matching the span count
        // used in setLayoutType.
        mGridItemDecoration = new FsGridItemDecoration(2,
                DensityUtils.dpToPx(7.0F), true);
        mListView.setOnTouchListener(new ListTouchHelper(getContext(), mListView, this));
        SpaceAdapter2 adapter = new SpaceAdapter2();
        adapter.setListener(this);
        adapter.setOrderCondition(mSpaceViewModel.orderConditionLive.getValue());
        adapter.setLayoutType(LayoutType.LINEAR);
        // The starting space type is 0; setLayoutType later replaces it with getFolderType().
        adapter.setSpaceType(0);
        mNoMoreAdapter = new NoMoreViewAdapter(getContext(), adapter);
        mListView.setAdapter(mNoMoreAdapter);
        mListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        TextView emptyText = emptyView.findViewById(R.id.tv_empty);
        emptyText.setText(R.string.tip_empty_fs_list);

    }


    @Override
    public void onItemClick(FsItem item, int position) {
        // A second tap within the fast-click window is dropped so the target screen is not opened
        // twice.
        if (ExitConfirmHelper.isFastClick()) {
            return;
        }
        RouteNavigator.navToFsItem(item).navigation();
    }


    @Override
    public void onItemLongClick(FsItem fsItem, int position) {
        if (ExitConfirmHelper.isFastClick()) {
            return;
        }
        // No menu appears when FsUtils.isEditable returns true for the item.
        if (FsUtils.isEditable(fsItem)) {
            return;
        }
        FsMoreDialog fsMoreDialog = FsMoreDialog.newInstanceForTab(fsItem.getFid(), getFolderType());
        // The clicked entry is identified by comparing its view tag with localized title strings,
        // so the tags must equal those resources. The dialog is cancelled first in every case.
        fsMoreDialog.setItemClickListener((dialog, view) -> {
            dialog.cancel();
            String title = (String) view.getTag();
            // Branches that only need a route set this and fall through to the navigation at the
            // end. Branches that act on their own return early.
            Postcard postcard = null;
            if (TextUtils.equals(title, getString(R.string.more_title_cooperate))) {
                postcard = ARouter.getInstance().build("/ui/collaboration")
                        .withString("fid", fsItem.getFid());
            } else if (TextUtils.equals(title, getString(R.string.more_title_move))) {
                ActionLogger.log(R.string.log_list_operate_move);
                ARouter.getInstance().build("/ui/fs_move")
                        .withString("fid", fsItem.getFid())
                        .navigation(getContext());
                return;
            } else if (TextUtils.equals(title, getString(R.string.more_title_copy))) {
                postcard = RouteNavigator.navToCopyFolderTree(fsItem.getFid(), 4096);
            } else if (TextUtils.equals(title, getString(R.string.more_title_share))) {
                NoteShareDialog.newInstance(fsItem.getFid())
                        .show(getActivity().getSupportFragmentManager(), "note_share");
                return;
            } else if (TextUtils.equals(title, getString(R.string.more_title_rename))) {
                InputDialogBuilder renameDialog = new InputDialogBuilder(getContext());
                // The 100-character limit and the number shown in the toast use the same value.
                // The input is prefilled with the current name, and RenameCallback gets the
                // fragment and item to apply the result.
                renameDialog.setMaxLength(100);
                renameDialog.setToastMessage(String.format(getResources().getString(R.string.tip_input_max_len), 100));
                renameDialog.setInputType(1);
                renameDialog.setInput("", fsItem.getName(), new RenameCallback(this, fsItem));
                renameDialog.title(getString(R.string.more_title_rename));
                renameDialog.negativeText(R.string.cancel);
                renameDialog.show();
                return;
            } else if (TextUtils.equals(title, getString(R.string.more_title_delete))) {
                int delContentRes;
                // The message depends on collaborative status and type, e.g. status 1 with type 2
                // gives content_del_doc_confirm, and status 0 with type 1 gives
                // content_del_col_folder_confirm. Nothing is deleted until the positive button is
                // pressed.
                if (fsItem.getCollaborativeStatus() == 1) {
                    delContentRes = fsItem.getType() == 2 ? R.string.content_del_doc_confirm : R.string.content_del_folder_confirm;
                } else {
                    delContentRes = fsItem.getType() == 2 ? R.string.content_del_col_doc_confirm : R.string.content_del_col_folder_confirm;
                }
                DialogBuilder diagDelete = new DialogBuilder(getContext());
                diagDelete.title(R.string.title_del_confirm);
                diagDelete.content(getString(delContentRes));
                diagDelete.positiveText(R.string.confirm_delete);
                diagDelete.onPositive((materialDialog, dialogAction) -> {
                    mOptViewModel.batchDeleteItems(fsItem.getFid());
                });
                diagDelete.negativeText(R.string.cancel);
                diagDelete.show();
                return;
            } else if (FsUtils.exportItem(title, fsItem, this, mOptViewModel)) {
                return;
            } else if (TextUtils.equals(title, getString(R.string.more_title_collect))) {
                // These four branches do not return and leave postcard null, so nothing is
                // navigated. Each result is observed with the view lifecycle, and the observer
                // gets the fragment.
                mOptViewModel.starItem(fsItem.getFid(), true).observe(getViewLifecycleOwner(), new CollectObserver(this));
            } else if (TextUtils.equals(title, getString(R.string.more_title_un_collect))) {
                mOptViewModel.starItem(fsItem.getFid(), false).observe(getViewLifecycleOwner(), new UncollectObserver(this));
            } else if (TextUtils.equals(title, getString(R.string.more_title_top))) {
                mOptViewModel.unstarItem(fsItem.getFid(), true).observe(getViewLifecycleOwner(), new TopObserver(this));
            } else if (TextUtils.equals(title, getString(R.string.more_title_un_top))) {
                mOptViewModel.unstarItem(fsItem.getFid(), false).observe(getViewLifecycleOwner(), new UntopObserver(this));
            } else if (TextUtils.equals(title, getString(R.string.more_title_exit_collaborate))) {
                DialogBuilder dialogExitCollaborate = new DialogBuilder(getActivity());
                dialogExitCollaborate.content(ResourceUtils.getString(R.string.prompt_exit_collaboration));
                dialogExitCollaborate.positiveText(ResourceUtils.getString(R.string.confirm_exit));
                dialogExitCollaborate.positiveColor(ColorUtils.getColor(R.color.font_color_red));
                dialogExitCollaborate.onPositive((materialDialog, dialogAction) -> {
                    // Applies the item's current role for the logged-in user's id, and redraws the
                    // list only when the response code is 0.
                    CollaboratorViewModel collaboratorViewModel = createViewModel(CollaboratorViewModel.class);
                    long userId = UserManager.getInstance().getUserInfo().getUid();
                    if (fsItem != null) {
                        FsFileRoleVm vm = new FsFileRoleVm(fsItem.getFid(), userId, fsItem.getRole());
                        collaboratorViewModel.applyFileRole(userId, vm).observe(getViewLifecycleOwner(), dto -> {
                            if (dto.getCode() == 0) {
                                mNoMoreAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                });
                dialogExitCollaborate.negativeText(ResourceUtils.getString(R.string.cancel));
                dialogExitCollaborate.negativeColor(ColorUtils.getColor(R.color.grey7));
                dialogExitCollaborate.show();
                return;
            } else if (getString(R.string.more_title_download).equals(title)) {
                // Queues an UploadTask built from the item with the shared TaskManager.
                UploadTask uploadTask = UploadTask.fromItem(fsItem);
                TaskManager.getInstance().addFileTask(uploadTask);
                return;
            } else if (getString(R.string.more_title_other_app).equals(title)) {
                // Hands the item's local download path to another app.
                String downloadPath = StoragePaths.getDownloadPathForItem(fsItem);
                FsUtils.openFileWithApp(getActivity(), downloadPath);
                return;
            } else if (getString(R.string.more_title_copy_link).equals(title)) {
                LiveData<String> linkResp = mOptViewModel.fetchOpenPageLink(fsItem.getFid());
                // Observed with the fragment itself as owner, not the view lifecycle. A null or
                // empty URL is ignored; otherwise it goes onto the app clipboard as plain text and
                // a toast confirms it.
                linkResp.observe(this, url -> {
                    if (!TextUtils.isEmpty(url)) {
                        ClipboardManager clipboard = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Label", url);
                        clipboard.setPrimaryClip(clip);

                        ToastUtils.showShort(R.string.prompt_copy_success);
                    }
                });
                return;
            }

            // Only the cooperate and copy branches reach here with a route.
            if (postcard != null) {
                postcard.navigation();
            }
        });
        fsMoreDialog.show(getChildFragmentManager(), "space_item_more");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initData();
        mSpaceViewModel = createSpaceViewModel();
        mOptViewModel = createViewModel(getActivity(), FsOptViewModel.class);

        initListAdapter();
        updateSortArrow();
        refreshLayout.setOnRefreshListener(this);

        mSpaceViewModel.loading.observe(getViewLifecycleOwner(), isFetching -> {
            refreshLayout.setRefreshing(isFetching);
        });

        // The new type is written back into the space options. If that triggers the options
        // listener, its inequality check stops the value from being set again.
        mSpaceViewModel.layoutTypeLive.observe(getViewLifecycleOwner(), type -> {
            mSpaceViewModel.getSpaceOptions().setLayoutType(type);
            setLayoutType(type);
            notifyAdapterChanged();
            DebugLog.info(TAG, "layout type changed ,notifyDataSetChanged...");
        });
        // Only the label and the applyOrderCondition hook react here. Reloading is done by whoever
        // set the new condition, via refreshItems.
        mSpaceViewModel.orderConditionLive.observe(getViewLifecycleOwner(), condition -> {
            mSpaceViewModel.getSpaceOptions().setOrderCondition(condition);
            DebugLog.info(TAG, "orderCondition changed...");

            tvSpaceSort.setText(condition.getOrderLabel());
            applyOrderCondition(condition);
        });
        // A null list leaves the empty view and adapter untouched, yet is still passed to
        // updateItems. An empty list shows the empty view.
        mSpaceViewModel.dataLive.observe(getViewLifecycleOwner(), items -> {
            if (items != null) {
                emptyView.setVisibility(items.size() == 0 ? View.VISIBLE : View.GONE);
                mNoMoreAdapter.setItems(items);
            }
            updateItems(items);
            DebugLog.info(TAG, "data source changed ,notifyDataSetChanged...");
        });
    }

    @Override
    public void onResumeInit() {
        super.onResumeInit();
        registerSpaceOptionsListener();
    }

    /**
     * 监听空间选项中布局方式和排序条件的变化
     */
    public void registerSpaceOptionsListener() {
        SpaceViewModel spaceViewModel = mSpaceViewModel;
        if (spaceViewModel != null) {
            // Only values that differ from the current LiveData are forwarded. A changed order
            // also reloads the items, but a changed layout only redraws them.
            spaceViewModel.getSpaceOptions().setOptionsListener(new SpaceOptions.OptionsListener() {
                @Override
                public void onLayoutTypeChanged(LayoutType type) {
                    if (type != mSpaceViewModel.layoutTypeLive.getValue()) {
                        DebugLog.info(TAG, "onLayoutTypeChanged|" + type);
                        mSpaceViewModel.layoutTypeLive.setValue(type);
                    }
                }

                @Override
                public void onOrderConditionChanged(OrderCondition condition) {
                    // Conditions are compared with equals, so an equal but distinct object is
                    // ignored, while layout types are compared by identity.
                    if (!condition.equals(mSpaceViewModel.orderConditionLive.getValue())) {
                        DebugLog.info(TAG, "onOrderConditionChanged|new:" + condition + "|old:"
                                + String.valueOf(mSpaceViewModel.orderConditionLive.getValue()));
                        mSpaceViewModel.orderConditionLive.setValue(condition);
                        mSpaceViewModel.refreshItems();
                    }
                }
            });
        } else {
            DebugLog.error(TAG, "onResumeInit mSpaceViewModel is NULL!!!");
        }
    }

    /**
     * Null-checked so it can be called before initListAdapter has built the adapter.
     */
    public final void notifyAdapterChanged() {
        if (mNoMoreAdapter != null) {
            mNoMoreAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Empty hook, called with every new order condition from the observer.
     */
    public void applyOrderCondition(OrderCondition condition) {

    }

    /**
     * Subclasses can override this to supply a different SpaceViewModel; it runs once in
     * onActivityCreated.
     */
    public SpaceViewModel createSpaceViewModel() {
        return createViewModel(SpaceViewModel.class);
    }


    @OnClick({R.id.btn_space_sort, R.id.btn_space_layout})
    public void onBarBtnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_space_layout:
                // Toggles the layout: LINEAR becomes GRID, and GRID or an unset value becomes
                // LINEAR. The observer then applies the change.
                LayoutType layoutType = LayoutType.LINEAR == mSpaceViewModel.layoutTypeLive.getValue()
                        ? LayoutType.GRID : LayoutType.LINEAR;
                mSpaceViewModel.layoutTypeLive.setValue(layoutType);
                break;

            case R.id.btn_space_sort:
                // The sort menu is not opened while a load is running or while a menu is already
                // open.
                if (mSpaceViewModel.loading.getValue()) {
                    return;
                }
                if (mSortMenuOpen) {
                    return;
                }
                mSortMenuOpen = true;
                updateSortArrow();
                SpaceFilterMenu spaceFilterMenu = new SpaceFilterMenu(getContext(),
                        spaceOptBar,
                        mSpaceViewModel.orderConditionLive.getValue(),
                        new SelectableDismissListener<OrderCondition>() {
                            @Override
                            public void onItemSelected(OrderCondition condition) {
                                // Picking a condition sets it and reloads the data. Dismissing the
                                // menu, with or without a pick, resets the flag and the arrow.
                                mSpaceViewModel.orderConditionLive.setValue(condition);
                                mSpaceViewModel.refreshItems();//排序后，刷新一下数据
                            }

                            @Override
                            public void onDismiss() {
                                mSortMenuOpen = false;
                                updateSortArrow();
                            }
                        });
                spaceFilterMenu.show();
                break;

        }
    }




    /**
     * Needs mSortMenuOpen to be current and tvSpaceSort to be bound, so it is called after every
     * change to the flag.
     */
    public final void updateSortArrow() {
        // 根据排序菜单是否展开切换箭头方向
        Drawable drawable = null;
        if(mSortMenuOpen){
            drawable = getContext().getResources().getDrawable(
                    R.drawable.ic_desktop_up_triangle);
        }else{
            drawable = getContext().getResources().getDrawable(
                    R.drawable.ic_desktop_down_triangle);
        }
        // setCompoundDrawables draws using the drawable's bounds, so they are set to its minimum
        // size first.
        drawable.setBounds(0, 0,
                drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvSpaceSort.setCompoundDrawables(null, null, drawable, null);
    }

    public final void setLayoutType(LayoutType type) {
        // A null type, such as an unset LiveData value, changes nothing.
        if (type == null) {
            return;
        }
        if (type == LayoutType.GRID) {
            mListView.removeItemDecoration(mListItemDecoration);
            mListView.addItemDecoration(mGridItemDecoration);
            mListView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            // The button icon shows the layout that the next tap will switch to.
            ivBtnSpaceLayout.setImageResource(R.drawable.ic_space_layout_to_linear);
        } else {
            mListView.removeItemDecoration(mGridItemDecoration);
            mListView.addItemDecoration(mListItemDecoration);
            mListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            ivBtnSpaceLayout.setImageResource(R.drawable.ic_space_layout_to_grid);
        }
        // The wrapper is reset, then the wrapped adapter gets the new layout type, the subclass's
        // folder type and the current order condition.
        mNoMoreAdapter.reset();
        SpaceAdapter2 adapter = (SpaceAdapter2) mNoMoreAdapter.getWrappedAdapter();
        adapter.setLayoutType(type);
        adapter.setSpaceType(getFolderType());
        adapter.setOrderCondition(mSpaceViewModel.orderConditionLive.getValue());
    }

    /**
     * Receives every dataLive value, including null, after the adapter has been updated.
     */
    public abstract void updateItems(List<FsItem> items);


    /**
     * Called at the start of onActivityCreated, before mSpaceViewModel and mOptViewModel are
     * assigned, so it cannot use them.
     */
    public abstract void initData();



}
