/*
 * Hosts a document editor page, loaded from bundled assets into an AgentWeb WebView, and carries
 * traffic both ways between that page and the app. onViewCreated builds the web view, registers a
 * JsHandler under the name "JSHandler" and keeps the JS entrance that every later JsBridge call
 * uses; the page then drives the fragment through the JsHandler.Callback methods, and the fragment
 * answers with JsBridge calls. Document data is read from and saved to the local database through
 * FsItemDao, and the two view models handle fetches, saves and uploads. The shared flags fid,
 * readOnly, noPermission and editLocked decide when the editing toolbar is shown. Pending ops are
 * uploaded when the document loads online and again on every reconnect.
 */
package com.iflytek.docs.business.edit;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.NetworkUtils;
import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.beans.EditPermission;
import com.iflytek.docs.business.fs.vm.FsOptViewModel;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.common.db.tables.OpsInfo;
import com.iflytek.docs.databinding.FragmentEditBinding;
import com.iflytek.docs.model.AttachmentInfo;
import com.iflytek.docs.model.Editor;
import com.iflytek.docs.model.Format;
import com.iflytek.docs.model.Link;
import com.iflytek.docs.model.TextLength;
import com.iflytek.docs.view.AvatarGroupView;
import com.iflytek.libcommon.extention.LiveDataBus;
import com.just.agentweb.AgentWeb;

import java.util.List;

import unnamed.AppDialogBuilder;
import unnamed.ContentEncoder;
import unnamed.Database;
import unnamed.DatabaseManager;
import unnamed.EditSession;
import unnamed.EventTracker;
import unnamed.FsItemDao;
import unnamed.JsBridge;
import unnamed.JsHandler;
import unnamed.JsonHelper;
import unnamed.KeyboardHelper;
import unnamed.Logger;
import unnamed.MoreItemClickListener;
import unnamed.Router;
import unnamed.UserManager;

public class EditFragment extends BaseEditFragment implements JsHandler.Callback, View.OnClickListener {

    /**
     * Inflated in onCreateView; every other member reaches views and layout flags through it, so
     * it must not be used before that call.
     */
    public FragmentEditBinding binding;
    // 关联的文档Id
    public String fid;

    /**
     * noPermission is true for the roles "none" and "reader". While editLocked is true, permission
     * changes keep the toolbar hidden (see listenPermissionChange); enterEditMode sets it and
     * onTargetFieldRevised clears it.
     */
    public boolean readOnly, noPermission = false, editLocked = false;

    /**
     * Last known document name; onTargetFieldTextChanged compares against it so a rename is only
     * requested when the text really changed.
     */
    public String title;

    public AgentWeb agentWeb;

    public FsOptViewModel fsOptViewModel;
    public EditViewModel editViewModel;
    public WebView webView;
    public AvatarGroupView avatarGroupView;
    public EditMoreDialog moreDialog;

    public MaterialDialog permissionDialog;

    public EditText findEditText, replaceEditText;
    /**
     * Latest length reported by the page; it stays null until the first onTextLengthChanged and is
     * handed as-is to DocMessageDialog.
     */
    public TextLength textLength;

    public NavController navController;

    /**
     * Attached to the find field in onViewCreated, not to a title field; each edit of the find
     * text re-runs the search in the page.
     */
    public TextWatcher titleWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty query hides the find/replace bar and any text shows it, so clearing the
            // field (as tv_cancel does) both hides the bar and sends an empty search.
            binding.setFindReplaceShown(!TextUtils.isEmpty(s));
            JsBridge.find(jsAccessEntrance, s.toString());
        }
    };

    /**
     * Handles taps in EditMoreDialog. The tapped view's tag is compared with the localized menu
     * titles, so each tag must equal its resource string exactly; the rename, copy and history
     * branches have no body and only close the dialog.
     */
    public MoreItemClickListener moreMenuClickListener = (dialog, v) -> {
        if (moreDialog != null) {
            moreDialog.dismiss();
        }
        String menu = (String) v.getTag();
        if(TextUtils.equals(menu,getString(R.string.more_title_share))){
            // 分享操作
            new NoteShareDialog(fid)
                    .show(getChildFragmentManager(),"note_share");
        }else if(TextUtils.equals(menu,getString(R.string.more_title_move))){
            // 移动文件夹
            Router.getInstance().build("/ui/fs_move").withString("fid",fid).navigation(getContext());
        }else if(TextUtils.equals(menu,getString(R.string.more_title_rename))){
            // 重命名

        }else if(TextUtils.equals(menu,getString(R.string.more_title_find_replace))){
            // 查找替换
            if(editLocked){
                // Find/replace needs the editor unlocked, so a locked editor is unlocked and its
                // toolbar shown first.
                editLocked = false;
                setToolbarVisible(true);
            }
            binding.setToolbarShown(false);
            FsItem fsItem = FsItemDao.getInstance().getFsItem(DatabaseManager.getInstance().getDatabase(), fid);
            // The content flag is set true for the roles "reader" and "none" and false for every
            // other role.
            if("reader".equals(fsItem.realmGet$role()) || "none".equals(fsItem.realmGet$role())){
                binding.setContentShown(true);
            }else{
                binding.setContentShown(false);
            }
        }else if(TextUtils.equals(menu,getString(R.string.more_title_copy))){
            // 创建副本

        }else if(TextUtils.equals(menu,getString(R.string.more_title_export))){
            // 导出
            Database user = DatabaseManager.getInstance().getDatabase();
            FsItem fsItem = FsItemDao.getInstance().getFsItem(user, fid);
            String name = fsItem.realmGet$name();
            // The document is exported from what the WebView currently renders, named after the
            // stored item name.
            PrintDocumentAdapter printDocumentAdapter = webView.createPrintDocumentAdapter("Document");
            fsOptViewModel.exportDocument(getActivity(), printDocumentAdapter,name);

        }else if(TextUtils.equals(menu,getString(R.string.more_title_print))){
            // 打印
            String jobName = getString(R.string.app_name) + "Document";
            // The print job is named after the app name plus "Document" and uses default print
            // attributes.
            PrintManager printManager = (PrintManager) getActivity().getSystemService(Context.PRINT_SERVICE);
            printManager.print(jobName, webView.createPrintDocumentAdapter(jobName),
                    new PrintAttributes.Builder().build());

        }else if(TextUtils.equals(menu,getString(R.string.more_title_doc_info))){
            // 文档信息
            EventTracker.track(getString(R.string.log_editor_doc_info));
            // textLength may still be null if the page has not reported a length yet.
            new DocMessageDialog(fid,textLength)
                    .show(getChildFragmentManager(),"doc_message");
        }else if(TextUtils.equals(menu,getString(R.string.more_title_history_info))){
            // 历史记录
        }else if(TextUtils.equals(menu,getString(R.string.more_title_delete))){
            // 删除
            Database user = DatabaseManager.getInstance().getDatabase();
            FsItem fsItem = FsItemDao.getInstance().getFsItem(user, fid);
            // A collaborative status of 1 selects content_del_doc_confirm; any other value selects
            // content_del_col_doc_confirm.
            String message = fsItem.getCollaborativeStatus() == 1 ?
                    getString(R.string.content_del_doc_confirm) : getString(R.string.content_del_col_doc_confirm);
            new AppDialogBuilder(getContext())
                    .j(R.string.title_del_confirm)
                    .a(message)
                    .i(R.string.confirm_delete)
                    .b((dialog1, which) -> {
                        // Runs inside the dialog callback, so deletion waits for the user's
                        // choice; the id comes from the loaded item.
                        fsOptViewModel.deleteFs(fsItem.realmGet$fid());
                    })
                    .f(R.string.cancel)
                    .d();
        }
    };

    /**
     * Applies a role change pushed by the page. Example: stored role "editor", event role
     * "reader", no removal, so noPermission becomes true, the toolbar hides, "reader" is saved and
     * the permission dialog is shown. If the stored role already matches and the event is not a
     * removal, nothing beyond the toolbar update happens.
     */
    @Override
    public void listenPermissionChange(EditPermission editPermission) {
        String role = editPermission.getRole();
        Logger.debug("Edit_Fragment", "onEditPermissionCall role: " + role + ", remove: " + editPermission.isRemove());
        noPermission = TextUtils.equals(role, "none") || TextUtils.equals(role, "reader");
        setToolbarVisible(!noPermission && !editLocked);
        Database user = DatabaseManager.getInstance().getDatabase();
        FsItem fsItem = FsItemDao.getInstance().getFsItem(user, fid);
        if (fsItem != null) {
            // An unchanged role without removal returns here, so no dialog appears for repeated
            // events.
            if (!TextUtils.equals(fsItem.realmGet$role(), role) || editPermission.isRemove()) {
                // Leaving the "none" role for any real role (not "quit" or "delete") pops the
                // no-permission screen that the end of this method opens.
                if ("none".equals(fsItem.realmGet$role()) && !"quit".equals(role) && !"delete".equals(role)) {
                    NavHostFragment.findNavController(this).navigateUp();
                }
                fsItem.realmSet$role(role);
                FsItemDao.getInstance().saveFsItem(user, fsItem);
            } else {
                return;
            }
        }
        // The dialog is built only on the first event and reused afterwards; a dialog that is
        // already open is dismissed and shown again.
        if (permissionDialog == null && getActivity() != null) {
            MaterialDialog.Builder builder = new AppDialogBuilder(getActivity());
            builder.b(editPermission.isRemove() ? R.string.prompt_remove_docs : R.string.prompt_permission_changed);
            builder.c(getString(R.string.iknow))
                    .b(false)
                    .b((dialog, which) -> {
                        // The item is read again when the button fires. Role "none" keeps the
                        // local copy, "delete", "quit" or a removal delete it, and any other role
                        // returns without closing the activity.
                        FsItem fsItem1 = FsItemDao.getInstance().getFsItem(user, fid);
                        if (fsItem1 != null) {
                            //访问权限为none时不删除本地文件
                            if ("none".equals(fsItem1.realmGet$role())) {
                                // nothing to do
                            } else if ("delete".equals(fsItem1.realmGet$role())
                                    || "quit".equals(fsItem1.realmGet$role())
                                    || editPermission.isRemove()) {
                                // nothing to do
                            } else {
                                return;
                            }
                            // Only non-"none" roles reach here, so only they lose the local record
                            // before the activity finishes.
                            if(!"none".equals(fsItem1.realmGet$role())){
                                Database user1 = DatabaseManager.getInstance().getDatabase();
                                FsItemDao.getInstance().deleteFsItem(user1,fid);
                            }
                        }
                        getActivity().finish();
                    });
            permissionDialog = builder.d();
        } else if (permissionDialog.isShowing()) {
            permissionDialog.dismiss();
            permissionDialog.show();
        } else {
            permissionDialog.show();
        }
        // Losing access without being removed opens the no-permission screen instead of leaving
        // the editor.
        if ("none".equals(role) && !editPermission.isRemove()) {
            NavHostFragment.findNavController(this).navigate(R.id.action_editFragment_to_nonePermissionFragment);
        }
    }

    /**
     * Sends the item, the current user name and any stored pending ops to the page, then starts
     * the edit session; a null item is ignored and nothing is loaded.
     */
    public void onFsItemLoaded(FsItem fsItem, boolean isOnline) {
        if (fsItem == null) {
            // nothing to do
            return;
        }
        String name = UserManager.getInstance().getUserName();
        Database user = DatabaseManager.getInstance().getDatabase();
        OpsInfo opsInfo = FsItemDao.getInstance().getOpsInfo(user, fsItem.getId());
        title = fsItem.realmGet$name();
        JsBridge.loadDocument(jsAccessEntrance, this.fid, name, fsItem, opsInfo, isOnline);
        // The lock is the inverse of readOnly: with readOnly false the toolbar is hidden, and with
        // readOnly true the title gets focus and the keyboard opens.
        editLocked = !readOnly;
        if (readOnly) {
            // Posted to the root view's queue so the focus and keyboard requests run after the
            // view work that is already pending.
            binding.getRoot().post(() -> {
                webView.requestFocus();
                JsBridge.call(jsAccessEntrance, "handler.setTitleFocus");
                KeyboardHelper.showSoftInput(getActivity());
            });
        } else {
            setToolbarVisible(false);
        }
        EditSession.start(fid);
        // Only an online load tries to upload pending ops; an offline load relies on
        // networkListener uploading them on reconnect.
        if (isOnline) {
            uploadFsItem();
        }
    }

    @Override
    public void onAttachmentClick(AttachmentInfo attachmentInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("objectId", attachmentInfo.objectId);
        bundle.putString("name", attachmentInfo.name);
        bundle.putString("size", attachmentInfo.size);
        // Navigation to the download screen is delayed by 500 ms; the bundle carries the
        // attachment's objectId, name and size.
        webView.postDelayed(() -> {
            NavHostFragment.findNavController(this)
                    .navigate(R.id.action_editFragment_to_downloadFragment, bundle);
        }, 500);
    }

    @Override
    public void onFormatActive(Format format) {
        // Published on the "event_format" key for any observer of that key.
        LiveDataBus.get()
                .with("event_format")
                .post(format);
    }

    @Override
    public void onLinkEditClick(Link link) {
        // Openable links go to any app that handles ACTION_VIEW; if none exists the click is only
        // logged. Other links open the link dialog.
        if (link.shouldOpen()) {
            Intent intent = new Intent();
            intent.setData(Uri.parse(link.getUrl()));
            intent.setAction(Intent.ACTION_VIEW);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Logger.debug("Edit_Fragment", "no app opens the link: " + link.getUrl());
            }
        } else {
            showLinkDialog(link);
        }
    }

    @Override
    public void onTextLengthChanged(TextLength textLength) {
        this.textLength = textLength;
        // The count is shown as a string, for example 42 becomes "42".
        binding.setEditNum(textLength.getCount() + "");
    }

    @Override
    public void onSelectChanged(String s) {
    }

    @Override
    public void onEditorsChanged(List<Editor> editors) {
        avatarGroupView.setEditors(editors);
        // editViewModel is set in onViewCreated, so editors reported before then reach only the
        // avatar view.
        if(editViewModel != null){
            editViewModel.setEditors(editors);
        }
    }

    @Override
    public void onInitToolbarStates(boolean bold) {
    }

    @Override
    public void onSaveContent(String html) {
        Logger.info("Edit_Fragment", "onSaveContentCall:" + html);
        // The false flag marks this as full HTML content, unlike onSaveOps, which passes true for
        // ops.
        fsOptViewModel.saveContent(fid, html, false);
    }

    // 显示或隐藏编辑工具栏
    public void setToolbarVisible(boolean visible) {
        // The request is dropped when the root frame's shown state already matches; the check
        // reads the state at call time, before any delayed change from an earlier call has run.
        if (binding.rootFrame.isShown() == visible) {
            return;
        }
        // Showing waits 200 ms and hiding 50 ms; hiding also collapses the toolbar.
        binding.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.setLocationShown(visible);
                if (!visible){
                    binding.toolbar.collapse();
                }
            }
        }, visible ? 200 : 50);
    }

    @Override
    public void setAvatars(String names) {
        avatarGroupView.setAvatars(names);
    }

    @Override
    public void onContentLoaded() {
        // Removing the cover reveals the page once its content is ready and ends the loading state
        // started in onViewCreated.
        binding.webCover.setVisibility(View.GONE);
        editViewModel.finishLoading();
    }

    @Override
    public void onTargetFieldRevised(String content) {
        binding.setLocationTitle(content);
        // Revising the title field unlocks editing; the toolbar returns only if the role still
        // allows editing.
        editLocked = false;
        setToolbarVisible(!noPermission);
    }

    @Override
    public void onGetFsItem() {
        NetworkUtils.a(isConnected -> {
            Database user = DatabaseManager.getInstance().getDatabase();
            FsItem fsItem = FsItemDao.getInstance().getFsItem(user, fid);
            // The local item is used first; when it is missing the item is fetched and read again
            // from the database each time the fetch emits, and the callback's isConnected value is
            // passed on as the online flag.
            if (fsItem == null) {
                fsOptViewModel.fetchFsItem(fid).observe(EditFragment.this,
                        dto -> onFsItemLoaded(FsItemDao.getInstance().getFsItem(user, fid), isConnected));
            } else {
                onFsItemLoaded(fsItem, isConnected);
            }
        });
    }

    @Override
    public void onTargetFieldTextChanged(String content) {
        Logger.debug("Edit_Fragment", "onTitleCall title: " + content + ", mTitle: " + title);
        // Example: with title "Notes", a page value of "Notes" does nothing, while "Notes 2"
        // stores the new title and sends one rename.
        if (!TextUtils.equals(content, title)) {
            title = content;
            fsOptViewModel.rename(fid, content);
        }
    }

    @Override
    public void onGetFsSnapshot() {
        // get latest fs snapshot
        fsOptViewModel.fetchFsItem(fid).observe(this, dto -> {
            JsBridge.loadSnapshot(jsAccessEntrance, this.fid, UserManager.getInstance().getUserName());
        });
    }

    @Override
    public void onSaveOps(String ops) {
        Logger.info("Edit_Fragment", "onSaveOpsCall:" + ops);
        // The two avatar states wrap the ops save that follows.
        setAvatars("offline_save");
        fsOptViewModel.saveContent(fid, ops, true);
        setAvatars("offline_success");
    }

    @SuppressLint("CheckResult")
    @Override
    public void onGetFsContent(String taskId) {
        // Requests with an empty task id or the string "undefined" are ignored. Every later
        // emission is encoded and sent back under the same task id so the page can match the
        // reply.
        if (!TextUtils.isEmpty(taskId) && !TextUtils.equals("undefined", taskId)) {
            LiveData<String> liveData = editViewModel.loadFsContent(fid, taskId);
            liveData.observe(this, new Observer<String>() {
                @Override
                public void onChanged(String data) {
                    JsBridge.sendFsContent(jsAccessEntrance, taskId, ContentEncoder.encode(data));
                }
            });
        }
    }

    /**
     * Runs before the collaborator, avatar and more-menu screens open and on each toolbar preview
     * event. It locks editing, hides the toolbar and blurs the page editor.
     */
    public void enterEditMode() {
        editLocked = true;
        setToolbarVisible(false);
        JsBridge.blur(jsAccessEntrance);
    }

    /**
     * Uploads pending ops only for item state 1 or 2 and only when stored ops exist. For example,
     * state 0 returns at once.
     */
    public void uploadFsItem() {
        Database user = DatabaseManager.getInstance().getDatabase();
        FsItem fsItem = FsItemDao.getInstance().getFsItem(user, fid);
        if (fsItem == null) {
            // nothing to do
            return;
        }
        // State 1 means the upload creates a new cloud document, which then needs a snapshot under
        // its new id.
        boolean isCloudSnapshotNeedNew = fsItem.realmGet$state() == 1;
        if (!(fsItem.realmGet$state() == 2 || isCloudSnapshotNeedNew)) {
            return;
        }
        OpsInfo opsInfo = FsItemDao.getInstance().getOpsInfo(user, fsItem.getId());
        if (opsInfo == null) {
            // nothing to do
            return;
        }

        Logger.debug("Edit_Fragment", "uploadFsItem fid: " + fid);
        fsOptViewModel.uploadOps(opsInfo).observe(EditFragment.this, dto -> {
            if (isCloudSnapshotNeedNew) {
                // fid is replaced with the id carried in the upload response, and the activity
                // gets it too, so later saves and reloads use the new document.
                fid = dto.getData().a("detail").c().a("fid").f();
                ((EditActivity) getActivity()).setFid(fid);
                JsBridge.loadSnapshot(jsAccessEntrance, fid, UserManager.getInstance().getUserName());
            } else {
                // refresh fs snapshot
                JsBridge.call(jsAccessEntrance, "handler.getLatestSnapshot");
            }
            // Both branches tell the page to drop its local ops once the upload has answered.
            JsBridge.call(jsAccessEntrance, "handler.clearOps");
        });
    }


    @Override
    public void onClick(View v) {
        // 隐藏软键盘
        if (KeyboardHelper.isSoftInputVisible(getActivity())) {
            KeyboardHelper.hideSoftInput(getActivity());
        }
        switch (v.getId()) {
            case R.id.iv_back:      //返回按钮
                EventTracker.track(getString(R.string.log_editor_nav_back_button));
                getActivity().finish();
                break;
            case R.id.iv_invite_collaborator:       //邀请协作者
                enterEditMode();
                Router.getInstance().build("/ui/collaboration").withString("fid",fid).navigation();
                EventTracker.track(getString(R.string.log_editor_nav_cooperator_list));
                break;
            case R.id.avatars_group:        //协作人头像列表
                enterEditMode();
                navController.navigate(R.id.action_editFragment_to_teammateFragment);
                EventTracker.track(getString(R.string.log_editor_nav_avatar_list));
                break;
            case R.id.iv_more:      //更多
                enterEditMode();
                if (moreDialog == null) {
                    moreDialog = new EditMoreDialog(fid, moreMenuClickListener);
                }
                moreDialog.show(getChildFragmentManager(), "edit_more");
                break;
            case R.id.iv_last:      //上一条
                JsBridge.findPrevious(jsAccessEntrance);
                break;
            case R.id.iv_next:      //下一条
                JsBridge.findNext(jsAccessEntrance);
                break;
            case R.id.tv_replace:       //替换
                JsBridge.replace(jsAccessEntrance, false, replaceEditText.getText().toString());
                break;
            case R.id.tv_replace_all:       //全部替换
                JsBridge.replace(jsAccessEntrance, true, replaceEditText.getText().toString());
                break;
            case R.id.tv_cancel:        //取消查找替换
                JsBridge.cancelFind(jsAccessEntrance);
                // A user without permission goes back to the locked, toolbar-hidden state when
                // leaving find/replace.
                if (noPermission) {
                    editLocked = true;
                    setToolbarVisible(false);
                }
                binding.setToolbarShown(true);
                // Clearing the find field makes titleWatcher hide the bar and send an empty search
                // to the page.
                findEditText.setText("");
                replaceEditText.setText("");
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentEditBinding.inflate(inflater, container, false);
        // The toolbar flag starts true; the find/replace branch of the more menu turns it off and
        // tv_cancel turns it on again.
        binding.setToolbarShown(true);
        navController = NavHostFragment.findNavController(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Teardown stops the session and releases the bridge before destroying the WebView, and
        // unregisters networkListener so no reconnect upload runs on a dead view.
        EditSession.stop();
        JsBridge.release(jsAccessEntrance);
        agentWeb.getWebLifeCycle().onDestroy();
        KeyboardHelper.release(getActivity().getWindow());
        NetworkUtils.unregisterNetworkStatusChangedListener(networkListener);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
        // The title is read back from the page on each pause. The value is inserted verbatim into
        // a JSON object, so it must already be a JSON value: "\"Plan\"" becomes {"title":"Plan"}
        // before it is parsed and passed to the rename check.
        JsBridge.getTitle(jsAccessEntrance, (value) -> {
            if (!TextUtils.isEmpty(value)) {
                String title = "{\"title\":" + value + "}";
                onTargetFieldTextChanged(JsonHelper.readTitle(title));
            }
        });
    }

    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    /**
     * Registered at the end of onViewCreated and unregistered in onDestroyView. A reconnect tells
     * the page it is online, asks it for the latest snapshot and uploads pending ops.
     */
    public NetworkUtils.OnNetworkStatusChangedListener networkListener = new NetworkUtils.OnNetworkStatusChangedListener() {
        @Override
        public void onDisconnected() {
            JsBridge.call(jsAccessEntrance, "handler.offlineChange");
        }

        @Override
        public void onConnected(NetworkUtils.NetworkType networkType) {
            JsBridge.call(jsAccessEntrance, "handler.onlineChange");
            JsBridge.call(jsAccessEntrance, "handler.getLatestSnapshot");
            uploadFsItem();
        }
    };

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EditActivity activity = (EditActivity) getActivity();
        // fid and readOnly come from the host activity before anything else here reads them.
        fid = activity.getFid();
        readOnly = activity.isReadOnly();
        NetworkUtils.a(isConnected -> {
            // With readOnly or no connection the cover is hidden at once; otherwise it stays until
            // onContentLoaded.
            if (readOnly || !isConnected) {
                binding.webCover.setVisibility(View.GONE);
                return;
            }
            editViewModel.startLoading();
        });
        // 初始化ViewModel
        fsOptViewModel = createViewModel(FsOptViewModel.class);
        // Taken from the activity's provider, so this view model is shared with other users of the
        // same activity.
        editViewModel = getViewModelProvider(getActivity()).get(EditViewModel.class);
        // 初始化控件绑定
        findEditText = binding.titleFindReplaceBinding.etFind;
        replaceEditText = binding.titleFindReplaceBinding.etReplace;
        avatarGroupView = binding.headerTitleBinding.avatarsGroup;
        findEditText.addTextChangedListener(titleWatcher);
        binding.setClickListener(this);
        // 适配安卓Web控件
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.webContainer, layoutParams)
                .useDefaultIndicator(getResources().getColor(R.color.colorPrimary), 2)
                .createAgentWeb()
                .ready()
                .go("file:///android_asset/quill/index.html");
        JsHandler jsHandler = new JsHandler(this);
        webView = agentWeb
                .getWebCreator()
                .getWebView();
        // Remote debugging of WebView contents is enabled only when the app is built as
        // debuggable.
        WebView.setWebContentsDebuggingEnabled((activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        agentWeb.getJsInterfaceHolder()
                .addJavaObject("JSHandler", jsHandler);
        // Stored before any callback from the page can arrive, because every JsBridge call in this
        // class goes through it.
        jsAccessEntrance = agentWeb.getJsAccessEntrace();
        binding.toolbar.bind(binding.contentLayout, webView);
        binding.toolbar.setJsAccessEntrace(jsAccessEntrance);

        // Every preview event from the toolbar locks editing through enterEditMode for as long as
        // the view lifecycle is active.
        binding.toolbar
                .getPreviewLiveData()
                .observe(getViewLifecycleOwner(), aBoolean -> enterEditMode());

        NetworkUtils.registerNetworkStatusChangedListener(networkListener);
    }
}
