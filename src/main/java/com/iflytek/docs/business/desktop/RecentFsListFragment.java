/*
 * Shows the desktop's recent-files list. In onActivityCreated the fragment builds a
 * DesktopViewModel and an activity-scoped FsOptViewModel. It observes the view model's loading,
 * list and filter LiveData, so the swipe spinner, the empty view and the NoMoreViewAdapter follow
 * that state. Any new filter value, whether from the popup or the delayed initial "all", updates
 * the button title and calls refreshData. Tapping an item opens its route, and its more button
 * opens an FsMoreDialog whose entries are matched by tag to rename, delete, star, share,
 * navigation and file operations. Refreshes also run on resume and, one second after a reconnect,
 * while the view is started.
 */
package com.iflytek.docs.business.desktop;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseFragment;
import com.iflytek.docs.business.MainActivity;
import com.iflytek.docs.business.collaboration.CollaboratorViewModel;
import com.iflytek.docs.business.collaboration.model.FsFileRoleVm;
import com.iflytek.docs.business.desktop.adapter.DesktopAdapter;
import com.iflytek.docs.business.desktop.beans.DtoParentFolderInfo;
import com.iflytek.docs.business.edit.NoteShareDialog;
import com.iflytek.docs.business.fs.FsItemAdapter;
import com.iflytek.docs.business.fs.ui.FsMoreDialog;
import com.iflytek.docs.business.fs.vm.FsOptViewModel;
import com.iflytek.docs.business.space.beans.FsPostData;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.view.FsListItemDecoration;
import com.iflytek.docs.view.NoMoreViewAdapter;

import unnamed.AccountManager;
import unnamed.ActionLogger;
import unnamed.DbHelper;
import unnamed.DebugLog;
import unnamed.DesktopItem;
import unnamed.DialogBuilder;
import unnamed.DensityUtils;
import unnamed.ExitConfirmHelper;
import unnamed.FsUtils;
import unnamed.InputDialogBuilder;
import unnamed.FsItemListener;
import unnamed.RecentFilterPopup;
import unnamed.RecentFsChangeObserver;
import unnamed.RecentFsUncollectObserver;
import unnamed.ResourceUtils;
import unnamed.RouteNavigator;
import unnamed.SelectableDismissListener;
import unnamed.StoragePaths;
import unnamed.TaskManager;
import unnamed.ToastUtils2;
import unnamed.UploadTask;
import unnamed.UserManager;

public class RecentFsListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        FsItemListener<DesktopItem> {
    private static final String TAG = "RecentFsListFragment";

    @BindView(R.id.view_recyclelist)
    public RecyclerView mListView;

    @BindView(R.id.layout_refresh)
    public SwipeRefreshLayout refreshLayout;

    @BindView(R.id.layout_empty)
    public LinearLayout emptyView;

    @BindView(R.id.btn_recent_filter)
    public TextView btnRecentFilter;

    @BindView(R.id.view_recent_filter)
    public View viewRecentFilter;

    public DesktopViewModel desktopViewModel;
    public FsOptViewModel optViewModel;
    public NoMoreViewAdapter noMoreAdapter;
    /**
     * True while the filter popup is showing. It blocks a second popup and chooses the up or down
     * triangle in updateFilterIcon.
     */
    public boolean filterOpen;
    
    /**
     * Handler created with the fragment and used for the delayed reconnect refresh; onDestroy
     * removes all of its pending callbacks.
     */
    public Handler handler = new Handler();

    /**
     * Creates the fragment with an empty arguments bundle; nothing is read back from it.
     */
    public static RecentFsListFragment newInstance() {
        Bundle bundle = new Bundle();
        RecentFsListFragment fragment = new RecentFsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onViewInflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                              @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fs_list_rencent, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Wiring order matters here. The view models must exist before their LiveData is observed, and
     * initList must create noMoreAdapter before the list observer writes into it. The observers
     * are bound to the view lifecycle owner, so they detach when the view is destroyed.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshLayout.setOnRefreshListener(this);
        desktopViewModel = createViewModel(DesktopViewModel.class);
        optViewModel = createViewModel(getActivity(), FsOptViewModel.class);

        desktopViewModel.loading.observe(getViewLifecycleOwner(), loading -> {
            refreshLayout.setRefreshing(loading);
        });

        desktopViewModel.desktopList.observe(getViewLifecycleOwner(), fsItems -> {
            DebugLog.info("RecentFsListFragment", "desktop notifyDateSetChanged");
            // An empty list shows emptyView and hides it otherwise. The adapter still receives the
            // empty list, so the old rows are cleared.
            emptyView.setVisibility(fsItems.size() == 0 ? View.VISIBLE : View.GONE);
            noMoreAdapter.setItems(fsItems);
        });

        // setValue dispatches even when the value is unchanged, so picking the current filter
        // again still refreshes.
        desktopViewModel.filterType.observe(getViewLifecycleOwner(), type -> {
            btnRecentFilter.setText(desktopViewModel.getTabTitle(type));
            onRefresh();
        });

        initList();
        addReadGuide();
        updateFilterIcon();

        // Resets the view model's refresh state before the first filter value arrives.
        desktopViewModel.onRefreshReset();

        // Setting "all" half a second later fires the filterType observer, which sets the button
        // title and performs the first refreshData.
        new Handler().postDelayed(() -> desktopViewModel.filterType.setValue("all"), 500);

        registerNetworkObserver();
    }

    /**
     * Appends a tappable guide link under the empty-state content. Each call adds another TextView
     * to emptyView, and onActivityCreated calls it once per view creation.
     */
    public void addReadGuide() {
        TextView gotoGuide = new TextView(getContext());
        gotoGuide.setText(getResources().getString(R.string.tip_read_guide));
        gotoGuide.setTextColor(getResources().getColor(R.color.btn_primary_normal));
        gotoGuide.setTextSize(16);
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 24 dp is converted to pixels for the top margin, so the gap scales with screen density.
        int margin = DensityUtils.dpToPx(24);
        ((LinearLayout.LayoutParams) layoutParams).topMargin = margin;
        gotoGuide.setLayoutParams(layoutParams);
        emptyView.addView(gotoGuide);
        gotoGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are ignored so the guide route is not opened twice.
                if (ExitConfirmHelper.isFastClick()) {
                    return;
                }
                ActionLogger.log(R.string.log_user_guide_click);
                ARouter.getInstance().build("/ui/user_guide").navigation();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the view model refresh each time the fragment resumes, in addition to the swipe and
        // filter refreshes.
        desktopViewModel.onResumeRefresh();
    }

    /**
     * Ties the network listener to the view lifecycle: it is registered in onStart and removed in
     * onStop, so reconnects are heard only while the view is started. The listener is held in a
     * field of the observer so that the same instance is passed to both register and unregister.
     */
    public final void registerNetworkObserver() {
        getViewLifecycleOwner().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(@NonNull LifecycleOwner owner) {
                NetworkUtils.registerNetworkStatusChangedListener(networkCallback);
            }

            @Override
            public void onStop(@NonNull LifecycleOwner owner) {
                NetworkUtils.unregisterNetworkStatusChangedListener(networkCallback);
            }

            public NetworkUtils.OnNetworkStatusChangedListener networkCallback =
                    new NetworkUtils.OnNetworkStatusChangedListener() {
                @Override
                public void onDisconnected() {
                    DebugLog.info(TAG, "Desktop recent list network onDisconnected");
                }

                @Override
                public void onConnected(NetworkUtils.NetworkType networkType) {
                    DebugLog.info(TAG, "Desktop recent list network onConnected，post refresh delayed.");
                    // A reconnect waits one second on the fragment's handler before
                    // onNetConnectedRefresh; if the fragment is destroyed first, onDestroy drops
                    // the pending post.
                    handler.postDelayed(() -> {
                        desktopViewModel.onNetConnectedRefresh();
                    }, 1000);
                }
            };
        });
    }

    /**
     * Wraps a DesktopAdapter in a NoMoreViewAdapter, which adds the footer row. Registering this
     * fragment as the inner adapter's listener routes row taps to onItemClick and more-button taps
     * to onMoreClick.
     */
    public final void initList() {
        mListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mListView.addItemDecoration(new FsListItemDecoration(getContext()));

        FsItemAdapter<DesktopItem, RecyclerView.ViewHolder> adapter = new DesktopAdapter();
        adapter.setListener(this);
        noMoreAdapter = new NoMoreViewAdapter(getContext(), adapter);
        mListView.setAdapter(noMoreAdapter);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText(R.string.tip_empty_fs_list);

        noMoreAdapter.setFooterText(getString(R.string.tip_desktop_footer));
        // The footer is shown from the start rather than only after loading finishes.
        noMoreAdapter.setNoMoreVisible(true);

    }

    /**
     * The generated view binding calls this through a debouncing listener. Fast clicks, and clicks
     * while the popup is already open, are ignored.
     */
    @OnClick({R.id.btn_recent_filter})
    public void onClick(View view) {
        if (ExitConfirmHelper.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_recent_filter:
                if (filterOpen) {
                    return;
                }
                // The flag is set before the popup appears so the icon flips to the up triangle;
                // onDismiss clears it and flips the icon back.
                filterOpen = true;
                updateFilterIcon();
                // The popup is anchored to viewRecentFilter and receives the current filter value
                // as its initial selection.
                new RecentFilterPopup(getContext(), viewRecentFilter,
                        new SelectableDismissListener<String>() {
                            @Override
                            public void onItemSelected(String result) {
                                // Setting filterType triggers the observer from onActivityCreated,
                                // which retitles the button and refreshes the list.
                                desktopViewModel.filterType.setValue(result);
                            }

                            @Override
                            public void onDismiss() {
                                filterOpen = false;
                                updateFilterIcon();
                            }
                        }, desktopViewModel.filterType.getValue()).show();
                ActionLogger.log(R.string.log_main_recent_screen);
                break;

            default:
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message on this handler, including a
        // queued reconnect refresh.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Sets the filter button's right-hand triangle from filterOpen: up while the popup is open,
     * down otherwise.
     */
    public void updateFilterIcon() {
        Drawable rightDrawable = null;
        if (filterOpen) {
            rightDrawable = getContext().getResources().getDrawable(R.drawable.ic_desktop_up_triangle);
        } else {
            rightDrawable = getContext().getResources().getDrawable(R.drawable.ic_desktop_down_triangle);
        }
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
        // first; otherwise the icon would not draw at a usable size.
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        btnRecentFilter.setCompoundDrawables(null, null, rightDrawable, null);
    }

    /**
     * Called by the swipe gesture and by the filterType observer; the view model's loading
     * LiveData drives the spinner.
     */
    @Override
    public void onRefresh() {
        desktopViewModel.refreshData();
    }

    @Override
    public void onItemClick(DesktopItem data, int pos) {
        if (ExitConfirmHelper.isFastClick()) {
            return;
        }
        FsItem fsItem = data.fsItem;
        // The route is built from the item's FsItem, so the destination depends on that item.
        RouteNavigator.buildItemRoute(fsItem).navigation();
    }

    /**
     * Opens the per-item action sheet. Items for which FsUtils.isEditable returns true get no
     * dialog at all.
     */
    @Override
    public void onMoreClick(DesktopItem data, int pos) {
        if (ExitConfirmHelper.isFastClick()) {
            return;
        }
        FsItem fsItem = data.fsItem;

        if (FsUtils.isEditable(fsItem)) {
            return;
        }
        FsMoreDialog fsMoreDialog = FsMoreDialog.newInstanceForDesktop(fsItem.getFid(), true);
        fsMoreDialog.setItemClickListener((dialog, v) -> {
            // Each dialog entry carries its title string as its view tag. The chain below compares
            // the tag with the localized titles, so the first match wins and an unmatched tag does
            // nothing.
            final String tag = (String) v.getTag();
            // The sheet is cancelled before any action so that the dialogs or screens opened next
            // are not layered under it.
            dialog.cancel();
            if (TextUtils.equals(tag, getString(R.string.more_title_cooperate))) {
                ARouter.getInstance().build("/ui/collaboration").withString("fid", fsItem.getFid()).navigation();
            } else if (TextUtils.equals(tag, getString(R.string.more_title_move))) {
                ActionLogger.log(R.string.log_list_operate_move);
                ARouter.getInstance().build("/ui/fs_move").withString("fid", fsItem.getFid()).navigation(getContext());
            } else if (TextUtils.equals(tag, getString(R.string.more_title_copy))) {
                RouteNavigator.buildDestinationRoute(fsItem.getFid(), 4096).navigation();
            } else if (TextUtils.equals(tag, getString(R.string.more_title_share))) {
                NoteShareDialog.newInstance(fsItem.getFid()).show(getActivity().getSupportFragmentManager(), "note_share");
            } else if (TextUtils.equals(tag, getString(R.string.more_title_rename))) {
                // Rename prompt: the input is capped at 100 characters, the toast text is
                // formatted with the same 100, and the field starts with the current name.
                // Confirming passes the entered text to optViewModel.renameItem.
                DialogBuilder dialogBuilder = new InputDialogBuilder(getContext());
                ((InputDialogBuilder) dialogBuilder).setMaxLength(100);
                ((InputDialogBuilder) dialogBuilder).setToastMessage(
                        String.format(getResources().getString(R.string.tip_input_max_len), 100
                        ));
                ((InputDialogBuilder) dialogBuilder).setInputType(InputType.TYPE_CLASS_TEXT);
                ((InputDialogBuilder) dialogBuilder).setInput(
                        "", fsItem.getName(), (dialog1, input) -> {
                            optViewModel.renameItem(fsItem.getFid(), input.toString());
                        });
                dialogBuilder.title(getString(R.string.more_title_rename));
                dialogBuilder.negativeText(R.string.cancel);
                dialogBuilder.show();
            } else if (TextUtils.equals(tag, getString(R.string.more_title_delete))) {
                // Chooses the confirmation text from the collaborative status and the type. For
                // example, status 1 with type 2 gives content_del_doc_confirm; status 0 with type
                // 1 gives content_del_col_folder_confirm. Any type other than 2 takes a folder
                // message.
                String content = fsItem.getCollaborativeStatus().intValue() == 1 ?
                        (fsItem.getType().intValue() == 2 ?
                                getString(R.string.content_del_doc_confirm) :
                                getString(R.string.content_del_folder_confirm)) :
                        (fsItem.getType().intValue() == 2 ?
                                getString(R.string.content_del_col_doc_confirm) :
                                getString(R.string.content_del_col_folder_confirm));
                DialogBuilder deleteDialog = new DialogBuilder(getContext());
                deleteDialog.title(R.string.title_del_confirm);
                deleteDialog.content(content);
                deleteDialog.positiveText(R.string.confirm_delete);
                deleteDialog.onPositive((dialog1, action) -> {
                    // Deletion runs only on the positive button and passes this single fid to the
                    // batch delete.
                    optViewModel.batchDeleteItems(fsItem.getFid());
                });
                deleteDialog.negativeText(R.string.cancel);
                deleteDialog.show();
            } else if (FsUtils.exportItem(tag, fsItem, this, optViewModel)) {
                return;
            } else if (TextUtils.equals(tag, getString(R.string.more_title_collect))) {
                // Star and unstar results are observed on the view lifecycle by observer classes
                // that hold this fragment, so they stop when the view is destroyed.
                optViewModel.starItem(fsItem.getFid(), true)
                        .observe(getViewLifecycleOwner(),
                                new RecentFsChangeObserver(this));
            } else if (TextUtils.equals(tag, getString(R.string.more_title_un_collect))) {
                optViewModel.starItem(fsItem.getFid(), false)
                        .observe(getViewLifecycleOwner(),
                                new RecentFsUncollectObserver(this));
            } else if (TextUtils.equals(tag, getString(R.string.more_title_exit_collaborate))) {
                // Asks for confirmation with a red positive button. On confirm, applyFileRole is
                // called with the current user's uid and the item's role, and only a result code
                // of 0 redraws the list.
                MaterialDialog.Builder builder = new DialogBuilder(getActivity());
                builder.content(ResourceUtils.getString(R.string.prompt_exit_collaboration));
                builder.positiveText(ResourceUtils.getString(R.string.confirm_exit));
                builder.positiveColor(ColorUtils.getColor(R.color.font_color_red));
                builder.onPositive((dialog1, which) -> {
                    CollaboratorViewModel viewModel = createViewModel(CollaboratorViewModel.class);
                    long uId = UserManager.getInstance().getCurrentUser().getUid();
                    if (fsItem != null) {
                        FsFileRoleVm fsFileRoleVm =
                                new FsFileRoleVm(fsItem.getFid(), uId, fsItem.getRole());
                        viewModel.applyFileRole(uId, fsFileRoleVm)
                                .observe(getViewLifecycleOwner(), descBeanDto -> {
                                    if (descBeanDto.getCode() == 0) {
                                        noMoreAdapter.notifyDataSetChanged();
                                    }
                                });
                    }
                });
                builder.negativeText(ResourceUtils.getString(R.string.cancel));
                builder.negativeColor(ColorUtils.getColor(R.color.grey7));
                builder.show();
            } else if (TextUtils.equals(tag, getString(R.string.more_title_open_parent_folder))) {
                // Code 0 returns parent info: a root parent selects the tab given in the data,
                // parentType 4 opens a fid route, parentType 1 opens a folder route, and other
                // types do nothing. For code 9993, the local database row of the parent decides.
                // Any other non-zero code shows dto.toMessage.
                optViewModel.fetchParentFolder(fsItem.getFid()).observe(getViewLifecycleOwner(), dto -> {
                    if (dto.getCode() != 0) {
                        if (dto.getCode() == 9993) {
                            // The local parent row is looked up by current account and parent fid,
                            // and it may be null.
                            FsItem rootParent = DbHelper.getInstance().queryFsItem(
                                    AccountManager.getInstance().getAccountId(), fsItem.getParentFid());
                            // Example: parentFid "0" with a collaborative status other than 3
                            // selects tab 1. No local row with status 3 selects tab 2, and no row
                            // otherwise shows a network-error toast.
                            if (TextUtils.equals("0", fsItem.getParentFid()) && fsItem.getCollaborativeStatus() != 3) {
                                ((MainActivity) getActivity()).selectTab(1);
                            } else if (rootParent == null && fsItem.getCollaborativeStatus() == 3) {
                                ((MainActivity) getActivity()).selectTab(2);
                            } else if (rootParent == null) {
                                ToastUtils2.show(getString(R.string.tip_net_error));
                            } else {
                                if (rootParent.getType() == 1) {
                                    RouteNavigator.buildFolderRoute(FsPostData.create(fsItem.getParentFid(),
                                            "", fsItem.getSpaceType().intValue())).navigation();
                                } else if (rootParent.getType() == 4) {
                                    RouteNavigator.buildFidRoute(rootParent.getFid()).navigation();
                                }
                            }
                        } else {
                            ToastUtils2.show(dto.toMessage());
                        }
                    } else {
                        DtoParentFolderInfo parentFolderInfo = dto.getData();
                        if (parentFolderInfo.root) {
                            ((MainActivity) getActivity()).selectTab(parentFolderInfo.tab);
                        } else {
                            if (parentFolderInfo.parentType == 4) {
                                RouteNavigator.buildFidRoute(parentFolderInfo.parentFid).navigation();
                            } else if (parentFolderInfo.parentType == 1) {
                                RouteNavigator.buildFolderRoute(FsPostData.create(parentFolderInfo.parentFid,
                                        "", fsItem.getSpaceType().intValue())).navigation();
                            }
                        }
                    }
                });
            } else if (getString(R.string.more_title_download).equals(tag)) {
                // Builds a task from the item and queues it with TaskManager; nothing here waits
                // for its result.
                final UploadTask task = UploadTask.fromItem(fsItem);
                TaskManager.getInstance().addFileTask(task);
            } else if (getString(R.string.more_title_other_app).equals(tag)) {
                // Opens the file found at the item's download path with another app.
                String path = StoragePaths.getDownloadPathForItem(fsItem);
                FsUtils.openFileWithApp(getActivity(), path);
            } else if (getString(R.string.more_title_copy_link).equals(tag)) {
                // This observer uses the fragment rather than its view as lifecycle owner. A null
                // or empty URL copies nothing and shows no toast.
                optViewModel.fetchOpenPageLink(fsItem.getFid()).observe(this, url -> {
                    if (!TextUtils.isEmpty(url)) {
                        ClipboardUtils.copyText(url);
                        ToastUtils.showShort(R.string.prompt_copy_success);
                    }
                });
            }
        });
        // Shown with the child fragment manager, so the sheet belongs to this fragment.
        fsMoreDialog.show(getChildFragmentManager(), "desktop_item_more");
    }
}
