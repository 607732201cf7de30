/*
 * Shows a file preview in an embedded web page and offers the file's "more" actions. onCreate
 * binds the views, injects the route extras, sets the title from the name extra or the locally
 * stored item, then observes the preview URL from TeamSpaceViewModel. A non-empty URL builds an
 * AgentWeb inside the container, and an empty one shows the empty view. Once the AgentWeb exists,
 * it follows the activity's pause, resume and destroy. The more button opens FsMoreDialog with
 * this activity as its callback, and onViewInflated turns the chosen option's tag into a
 * FsOptViewModel call, a route or a dialog.
 */
package com.iflytek.docs.business.space.team.preview;

import com.blankj.utilcode.util.ClipboardUtils;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseActivity;
import com.iflytek.docs.business.edit.NoteShareDialog;
import com.iflytek.docs.business.fs.ui.FsMoreDialog;
import com.iflytek.docs.business.fs.vm.FsOptViewModel;
import com.iflytek.docs.business.space.team.TeamSpaceViewModel;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.view.EmptyView;
import com.just.agentweb.AgentWeb;

import unnamed.ActionLogger;
import unnamed.DialogBuilder;
import unnamed.DialogViewCallback;
import unnamed.FsUtils;
import unnamed.InputDialogBuilder;
import unnamed.RouteNavigator;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.StoragePaths;
import unnamed.TaskManager;
import unnamed.UploadTask;

@Route(path = "/ui/resources/preview")
public class ResourcesPreviewActivity extends BaseActivity implements DialogViewCallback {
    /**
     * Route extra "fid"; every lookup, request and action on this screen uses it.
     */
    @Autowired(name = "fid")
    public String fileId;
    /**
     * Route extra "name"; when it is empty, the title is read from the local database instead.
     */
    @Autowired(name = "name")
    public String fileName;

    @BindView(R.id.iv_back)
    public ImageView mIvBack;
    @BindView(R.id.tv_name)
    public TextView mTvName;
    @BindView(R.id.iv_more)
    public ImageView mIvMore;
    @BindView(R.id.ll_container)
    public LinearLayout mLlContainer;
    @BindView(R.id.guideline)
    public View mGuideline;
    @BindView(R.id.empty_view)
    public EmptyView mEmptyView;


    public TeamSpaceViewModel teamSpaceViewModel;
    public FsOptViewModel fsOptViewModel;
    /**
     * Stays null until a non-empty preview URL arrives, which is why each lifecycle method checks
     * it first.
     */
    public AgentWeb agentWeb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_resources_preview);
        ButterKnife.bind(this);
        // Must run before the name check below, because that check reads the fields this call
        // fills.
        ARouter.getInstance().inject(this);

        if(TextUtils.isEmpty(fileName)) {
            // If the item is not stored locally, the title keeps whatever the layout shows.
            FsItem fsItem = getFsManager().queryItem(getRealm(), fileId);
            if(fsItem != null) {
                mTvName.setText(fsItem.getName());
            }


        } else {
            mTvName.setText(fileName);
        }

        teamSpaceViewModel = createViewModel(TeamSpaceViewModel.class);
        fsOptViewModel = createViewModel(FsOptViewModel.class);
        // Runs on each emission while the activity is started; TextUtils.isEmpty treats null and
        // "" alike, so both show the empty view.
        teamSpaceViewModel.getPreviewUrl(fileId).observe(this, url -> {
            if (!TextUtils.isEmpty(url)) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                agentWeb = AgentWeb.with(this)
                        .setAgentWebParent(mLlContainer, params)
                        .useDefaultIndicator(getResources().getColor(R.color.colorPrimary), 2)
                        .setMainFrameErrorView(R.layout.layout_net_error,R.id.iv_empty)
                        .createAgentWeb()
                        .ready()
                        .go(url);
                agentWeb.getWebCreator().getWebView();
                // This is a static call, so it applies to every WebView in the app process, not
                // only this one.
                WebView.setWebContentsDebuggingEnabled(false);
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // agentWeb is still null when no URL arrived or the URL was empty.
        if (null != agentWeb) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != agentWeb) {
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

    @OnClick({R.id.iv_back, R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                // Tab argument 0, as given.
                FsMoreDialog dialog = FsMoreDialog.newInstanceForTab(fileId, 0);
                // Option clicks come back to this activity through onViewInflated.
                dialog.setItemClickListener(this);
                dialog.show(getSupportFragmentManager(), "more_dialog");
                break;
        }
    }

    @Override
    public void onViewInflated(Dialog dialog, View view) {

        // The tag is compared with localized option titles, so the tags FsMoreDialog sets must be
        // those same strings; a tag that matches none does nothing beyond closing the dialog.
        String tag = (String) view.getTag();
        // The dialog is closed before any option runs, including the ones that open another
        // dialog.
        dialog.cancel();
        if (TextUtils.equals(tag, getString(R.string.more_title_move))) {
            ActionLogger.log(R.string.log_list_operate_move);
            ARouter.getInstance().build("/ui/fs_move").withString("fid", fileId).navigation(this);

        } else if (TextUtils.equals(tag, getString(R.string.more_title_copy))) {
           // 4096 is passed through as given.
           RouteNavigator.navToCopyFolderTree(fileId, 4096).navigation();

        } else if (TextUtils.equals(tag, getString(R.string.more_title_share))) {
            NoteShareDialog.newInstance(fileId).show(getSupportFragmentManager(), "note_share");

        } else if (TextUtils.equals(tag, getString(R.string.more_title_rename))) {
            InputDialogBuilder dialogBuilder = new InputDialogBuilder(this);
            // The limit and the toast text both use 100; change them together.
            dialogBuilder.setMaxLength(100);
            dialogBuilder.setToastMessage(String.format(getResources().getString(R.string.tip_input_max_len), 100));
            dialogBuilder.setInputType(InputType.TYPE_CLASS_TEXT);
            // Prefilled with fileName as routed, not the stored name; empty input is ignored,
            // while whitespace-only input is still sent to renameItem.
            dialogBuilder.setInput("", fileName, new MaterialDialog.InputCallback() {
                @Override
                public void onInput(MaterialDialog dialog, CharSequence input) {
                    if (!TextUtils.isEmpty(input)) {
                        fsOptViewModel.renameItem(fileId, input.toString());
                    }
                }
            });
            dialogBuilder.title(getString(R.string.more_title_rename));
            dialogBuilder.negativeText(R.string.cancel);
            dialogBuilder.show();
        } else if (TextUtils.equals(tag, getString(R.string.more_title_delete))) {
            // Deleting needs the local item for its type and status, so nothing happens when it is
            // not stored.
            FsItem fsItem = getFsManager().queryItem(getRealm(), fileId);
            if (fsItem == null) {
                return;
            }
            int collStatus = fsItem.getCollaborativeStatus();
            int type = fsItem.getType();
            String message;

            // Example: status 1 and type 2 give content_del_doc_confirm; status 0 and type 2 give
            // content_del_col_doc_confirm; any type other than 2 picks the folder text.
            if (collStatus == 1) {
                message = getString(type == 2 ? R.string.content_del_doc_confirm : R.string.content_del_folder_confirm);
            } else {
                message = getString(type == 2 ? R.string.content_del_col_doc_confirm : R.string.content_del_col_folder_confirm);
            }

            DialogBuilder builder = new DialogBuilder(this);
            builder.title(R.string.title_del_confirm);
            builder.content(message);
            builder.positiveText(R.string.confirm_delete);
            builder.onPositive((confirmDialog, which) -> {
                // The activity finishes on any response, because rsp is not inspected.
                fsOptViewModel.batchDeleteItems(fileId).observe(this, rsp -> {
                    finish();
                });
            });

            builder.negativeText(R.string.cancel);
            builder.show();
        } else if (TextUtils.equals(tag, getString(R.string.more_title_collect))) {

            // true stars the item; the un-collect branch below passes false for the same call.
            fsOptViewModel.starItem(fileId, true);
        } else if (TextUtils.equals(tag, getString(R.string.more_title_un_collect))) {
           fsOptViewModel.starItem(fileId, false);
        } else if (getString(R.string.more_title_download).equals(tag)) {
            FsItem item = getFsManager().queryItem(getRealm(), fileId);
            // The task is built from the locally stored item and queued with the shared
            // TaskManager.
            UploadTask task = UploadTask.fromItem(item);
            TaskManager.getInstance().addFileTask(task);
        } else if (getString(R.string.more_title_other_app).equals(tag)) {
            // Opens the file at the local net-disk path built from fileId and fileName.
            FsUtils.openFileWithApp(this, StoragePaths.getNetDiskPath(fileId, fileName));

        } else if (getString(R.string.more_title_copy_link).equals(tag)) {
            fsOptViewModel.fetchOpenPageLink(fileId).observe(this, openPageLink -> {
                // An empty or null link copies nothing and shows no toast.
                if(!TextUtils.isEmpty(openPageLink)) {
                    ClipboardUtils.copyText(openPageLink);
                    ToastUtils.showShort(R.string.prompt_copy_success);
                }
            });

        }
    }
}
