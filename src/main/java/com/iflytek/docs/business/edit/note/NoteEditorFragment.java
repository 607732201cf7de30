/*
 * Hosts the note editor WebView and connects it to the native screen. Events from the page arrive
 * in onJsEvent, which sends each known event name to a dialog, a navigation, a toolbar update or a
 * view-model load whose result goes back to the page through EditorBridge. The bottom area
 * switches between edit, annotate and replace modes through the binding's bottom type, and
 * setBottomBarVisible shows or hides it after a short timer. The onBackJustHide flag is shared
 * state: blurEditor and offline refreshes set it, and focus, permission and preview handling read
 * or clear it.
 */
package com.iflytek.docs.business.edit.note;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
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
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.NetworkUtils;
import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.CatalogueDialog;
import com.iflytek.docs.business.edit.EditMoreDialog;
import com.iflytek.docs.business.edit.base.BaseEditorFragment;
import com.iflytek.docs.business.edit.download.DownLoadViewModel;
import com.iflytek.docs.databinding.FragmentNoteEditorBinding;
import com.iflytek.docs.model.DtoSafetyChain;
import com.iflytek.docs.model.Editor;
import com.iflytek.docs.model.Format;
import com.iflytek.docs.model.Link;
import com.iflytek.docs.model.UploadAttachmentOrAudio;
import com.iflytek.docs.model.UploadImage;
import com.iflytek.docs.view.AvatarGroupView;
import com.iflytek.docs.view.CustomBottomDialog;
import com.iflytek.libcommon.extention.LiveDataBus;
import com.iflytek.libcommon.http.data.BaseDto;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import java.util.concurrent.TimeUnit;

import unnamed.ActionLogger;
import unnamed.ActivityRunner;
import unnamed.AnnotationUtils;
import unnamed.CachePathUtils;
import unnamed.DebugLog;
import unnamed.DialogViewCallback;
import unnamed.EditorBridge;
import unnamed.InputDialogBuilder;
import unnamed.JsBridge.JsBridgeListener;
import unnamed.JsonListUtils;
import unnamed.KeyboardUtils;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 云笔记编辑器
 */
public class NoteEditorFragment extends BaseEditorFragment<Format> implements JsBridgeListener, View.OnClickListener {
    /**
     * Also assigned to the parent's binding in onCreateView, so both classes work on the same
     * inflated layout.
     */
    public FragmentNoteEditorBinding binding;
    /**
     * Created in onViewCreated and used to fetch the safety chain for audio objects on
     * transfer-audio events.
     */
    public DownLoadViewModel mDownLoadViewModel;
    /**
     * The find and replace inputs are taken from the find-replace layout in onViewCreated, and
     * both are cleared whenever replace mode ends.
     */
    public EditText titleFindEdit;
    public EditText replaceEdit;
    /**
     * Shows the editor list and the sync status that the page reports.
     */
    public AvatarGroupView avatarGroup;
    /**
     * Set to true by blurEditor and by offline refreshes. While it is set, permission events keep
     * the bottom bar hidden, and the next editor focus clears it and asks for the cursor position.
     */
    public boolean onBackJustHide = false;

    // 标题查找输入框观察
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty query turns the find-visible flag off, and every change, including clearing
            // the field, runs the page search again.
            binding.setFindVisible(!TextUtils.isEmpty(s));
            EditorBridge.search(jsAccess, s.toString());
        }
    };

    // 更多面板按钮点击监听
    public DialogViewCallback moreDialogListener = (dialog, v) -> {
        // The dialog is cancelled and onMoreItemClick is called before the item is matched, so
        // both happen even for items that return early.
        dialog.cancel();
        onMoreItemClick(v);
        // Items are matched by the title string in the view's tag, so these titles must equal the
        // string resources exactly.
        String title = (String) v.getTag();
        int resId;
        if (getString(R.string.more_title_find_replace).equals(title)) {
            // If a blur had hidden the bar, the flag is cleared and the bar is shown again before
            // switching to replace mode.
            if (onBackJustHide) {
                onBackJustHide = false;
                setBottomBarVisible(true);
            }
            binding.setBottomType(BottomType.TYPE_REPLACE);
            binding.setFocusable(readOnly);
            resId = R.string.log_editor_findReplace;
        } else if (getString(R.string.more_title_catalogue).equals(title)) {
            // The dialog reports its height, and the content keeps that much bottom margin.
            CatalogueDialog.newInstance().showForHeight(getChildFragmentManager(), jsAccess).observe(this, (height) -> {
                setBottomMargin(height.intValue());
            });
            resId = R.string.log_editor_catalogue;
        } else if (getString(R.string.more_title_history).equals(title)) {
            // History passes the document id as "fid" and returns early, so it is never logged.
            Bundle bundle = new Bundle();
            bundle.putString("fid", this.docId);
            NavHostFragment.findNavController(this).navigate(R.id.action_editFragment_to_historyFragment, bundle);
            return;
        } else {
            // Titles that match none of the three items are ignored and not logged.
            return;
        }
        // Only find-replace and catalogue reach this point, each with its own log string.
        ActionLogger.log(getString(resId));
    };

    /**
     * Handles toolbar function clicks. State 6 starts an annotation on the selection, opens the
     * panel and focuses the annotation input. State 7 only opens the panel. Other values are
     * ignored.
     */
    public Observer<Integer> editorStateObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer state) {
            if (state.intValue() == 6) {
                registerAnnotationHandler();
                binding.toolbar.setPanelVisible(true);
                binding.toolbar.postDelayed(() -> {
                    binding.annotationInput.requestInputFocus();
                }, 100);
            } else if (state.intValue() == 7) {
                binding.toolbar.setPanelVisible(true);
            }
        }
    };

    @Override
    public String getStartUrl() {
        // The editor page is loaded from the app's bundled assets.
        return "file:///android_asset/editor/base/ifly-editor.html";
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void bindTouchListener() {
        // Called on the load-dom-done event; each call sets a new TouchFocusListener, which
        // replaces the one set before.
        webView.setOnTouchListener(new TouchFocusListener(this));
    }

    // 供触摸监听访问编辑器 WebView
    WebView getEditorWebView() {
        return webView;
    }

    @Override
    public void onContentChanged(Format format) {

    }

    /**
     * JS 事件回调 ，父类相似事件处理后再调用此类的
     *
     * @param event event
     * @param param param
     */
    @Override
    @SuppressLint("CheckResult")
    public void onJsEvent(String event, String param) {
        super.onJsEvent(event, param);
        // Load-style events fill in this pair, and the single observe call after the switch
        // subscribes them with this fragment as owner.
        LiveData<?> liveData = null;
        Observer observer = null;
        switch (event) {
            case "iflynote-editor-audio-more":
                showAudioMoreDialog(param);
                break;
            case "iflynote-editor-init-success"://编辑器初始化成功
                // Focus, the page's handler.focus and the soft keyboard are raised only when the
                // network is available.
                if (networkAvailable) {
                    webView.requestFocus();
                    EditorBridge.runJsFunction(jsAccess, "handler.focus");
                    KeyboardUtils.showSoftInput(getActivity());
                }
                break;
            case "iflynote-editor-image"://编辑器点击图片查看大图
                // Opens the image viewer route with the raw event param and the document id.
                ARouter.getInstance().build("/ui/image/gallery").withString("key_editor_image", param)
                        .withString("key_fid", docId)
                        .navigation();
                break;
            case "iflynote-editor-format":
                // The parsed Format is posted on the event bus and also given to the toolbar, so
                // both get the same value.
                Format format = JsonListUtils.parseObject(param, Format.class);
                LiveDataBus.getInstance().getOrCreate("event_format").postValue(format);
                binding.toolbar.updateFormat(format);
                break;
            case "iflynote-editor-load-dom-done"://编辑器加载DOM完成
                bindTouchListener();
                break;
            case "iflynote-editor-transfer-image":
                // The objectId is resolved to a cached file path, turned into a file URI and sent
                // back to the page as that object's src.
                String content = JsonListUtils.getJsonString(param, "objectId");
                liveData = editViewModel.loadImage(docId, content);
                observer = (Observer<String>) path -> {
                    String src = CachePathUtils.toFileUri(path);
                    EditorBridge.objectId2src(jsAccess, content, src);
                };
                break;
            case "iflynote-editor-transfer-audio":
                String source = JsonListUtils.getJsonString(param, "objectId");
                // A non-null response's safety chain is sent back to the page for this audio
                // objectId; a null result is skipped.
                liveData = mDownLoadViewModel.getSafetyChain(source, docId);
                observer = (Observer<BaseDto<DtoSafetyChain>>) dtoBaseDto -> {
                    if (dtoBaseDto != null) {
                        String safetyChain = dtoBaseDto.getData().safetyChain;
                        DebugLog.debug("Edit_Fragment", "safetyChain received");
                        EditorBridge.audioObjectId2src(jsAccess, source, safetyChain);
                    }
                };
                break;
            case "iflynote-editor-userlist":
                // The same editor list goes to the avatar row and to the view model.
                List<Editor> editors = JSON.parseArray(param, Editor.class);
                avatarGroup.setEditors(editors);
                editViewModel.setEditors(editors);
                break;
            case "iflynote-editor-focus"://编辑器获取焦点
                // On the first focus after a blur, the flag is cleared and the cursor position is
                // requested once.
                if (onBackJustHide) {
                    onBackJustHide = false;
                    requestCursorPosition();
                }
                // Leaving annotate or replace mode restores edit mode. Annotate passes the
                // annotation input to onAnnotationViewReady, and replace clears the page search
                // and both inputs.
                BottomType type = binding.getBottomType();
                if (type != BottomType.TYPE_EDIT) {
                    binding.setBottomType(BottomType.TYPE_EDIT);
                    if (type == BottomType.TYPE_ANNOTATE) {
                        onAnnotationViewReady(binding.annotationInput);
                    } else if (type == BottomType.TYPE_REPLACE) {
                        EditorBridge.runJsFunction(jsAccess, "handler.searchClear");
                        titleFindEdit.setText("");
                        replaceEdit.setText("");
                    }
                }
                // On every focus the bar is shown for writable documents and hidden for read-only
                // ones.
                setBottomBarVisible(!readOnly);
                break;
            case "iflynote-editor-link":
                openLink(param);
                break;
            case "iflynote-editor-download-attachment":
                downloadAttachment(param);
                break;
            case "iflynote-sync-state":
                // The state string is shown as it is, and the method returns at once instead of
                // reaching the observer step.
                String state = JsonListUtils.getJsonString(param, "state");
                avatarGroup.setStatus(state);
                return;
            case "iflynote-editor-permission":
                // Hidden when the document is read-only or the editor was blurred.
                setBottomBarVisible(!readOnly && !onBackJustHide);
                break;
            case "iflydocs-editor-cache-update":
                // Only a true needCacheStatus changes the status, to offline_success; false leaves
                // the current status.
                boolean needUpdate = JsonListUtils.getBoolean(param, "needCacheStatus");
                if (needUpdate) {
                    avatarGroup.setStatus("offline_success");
                }
                break;
            case "iflynote-loading-dismiss":
                // Divider visibility acts as a one-time guard, so loading is hidden once. The
                // annotation refresh still runs after 300 ms on the main thread each time, and
                // any error is only logged.
                if (binding.view.getVisibility() == View.VISIBLE) {
                    binding.view.setVisibility(View.GONE);
                    editViewModel.hideLoading();
                }
                Observable.timer(300, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((tick) -> {
                                    loadAnnotations();
                                },
                                (e) -> DebugLog.error("Edit_Fragment", e.getMessage()));
                break;
            case "iflynote-editor-annotation":
                // Opening an annotation blurs the editor, which also hides the bottom bar.
                blurEditor();
                break;
            case "iflynote-editor-clipboard-image":
                pasteImage(param);
                break;
            case "iflynote-editor-clipboard-attachment":
                pasteAttachment(param);
                break;
            case "iflynote-catalogue":
                // Signals a catalogue change by setting true on the bus key as it is written.
                LiveDataBus.getInstance().getOrCreate("enent_catalogue_change").setValue(true);
                break;
            case "iflynote-editor-retry-upload-attachment":
                // Retry events parse the upload description from the param and pass it to the
                // matching upload method.
                UploadAttachmentOrAudio uploadAttachmentOrAudio = JsonListUtils.parseObject(param, UploadAttachmentOrAudio.class);
                uploadAttachment(uploadAttachmentOrAudio);
                break;
            case "iflynote-editor-retry-upload-image":
                UploadImage uploadImage = JsonListUtils.parseObject(param, UploadImage.class);
                uploadImage(uploadImage);
                break;
            case "iflynote-editor-retry-upload-audio":
                UploadAttachmentOrAudio uploadAudio = JsonListUtils.parseObject(param, UploadAttachmentOrAudio.class);
                uploadAudio(uploadAudio);
                break;
        }
        // Only the two transfer events set an observer, so every other event ends here without
        // observing.
        if (observer != null) {
            liveData.observe(this, observer);
        }
    }

    @Override
    public void refreshDocument(boolean refresh) {
        super.refreshDocument(refresh);
        // Stops here when getCurrentFsItem returns null.
        if (null == getCurrentFsItem()) {
            return;
        }
        // An offline refresh marks the editor as blurred and hides the bar, while an online
        // refresh only clears the flag and does not show the bar here.
        onBackJustHide = !networkAvailable;
        if (onBackJustHide) {
            setBottomBarVisible(false);
        }
    }

    @Override
    public void setEditable(boolean noPermission) {
        // Without permission it navigates to the no-permission screen. Otherwise it hides the
        // divider and navigates up.
        if (noPermission) {
            NavHostFragment.findNavController(this).navigate(R.id.action_editFragment_to_nonePermissionFragment);
        } else {
            if (binding.view.getVisibility() == View.VISIBLE) {
                binding.view.setVisibility(View.GONE);
            }
            NavHostFragment.findNavController(this).navigateUp();
        }
    }

    /**
     * 设置底部工具栏是否显示
     *
     * @param visible visible
     */
    @SuppressLint("CheckResult")
    public void setBottomBarVisible(boolean visible) {
        //当前状态和准备设置的状态一致，则不设置
        if (binding.getReadOnly() == null || binding.getReadOnly() != visible) {
            // The check above reads the binding's readOnly variable, which this method sets to the
            // visible value, and a null value always passes. Showing waits 100 ms and hiding waits
            // 50 ms on the main thread. For example, visible=false with the panel open hides the
            // panel first and then stores false.
            Observable.timer(visible ? 100 : 50, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((tick) -> {
                                boolean panelShow = binding.toolbar.isPanelShown();
                                if (!visible && panelShow) {
                                    binding.toolbar.hidePanel();
                                }
                                binding.setReadOnly(visible);
                            }
                    );
        }
    }

    public void blurEditor() {
        // The flag is set before the bar is hidden and the page editor is blurred, so later focus
        // and permission events know the bar was hidden by a blur.
        onBackJustHide = true;
        setBottomBarVisible(false);
        EditorBridge.runJsFunction(jsAccess, "handler.blur");
    }

    /**
     * 跳转下载
     *
     * @param param param
     */
    public final void downloadAttachment(String param) {
        // The raw event param is passed on as key_info to the download screen; audio downloads use
        // the same path.
        Bundle bundle = new Bundle();
        bundle.putString("key_info", param);
        NavHostFragment.findNavController(NoteEditorFragment.this).navigate(R.id.action_editFragment_to_downloadFragment, bundle);
    }

    /**
     * 编辑器toolbar 按钮点击监听
     *
     * @param v v
     */
    @Override
    public void onClick(View v) {
        // Any open soft keyboard is hidden before each toolbar click is handled.
        if (KeyboardUtils.isSoftInputActive(getActivity())) {
            KeyboardUtils.hideSoftInput(getActivity());
        }
        switch (v.getId()) {
            case R.id.iv_back:
                //返回
                ActivityRunner.runOnActivity(getActivity(), () -> {
                    ActionLogger.log(getString(R.string.log_editor_nav_back_button));
                    getActivity().finish();
                });
                break;
            case R.id.iv_create_annotation://提交批注
                // The params are observed with the fragment as owner, and submission and blur
                // happen only when the pair's first element is non-empty.
                binding.annotationInput.getCreateAnnotationParams().observe(this, pair -> {
                    if (!TextUtils.isEmpty((CharSequence) pair.first)) {
                        onAnnotationSubmit(pair, binding.annotationInput);
                        blurEditor();
                    }
                });
                break;
            case R.id.avatars_group://点击头像进入成员页
                ActivityRunner.runOnActivity(getActivity(), () -> {
                    NavHostFragment.findNavController(NoteEditorFragment.this).navigate(R.id.action_editFragment_to_teammateFragment);
                    ActionLogger.log(getString(R.string.log_editor_nav_avatar_list));
                });
                break;
            case R.id.iv_invite_collaborator://跳转协作
                ActivityRunner.runOnActivity(getActivity(), () -> {
                    // The editor is blurred before it navigates to the collaboration route with
                    // the document id.
                    blurEditor();
                    ARouter.getInstance().build("/ui/collaboration").withString("fid", docId).navigation();
                    ActionLogger.log(getString(R.string.log_editor_nav_cooperator_list));
                });
                break;
            case R.id.iv_more://查看更多弹框
                ActivityRunner.runOnActivity(getActivity(), () -> {
                    blurEditor();
                    // The more dialog is built inside the handler.getAnnotations callback, so it
                    // opens only after the page replies, and pendingEmpty is read at that moment.
                    EditorBridge.callJsFunction(jsAccess, "handler.getAnnotations", (v2) -> {
                        boolean pendingEmpty = AnnotationUtils.isValidAnnotationGidsEmpty();
                        EditMoreDialog moreDialog = EditMoreDialog.newInstance(docId, pendingEmpty);
                        moreDialog.setItemClickListener(moreDialogListener);
                        moreDialog.show(getChildFragmentManager(), "edit_more");
                    });
                });
                break;
            case R.id.tv_replace_all://替换全部
                // The boolean picks replace-all (true) or a single replacement (false), using the
                // replace input's text.
                EditorBridge.replaceText(jsAccess, true, replaceEdit.getText().toString());
                ActionLogger.log(getString(R.string.log_editor_findReplace_replace_all));
                break;
            case R.id.tv_replace://替换
                EditorBridge.replaceText(jsAccess, false, replaceEdit.getText().toString());
                ActionLogger.log(getString(R.string.log_editor_findReplace_replace));
                break;
            case R.id.tv_cancel://取消查找替换
                EditorBridge.runJsFunction(jsAccess, "handler.searchClear");
                // In read-only documents, cancelling also hides the bar the way a blur does: it
                // sets the flag and then hides the bar.
                if (readOnly) {
                    onBackJustHide = true;
                    setBottomBarVisible(false);
                }
                // Restores edit mode and clears both inputs, in the same way the focus event
                // leaves replace mode.
                binding.setBottomType(BottomType.TYPE_EDIT);
                titleFindEdit.setText("");
                replaceEdit.setText("");
                ActionLogger.log(getString(R.string.log_editor_findReplace_cancel));
                break;
            case R.id.iv_next:
                EditorBridge.runJsFunction(jsAccess, "handler.searchNext");
                break;
            case R.id.iv_last:
                EditorBridge.runJsFunction(jsAccess, "handler.searchPrev");
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentNoteEditorBinding.inflate(inflater, container, false);
        // Edit mode is the starting bottom type, and the same binding is handed to the parent
        // before the root is returned.
        binding.setBottomType(BottomType.TYPE_EDIT);
        super.binding = binding;
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Restores the window's soft-input mode before the parent destroys the view.
        KeyboardUtils.restoreSoftInputMode(getActivity().getWindow());
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment blurs the editor, and showing it again does not refocus it.
        if (hidden) {
            blurEditor();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LifecycleOwner owner = getViewLifecycleOwner();

        // Runs after the parent's onViewCreated, and the fields set below are used by the click
        // and JS handlers.
        mDownLoadViewModel = createViewModel(DownLoadViewModel.class);

        // Checks connectivity asynchronously. If the fragment was offline and the check now
        // reports a connection, the view model refreshes for the reconnect.
        NetworkUtils.isAvailableAsync((connected) -> {
            if (!networkAvailable && connected) {
                editViewModel.refreshOnReconnect();
            }
        });

        titleFindEdit = binding.findReplaceLayout.findInput;
        replaceEdit = binding.findReplaceLayout.replaceInput;
        avatarGroup = binding.headerLayout.avatarGroup;

        // Only the find input is watched; the replace input is read when a replace button is
        // clicked.
        titleFindEdit.addTextChangedListener(textWatcher);

        // The binding sends the layout's click targets to onClick.
        binding.setClickListener(this);

        // The same jsAccess goes to the view model and the toolbar, and the toolbar's panels are
        // the left panel and the WebView.
        editViewModel.setJsAccessEntrace(jsAccess);
        // 导航栏事件
        binding.toolbar.setPanels(binding.leftPanel, webView);
        binding.toolbar.setJsAccessEntrance(jsAccess);
        // In edit mode, a preview change blurs the editor when preview is on or the editor is not
        // already blurred. For example, preview turning off while blurred does nothing.
        binding.toolbar.getPreviewLiveData().observe(owner, (showPreview) -> {
            BottomType type = binding.getBottomType();
            if ((showPreview || !onBackJustHide) && type == BottomType.TYPE_EDIT) {
                blurEditor();
            }
        });
        // Toolbar function clicks go to editorStateObserver for as long as the view lifecycle
        // lasts.
        binding.toolbar.getFucOnClickLiveData().observe(owner, editorStateObserver);

        // The annotation input follows the fragment's lifecycle, not the view's.
        binding.annotationInput.setLifecycle(getLifecycle());
        // 批注事件回调
        binding.annotationInput.setOnAnnotateListener(annotationInputListener);
    }

    public final void openLink(String param) {
        Link link = JsonListUtils.parseObject(param, Link.class);
        // Links marked for the browser open with ACTION_VIEW, and a missing handler is only
        // logged. Other links are inserted only when the document is writable.
        if (link.isOpenBrowser()) {
            Intent intent = new Intent();
            intent.setData(Uri.parse(link.getHref()));
            intent.setAction(Intent.ACTION_VIEW);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                DebugLog.error("Edit_Fragment", e.getMessage());
            }
        } else if (!readOnly) {
            insertLink(link);
        }
    }

    @Override
    public LinearLayout getContentLayout() {
        // The right panel is the content layout returned to the parent.
        return binding.rightPanel;
    }

    public final void showAudioMoreDialog(@NonNull String param) {
        String track = JsonListUtils.getJsonString(param, "objectId");
        int menuRes;
        // Read-only documents get the menu array without the edit items.
        if (readOnly) {
            menuRes = R.array.audio_more_title_without_edit_permission;
        } else {
            menuRes = R.array.audio_more_title_with_edit_permission;
        }
        String[] titles = getResources().getStringArray(menuRes);
        // Items are matched by their tag title, and every tap, even on an unmatched item,
        // dismisses the dialog.
        new CustomBottomDialog((dialog, v) -> {
            String title = (String) v.getTag();
            if (getString(R.string.download).equals(title)) {
                downloadAttachment(param);
            } else if (getString(R.string.rename).equals(title)) {
                InputDialogBuilder builder = new InputDialogBuilder(getContext());
                // The rename input is limited to 1000 characters, and the toast states the same
                // limit.
                builder.setMaxLength(1000);
                builder.setToastMessage(String.format(getResources().getString(R.string.tip_input_max_len), 1000));
                builder.setInputType(InputType.TYPE_CLASS_TEXT);
                builder.setInput(getString(R.string.tip_input_audio_name), "", (dialogs, input) -> {
                    // An empty name is ignored; otherwise the page renames the audio with this
                    // objectId.
                    if (!TextUtils.isEmpty(input)) {
                        EditorBridge.renameAudio(jsAccess, track, input.toString());
                    }
                });
                builder.title(getString(R.string.more_title_rename));
                builder.negativeText(R.string.cancel);
                builder.show();
            } else if (getString(R.string.delete).equals(title)) {
                EditorBridge.deleteAudio(jsAccess, track);
            }
            dialog.dismiss();
        }).
                setItems(titles)
                .show(getChildFragmentManager(), "audio_more");
    }
}
