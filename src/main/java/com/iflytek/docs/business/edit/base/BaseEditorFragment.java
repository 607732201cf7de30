/*
 * Runs a web-page document editor inside a fragment and connects it to the local item store, view
 * models, routing and native dialogs. onViewCreated builds an AgentWeb view on the subclass's
 * start URL, exposes a JsBridge to the page as "JSHandler" and registers for network changes. The
 * page then sends named events with JSON payloads into onJsEvent, which routes them to cursor
 * scrolling, annotations, permissions, mentions, renaming and the ops cache. When the page reports
 * its DOM is loaded, onDomLoaded makes sure the item is stored, and refreshDocument hands the
 * document id, access token, item and cached ops to the editor. The callbacks share and rewrite
 * docId, fsItem, readOnly, annotationGid and textLength, and the mention screens opened from the
 * editor or the annotation input report back through onActivityResult with request codes 8193 and
 * 8194.
 */
package com.iflytek.docs.business.edit.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.iflytek.docs.R;
import com.iflytek.docs.business.collaboration.CollaboratorViewModel;
import com.iflytek.docs.business.collaboration.model.FsFileRoleVm;
import com.iflytek.docs.business.edit.DocMessageDialog;
import com.iflytek.docs.business.edit.NoteShareDialog;
import com.iflytek.docs.business.edit.annotate.reply.AnnotationInputView;
import com.iflytek.docs.business.edit.annotate.reply.AnnotationReplyDialog;
import com.iflytek.docs.business.edit.beans.EditPermission;
import com.iflytek.docs.business.edit.note.BottomType;
import com.iflytek.docs.business.fs.vm.FsOptViewModel;
import com.iflytek.docs.business.mention.MentionUserInfoDialog;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.common.db.tables.OpsInfo;
import com.iflytek.docs.model.AnnotationChange;
import com.iflytek.docs.model.InsertMention;
import com.iflytek.docs.model.TextLength;
import com.just.agentweb.AgentWeb;

import java.util.concurrent.TimeUnit;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import unnamed.DebugLog;
import unnamed.JsonUtils;
import unnamed.UserManager;
import unnamed.PdfDocumentAdapter;
import unnamed.JsBridge;
import unnamed.DbHelper;
import unnamed.EditorBridge;
import unnamed.StoragePaths;
import unnamed.RouteNavigator;
import unnamed.DocCacheManager;
import unnamed.JsonListUtils;
import unnamed.ActionLogger;
import unnamed.AnnotationUtils;
import unnamed.DialogBuilder;
import unnamed.ToastUtils2;

/**
 * 同步编辑器
 */
public abstract class BaseEditorFragment<T> extends BaseEditOptFragment<T> implements JsBridge.JsBridgeListener, NetworkUtils.OnNetworkStatusChangedListener {
    /**
     * Log tag taken from this base class, so every subclass logs under the same name.
     */
    public static final String TAG = BaseEditorFragment.class.getSimpleName();

    /**
     * Created in onViewCreated; onPause, onResume and onDestroyView call into it, so they need
     * onViewCreated to have run first.
     */
    public AgentWeb agentWeb;
    public FsItem fsItem;
    /**
     * Read once from editViewModel in onViewCreated and not rewritten by the network callbacks;
     * showAnnotationDialog and onDomLoaded use their own freshly checked flag of the same name
     * instead.
     */
    public boolean networkAvailable;
    /**
     * The WebView owned by agentWeb; scroll, height and focus calls go to it directly.
     */
    public WebView webView;

    /**
     * Holds the last permission dialog so handlePermissionChange can dismiss it before showing the
     * next one, which keeps at most one on screen.
     */
    public MaterialDialog permissionDialog;

    /**
     * Kept so repeat opens are skipped while it is showing, and so iflynote-annotation-change
     * events can be handed to it.
     */
    public AnnotationReplyDialog annotationReplyDialog;
    // 评论@ @知道助手需要
    public boolean isInputing;
    // 文档字数长度
    public TextLength textLength;

    // 批注相关
    public ViewDataBinding binding;
    // 高亮的批注gid
    public String annotationGid;
    // 是否是新批注待提交
    public boolean isNewAnnotation;

    /**
     * URL that createAgentWeb loads into the web view.
     */
    public abstract String getStartUrl();

    /**
     * handlePermissionChange and onDomLoaded pass true when the role stays or becomes "none" or
     * when item info returns code 400005, and false when the role leaves "none" for anything but
     * "quit" or "delete"; what each value does is up to the subclass.
     */
    public abstract void setEditable(boolean noPermission);

    /**
     * Parent of the web view; setBottomMargin moves its bottom edge to make room for the
     * annotation dialog.
     */
    public abstract LinearLayout getContentLayout();

    /**
     * 数据已加载到实例，刷新文档
     */
    public void onItemLoaded(FsItem fsItem) {}

    /**
     * Rewritten on every permission event from the page as the inverse of its edit flag.
     */
    public boolean readOnly = false;

    /**
     * 是否禁止编辑
     */
    public boolean isReadOnly() {
        return readOnly;
    }

    /**
     * The web view fills the content layout in both directions and shows the default progress
     * indicator in the primary color with a height of 2.
     */
    public AgentWeb.CommonBuilder createAgentWebBuilder() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return AgentWeb.with(this)
                .setAgentWebParent(getContentLayout(), lp)
                .useDefaultIndicator(getResources().getColor(R.color.colorPrimary), 2);
    }

    /**
     * Returns null when docId is empty or no stored item has that id. refresh() moves this Realm
     * to its latest version first, so writes committed elsewhere since the last read are visible.
     * showDeleteConfirm and the export and print methods use the result directly, so they need the
     * item to be stored.
     */
    public FsItem getCurrentFsItem() {
        if (TextUtils.isEmpty(docId)) {
            return null;
        }
        Realm realm = getRealm();
        realm.refresh();
        return getFsManager().findItem(realm, docId);
    }

    /**
     * Called once from onViewCreated; loading of the start URL begins here.
     */
    public AgentWeb createAgentWeb() {
        AgentWeb agentWeb = createAgentWebBuilder()
                .createAgentWeb()
                .ready()
                .go(getStartUrl());
        return agentWeb;
    }

    /**
     * Opens the move screen for the current document, passing docId as "fid".
     */
    public void openMoveDialog() {
        ARouter.getInstance().build("/ui/fs_move")
                .withString("fid", docId)
                .navigation(getContext());
    }

    public void showShareDialog() {
        NoteShareDialog fragment = NoteShareDialog.newInstance(docId);
        fragment.show(getChildFragmentManager(), "note_share");
    }

    /**
     * Runs only when the stored item has sync state 1. After a 2 s wait it uploads the cached ops,
     * and on a reply with code 0 and data it switches the fragment to the document id the server
     * returns. Errors in the timer chain are only logged.
     */
    @SuppressLint("CheckResult")
    public void refreshAfterSync() {
        FsItem fsItem = getCurrentFsItem();
        if (fsItem != null && fsItem.getSyncState() == 1) {
            // 显示loading
            editViewModel.showLoading();
            // 刷新文档
            Observable.timer(2000L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        // The ops are read after the delay, not when refreshAfterSync was called,
                        // so ops saved during the wait are part of the upload.
                        OpsInfo opsInfo = getFsManager().getOpsInfo(getRealm(), fsItem.getId());
                        fsOptViewModel.submitOpsInfo(opsInfo).observe(this, dataInfo -> {
                            // A null result, a non-zero code or missing data ends here with
                            // nothing changed.
                            if (dataInfo == null || dataInfo.getCode() != 0 || dataInfo.getData() == null) {
                                return;
                            }
                            // The old id is closed before docId is reassigned on the next line;
                            // with the order swapped, the new id would be closed instead.
                            DocCacheManager.onDocClosed(docId);
                            // The new id comes from data.detail.fid; the title text, fsItem and
                            // the editor's local document list are then moved to it in that order.
                            this.docId = dataInfo.getData().get("detail").getAsJsonObject().get("fid").getAsString();
                            editViewModel.setText(docId);
                            onItemLoaded(this.fsItem = getCurrentFsItem());
                            EditorBridge.updateLocalDocs(jsAccess, docId, UserManager.getInstance().getAccessToken());
                        });
                    }, throwable -> {
                        DebugLog.debug(TAG, "throwable message: " + throwable.getMessage());
                    });
        }
    }

    /**
     * Shows a hint only when mentionViewModel exists, the message for this uid is non-empty,
     * fsItem is loaded and its role is "owner" or "admin"; in every other case nothing appears.
     */
    public final void showMentionDialog(long uid) {
        if (mentionViewModel == null) {
            return;
        }
        mentionViewModel.getToastMessage(docId, uid).observe(this, (message) -> {
            if (!TextUtils.isEmpty(message) && fsItem != null) {
                if ("owner".equals(fsItem.getRole()) || "admin".equals(fsItem.getRole())) {
                    MaterialDialog.Builder dialog = new DialogBuilder(getActivity());
                    dialog.content((message));
                    dialog.title(R.string.hint);
                    dialog.positiveText(R.string.know);
                    dialog.show();
                }
            }
        });
    }

    // 提交批注，成功后刷新批注并重置输入框
    public void onAnnotationSubmit(Pair<String, String> content, AnnotationInputView inputView) {
        // The request captures annotationGid now, so clearing the field below does not affect it.
        // loadAnnotations runs for every reply, null included; only clearing the input waits for a
        // created annotation.
        annotateViewModel.createAnnotation(docId, annotationGid, content.first, content.second).observe(this, annotation -> {
            loadAnnotations();
            if (annotation != null && inputView != null) {
                inputView.clearContent();
            }
        });
        // The highlight is removed at once, before the server answers.
        EditorBridge.toggleHighlightAnnotation(jsAccess, annotationGid, false);
        annotationGid = null;
    }

    public void showDeleteConfirm() {
        final FsItem fsItem = getCurrentFsItem();
        // Collaborative status 1 picks the plain delete text; any other value picks the
        // collaborative-document text.
        int content = fsItem.getCollaborativeStatus() == 1 ? R.string.content_del_doc_confirm : R.string.content_del_col_doc_confirm;
        MaterialDialog.Builder builder = new DialogBuilder(getContext());

        builder.title(R.string.title_del_confirm);
        builder.content(getString(content));
        builder.positiveText(R.string.confirm_delete);
        // Deletion by fid is requested only when the positive button is pressed.
        builder.onPositive((dialog, which) -> {
            FsOptViewModel optViewModel = fsOptViewModel;
            optViewModel.batchDeleteItems(fsItem.getFid());
        });
        builder.negativeText(R.string.cancel);
        builder.show();

    }

    /**
     * The clicked view's tag must equal one of the more_title strings exactly. Move, PDF, Word and
     * print set an operation that is logged at the end; share, collect and uncollect leave it 0
     * and are not logged; copy, delete, leave, annotation and document info return early, and only
     * document info logs. For example, a tag equal to more_title_move sets
     * log_editor_operate_move, opens the move screen, then logs it. A tag matching none does
     * nothing.
     */
    public void onMoreItemClick(View view) {
        String title = (String) view.getTag();
        int operation = 0;
        if (getString(R.string.more_title_share).equals(title)) {
            showShareDialog();
        } else if (getString(R.string.more_title_move).equals(title)) {
            operation = R.string.log_editor_operate_move;
            openMoveDialog();
        } else if (getString(R.string.more_title_copy).equals(title)) {
            navigateToCopy();
            return;
        } else if (getString(R.string.more_title_export_pdf).equals(title)) {
            operation = R.string.log_editor_export_pdf;
            exportPdf();
        } else if (getString(R.string.more_title_export_word).equals(title)) {
            operation = R.string.log_editor_export_word;
            exportWord();
        } else if (getString(R.string.more_title_print).equals(title)) {
            operation = R.string.log_editor_export_print;
            printDocument();
        } else if (getString(R.string.more_title_delete).equals(title)) {
            showDeleteConfirm();
            return;
        } else if (getString(R.string.more_title_exit_collaborate).equals(title)) {
            exitCollaboration();
            return;
        } else if (getString(R.string.more_title_annotation).equals(title)) {
            showAnnotationDialog(null);
            return;
        } else if (getString(R.string.more_title_collect).equals(title)) {
            fsOptViewModel.starItem(docId, true);
        } else if (getString(R.string.more_title_un_collect).equals(title)) {
            fsOptViewModel.starItem(docId, false);
        } else if (getString(R.string.more_title_doc_info).equals(title)) {
            ActionLogger.log(getString(R.string.log_editor_doc_info));
            // textLength is still null until the page sends iflynote-editor-text-length.
            String json = JSON.toJSONString(textLength);
            DocMessageDialog docMessageDialog = DocMessageDialog.newInstanceWithLength(docId, json);
            docMessageDialog.show(getChildFragmentManager(), "doc_message");
            return; // 前面已打log
        }
        if (0 != operation) {
            ActionLogger.log(getString(operation));
        }
    }

    /**
     * Regaining a network uploads the pending ops of an item that still has sync state 1.
     */
    @Override
    public void onConnected(NetworkUtils.NetworkType networkType) {
        refreshAfterSync();
    }

    @Override
    public void onDisconnected() {

    }

    /**
     * The highlight is switched off with a null gid, and annotationGid is left as it is.
     */
    public void onAnnotationViewReady(@NonNull AnnotationInputView inputView) {
        // 移除高亮
        EditorBridge.toggleHighlightAnnotation(jsAccess, null, false);
        // 重置输入框
        inputView.clearContent();
        // 若为新批注，释放标识
        if (null != annotationGid && isNewAnnotation) {
            // Only a pending new annotation has its mark removed from the text; an existing one
            // keeps its formatting.
            EditorBridge.unFormatAnnotation(jsAccess, annotationGid);
        }

    }

    /**
     * data is the JSON string sent with the event, and unknown event names are ignored.
     * requestCursorPosition and onDestroyView also call this directly to reuse the cursor and
     * cache branches.
     */
    @Override
    public void onJsEvent(String event, String data) {
        switch (event) {
            // 批注需同步滚动到对应位置
            case "iflynote-cursor-position":
                scrollToCursor(data);
                break;

            // 恢复结果
            case "iflynote-doc-revert":
                // A missing code counts as failure, so the page's msg is shown instead of the
                // success text.
                Integer code = JsonListUtils.getInteger(data, "code");
                String message = JsonListUtils.getString(data, "msg");
                ToastUtils.showShort(code != null && code == 0 ? getString(R.string.history_revert_success) : message);
                break;

            case "iflynote-token-invalid":
                // A reply with code 0 pushes the refreshed token into the editor, and any other
                // code logs the user out; the reply itself must not be null.
                userViewModel.refreshUserInfo().observe(this, dataInfo -> {
                    if (dataInfo.getCode() == 0) {
                        EditorBridge.refreshToken(jsAccess, UserManager.getInstance().getAccessToken());
                    } else {
                        UserManager.getInstance().logout(getActivity());
                    }
                });
                break;

            // 触发编辑重命名
            case "iflynote-save-title":
                // A title edited in the page is saved through moveItem, with the new name as its
                // second argument.
                String fileName = JsonListUtils.getString(data, "content");
                fsOptViewModel.moveItem(docId, fileName);
                break;

            case "iflynote-editor-annotation":
                // The annotation JSON goes to showAnnotationDialog, which hands it to the dialog
                // it creates.
                String annotData = JsonListUtils.getString(data, "annotation");
                showAnnotationDialog(annotData);
                break;

            case "iflynote-annotation-change":
                AnnotationChange annotationChange = JsonListUtils.parseObject(data, AnnotationChange.class);
                // While the dialog is showing, it receives the change together with a fresh
                // annotation list from the page; otherwise only the count is reloaded.
                if (annotationReplyDialog != null && annotationReplyDialog.getDialog() != null && annotationReplyDialog.getDialog().isShowing()) {
                    EditorBridge.callJsFunction(jsAccess, "handler.getAnnotations",
                            annotationData -> annotationReplyDialog.handleAnnotationChange(annotationChange, annotationData));
                } else {
                    // 弹窗不显示，更新数量
                    loadAnnotations();
                }
                break;

            case "iflynote-editor-load-dom-done":
                onDomLoaded();
                break;

            case "iflynote-editor-permission":
                handlePermissionChange(data);
                break;

            case "iflynote-editor-remind-input-status":
                // 输入框是否正在评论
                isInputing = JsonListUtils.getBoolean(data, "inputing");

                // The mention is picked on a separate screen, and its result comes back with
                // request code 8193.
                if (isInputing) {
                    Postcard postcard = RouteNavigator.navToMention(docId);
                    // Resolving the postcard fills in the destination and extras, so an explicit
                    // Intent can be started for result from this fragment and the answer reaches
                    // its onActivityResult.
                    LogisticsCenter.completion(postcard);
                    Intent intent = new Intent(getActivity(), postcard.getDestination());
                    intent.putExtras(postcard.getExtras());
                    startActivityForResult(intent, 8193);
                }
                break;
            // 评论@用户跳转人员详情
            case "iflynote-editor-mention-informat":
                // A uid opens the user info dialog and ends the case; it must be numeric or
                // Long.parseLong throws. Without a uid, both fid and type are needed to open the
                // linked item.
                String uid = JsonListUtils.getString(data, "uid");
                if (!TextUtils.isEmpty(uid)) {
                    MentionUserInfoDialog
                            .newInstance(Long.parseLong(uid))
                            .show(getChildFragmentManager(), "user_info");
                    break;
                }
                String targetId = JsonListUtils.getString(data, "fid");
                String type = JsonListUtils.getString(data, "type");
                if (!TextUtils.isEmpty(targetId) && !TextUtils.isEmpty(type)) {
                    fsOptViewModel.fetchFsItem(targetId).observe(this, fsItem -> {
                        // On success the router opens the fetched item; on failure the result's
                        // message is shown as a toast.
                        if (fsItem.isSuccess()) {
                            RouteNavigator.navToFsItem(fsItem.data).navigation();
                        } else {
                            ToastUtils2.show(fsItem.toMessage());
                        }
                    });
                }
                break;
            // The dialog can be cancelled without finishing the activity; only the positive button
            // finishes it.
            case "iflynote-content-error":
                MaterialDialog.Builder builder = new DialogBuilder(getActivity());
                builder.title(R.string.hint);
                builder.content(R.string.prompt_upgrade);
                builder.cancelable(true);
                builder.positiveText(R.string.iknow);
                builder.onPositive((dialog, which) -> getActivity().finish());
                builder.show();
                break;
            // After the repair toast the page is asked to reload its latest snapshot.
            case "iflynote-sharedb-error":
                fsOptViewModel.showToast(getString(R.string.toast_repair));
                EditorBridge.runJsFunction(jsAccess, "handler.getLatestSnapshot");
                break;
            case "iflydocs-editor-cache-update":
                // Ops are stored under the current docId; onDestroyView sends the editor's final
                // data through this branch as well.
                OpsInfo opsInfo = JsonListUtils.parseObject(data, OpsInfo.class);
                fsOptViewModel.saveOpsInfo(docId, opsInfo);
                break;
            case "iflynote-show-toast":
                ToastUtils.showShort(JsonListUtils.getString(data, "content"));
                break;
            case "iflynote-editor-text-length":
                // The parsed length is kept for the document info dialog and is also set on the
                // layout binding when one exists.
                textLength = JsonListUtils.parseObject(data, TextLength.class);
                if (binding != null) {
                    binding.setVariable(57, textLength);
                }
                break;
        }
    }

    /**
     * Does nothing when the item is not stored. Otherwise it caches the item, initialises the
     * editor with docId, the current access token, the item and its cached ops, and marks the
     * document opened. With a network it also runs refreshAfterSync.
     */
    public void refreshDocument(boolean networkAvailable) {
        FsItem fsItem = getCurrentFsItem();
        if (fsItem == null) {
            return;
        }
        this.fsItem = fsItem;
        final String token = UserManager.getInstance().getAccessToken();
        OpsInfo opsInfo = getFsManager().getOpsInfo(getRealm(), fsItem.getId());
        EditorBridge.initEditor(jsAccess, docId, token, fsItem, opsInfo);
        DocCacheManager.onDocOpened(docId);
        if (networkAvailable) {
            refreshAfterSync();
        }
    }

    /**
     * Sets the bottom margin of the content layout
     */
    public void setBottomMargin(int marginBottom) {
        // Only FrameLayout and ConstraintLayout parents are handled; with any other parent the
        // margin stays as it is.
        LinearLayout group = getContentLayout();
        ViewGroup.MarginLayoutParams params;
        if (group.getParent() instanceof FrameLayout) {
            params = ((FrameLayout.LayoutParams) group.getLayoutParams());
            ((FrameLayout.LayoutParams) params).bottomMargin = marginBottom;
        } else if (group.getParent() instanceof ConstraintLayout) {
            params = ((ConstraintLayout.LayoutParams) group.getLayoutParams());
            ((ConstraintLayout.LayoutParams) params).bottomMargin = marginBottom;
        } else {
            return;
        }
        // Setting the params again makes the layout pick up the changed margin.
        group.setLayoutParams(params);
    }

    /**
     * When the page answers handler.formatAnnotation, the returned gid and isNew flag are stored
     * and that annotation is highlighted; onAnnotationSubmit and onAnnotationViewReady read these
     * fields later. The bottom bar switches to the annotate type at once, without waiting for the
     * page.
     */
    public void registerAnnotationHandler() {
        EditorBridge.callJsFunction(jsAccess, "handler.formatAnnotation", data -> {
            annotationGid = JsonListUtils.getString(data, "annotationGid");
            isNewAnnotation = JsonListUtils.getBoolean(data, "isNew");
            EditorBridge.toggleHighlightAnnotation(jsAccess, annotationGid, true);
        });

        if (binding != null) {
            binding.setVariable(28, BottomType.TYPE_ANNOTATE);
        }
    }

    /**
     * Opens the folder picker for copying docId, passing 4096 to the route.
     */
    public final void navigateToCopy() {
        RouteNavigator.navToCopyFolderTree(docId, 4096).navigation();
    }

    /**
     * Worked case: stored role "edit", event role "none", not removed. The roles differ, so the
     * unchanged branch is skipped, and the old role is not "none", so setEditable(false) is
     * skipped too. The item is saved with role "none", the permission-changed dialog is shown, and
     * the last check calls setEditable(true). When the button is pressed, the stored role is
     * "none", so the item is kept and the activity finishes.
     */
    public final void handlePermissionChange(String data) {
        EditPermission permission = JsonListUtils.parseObject(data, EditPermission.class);
        String role = permission.getRole();
        // 需要更新readOnly状态
        readOnly = !permission.getPermission().isEdit();

        FsItem currentFsItem = getCurrentFsItem();
        if (currentFsItem != null) {
            // A copy is changed and saved below: stored objects change only inside a write.
            currentFsItem = getRealm().copyFromRealm(currentFsItem);
            // Same role, not removed and not "delete" counts as unchanged: there is no save and no
            // dialog, only the "none" handling below when the fragment is visible.
            if (TextUtils.equals(currentFsItem.getRole(), role) && !permission.isRemove() && !"delete".equals(role)) {
                // 权限无变化
                if ("none".equals(role)) {
                    if (isVisible()) {
                        editViewModel.hideLoading();
                        setEditable(true);
                    }
                }
                return;
            }
            // Leaving "none" for a role other than "quit" or "delete" calls setEditable with
            // false.
            if ("none".equals(currentFsItem.getRole()) && !"quit".equals(role) && !"delete".equals(role)) {
                // 从无权限 到有权限
                setEditable(false);
            }
            // Role and permissions are written to the copy and saved, and fsItem points to that
            // copy from now on.
            currentFsItem.setRole(role);
            currentFsItem.setPermissions(permission.getPermission());
            getFsManager().saveItem(getRealm(), currentFsItem);
            this.fsItem = currentFsItem;
        }
        // A dialog from an earlier event is closed first.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }
        // When the item is not stored, the flow comes straight here and only shows the dialog.
        final FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            //权限弹窗
            int permissionMessage = permission.isRemove() ? R.string.prompt_remove_docs : R.string.prompt_permission_changed;

            MaterialDialog.Builder dialog = new DialogBuilder(activity);
            dialog.content(permissionMessage);
            dialog.positiveText(getString(R.string.iknow));
            dialog.cancelable(false);
            dialog.onPositive((mdialog, w) -> {
                // The item is read again when the button is pressed. Role "none", "delete" or
                // "quit", or a removal, finishes the activity, and the local item is deleted first
                // unless the role is "none". A missing item finishes at once, and any other role
                // leaves the activity open.
                FsItem item = getCurrentFsItem();
                if (item == null) {
                    activity.finish();
                } else {
                    String role1 = item.getRole();
                    if ("none".equals(role1)
                            || "delete".equals(role1)
                            || "quit".equals(role1)
                            || permission.isRemove()) {
                        if (!"none".equals(role1)) {
                            DbHelper.getInstance().deleteItem(getRealm(), docId);
                        }
                        activity.finish();
                    }
                }
            });
            permissionDialog = dialog.show();

        }
        // Runs even when no item is stored or the dialog could not be shown.
        if ("none".equals(role) && !permission.isRemove()) {
            // 更新文档
            setEditable(true);
        }
    }

    /**
     * On confirm, a CollaboratorViewModel is created and applyFileRole is sent for the signed-in
     * user's uid with docId and the item's current role; nothing is sent if the item is not
     * stored.
     */
    public void exitCollaboration() {
        MaterialDialog.Builder builder = new DialogBuilder(getActivity());
        builder.content(StringUtils.getString(R.string.prompt_exit_collaboration));
        builder.positiveText(StringUtils.getString(R.string.confirm_exit));
        builder.positiveColor(ColorUtils.getColor(R.color.font_color_red));
        builder.onPositive((dialog, w) -> {
            CollaboratorViewModel collaboratorViewModel = createViewModel(CollaboratorViewModel.class);
            long uid = UserManager.getInstance().getUserInfo().getUid();
            FsItem fsItem = getCurrentFsItem();
            if (fsItem != null) {
                FsFileRoleVm fileRoleVm = new FsFileRoleVm(docId, uid, fsItem.getRole());
                collaboratorViewModel.applyFileRole(uid, fileRoleVm);
            }
        });
        builder.negativeText(StringUtils.getString(R.string.cancel));
        builder.negativeColor(ColorUtils.getColor(R.color.grey7));
        builder.show();
    }

    /**
     * bottom arrives in page units and is multiplied by the scale from ScreenUtils.getScreenDensity(). For example, bottom
     * 500, scale 2 and height 800 give diff 200, so the view scrolls down 200 px. It never scrolls
     * up.
     */
    public final void scrollToCursor(String data) {
        Float bottom = JsonListUtils.getFloat(data, "bottom");
        DebugLog.debug(TAG, "bottom: " + bottom);

        // A missing bottom leaves the view where it is.
        if (bottom != null) {
            int webViewHeight = webView.getHeight();
            float scale = ScreenUtils.getScreenDensity();
            // The cast truncates the fraction, so a gap of 200.9 px scrolls 200 px.
            int diff = (int) (bottom * scale - webViewHeight);
            if (diff > 0) {
                webView.scrollBy(0, diff);
            }
        }
    }

    /**
     * The page is asked for the editor bounds. The answer is delayed 500 ms, handled on the main
     * thread, and passed on as an iflynote-cursor-position event unless the page answered with the
     * text "null".
     */
    @SuppressLint("CheckResult")
    public void requestCursorPosition() {
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            EditorBridge.callJsFunction(jsAccess, "handler.getBounds", value -> {
                // A value that arrives after disposal is dropped.
                if (!emitter.isDisposed()) {
                    emitter.onNext(value);
                    emitter.onComplete();
                }
            });
        })
                .delay(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    if (!TextUtils.equals("null", value)) {
                        onJsEvent("iflynote-cursor-position", value);
                    }
                });
    }

    /**
     * annotationData is null when the dialog is opened from the more menu and holds the page's
     * annotation JSON when opened from an editor event. Online status is checked first, and when
     * offline only a toast is shown.
     */
    public void showAnnotationDialog(String annotationData) {
        NetworkUtils.isAvailableAsync(networkAvailable -> {
            if (networkAvailable) {
                // 获取评论数据
                EditorBridge.callJsFunction(jsAccess, "handler.getAnnotations", anno -> {
                    // Checked inside the page's asynchronous answer, so a dialog opened in the
                    // meantime is not opened twice.
                    if (annotationReplyDialog != null && annotationReplyDialog.getDialog() != null && annotationReplyDialog.getDialog().isShowing()) {
                        // 避免重复打开弹窗
                        return;
                    }
                    annotationReplyDialog = AnnotationReplyDialog.newInstance(docId, anno, annotationData);
                    // Each height the dialog reports becomes the content layout's bottom margin,
                    // so the document stays visible above the dialog.
                    annotationReplyDialog.showForHeight(getChildFragmentManager(), jsAccess)
                            .observe(this, bottom -> setBottomMargin(bottom));
                });
            } else {
                // 离线不可点击
                ToastUtils.showShort(R.string.toast_offline_unclickable);
            }
        });

    }

    /**
     * Mention requests from the annotation input use request code 8194, so their result updates
     * the input rather than the editor.
     */
    public AnnotationInputView.OnAnnotateListener annotationInputListener = new AnnotationInputView.OnAnnotateListener() {
        @Override
        public void onInputingChanged(boolean isRemindOpen) {
            if (isRemindOpen) {
                Postcard postcard = RouteNavigator.navToMention(docId);
                LogisticsCenter.completion(postcard);
                Intent intent = new Intent(getActivity(), postcard.getDestination());
                intent.putExtras(postcard.getExtras());
                startActivityForResult(intent, 8194);
            }
        }

        @Override
        public boolean canSubmit() {
            // Submitting needs a loaded fsItem whose permissions allow annotating, so the result
            // is false before fsItem is set.
            return null != fsItem && fsItem.getPermissions().isAnnotate();
        }
    };

    @SuppressLint("CheckResult")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 8193 answers a mention started in the editor and 8194 one started in the annotation
        // input; other codes go only to the superclass.
        if (requestCode == 8193) {
            // A cancelled or empty result tells the editor to end its mention input.
            if (resultCode != Activity.RESULT_OK || null == data) {
                EditorBridge.setMentionInputing(jsAccess, false, true);
                return;
            }

            // If the editor stopped mentioning while the picker was open, the pick is dropped with
            // a toast.
            if (!isInputing) {
                ToastUtils.showShort(R.string.toast_remind_failed);
                return;
            }

            // 更新UI
            String mentionStr = data.getStringExtra("key_mention");
            // The picked mention arrives as JSON under "key_mention"; only the "user" type also
            // triggers showMentionDialog.
            InsertMention mention = JsonUtils.fromJson(mentionStr, InsertMention.class);
            EditorBridge.insertMention(jsAccess, mention);
            if ("user".equals(mention.type)) {
                showMentionDialog(mention.uid);
            }
            // 延迟获取焦点
            Observable.timer(500L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        // Focus and keyboard come back 500 ms later on the main thread, after the
                        // picker has closed.
                        webView.requestFocus();
                        EditorBridge.runJsFunction(jsAccess, "handler.focus");
                        KeyboardUtils.showSoftInput(getActivity());
            });
        } else if (requestCode == 8194) {
            // Needs binding to be set and a view with id annotate in its root.
            AnnotationInputView annotationInput = binding.getRoot().findViewById(R.id.annotate);
            if (resultCode != Activity.RESULT_OK || null == data) {
                annotationInput.setEditable(false, true);
                return;
            }
            // 更新UI
            String mentionStr = data.getStringExtra("key_mention");
            InsertMention mention = JsonUtils.fromJson(mentionStr, InsertMention.class);
            // 打开弹窗
            if ("user".equals(mention.type)) {
                showMentionDialog(mention.uid);
            }
            // The mention goes into the annotation input rather than the editor, and the keyboard
            // is shown 200 ms later.
            annotationInput.insertMention(mention);
            // 延迟弹出键盘
            Observable.just(true)
                    .delay(200L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(b -> KeyboardUtils.showSoftInput(getActivity()));
        }
    }

    public void exportPdf() {
        FsItem fsItem = getCurrentFsItem();
        // The export is named after the item with the target extension. Type 2 is used for pdf
        // here, and 1 for docx below.
        String name = StoragePaths.withExtension(fsItem.getName(), "pdf");
        fsOptViewModel.exportFile(docId, name, 2).observe(this, (file) -> {
            // A null file is only logged, and the user sees no message.
            if (file != null) {
                ARouter.getInstance().build("/ui/filepreview")
                        .withString("key_file_path", file.getAbsolutePath())
                        .withString("title", "导出为PDF")
                        .navigation(getActivity());
            } else {
                DebugLog.error(TAG, "export file not exist");
            }
        });
    }

    /**
     * Same flow as exportPdf, with a .docx name and type 1.
     */
    public void exportWord() {
        FsItem fsItem = getCurrentFsItem();
        String name = StoragePaths.withExtension(fsItem.getName(), "docx");
        fsOptViewModel.exportFile(docId, name, 1).observe(this, (file) -> {
            if (file != null) {
                ARouter.getInstance().build("/ui/filepreview")
                        .withString("key_file_path", file.getAbsolutePath())
                        .withString("title", "导出为Word")
                        .navigation(getActivity());
            } else {
                DebugLog.error(TAG, "export file not exist");
            }
        });
    }

    /**
     * Exports the same PDF as exportPdf, then sends it to the system print service instead of
     * previewing it.
     */
    public void printDocument() {
        FsItem fsItem = getCurrentFsItem();
        String name = StoragePaths.withExtension(fsItem.getName(), "pdf");
        fsOptViewModel.exportFile(docId, name, 2).observe(this, (file) -> {
            if (file != null) {
                // The job title is the app name followed by "Document", and default print
                // attributes are used.
                String title = getString(R.string.app_name) + "Document";
                PrintManager printManager = (PrintManager) getActivity().getSystemService(Context.PRINT_SERVICE);
                PrintAttributes printAttributes = new PrintAttributes.Builder().build();
                PrintDocumentAdapter printDocumentAdapter = new PdfDocumentAdapter(getContext(), file.getAbsolutePath());
                printManager.print(title, printDocumentAdapter, printAttributes);
            } else {
                DebugLog.error(TAG, "export file not exist");
            }
        });
    }

    /**
     * The annotation list from the page and the one loaded for docId by annotateViewModel are
     * combined by AnnotationUtils to update the count.
     */
    public void loadAnnotations() {
        EditorBridge.callJsFunction(jsAccess, "handler.getAnnotations", data -> {
            annotateViewModel.loadAnnotations(docId, null).observe(this, annotations -> {
                AnnotationUtils.updateAnnotationCount(jsAccess, data, annotations);
            });
        });
    }

    /**
     * 滚动到底部
     */
    public void scrollToBottom() {
        // contentHeight is in page units, so it is scaled by the view's vertical scale and the
        // screen density. For example, content 1000, scale 1, density 2 and view height 800 give
        // diff 1200 and an absolute scroll to 1200 px; content that fits leaves the view in place.
        float scale = webView.getScaleY();
        int contentHeight = webView.getContentHeight();
        int webViewHeight = webView.getHeight();
        float scale2 = ScreenUtils.getScreenDensity();
        int diff = (int) (contentHeight * scale * scale2 - webViewHeight);
        if (diff > 0) {
            webView.scrollTo(0, diff);
        }
    }

    @Override
    public void onDestroyView() {
        // The page is asked for its final data before the web view is destroyed below. The reply
        // is handled on the main thread and stored through the iflydocs-editor-cache-update branch
        // unless it is null or the text "null".
        EditorBridge.fetchDataAndClose(jsAccess, data -> ArchTaskExecutor.getMainThreadExecutor().execute(() -> {
            DebugLog.debug(TAG, "onDestroyView getData value: " + data);
            if (null != data && !"null".equals(data)) {
                onJsEvent("iflydocs-editor-cache-update", data);
            }
        }));

        // The document is marked closed, the web view destroyed and the network listener from
        // onViewCreated removed, all before the superclass tears down the view.
        DocCacheManager.onDocClosed(docId);
        agentWeb.getWebLifeCycle().onDestroy();
        NetworkUtils.unregisterNetworkStatusChangedListener(this);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // The web view is paused before the fragment itself.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        // The web view is resumed before the fragment itself.
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // jsAccess is assigned only after the web view exists, and every bridge call in this class
        // goes through it.
        agentWeb = createAgentWeb();
        JsBridge jsBridge = new JsBridge(this);
        webView = agentWeb.getWebCreator().getWebView();
        // 禁止使用 敏感
        WebView.setWebContentsDebuggingEnabled(false);
        // setWebContentsDebuggingEnabled on the line above is static, so it applies to every
        // WebView in the app; the bridge is then exposed to the page as "JSHandler".
        agentWeb.getJsInterfaceHolder().addJavaObject("JSHandler", jsBridge);
        jsAccess = agentWeb.getJsAccessEntrace();
        NetworkUtils.registerNetworkStatusChangedListener(this);
        // getValue() is unboxed into a boolean, so the live data must already hold a value.
        networkAvailable = editViewModel.getNetworkAvailable().getValue();
        // Each new title value is sent to the editor as the history version to revert to.
        editViewModel.getTitle().observe(getViewLifecycleOwner(), data -> {
            EditorBridge.revertHistoryVersion(jsAccess, data);
        });
    }

    @SuppressLint("CheckResult")
    public final void onDomLoaded() {
        // NetworkUtils.isAvailable blocks while it checks the network, so it runs on an io thread
        // and the result is used on the main thread.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                boolean available = NetworkUtils.isAvailable();
                if (!emitter.isDisposed()) {
                    emitter.onNext(available);
                    emitter.onComplete();
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean networkAvailable) {
                        // An item that is not yet stored is fetched first: code 0 goes on to
                        // refreshDocument, code 400005 calls setEditable(true), and any other code
                        // does nothing. A stored item goes straight to refreshDocument.
                        if (getCurrentFsItem() == null) {
                            fsOptViewModel.fetchItemInfo(docId).observe(BaseEditorFragment.this, dataInfo -> {
                                int code = dataInfo.getCode();
                                if (code == 0) {
                                    refreshDocument(networkAvailable);
                                } else if (code == 400005) {
                                    // 重新设置状态，允许操作
                                    setEditable(true);
                                }
                            });
                        } else {
                            refreshDocument(networkAvailable);
                        }
                    }
                });
    }

}
