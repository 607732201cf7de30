/*
 * Hosts the note editor, a WebView page whose JS side sends named messages to onJsMessage. Each
 * message becomes a database update, a view-model call, a dialog, a navigation step, or a call
 * back into the page through JsBridge with jsAccess. Shared fields such as readOnly,
 * focusSuspended and annotationGid, together with the bottom type held in binding, decide what the
 * bottom bar shows; blurEditor and setBottomVisible keep the suspended flag and the bar's
 * visibility in step. Loading runs in order: the page reports its DOM is loaded, the touch
 * listener is bound, the FsItem is fetched if it is absent, and then loadItem initialises the
 * page, opens the edit session, syncs local ops when online and later renders annotations.
 */
package com.iflytek.docs.business.edit;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.iflytek.docs.R;
import com.iflytek.docs.business.collaboration.CollaboratorViewModel;
import com.iflytek.docs.business.collaboration.model.FsFileRoleVm;
import com.iflytek.docs.business.edit.annotate.AnnotateViewModel;
import com.iflytek.docs.business.edit.annotate.AnnotationDialog;
import com.iflytek.docs.business.edit.base.BaseEditorFragment;
import com.iflytek.docs.business.edit.beans.EditPermission;
import com.iflytek.docs.business.edit.download.DownLoadViewModel;
import com.iflytek.docs.business.fs.vm.FsOptViewModel;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.common.db.tables.OpsInfo;
import com.iflytek.docs.databinding.FragmentNoteEditorBinding;
import com.iflytek.docs.model.AnnotationChange;
import com.iflytek.docs.model.ClipboardAttachment;
import com.iflytek.docs.model.ClipboardImage;
import com.iflytek.docs.model.DtoSafetyChain;
import com.iflytek.docs.model.Editor;
import com.iflytek.docs.model.Format;
import com.iflytek.docs.model.Link;
import com.iflytek.docs.model.TextLength;
import com.iflytek.docs.model.UploadAttachmentOrAudio;
import com.iflytek.docs.model.UploadImage;
import com.iflytek.docs.view.AvatarGroupView;
import com.iflytek.docs.view.CustomBottomDialog;
import com.iflytek.libcommon.extention.LiveDataBus;

import java.io.File;
import java.io.IOException;
import java.util.List;

import unnamed.AccountManager;
import unnamed.AnnotationHelper;
import unnamed.AppDialogBuilder;
import unnamed.ClickHelper;
import unnamed.ColorHelper;
import unnamed.Database;
import unnamed.DbManager;
import unnamed.EditSession;
import unnamed.EditorHandler;
import unnamed.EventLogger;
import unnamed.FileHelper;
import unnamed.FsItemDao;
import unnamed.FsPath;
import unnamed.InputDialogBuilder;
import unnamed.JsBridge;
import unnamed.JsonHelper;
import unnamed.KeyboardHelper;
import unnamed.Logger;
import unnamed.MediaPath;
import unnamed.OnBottomItemClickListener;
import unnamed.PdfDocumentAdapter;
import unnamed.RenameInputCallback;
import unnamed.Router;
import unnamed.ScreenHelper;
import unnamed.StringHelper;

/**
 * onFormatChanged is left empty; format updates reach the UI through the iflynote-editor-format
 * message case instead.
 */
public class NoteEditorFragment extends BaseEditorFragment<Format> implements View.OnClickListener, EditorHandler.Callback {

  /**
   * Last title seen from the page or the item. loadItem sets it, and a save-title message sends a
   * rename only when the new text differs from it.
   */
  public String title;

  /// 页面绑定
  public FragmentNoteEditorBinding binding;

  /// 标题查找替换 控件
  public EditText titleFindEdit;
  /**
   * Paired with titleFindEdit: both are cleared whenever find/replace mode is left, by the cancel
   * button or by a focus message.
   */
  public EditText replaceEdit;
  /// avatar group
  public AvatarGroupView avatarGroup;

  public FsOptViewModel fsOptViewModel;
  public AnnotateViewModel annotateViewModel;
  public DownLoadViewModel downLoadViewModel;

  /**
   * Latest text statistics from the page. The doc-info dialog serialises this value, so it holds
   * nothing until the first text-length message arrives.
   */
  public TextLength textLength;
  /**
   * Gid of the annotation being composed, filled in from handler.formatAnnotation. It is cleared
   * after a send, which stops the focus handler from removing that annotation as an empty new one.
   */
  public String annotationGid;
  public boolean annotationNew;
  public AnnotationDialog annotationDialog;
  /**
   * Local item snapshot used for the annotate permission on the send button and for the rename and
   * pause-time title saves. It is replaced when a permission message saves a new role.
   */
  public FsItem currentItem;
  /**
   * Read once from the view model in onViewCreated. When true, the editor grabs focus on init and
   * loadItem does not suspend editing.
   */
  public boolean offlineMode;
  /**
   * Becomes true only for the none and reader roles in a permission message. Read-only keeps the
   * bottom bar hidden, blocks inner links and limits the audio menu.
   */
  public boolean readOnly = false;
  /**
   * Set by blurEditor and by loadItem for online loads. The next editor-focus message clears it
   * and scrolls the cursor into view.
   */
  public boolean focusSuspended = false;   // 编辑状态是否挂起
  /**
   * Holds at most one permission prompt; an earlier prompt is dismissed before a new one is built.
   */
  public MaterialDialog permissionDialog;

  /**
   * 动态改变底部边距
   *
   * @param margin 底部边距
   */
  public void setBottomMargin(int margin) {
    // The cast requires flBottom to sit in a FrameLayout. The values emitted by the annotation and
    // catalogue dialogs are written straight into its bottom margin.
    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.flBottom.getLayoutParams();
    layoutParams.bottomMargin = margin;
    binding.flBottom.setLayoutParams(layoutParams);
  }

  /**
   * 底部预览的收起和展开
   *
   * @param visible true：展开
   */
  public void setBottomVisible(boolean visible) {
    // A request that matches the bound value is dropped, while a null value (never set) always
    // lets it through. The comparison reads the bound value, not a value still waiting in a posted
    // runnable.
    Boolean lastValue = binding.getIsBottomViewVisible();
    if (lastValue != null && lastValue == visible) {
      return;
    }

    // When the bar collapses while the preview layout is in preview state, the preview is
    // withdrawn before the visibility flag flips.
    Runnable runnable = () -> {
      if (!visible) {
        if (binding.previewLayout.isPreview()) {
          binding.previewLayout.withdraw();
        }
      }
      binding.setIsBottomViewVisible(visible);
    };
    // 展开延迟 100 毫秒，收起延迟 50 毫秒
    binding.getRoot().postDelayed(runnable, visible ? 100 : 50);
  }

  @Override
  public void onFormatChanged(Format format) {

  }

  @Override
  public void onJsMessage(String method, String arg) {
    // The base handler runs first; a method name with no matching case does nothing more here.
    super.onJsMessage(method, arg);

    switch (method) {
      case "iflynote-doc-revert": {
        // Success is reported only for code 0. Any other code, including a missing one, shows the
        // page's msg text instead.
        Integer code = JsonHelper.getInteger(arg, "code");
        String toastMsg = code != null && code == 0 ? getString(R.string.history_revert_success) : JsonHelper.getString(arg, "msg");
        ToastUtils.d(toastMsg);
        break;
      }
      case "iflynote-editor-transfer-audio": { // 音频上传
        String hash = JsonHelper.getString(arg, "objectId");
        // Fetches a safety chain for the audio object and hands it to the page under the same
        // hash. A null response leaves the page without one. The payload is cast to
        // DtoSafetyChain.
        downLoadViewModel.getSafetyChain(hash, fid).observe(this, safetyChainString -> {
          if(safetyChainString != null) {
            String safetyChain = ((DtoSafetyChain) safetyChainString.getData()).safetyChain;
            Logger.d("Edit_Fragment","safetyChain:" + ((DtoSafetyChain) safetyChainString.getData()).safetyChain);
            JsBridge.setSafetyChain(jsAccess,hash,safetyChain);
          }
        });
        break;
      }
      case "iflynote-editor-audio-more": {
        String audioId = JsonHelper.getString(arg, "objectId");

        String[] array;
        // Read-only users get a different item array. Both arrays feed the same click handler,
        // which matches item text against the download, rename and delete strings.
        if (readOnly) {
          array = getResources().getStringArray(R.array.audio_more_title_without_edit_permission);
        } else {
          array = getResources().getStringArray(R.array.audio_more_title_with_edit_permission);
        }

        CustomBottomDialog dialog = new CustomBottomDialog((dialog1, view) -> {
          // Each item view's tag holds its title. The sheet is dismissed after any tap, including
          // a tap whose tag matches none of the three strings.
          String description = (String) view.getTag();
          if (TextUtils.equals(description, getString(R.string.download))) {
            navigateToDownload(arg);
          } else if (TextUtils.equals(description, getString(R.string.rename))) {
            InputDialogBuilder dialogBuilder = new InputDialogBuilder(getContext());
            // textLength is passed to the builder and also formatted into the max-length hint, so
            // the limit and the hint both read 1000.
            int textMaxLen = 1000;
            dialogBuilder.m(textMaxLen);
            dialogBuilder.a(String.format(getResources().getString(R.string.tip_input_max_len), textMaxLen));
            dialogBuilder.l(InputType.TYPE_CLASS_TEXT);
            dialogBuilder.a(getString(R.string.tip_input_audio_name), "",
                    (dialog2, input) -> {
                      // Empty input is ignored; otherwise the page renames the audio by its
                      // objectId.
                      if (!TextUtils.isEmpty(input)) {
                        JsBridge.renameAudio(jsAccess, audioId, input.toString());
                      }
                    });
            dialogBuilder.d(getString(R.string.more_title_rename));
            dialogBuilder.f(R.string.cancel);
            dialogBuilder.d();
          } else if (TextUtils.equals(description, getString(R.string.delete))) {
            JsBridge.deleteAudio(jsAccess, audioId);
          }
          dialog1.dismiss();
        });
        dialog.setItems(array).show(getChildFragmentManager(), "audio_more");
        break;
      }
      case "iflynote-cursor-position": {
        // JS 给出的光标值是使用 Web device 数值，不是 Android 真实分辨率
        Float bottom = JsonHelper.getFloat(arg, "bottom");
        Logger.d("Edit_Fragment","bottom: " + bottom);
        // Converts the cursor bottom from CSS pixels to device pixels and scrolls only downward,
        // by the amount it overshoots the WebView. Example: bottom 700 at density 2.0 gives 1400
        // px, and with a 1200 px WebView the view scrolls by 200. Bottom 500 gives 1000 px, so
        // there is no scroll.
        if (bottom != null) {
          int webViewHeight = webView.getHeight();
          float remoteHeight = bottom * ScreenHelper.getDensity();
          int offset = (int) (remoteHeight - webViewHeight);
          if (offset > 0) {
            webView.scrollBy(0, offset);
          }
        }
        break;
      }
      case "iflynote-editor-init-success": {
        // Only offline mode takes focus and raises the keyboard at init. Online loads stay
        // suspended from loadItem until the user taps.
        if (offlineMode) {
          // 直接进入离线编辑，唤起键盘
          webView.requestFocus();
          JsBridge.call(jsAccess, "handler.focus");
          KeyboardHelper.showSoftInput(getActivity());
        }
        break;
      }
      case "iflynote-editor-image": {
        // The whole message JSON goes to the gallery, together with fid.
        Router.getInstance()
                .build("/ui/image/gallery")
                .withString("key_editor_image", arg)
                .withString("key_fid", fid)
                .navigation();
        break;
      }
      case "iflynote-editor-clipboard-image": {
        ClipboardImage image = JsonHelper.parse(arg, ClipboardImage.class);
        // There are two paths. A src under the media root path goes through copyObject plus local
        // copies. Any other src is copied into the image dir with copyToFile and then inserted.
        if (image.src.startsWith(MediaPath.getRootPath())) {
          // The startsWith test is only textual. isInsideMediaRoot resolves canonical paths, so a
          // src that leaves the root through .. segments is marked failed before anything is
          // copied.
          if (!isInsideMediaRoot(image.src)) {
            JsBridge.updateImageState(jsAccess, image.objectId, "fail", 0,null, null, null, null);
            break;
          }
          String basePath = image.src;
          String withPrefix = basePath.substring(basePath.lastIndexOf("/") + 1);
          String snapShot = MediaPath.buildPath("image", withPrefix);
          LiveData<String> observe = editorViewModel.copyObject(snapShot, image.objectId, fid);
          observe.observe(this, objectId -> {
            // A non-null objectId means the object copy succeeded. The original file is then
            // copied into the temp dir under the new object's name, the page gets a success state
            // with progress 100 and a local URL, and a second copy goes to the image dir. Any
            // failed step marks the image failed under the original objectId.
            if (objectId != null) {
              String sourcePath = FsPath.getTempDir(fid);
              String targetFile = MediaPath.toFileName(objectId);
              File des = new File(sourcePath, targetFile);
              String originPath = image.src.replaceFirst("file://", "");
              if (FileHelper.copy(originPath, des.getAbsolutePath())) {
                JsBridge.updateImageState(jsAccess, objectId,"success", 100,
                        ImageUtils.b(des), ImageUtils.b(des), FileHelper.getFileSize(des), targetFile);
                JsBridge.updateImageUrl(jsAccess, objectId, MediaPath.toUrl(des.getAbsolutePath()));

                String finalPath = new File(FsPath.getImageDir(fid), targetFile).getAbsolutePath();
                FileHelper.copy(originPath, finalPath);
              } else {
                JsBridge.updateImageState(jsAccess, image.objectId, "fail", 0,null, null, null, null);
              }
            } else {
              JsBridge.updateImageState(jsAccess, image.objectId, "fail", 0,null, null, null, null);
            }
          });

        } else {
          String modifiedFileName = image.objectId;
          String filePath = FsPath.getImageDir(fid);
          // The target file name is built from the objectId the page supplied.
          String fileName = MediaPath.toFileName(modifiedFileName);
          File toFile = new File(filePath, fileName);
          LiveData<Boolean> copied = editorViewModel.copyToFile(image.src, toFile.getAbsolutePath());
          copied.observe(this, success -> {
            if (success) {
              insertImage(toFile.getAbsolutePath(), true);
            } else {
              JsBridge.updateImageState(jsAccess, image.objectId,"fail", 0,null, null, null, null);

            }
          });
        }
        break;
      }

      case "iflynote-editor-clipboard-attachment": {
        ClipboardAttachment attachmentOrAudio = JsonHelper.parse(arg, ClipboardAttachment.class);
        // Copies the source object to the destination id. The page then gets success with the
        // returned id, or fail with the requested destination id.
        LiveData<String> observe = editorViewModel.copyObject(attachmentOrAudio.srcObjectId, attachmentOrAudio.desObjectId, fid);
        observe.observe(this, s -> {
          String state = "";
          if (s != null) {
            state = "success";
          } else {
            state = "fail";
          }
          JsBridge.updateAttachmentState(jsAccess, s != null ? s : attachmentOrAudio.desObjectId, state,null, null, null, null);

        });
        break;

      }
      case "iflynote-editor-text-length":
        // Kept for the doc-info dialog and also bound for display.
        textLength = JsonHelper.parse(arg, TextLength.class);
        binding.setTextLength(textLength);
        break;
      case "iflynote-editor-format": {
        // 通知界面格式已经改变
        Format format = JsonHelper.parse(arg, Format.class);
        LiveDataBus.get().with("event_format").send(format);
        binding.previewLayout.updateFormat(format);

        break;
      }
      case "iflynote-editor-load-dom-done":
        // Touch handling is bound only here, after the DOM has loaded, and each such message
        // installs a fresh TouchHandler.
        bindTouchListener();
        // With no local FsItem, the item is fetched first. Code 0 reloads it from local storage,
        // 400005 opens the no-permission page, and other codes do nothing. On both paths loadItem
        // gets the current online state.
        NetworkUtils.a(isOnline -> {
          FsItem fsItem = getFsItem();
          if (fsItem == null) {
            fsOptViewModel.fetchItem(fid).observe(this, result -> {
              int code = result.getCode();
              if (code == 0) {
                loadItem(getFsItem(), isOnline);
              } else if (code == 400005) {
                // 无访问权限
                NavHostFragment.findNavController(this).navigate(R.id.action_editFragment_to_nonePermissionFragment);
              }
            });
          } else {
            loadItem(fsItem, isOnline);
          }
        });

        break;
      case "iflynote-editor-transfer-image": {
        String hash = JsonHelper.getString(arg, "objectId");
        // Resolves the image for fid and gives the page a URL built from the returned path, under
        // the same hash.
        LiveData<String> observe = editorViewModel.fetchImage(fid, hash);
        observe.observe(this, fullPath -> {
          String snapShot = MediaPath.toUrl(fullPath);
          JsBridge.updateImageUrl(jsAccess, hash, snapShot);
        });
        break;
      }
      case "iflynote-editor-userlist": {
        // The same parsed list feeds the avatar group and the view model.
        List<Editor> editorList = JsonHelper.parseEditors(arg);
        avatarGroup.setEditors(editorList);
        editorViewModel.setEditors(editorList);
        break;
      }
      case "iflynote-editor-focus": {
        if (focusSuspended) {
          focusSuspended = false;
          // After 500 ms the page's cursor bounds are requested and fed back through the
          // cursor-position case to scroll. A reply of the literal string null skips that step.
          Runnable runnable = () -> JsBridge.callWithResult(jsAccess,"handler.getBounds", bounds -> {
            if (!TextUtils.equals("null", bounds)) {
              onJsMessage("iflynote-cursor-position", bounds);
            }
          });

          // 延迟获取当前光标的坐标进行滚动
          binding.getRoot().postDelayed(runnable, 500);
        }

        // 更新类型
        BottomType diffType = binding.getType();
        // Switching back to edit cleans up the mode being left: annotate mode clears the
        // highlight, and replace mode clears the search and both fields.
        BottomType newType = BottomType.TYPE_EDIT;
        if (diffType != newType) {
          binding.setType(newType);
          // A new annotation with blank trimmed text is removed from the page. Otherwise only the
          // input is cleared, and the existing annotation stays.
          if (diffType == BottomType.TYPE_ANNOTATE) {
            // 清空之前的锚状态
            JsBridge.highlightAnnotation(jsAccess, null, false);

            // 批注内容为空且是新建的批注时，取消当前的 Annotation 标记
            if (TextUtils.isEmpty(binding.annotationBar.etAnnotation.getText().toString().trim()) && annotationGid != null && annotationNew) {
              JsBridge.removeAnnotation(jsAccess, annotationGid);
            } else {
              binding.annotationBar.etAnnotation.setText("");
            }
          } else if (diffType == BottomType.TYPE_REPLACE) {
            // 清空之前的查找信息
            JsBridge.call(jsAccess, "handler.searchClear");
            titleFindEdit.setText("");
            replaceEdit.setText("");
          }
        }
        // readOnly 时不展开底部栏
        setBottomVisible(!readOnly);
        break;
      }
      case "iflynote-editor-link": {
        Link link = JsonHelper.parse(arg, Link.class);
        // Outer links go to any app that handles ACTION_VIEW, and if none exists the failure is
        // only logged. Inner links open in-app, but only when the editor is not read-only.
        if (link.isOuter()) {
          // 系统浏览器打开
          Intent intent = new Intent();
          intent.setData(Uri.parse(link.getUrl()));
          intent.setAction(Intent.ACTION_VIEW);
          try {
            startActivity(intent);
          } catch (ActivityNotFoundException e) {
            Logger.d("Edit_Fragment", "no app opens the link: " + link.getUrl());
          }
        } else if (!readOnly) {
          openLink(link);
        }

        break;
      }
      case "iflynote-editor-download-attachment":
        navigateToDownload(arg);
        break;
      case "iflynote-sync-state": {
        String state = JsonHelper.getString(arg, "state");
        avatarGroup.setSyncState(state);
        break;
      }
      case "iflynote-editor-permission": {
        // 修改编辑器状态
        EditPermission editPermission = JsonHelper.parse(arg, EditPermission.class);

        // Only none and reader are read-only; any other role, including quit or delete, leaves
        // editing on.
        String value = editPermission.getRole();
        if ("none".equals(value) || "reader".equals(value)) {
          readOnly = true;
        } else {
          readOnly = false;
        }
        // The bar also stays hidden while editing is suspended.
        setBottomVisible(!readOnly && !focusSuspended);

        Database db = DbManager.getInstance().open();
        FsItem item = FsItemDao.get().findByFid(db, fid);
        // With no local item, the role comparison is skipped and the prompt below is still built.
        // If the role is unchanged and there is no removal or delete, the message ends here,
        // except that a none role ends loading and opens the no-permission page.
        if (item != null) {
          // 和本地权限一致，且没有被移除或删除时不需要处理
          if (!TextUtils.equals(item.getRole(), value)
                  || editPermission.isRemove()
                  || "delete".equals(value)) {
            // 无权查看
            if ("none".equals(item.getRole())
                    && !"quit".equals(value)
                    && !"delete".equals(value)) {
              // 关闭编辑器
              if (binding.annotationLayout.getVisibility() == View.VISIBLE) {
                // This close runs only when the stored role was already none and the new one is
                // neither quit nor delete. The new role and permissions are saved afterwards and
                // become currentItem.
                binding.annotationLayout.setVisibility(View.GONE);
              }
              NavHostFragment.findNavController(this).navigateUp();
            }

            item.setRole(value);
            item.setPermissions(editPermission.getPermission());
            FsItemDao.get().save(db, item);
            currentItem = item;
          } else {
            if ("none".equals(value)) {
              editorViewModel.finishLoading();
              NavHostFragment.findNavController(this).navigate(R.id.action_editFragment_to_nonePermissionFragment);
            }
            return;
          }
        }

        // Dismisses an earlier prompt so only one is on screen.
        if (permissionDialog != null && permissionDialog.isShowing()) {
          permissionDialog.dismiss();
          permissionDialog = null;
        }
        // 下面的对话框会退出 Activity，如果 Activity 已经退出，对话框就不再显示
        if (getActivity() != null && !getActivity().isFinishing()) {
          MaterialDialog.Builder builder = new AppDialogBuilder(getActivity());
          // The message text depends on isRemove.
          builder.b(
                  editPermission.isRemove()
                          ? R.string.prompt_remove_docs
                          : R.string.prompt_permission_changed);
          builder.c(getString(R.string.iknow));
          builder.b(false);
          builder.c((dialog, which) -> {
            // 角色为 none、delete、quit 或被移除时退出，非 none 时删除本地记录
            FsItem fsItem = FsItemDao.get().findByFid(db, fid);
            // The item is read again when the user confirms. Roles none, delete or quit, or a
            // removal, finish the activity, and the local record is deleted for all of them except
            // none. When no record is found, the activity also finishes. Any other role only
            // closes the dialog.
            if (fsItem != null) {
              if ("none".equals(fsItem.getRole())
                      || "delete".equals(fsItem.getRole())
                      || "quit".equals(fsItem.getRole())
                      || editPermission.isRemove()) {
                if (!"none".equals(fsItem.getRole())) {
                  FsItemDao.get().deleteByFid(getRealm(), fid);
                }
                getActivity().finish();
              }
            } else {
              getActivity().finish();
            }
          });
          permissionDialog = builder.d();
        }

        // 无权查看时跳转到无权限页面
        if ("none".equals(value) && !editPermission.isRemove()) {
          // A removal that comes with role none gets the prompt but not this navigation.
          NavHostFragment.findNavController(this).navigate(R.id.action_editFragment_to_nonePermissionFragment);
        }
        break;
      }
      case "iflynote-save-content": {
        String content = JsonHelper.getString(arg, "content");
        // Full-content saves pass false here, while ops saves pass true.
        fsOptViewModel.save(fid, content, false);
        break;
      }
      case "iflynote-save-title": {
        String titleRead = JsonHelper.getString(arg, "content");
        // A rename is sent only when the text differs from the last title seen.
        if (!TextUtils.equals(titleRead, title)) {
          title = titleRead;
          fsOptViewModel.rename(fid, title);
        }
        break;
      }
      case "iflynote-save-ops": {
        String ops = JsonHelper.getString(arg, "content");
        // offline_save is shown before the call and offline_success right after save returns.
        avatarGroup.setSyncState("offline_save");
        fsOptViewModel.save(fid, ops, true);
        avatarGroup.setSyncState("offline_success");
        break;
      }
      case "iflynote-editor-retry-upload-image": {
        // Each retry case parses its own payload type and hands it to the matching retry method.
        retryUploadImage(JsonHelper.parse(arg, UploadImage.class));
        break;
      }
      case "iflynote-editor-retry-upload-attachment": {
        retryUploadAttachment(JsonHelper.parse(arg, UploadAttachmentOrAudio.class));
        break;
      }
      case "iflynote-editor-retry-upload-audio": {
        retryUploadAudio(JsonHelper.parse(arg, UploadAttachmentOrAudio.class));
        break;
      }
      case "iflynote-loading-dismiss": {
        // finishLoading runs only while annotationLayout is visible. Hiding the layout first makes
        // a repeated dismiss message do nothing.
        if (binding.annotationLayout.getVisibility() == View.VISIBLE) {
          binding.annotationLayout.setVisibility(View.GONE);
          editorViewModel.finishLoading();
        }
        break;
      }
      case "iflynote-token-invalid":
        // The item is fetched again; on code 0 the current account token is sent to the page, and
        // other codes leave the page as it is.
        fsOptViewModel.fetchItem(fid).observe(this, result -> {
          if (result.getCode() == 0) {
            String uid = AccountManager.getInstance().getToken();
            JsBridge.updateToken(jsAccess, uid);
          }
        });
        break;
      case "iflynote-pull-latestData": {
        fsOptViewModel.finishLoading();
        break;
      }
      case "iflynote-editor-annotation": {
        // Suspends editing before the annotation dialog opens with the selected text.
        blurEditor();
        String selectText = JsonHelper.getString(arg, "annotation");
        showAnnotationDialog(selectText);
        break;
      }
      case "iflynote-annotation-change": {
        AnnotationChange annotation = JsonHelper.parse(arg, AnnotationChange.class);
        // 如果批注对话框已经展开，就只更新对话框
        if (annotationDialog != null && annotationDialog.getDialog() != null
                && annotationDialog.getDialog().isShowing()) {
          // An open dialog is updated in place with this change and the page's current annotation
          // markup.
          JsBridge.callWithResult(jsAccess, "handler.getAnnotations", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
              annotationDialog.update(annotation, value);
            }
          });
        } else {
          // 对话框未展开时，重新拉取批注进行展示
          showAnnotations();
        }
        break;
      }
      case "iflynote-catalogue": {
        // 文档目录
        LiveDataBus.get().with("enent_catalogue_change").setValue(true);
        break;
      }
    }
  }

  private static boolean isInsideMediaRoot(String src) {
    try {
      String root = new File(MediaPath.getRootPath().replaceFirst("file://", "")).getCanonicalPath();
      String path = new File(src.replaceFirst("file://", "")).getCanonicalPath();
      return path.equals(root) || path.startsWith(root.endsWith(File.separator) ? root : root + File.separator);
    } catch (IOException e) {
      return false;
    }
  }

  /**
   * Passes the raw message JSON to the download screen under key_info.
   */
  public final void navigateToDownload(String arg) {
    Bundle bundle = new Bundle();
    bundle.putString("key_info", arg);
    NavHostFragment.findNavController(this).navigate(R.id.action_editFragment_to_downloadFragment, bundle);
  }

  /**
   * Offline shows a toast instead of the dialog. When the page replies, no second dialog is built
   * if one is already showing. The dialog's emitted values then set the bottom margin.
   */
  public final void showAnnotationDialog(String selectText) {
    // 显示对话框之前需要检查网络
    NetworkUtils.a(isOnline -> {
      if (isOnline) {
        JsBridge.callWithResult(jsAccess,"handler.getAnnotations", annotationsJson -> {
          if (annotationDialog != null && annotationDialog.getDialog() != null
                  && annotationDialog.getDialog().isShowing()) {
            return;
          }
          annotationDialog = AnnotationDialog.newInstance(
                  fid,
                  annotationsJson,
                  selectText);
          annotationDialog.display(getChildFragmentManager(), jsAccess).observe(
                  this,
                  update -> setBottomMargin(update));
        });

      } else {
        ToastUtils.b(R.string.toast_offline_unclickable);
      }
    });
  }

  /**
   * Takes the annotation markup from the page, then the stored annotations for fid, and renders
   * the two together. Each new emission from the view model renders again.
   */
  public final void showAnnotations() {
    JsBridge.callWithResult(jsAccess,"handler.getAnnotations", annotationsJson ->
    {
      annotateViewModel.getAnnotations(fid, null).observe(
              this,
              annotations -> AnnotationHelper.render(
                      jsAccess,
                      annotationsJson,
                      annotations));
    });
  }

  @Override
  public String getEditorUrl() {
    return "file:///android_asset/editor/base/ifly-editor.html";
  }

  @Override
  public LinearLayout getBottomLayout() {
    return binding.flBottom;
  }

  /**
   * Exposes webView to TouchHandler and FocusTask.
   */
  public WebView getEditorWebView() {
    return webView;
  }

  /**
   * Replaces any earlier touch listener on the WebView.
   */
  @SuppressLint("ClickableViewAccessibility")
  public final void bindTouchListener() {
    // 监听 touch 事件，配合软键盘处理 WebView 的焦点
    webView.setOnTouchListener(new TouchHandler(this));
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    LifecycleOwner owner = getViewLifecycleOwner();
    // getValue() is unboxed here, so the offline flag must already be set in the view model before
    // the view is created.
    offlineMode = editorViewModel.getOfflineMode().getValue();

    fsOptViewModel = createViewModel(FsOptViewModel.class);
    annotateViewModel = createViewModel(AnnotateViewModel.class);
    downLoadViewModel = createViewModel(DownLoadViewModel.class);

    // Loading starts only when the device is online and not in offline mode; otherwise the
    // annotation layout is hidden at once.
    NetworkUtils.a(isOnline -> {
      if (offlineMode || !isOnline) {
        binding.annotationLayout.setVisibility(View.GONE);
      } else {
        editorViewModel.startLoading();
      }
    });

    titleFindEdit = binding.findReplace.etFind;
    replaceEdit = binding.findReplace.etReplace;
    avatarGroup = binding.titleBar.avatarsGroup;
    // The find field searches live through titleWatcher.
    titleFindEdit.addTextChangedListener(titleWatcher);

    binding.setClickListener(this);

    editorViewModel.setJsAccess(jsAccess);

    binding.previewLayout.attach(binding.llBottomBox, webView);
    binding.previewLayout.setJsAccessEntrance(jsAccess);
    binding.previewLayout.getPreviewLiveData().observe(owner, preview -> {
      BottomType type = binding.getType();
      // In edit mode any preview change blurs the editor, except leaving preview while editing is
      // already suspended.
      if ((preview || !focusSuspended) && type == BottomType.TYPE_EDIT) {
        blurEditor();
      }
    });
    binding.previewLayout.getFucOnClickLiveData().observe(owner, fucClickObserver);
    // Registered here and unregistered in onDestroyView.
    NetworkUtils.registerNetworkStatusChangedListener(networkListener);

    // Text posted to the view model is inserted at the page cursor.
    editorViewModel.getInsertText().observe(owner, text -> JsBridge.insertText(jsAccess, text));

    // Initial snapshot; the annotation watcher reads its permissions.
    currentItem = getFsItem();
    binding.annotationBar.etAnnotation.addTextChangedListener(annotationWatcher);

  }


  public NetworkUtils.OnNetworkStatusChangedListener networkListener = new NetworkUtils.OnNetworkStatusChangedListener() {
    @Override
    public void onDisconnected() {
      // Going offline only notifies the page.
      JsBridge.call(jsAccess, "handler.offlineChange");
    }

    @Override
    public void onConnected(NetworkUtils.NetworkType networkType) {
      // Going online notifies the page, asks for the latest snapshot, and then uploads pending
      // local ops.
      JsBridge.call(jsAccess, "handler.onlineChange");
      JsBridge.call(jsAccess, "handler.getLatestSnapshot");

      syncAfterOnline();
    }
  };

  public TextWatcher titleWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
      // Empty text clears the has-search flag, but the page is still searched on every change,
      // including empty text.
      binding.setHasSearchText(!TextUtils.isEmpty(s));
      JsBridge.search(jsAccess, s.toString());
    }
  };

  public TextWatcher annotationWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
      // Send stays disabled without the annotate permission or with empty text. Whitespace-only
      // text enables it, yet the send handler trims that text and ignores it.
      if (currentItem != null && currentItem.getPermissions().isAnnotate()) {
        binding.annotationBar.tvSend.setEnabled(!TextUtils.isEmpty(s.toString()));
      } else {
        binding.annotationBar.tvSend.setEnabled(false);
      }
    }
  };

  @Override
  public void onClick(View v) {
    // Any click first hides the soft keyboard if it is showing.
    if (KeyboardHelper.isSoftInputVisible(getActivity())) {
      KeyboardHelper.hideSoftInput(getActivity());
    }

    switch (v.getId()) {
      case R.id.iv_back:
        ClickHelper.run(getActivity(), () -> {
          EventLogger.log(getString(R.string.log_editor_nav_back_button));
          getActivity().finish();
        });
        break;
      case R.id.avatars_group:
        ClickHelper.run(getActivity(), () -> {
          NavHostFragment.findNavController(this).navigate(R.id.action_editFragment_to_teammateFragment);
          EventLogger.log(getString(R.string.log_editor_nav_avatar_list));
        });
        break;
      case R.id.tv_cancel:
        // Cancel clears the search and both fields and returns to edit mode. Read-only users are
        // also suspended, with the bar hidden.
        JsBridge.call(jsAccess, "handler.searchClear");
        if (readOnly) {
          focusSuspended = true;
          setBottomVisible(false);
        }
        binding.setType(BottomType.TYPE_EDIT);
        titleFindEdit.setText("");
        replaceEdit.setText("");
        EventLogger.log(getString(R.string.log_editor_findReplace_cancel));
        break;
      case R.id.tv_replace:
        JsBridge.replace(jsAccess, false, replaceEdit.getText().toString());
        EventLogger.log(getString(R.string.log_editor_findReplace_replace));
        break;
      case R.id.tv_replace_all:
        JsBridge.replace(jsAccess, true, replaceEdit.getText().toString());
        EventLogger.log(getString(R.string.log_editor_findReplace_replace_all));
        break;
      case R.id.tv_send: {
        // Only non-empty trimmed text is sent. The highlight is turned off, editing is suspended,
        // the gid is cleared and the input is emptied right away, and annotations re-render once
        // the add completes.
        String text = binding.annotationBar.etAnnotation.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
          annotateViewModel.addAnnotation(fid, annotationGid, text).observe(
                  this, annotation ->showAnnotations());
          JsBridge.highlightAnnotation(jsAccess, annotationGid, false);
          // 提交后关闭键盘
          blurEditor();
          annotationGid = null;
          binding.annotationBar.etAnnotation.setText("");
        }
        break;
      }
      case R.id.iv_next: {
        JsBridge.call(jsAccess, "handler.searchNext");
        break;
      }
      case R.id.iv_last:
        JsBridge.call(jsAccess, "handler.searchPrev");
        break;
      case R.id.iv_more: {
        ClickHelper.run(getActivity(), () -> {
          blurEditor();
          // The page's reply string is not used; the dialog is built with
          // AnnotationHelper.hasAnnotations().
          JsBridge.callWithResult(jsAccess,"handler.getAnnotations", s -> {
            boolean hasAnnotation = AnnotationHelper.hasAnnotations();
            EditMoreDialog dialog = EditMoreDialog.newInstance(fid, hasAnnotation);
            dialog.setListener(moreMenuListener);
            dialog.show(getChildFragmentManager(), "edit_more");
          });
        });
        break;
      }
      case R.id.iv_invite_collaborator: {
        ClickHelper.run(getActivity(), () -> {
          blurEditor();
          Router.getInstance().build("/ui/collaboration").withString("fid", fid).navigation();
          EventLogger.log(getString(R.string.log_editor_nav_cooperator_list));
        });
        break;
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = FragmentNoteEditorBinding.inflate(inflater, container, false);
    // Starts in edit type; messages and menu actions switch it later.
    binding.setType(BottomType.TYPE_EDIT);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    // Teardown order: the edit session closes, the page closes its web socket, keyboard resources
    // are released for the window, and the network listener is removed before the base view is
    // destroyed.
    EditSession.close();
    JsBridge.call(jsAccess, "handler.closeWebSocket");
    KeyboardHelper.release(getActivity().getWindow());
    NetworkUtils.unregisterNetworkStatusChangedListener(networkListener);
    super.onDestroyView();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (hidden) {
      blurEditor();
    }
  }

  @Override
  public void onPause() {
    // For sync state 1, the page title becomes the local item name. The JS result is a quoted
    // string, so its first and last characters are cut: "Notes" with quotes becomes Notes.
    if (currentItem != null && currentItem.getSyncState() == 1) {
      JsBridge.getTitle(jsAccess, value -> {
        // 去掉返回值两端的引号
        String rename = value.substring(1, value.length() - 1);
        Database db = DbManager.getInstance().open();
        FsItem item = getFsItem();
        item.setName(rename);
        FsItemDao.get().save(db, item);
      });
    }
    super.onPause();
  }

  public OnBottomItemClickListener moreMenuListener = (dialog, view) -> {
    // The sheet is cancelled before any action runs, and each branch matches the item tag against
    // a localized title.
    dialog.cancel();
    DialogFragment fragment;
    String flag = (String) view.getTag();
    if (TextUtils.equals(flag, getString(R.string.more_title_share))) {
      fragment = NoteShareDialog.newInstance(fid);
      fragment.show(getChildFragmentManager(), "note_share");
    }
    // 重命名
    else if (TextUtils.equals(flag, getString(R.string.more_title_rename))) {
      // Rename needs a valid local item. Its name prefills the input, and 100 is both passed to
      // the builder and shown in the hint.
      if (currentItem == null || !currentItem.isValid()) {
        return;
      }
      InputDialogBuilder builder = new InputDialogBuilder(getContext());
      builder.m(100);
      builder.a(String.format(getResources().getString(R.string.tip_input_max_len), 100));
      builder.l(InputType.TYPE_CLASS_TEXT);
      builder.a("", currentItem.getName(), new RenameInputCallback(this));
      builder.d(getString(R.string.more_title_rename));
      builder.f(R.string.cancel);
      builder.d();
    }
    // 移动文件
    else if (TextUtils.equals(flag, getString(R.string.more_title_move))) {
      Router.getInstance()
              .build("/ui/fs_move")
              .withString("fid", fid)
              .navigation(getContext());
      EventLogger.log(getString(R.string.log_editor_operate_move));
    }
    // 查找替换
    else if (TextUtils.equals(flag, getString(R.string.more_title_find_replace))) {
      // 如果编辑器被挂起，需要进行取消挂起
      if (focusSuspended) {
        focusSuspended = false;
        setBottomVisible(true);
      }
      binding.setType(BottomType.TYPE_REPLACE);

      FsItem item = FsItemDao.get().findByFid(DbManager.getInstance().open(), fid);
      boolean readOnly = "reader".equals(item.getRole()) || "none".equals(item.getRole());
      binding.setIsReadOnly(readOnly);

      EventLogger.log(getString(R.string.log_editor_findReplace));
    }
    // 文档大纲
    else if (TextUtils.equals(flag, getString(R.string.more_title_catalogue))) {
      CatalogueDialog.newInstance().display(getChildFragmentManager(), jsAccess).observe(this, type -> setBottomMargin(type));
      EventLogger.log(getString(R.string.log_editor_catalogue));
    }
    // 文档导出
    else if (TextUtils.equals(flag, getString(R.string.more_title_export))) {
      // 文件名称修改
      FsItem item = getFsItem();
      // The item name gets a pdf extension before export type 2 (Word below uses docx with type
      // 1). The exported file opens in the preview, and a null file is only logged.
      item.setName(FsPath.changeExtension(item.getName(), "pdf"));
      LiveData<File> pdfLiveData = fsOptViewModel.export(fid, item.getName(), 2);
      pdfLiveData.observe(this, file -> {
        if (file != null) {
          Router.getInstance()
                  .build("/ui/filepreview")
                  .withString("key_file_path", file.getAbsolutePath())
                  .withString("title", "导出为PDF")
                  .navigation(getActivity());
        } else {
          Logger.e("Edit_Fragment", "export file not exist");
        }

      });
      EventLogger.log(getString(R.string.log_editor_export_pdf));
    }
    // word导出
    else if (TextUtils.equals(flag, getString(R.string.more_title_export_word))) {
      // 文件名称修改
      FsItem item = getFsItem();
      item.setName(FsPath.changeExtension(item.getName(), "docx"));
      LiveData<File> wordLiveData = fsOptViewModel.export(fid, item.getName(), 1);
      wordLiveData.observe(this, file -> {
        if (file != null) {
          Router.getInstance()
                  .build("/ui/filepreview")
                  .withString("key_file_path", file.getAbsolutePath())
                  .withString("title", "导出为Word")
                  .navigation(getActivity());
        } else {
          Logger.e("Edit_Fragment", "export file not exist");
        }

      });
      EventLogger.log(getString(R.string.log_editor_export_word));
    }
    // 打印
    else if (TextUtils.equals(flag, getString(R.string.more_title_print))) {
      FsItem item = getFsItem();
      // Printing reuses the pdf export and hands the file to the system PrintManager. It uses
      // default attributes and a job name made of the app name followed by Document.
      item.setName(FsPath.changeExtension(item.getName(), "pdf"));
      LiveData<File> pdfLiveData = fsOptViewModel.export(fid, item.getName(), 2);
      pdfLiveData.observe(this, file -> {
        if (file != null) {
          String jobName = getString(R.string.app_name) + "Document";
          PrintManager printManager = (PrintManager) getActivity().getSystemService(Context.PRINT_SERVICE);
          PrintAttributes printAttrs = new PrintAttributes.Builder().build();
          printManager.print(jobName, new PdfDocumentAdapter(getContext(), file.getAbsolutePath()), printAttrs);
        } else {
          Logger.e("Edit_Fragment", "export file not exist");
        }
      });
      EventLogger.log(getString(R.string.log_editor_export_print));
    }
    // 文档信息
    else if (TextUtils.equals(flag, getString(R.string.more_title_doc_info))) {
      EventLogger.log(getString(R.string.log_editor_doc_info));
      // Passes the statistics from the last text-length message as JSON.
      String jsonText = JSON.toJSONString(textLength);
      fragment = DocMessageDialog.newInstance(fid, jsonText);
      fragment.show(getChildFragmentManager(), "doc_message");
    }
    //  历史版本
    else if (TextUtils.equals(flag, getString(R.string.more_title_history))) {
      Bundle bundle = new Bundle();
      bundle.putString("fid", fid);
      NavHostFragment.findNavController(this).navigate(R.id.action_editFragment_to_historyFragment, bundle);
    }
    // 文档删除
    else if (TextUtils.equals(flag, getString(R.string.more_title_delete))) {
      FsItem item = getFsItem();
      // Collaborative status 1 picks content_del_doc_confirm; any other value picks
      // content_del_col_doc_confirm.
      String text = getString(
              item.getCollaborativeStatus() == 1
                      ? R.string.content_del_doc_confirm : R.string.content_del_col_doc_confirm);
      MaterialDialog.Builder builder = new AppDialogBuilder(getContext());
      builder.j(R.string.title_del_confirm);
      builder.a(text);
      builder.i(R.string.confirm_delete);
      builder.c((dialog1, which) ->
              fsOptViewModel.delete(item.getFid()));
      builder.f(R.string.cancel);
      builder.d();
    } else if (TextUtils.equals(flag, getString(R.string.more_title_exit_collaborate))) {
      MaterialDialog.Builder builder = new AppDialogBuilder(getActivity());
      builder.a(StringHelper.getString(R.string.prompt_exit_collaboration));
      builder.c(StringHelper.getString(R.string.confirm_exit));
      builder.h(ColorHelper.getColor(R.color.font_color_red));
      builder.c((dialog1, which) -> {
        // Quitting sends the current uid with the stored role, and nothing is sent when there is
        // no local item.
        CollaboratorViewModel collaboratorViewModel = createViewModel(CollaboratorViewModel.class);
        long uid = AccountManager.getInstance().getUser().getUid();
        FsItem loadItem = getFsItem();
        if(loadItem != null) {
          FsFileRoleVm fsFileRoleVm = new FsFileRoleVm(fid, uid, loadItem.getRole());
          collaboratorViewModel.quitCollaboration(uid, fsFileRoleVm);
        }
      });
      builder.b(StringHelper.getString(R.string.cancel));
      builder.d(ColorHelper.getColor(R.color.grey7));
      builder.d();
    } else if (TextUtils.equals(flag, getString(R.string.more_title_annotation))) {
      // 文档批注
      showAnnotationDialog(null);
    }
    //收藏文档
    else if (TextUtils.equals(flag, getString(R.string.more_title_collect))) {
      fsOptViewModel.setCollected(fid, true);
    }
    //取消收藏
    else if (TextUtils.equals(flag, getString(R.string.more_title_un_collect))) {
      fsOptViewModel.setCollected(fid, false);
    }
  };

  public Observer<Integer> fucClickObserver = new Observer<Integer>() {
    @Override
    public void onChanged(Integer fucType) {
      // Type 6 asks the page to format the selection as an annotation and keeps the returned gid
      // and isNew flag for send and cleanup. It then switches to annotate mode and folds the
      // preview. Type 7 only folds the preview.
      if (fucType == 6) {
        // 进入添加批注
        JsBridge.callWithResult(jsAccess, "handler.formatAnnotation", new ValueCallback<String>() {
          @Override
          public void onReceiveValue(String annotationString) {
            annotationGid = JsonHelper.getString(annotationString, "annotationGid");
            annotationNew = JsonHelper.getBoolean(annotationString, "isNew");
            // 显示批注的特殊样式
            JsBridge.highlightAnnotation(jsAccess, annotationGid, true);
          }
        });

        binding.setType(BottomType.TYPE_ANNOTATE);
        binding.previewLayout.fold(true);

        // 延迟让批注输入框获取焦点
        Runnable runnable = () -> {
          binding.annotationBar.etAnnotation.requestFocus();
        };
        binding.previewLayout.postDelayed(runnable, 100);
      } else if (fucType == 7) {

        binding.previewLayout.fold(true);
      }
    }
  };

  /**
   * 隐藏键盘、解除编辑
   */
  public void blurEditor() {
    // The flag is set before anything else, so the next editor-focus message clears it, scrolls to
    // the cursor and reopens the bar.
    focusSuspended = true;
    setBottomVisible(false);
    JsBridge.call(jsAccess, "handler.blur");
  }

  /**
   * 联网后的同步动作
   */
  public final void syncAfterOnline() {
    // Runs only when a local item with sync state 1 or 2 has stored ops.
    Database db = DbManager.getInstance().open();
    FsItem item = FsItemDao.get().findByFid(db, fid);
    if (item == null) {
      return;
    }

    boolean offlineDoc = item.getSyncState() == 1;
    if (item.getSyncState() == 2 || offlineDoc) {
      OpsInfo op = FsItemDao.get().findOps(db, item.getId());
      if (op != null) {
        fsOptViewModel.uploadOps(op).observe(this, result -> {
          // 离线文档
          if (offlineDoc) {
            // For state 1, the upload result supplies a new fid, which replaces fid in this
            // fragment and the view model, and the page switches documents. State 2 only reloads
            // the latest snapshot. Both clear the page's local ops afterwards.
            fid = result.getData().a("detail").c().a("fid").f();
            editorViewModel.setFid(fid);
            JsBridge.switchDocument(jsAccess, fid, AccountManager.getInstance().getToken());
          } else {
            // 刷新最新版
            JsBridge.call(jsAccess, "handler.getLatestSnapshot");
          }
          JsBridge.call(jsAccess, "handler.clearOps");
        });
      }
    }
  }

  /**
   * A null item is ignored. The page is initialised with fid, the account token, the item, its
   * stored ops and both flags.
   */
  public void loadItem(FsItem item, boolean isOnline) {
    if (item == null) {
      return;
    }
    String uid = AccountManager.getInstance().getToken();
    Database db = DbManager.getInstance().open();
    OpsInfo opsInfo = FsItemDao.get().findOps(db, item.getId());

    title = item.getName();
    JsBridge.init(jsAccess, fid, uid, item, opsInfo, isOnline, offlineMode);

    // 非离线模式下挂起编辑状态
    focusSuspended = !offlineMode;
    // Online loads start suspended with the bar hidden, while offline loads stay editable.
    if (!offlineMode) {
      setBottomVisible(false);
    }

    // The edit session opens here and closes in onDestroyView. When online, pending ops sync, and
    // annotations render after one second.
    EditSession.open(fid);
    if (isOnline) {
      syncAfterOnline();
    }

    // 延迟加载批注
    binding.previewLayout.postDelayed(this::showAnnotations, 1000);
  }
}
