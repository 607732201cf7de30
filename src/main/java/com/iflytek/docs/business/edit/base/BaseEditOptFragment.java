/*
 * Base fragment for a rich-text editor page whose document is driven through a web view.
 * onViewCreated gets the shared EditViewModel from the activity, creates the other view models,
 * takes the JavaScript bridge handle, and starts tracking the current document id and formatting
 * content. Inserting a link, photo, attachment or pasted object usually places a placeholder in
 * the editor through EditorBridge and copies the file into the document's cache folders under
 * StoragePaths. It then starts an upload whose progress LiveData keeps updating that placeholder's
 * status. The insert and upload methods rely on editViewModel, jsAccess and docId, so they are
 * meant to run only after onViewCreated.
 */
package com.iflytek.docs.business.edit.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseFragment;
import com.iflytek.docs.business.edit.EditViewModel;
import com.iflytek.docs.business.edit.annotate.AnnotateViewModel;
import com.iflytek.docs.business.edit.download.DownLoadViewModel;
import com.iflytek.docs.business.fs.vm.FsOptViewModel;
import com.iflytek.docs.business.mention.MentionViewModel;
import com.iflytek.docs.business.photoselector.PhotoModel;
import com.iflytek.docs.business.user.UserViewModel;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.common.db.tables.FsPermissions;
import com.iflytek.docs.model.ClipboardAttachment;
import com.iflytek.docs.model.ClipboardImage;
import com.iflytek.docs.model.Link;
import com.iflytek.docs.model.UploadAttachmentOrAudio;
import com.iflytek.docs.model.UploadImage;
import com.iflytek.libcommon.extention.LiveDataBus;
import com.just.agentweb.JsAccessEntrace;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Triple;
import top.zibin.luban.Luban;

import unnamed.FileSizeFormatter;
import unnamed.DebugLog;
import unnamed.AppContext;
import unnamed.FileUtils2;
import unnamed.UserManager;
import unnamed.KeyboardUtils;
import unnamed.EditorBridge;
import unnamed.StoragePaths;
import unnamed.RouteNavigator;
import unnamed.CachePathUtils;
import unnamed.JsonListUtils;
import unnamed.DialogBuilder;

/**
 * <p>
 * 描述：富文本编辑页面相关的业务逻辑
 */
public abstract class BaseEditOptFragment<T> extends BaseFragment {

    public static final String TAG = BaseEditOptFragment.class.getSimpleName();

    /**
     * Taken from the activity's ViewModelProvider rather than createViewModel, so the document id,
     * bridge handle and uploads are shared with the hosting activity.
     */
    public EditViewModel editViewModel;

    public FsOptViewModel fsOptViewModel;

    public AnnotateViewModel annotateViewModel;

    public UserViewModel userViewModel;

    public MentionViewModel mentionViewModel;

    /**
     * Bridge into the editor page's JavaScript; snapshotted once in onViewCreated, and every
     * EditorBridge call goes through it.
     */
    public JsAccessEntrace jsAccess;

    /**
     * Current document id; it keys every cache path and upload, and is kept current by
     * docIdObserver.
     */
    public String docId;

    /**
     * Last formatting value passed to onContentChanged, used to drop repeated emissions.
     */
    public T content;

    public DownLoadViewModel downloadViewModel;

    /**
     * Non-null only while the link dialog is open, which stops insertLink from stacking a second
     * dialog.
     */
    public MaterialDialog linkDialog;

    public void observeEditData(Observer<String> docIdObserver,
                                Observer<T> contentObserver) {
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        LiveData<String> docIdData = editViewModel.getText();
        // Seeds docId from the current value so it is usable before the first observer callback
        // arrives.
        docId = docIdData.getValue();
        docIdData.observe(lifecycleOwner, this.docIdObserver);
        // Formatting updates arrive on the "event_format" channel of the LiveDataBus, bound to the
        // view lifecycle so they stop when the view is destroyed.
        LiveDataBus.getInstance().getOrCreate("event_format")
            .observe(lifecycleOwner, contentObserver);
    }

    public Observer<String> docIdObserver = new Observer<String>() {
        @Override
        public void onChanged(String s) {
            docId = s;
        }
    };

    public Observer<T> contentObserver = new Observer<T>() {
        @Override
        public void onChanged(T t) {
            // Only a changed value is forwarded; an equal repeat is ignored. While content is
            // still null, any value is forwarded, including null.
            if (content == null || !content.equals(t)) {
                content = t;
                onContentChanged(t);
            }
        }
    };

    /**
     * Called on the main thread with each new formatting value that differs from the previous one.
     */
    public abstract void onContentChanged(T content);

    /**
     * 插入超链接
     *
     * @param link 链接对象
     */
    public void insertLink(Link link) {
        // Without a bridge handle the link could not be inserted, so no dialog is shown.
        if (jsAccess == null) return;
        if (linkDialog != null && linkDialog.isShowing()) return;
        View contentView = LayoutInflater.from(getActivity())
            .inflate(R.layout.layout_href_dialog, null);
        EditText etName = contentView.findViewById(R.id.et_link_name);
        EditText etLink = contentView.findViewById(R.id.et_link_address);
        etName.setText(link == null ? "" : link.getName());
        etLink.setText(link == null ? "" : link.getHref());
        // Puts the cursor at the end of an existing address so the user can append to it.
        etLink.setSelection(link == null ? 0 : link.getHref().length());
        MaterialDialog.Builder builder = new DialogBuilder(getActivity());
        builder.title(getString(R.string.add_link));
        builder.customView(contentView, false);
        builder.positiveText(getString(R.string.confirm));
        builder.negativeText(getString(R.string.cancel));
        // Auto-dismiss is off so an empty address can keep the dialog open with a toast; each
        // button dismisses it explicitly.
        builder.autoDismiss(false);
        builder.onNegative((dialog, which) -> {
            dialog.dismiss();
        });
        builder.onPositive((dialog, which) -> {
            String name = etName.getText().toString();
            String href = etLink.getText().toString();
            if (TextUtils.isEmpty(href)) {
                ToastUtils.showShort(R.string.prompt_input_link);
                return;
            }
            // The name and address are HTML-escaped because they are passed into the page's
            // markup.
            name = !TextUtils.isEmpty(name) ? TextUtils.htmlEncode(name) : name;
            href = !href.startsWith("http") ? "http://" + href : href;
            href = TextUtils.htmlEncode(href);
            EditorBridge.insertLink(jsAccess, name, href);
            dialog.dismiss();
        });
        // Clearing the field on dismiss, however it happens, lets the next insertLink call open a
        // new dialog.
        builder.dismissListener(dialog -> linkDialog = null);
        linkDialog = builder.show();
        // The keyboard is hidden after 300 ms, once the dialog is laid out, so the inputs are not
        // covered on open.
        contentView.postDelayed(() -> {
            KeyboardUtils.hideKeyboard(getActivity());
        }, 300);
    }

    /**
     * 上传音频
     *
     * @param audio 音频
     */
    public void uploadAudio(UploadAttachmentOrAudio audio) {
        // Retrying needs the audio still cached locally under the document/object path; if it is
        // gone the user is only told the retry failed.
        String filePath = StoragePaths.getAudioPath(docId, audio.objectId, audio.name);
        if (FileUtils2.isFileExists(filePath)) {
            uploadAudioFile(docId, audio.objectId, audio.name, filePath, audio.size);
        } else {
            ToastUtils.showShort(R.string.prompt_retry_upload_failed);
        }
    }

    /**
     * 上传图片
     *
     * @param image 图片
     */
    public void uploadImage(UploadImage image) {
        // Width and height are passed as two-element arrays, original first and displayed data
        // second, matching uploadImageFile.
        uploadImageFile(docId, image.objectId, new int[]{image.oriWidth, image.oriHeight},
            new int[]{image.dataWidth, image.dataHeight}, image.size);
    }

    /**
     * Retries an attachment upload only while its cached copy exists; uploadAttachmentFile reads
     * from that same path.
     */
    public void uploadAttachment(UploadAttachmentOrAudio attachment) {
        String filePath = StoragePaths.getAttachmentPath(docId, attachment.objectId,
            attachment.name);
        if (FileUtils2.isFileExists(filePath)) {
            uploadAttachmentFile(docId, attachment.objectId, attachment.name,
                attachment.size);
        } else {
            ToastUtils.showShort(R.string.prompt_retry_upload_failed);
        }
    }

    /**
     * Inserts with a generated UUID name and an editor image placeholder, because bySign is false.
     */
    public void insertPhotoCopy(String imagePath, boolean isSendFile) {
        List<PhotoModel> photos = new ArrayList<>();
        photos.add(new PhotoModel(imagePath));
        insertPhotos(photos, isSendFile, false);
    }

    /**
     * Keeps the source file name and inserts no new image node (bySign true), only copying and
     * uploading; pasteImage uses this after the file has been placed.
     */
    public void insertPhoto(String imagePath, boolean isSendFile) {
        List<PhotoModel> photos = new ArrayList<>();
        photos.add(new PhotoModel(imagePath));
        insertPhotos(photos, isSendFile, true);
    }

    @SuppressLint("CheckResult")
    public void insertPhotos(List<PhotoModel> photos,
                             boolean isSendFile, boolean bySign) {

        // Emits each photo in order and stops early if the subscriber is disposed.
        Observable.create((ObservableOnSubscribe<Object>) subscriber -> {
            for (PhotoModel photo : photos) {
                if (subscriber.isDisposed()) return;
                subscriber.onNext(photo);
            }
            if (!subscriber.isDisposed()) {
                subscriber.onComplete();
            }
        })
            .flatMap(item -> {
                // Each photo is compressed in its own inner observable so one failure does not end
                // the whole batch.
                return Observable.create((ObservableOnSubscribe<Object>) subscriber -> {
                    Luban.Builder builder = Luban.with(
                        AppContext.get());
                    // Luban's ignoreBy is in kilobytes, so images under 200 KB are left
                    // uncompressed.
                    builder.ignoreBy(200);
                    // Compressed output goes straight into the document's image folder, which the
                    // rename step below relies on.
                    builder.setTargetDir(StoragePaths.getImageDir(docId));
                    builder.load(((PhotoModel) item).getOriginalPath());
                    try {
                        List<File> compress = builder.get();
                        ((PhotoModel) item).setThumPath(compress.get(0).getAbsolutePath());
                    } catch (Exception e) {
                        // On a compression error the inner stream completes without emitting, so
                        // that photo is skipped and the rest continue.
                        DebugLog.debug(TAG, "compress image error: " + e.getMessage());
                        if (!subscriber.isDisposed()) {
                            subscriber.onComplete();
                        }
                        return;
                    }
                    if (!subscriber.isDisposed()) {
                        subscriber.onNext(item);
                    }
                });
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ignore -> {
                // This part runs on the main thread (observeOn), because it calls into the web
                // view bridge.
                String filePath = ((PhotoModel) ignore).getOriginalPath();
                String thumbPath = ((PhotoModel) ignore).getThumPath();
                String extName;
                if (bySign) {
                    //采用源文件名称
                    extName = FileUtils2.getFileName(filePath);
                } else {
                    //根据文件路径_重命名
                    int index = filePath.lastIndexOf(".");
                    // A path like "/x/a.jpg" gives ".jpg", and the stored name becomes
                    // "<uuid>.jpg"; a path without a dot gets a bare UUID.
                    extName = index != -1 ? filePath.substring(index) : "";
                    extName = UUID.randomUUID().toString() + extName;
                }
                // The object id joins the "image" media type with the file name; uploadImageFile
                // strips that prefix back off.
                String sendObjectId = CachePathUtils.joinPath("image", extName);
                //用于在图片路径前添加协议头的源文件路径
                String saveImagePath =
                    StoragePaths.getImageDir(docId) + File.separator + extName;

                // When the compressor returned the source path itself, the file is copied into the
                // image folder. Otherwise the compressed file, already in that folder, is renamed
                // in place to extName; either way it ends up at saveImagePath.
                if (TextUtils.equals(filePath, thumbPath)) {
                    if (!FileUtils2.copy(filePath, saveImagePath)) {
                        DebugLog.debug(TAG, "copy or rename thumbnail error!");
                        return;
                    }
                } else {
                    if (!FileUtils2.rename(thumbPath, extName)) {
                        DebugLog.debug(TAG, "copy or rename thumbnail error!");
                        return;
                    }
                }

                //不发送原图时使用压缩图路径
                if (!isSendFile) {
                    // Unless the original is requested, the compressed copy stands in for the
                    // source, so the original size, byte count and origin-folder copy all come
                    // from it.
                    filePath = saveImagePath;
                }

                //插入文档的路径采用"file://"
                String saveImageUri = CachePathUtils.toFileUri(saveImagePath);
                int[] oriSize = ImageUtils.getSize(filePath);
                int[] dataSize = ImageUtils.getSize(saveImagePath);
                // The byte length is sent as a decimal string, as the editor bridge expects.
                String imageSize = "" + FileUtils2.getFileLength(filePath);

                // In the bySign path the image node is assumed to exist already, so only its
                // status and path are updated by the upload.
                if (!bySign) {
                    //插入图片
                    EditorBridge.insertImage(jsAccess, sendObjectId, saveImageUri,
                        oriSize, dataSize, imageSize, "");
                }

                //文件另存一份
                String tmpFilePath = StoragePaths.getOriginDir(docId) + File.separator + extName;
                // Keeps a second copy in the document's origin folder unless the source already is
                // that file.
                if (!TextUtils.equals(filePath, tmpFilePath)) {
                    FileUtils2.copy(filePath, tmpFilePath);
                }

                //开始上传
                uploadImageFile(docId, sendObjectId, oriSize, dataSize, imageSize);
            }, throwable -> {
                DebugLog.debug(TAG, "insertImage error: " + throwable.getMessage());
            });
    }

    @Override
    public void onViewCreated(@NonNull View view,@Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        editViewModel = getViewModelProvider(getActivity()).get(EditViewModel.class);
        fsOptViewModel = createViewModel(FsOptViewModel.class);
        annotateViewModel = createViewModel(AnnotateViewModel.class);
        userViewModel = createViewModel(UserViewModel.class);
        mentionViewModel = createViewModel(MentionViewModel.class);
        downloadViewModel = createViewModel(DownLoadViewModel.class);
        // Read once: if the bridge is not set yet, jsAccess stays null, insertLink returns early
        // and the bridge calls receive null.
        jsAccess = editViewModel.getJsAccessEntrace().getValue();
        observeEditData(docIdObserver, contentObserver);
    }

    public void insertFile(String filePath) {
        if (FileUtils2.isFile(filePath)) {
            long size = FileUtils2.getFileLength(filePath);
            // Converts bytes to megabytes, e.g. 157286400 bytes gives 150.0.
            double result = FileSizeFormatter.byteToUnit(size, 1048576);
            //根据用户等级来判断上传附件的限制
            int level = UserManager.getInstance().getUserInfo().getAccountLevel();
            // Accounts at level 1 or below are limited to files under 100 MB and are offered an
            // upgrade instead. A 150 MB file is blocked at level 1 but passes this check at level
            // 2.
            if (result >= 100 && level <= 1) {
                MaterialDialog.Builder builder = new DialogBuilder(getActivity());
                builder.title(R.string.privacy_remind_title);
                builder.content(R.string.prompt_open_vip_for_upload_attachment);
                builder.positiveText(R.string.to_upgrade_vip);
                builder.negativeText(R.string.cancel);
                builder.onPositive((dialog, which) -> {
                    RouteNavigator.navToVipOpen().navigation();
                });
                builder.show();
                return;
            }
            // The 200 MB cap applies to every account level.
            if (result >= 200) {
                ToastUtils.showShort(R.string.prompt_upload_attachment_requirement);
                return;
            }
            ImageUtils.ImageType type = ImageUtils.getImageType(filePath);
            // PNG and JPG files are routed through the photo path with the original kept; every
            // other type becomes an attachment.
            if (type == ImageUtils.ImageType.TYPE_PNG ||
                type == ImageUtils.ImageType.TYPE_JPG) {
                insertPhotoCopy(filePath, true);
            } else {
                String fileName = FileUtils2.getFileName(filePath);
                String fileSize = "" + FileUtils2.getFileLength(filePath);
                int index = filePath.lastIndexOf(".");
                String extName = index != -1 ? filePath.substring(index) : "";
                // e.g. "report.pdf" gets the object id "<uuid>.pdf" under the "attachment" media
                // type; the display name keeps the real file name.
                String objectId = UUID.randomUUID().toString() + extName;
                objectId = CachePathUtils.joinPath("attachment", objectId);
                // The placeholder is inserted first so the user sees the attachment while the copy
                // and upload run.
                EditorBridge.insertAttachment(jsAccess, objectId, fileName, fileSize, "center");
                //将源文件copy一份到文档缓存目录
                String saveFilePath = StoragePaths.getAttachmentPath(docId, objectId, fileName);
                if (!TextUtils.equals(filePath, saveFilePath)) {
                    FileUtils2.copy(filePath, saveFilePath);
                }
                //开启上传
                uploadAttachmentFile(docId, objectId, fileName, fileSize);
            }
        }
    }

    /**
     * 上传附件
     *
     * @param docId    文档id
     * @param objectId 客户端发送的objectId
     * @param fileName 文件名
     * @param fileSize 文件大小
     */
    public void uploadAttachmentFile(String docId, String objectId, String fileName,
                                     String fileSize) {
        // The media-type prefix is removed for the upload id, but the full objectId still keys the
        // editor node and the cache path.
        String uploadId = CachePathUtils.stripMediaType(objectId);
        String saveFilePath = StoragePaths.getAttachmentPath(docId, objectId, fileName);
        editViewModel.uploadWithProgress(docId, "attachment", uploadId, saveFilePath)
            .observe(this, dto -> {
                int code = dto.getCode();
                Triple<Integer, Integer, Long> data = dto.getData();

                // Codes 400021 and 400022 open the size-limit screen using the second and third
                // triple values; the status update below still runs for that emission.
                if (code == 400021 || code == 400022) {
                    RouteNavigator.navToTranslucentSizeLimit(data.getSecond(), dto.getMessage(),
                        data.getThird()).navigation();
                }

                int progress = data.getFirst();
                String status = getUploadStatus(progress);
                DebugLog.debug(TAG, "uploadAttachment--> status: " + status
                    + ", progress: " + progress);
                EditorBridge.updateAttachmentStatus(jsAccess, objectId, status, "" + progress,
                    fileName, fileSize, "center");

            });
    }

    /**
     * Unlike images and attachments, the audio upload reads from the caller's filePath instead of
     * rebuilding the cache path.
     */
    public void uploadAudioFile(String docId, String objectId,
                                String fileName, String filePath, String fileSize) {
        String uploadId = CachePathUtils.stripMediaType(objectId);
        editViewModel.uploadWithProgress(docId, "audio", uploadId, filePath)
            .observe(this, dto -> {
                int code = dto.getCode();
                // On the same quota codes the user can instead save the recording to the public
                // Downloads folder; the local file is deleted only after a non-null result.
                if (code == 400021 || code == 400022) {
                    //用户容量不足
                    MaterialDialog.Builder builder = new DialogBuilder(getActivity());
                    builder.title(getString(R.string.title_space_size_limit));
                    builder.content(getString(R.string.content_save_audio_to_local_folder));
                    builder.negativeText(getString(R.string.negative_give_up));
                    builder.positiveText(getString(R.string.positive_save));
                    builder.onPositive((dialog, which) -> {
                        try {
                            downloadViewModel.downloadFile(fileName, new FileInputStream(filePath))
                                .observe(this, uri -> {
                                    if (uri != null) {
                                        String file = StoragePaths.getPublicFilePath(Environment.DIRECTORY_DOWNLOADS, fileName);
                                        ToastUtils.showShort(String.format(getString(
                                            R.string.prompt_file_save_path),
                                            file));
                                        FileUtils2.delete(filePath);
                                    } else {
                                        ToastUtils.showShort(R.string.prompt_file_save_fail);
                                    }
                                });
                        } catch (FileNotFoundException e) {
                            // If the file is already gone, the error is only printed and nothing
                            // is saved.
                            e.printStackTrace();
                        }
                    });
                    builder.show();
                }
                int progress = dto.getData().getFirst();
                String status = getUploadStatus(progress);
                EditorBridge.updateAudioStatus(jsAccess, objectId, status,
                    "" + progress, fileName, fileSize);
            });
    }

    /**
     * 上传图片文件
     *
     * @param docId    文档id
     * @param objectId 图片服务器id
     */
    public void uploadImageFile(String docId, String objectId,
                                int[] oriSize, int[] dataSize, String imageSize) {
        // Uploads from the cached image, so the file must already be placed at this path.
        String path = StoragePaths.getImagePath(docId, objectId);
        //路径添加协议头
        String objectName = CachePathUtils.stripMediaType(objectId);
        String dataUri = StoragePaths.getImageDir(docId) + File.separator +
            objectName;
        dataUri = CachePathUtils.toFileUri(dataUri);
        // The image node starts with the local file URI and gets that URI as its path only once
        // the upload succeeds.
        String imageUri = dataUri;
        editViewModel.uploadWithProgress(docId, "image", objectName, path)
            .observe(this
                , dto -> {
                    int code = dto.getCode();
                    Triple<Integer, Integer, Long> data = dto.getData();

                    if (code == 400021 || code == 400022) {
                        RouteNavigator.navToTranslucentSizeLimit(data.getSecond(), dto.getMessage(),
                            data.getThird()).navigation();
                    }

                    int progress = data.getFirst();
                    String status = getUploadStatus(progress);
                    EditorBridge.updateImageStatus(jsAccess, objectId, status, progress, oriSize,
                        dataSize, imageSize, null);
                    if ("success".equals(status)) {
                        EditorBridge.updateImagePath(jsAccess, objectId, imageUri);
                    }
                });
    }

    public String getUploadStatus(int progress) {
        // Maps the progress number to the editor's status word: 100 gives "success", -1 gives
        // "fail", and any other value such as 0 or 57 gives "progress".
        return (progress == 100 ? "success" : progress == -1 ? "fail" :
            "progress");
    }

    /**
     * 粘贴附件
     */
    public void pasteAttachment(String srcObject) {
        ClipboardAttachment attachment = JsonListUtils.fromJson
            (srcObject, ClipboardAttachment.class);
        // The attachment is copied as an object via the view model, not through local files. A
        // non-null result is shown on the destination node as "success" with "100", a null one as
        // "fail" with "0".
        editViewModel.copyObject(attachment.srcObjectId, attachment.desObjectId
            , docId).observe(this, id -> {
            String status = id != null ? "success" : "fail";
            String progress = id != null ? "100" : "0";
            EditorBridge.updateCopyStatus(jsAccess, attachment.desObjectId, status, progress);
        });
    }

    public void pasteImage(@NonNull String imgJson) {
        ClipboardImage clipboardImage = JsonListUtils.fromJson(imgJson, ClipboardImage.class);
        // Raw LiveData and Observer types let both branches feed the single observe call at the
        // end, although their value types differ.
        LiveData liveData;
        Observer observer;
        // Images already in this app's cache are copied as objects; any other source is first
        // stored as a local file and then inserted.
        if (clipboardImage.src.startsWith(CachePathUtils.getCacheFileUri())) {
            String originObjectId = clipboardImage.src;
            // The last path segment becomes the source object name, e.g. ".../abc.png" gives
            // "abc.png" under the "image" media type.
            originObjectId = originObjectId.substring(originObjectId.lastIndexOf("/")
                + 1);
            originObjectId = CachePathUtils.joinPath("image", originObjectId);
            liveData = editViewModel.copyObject(originObjectId, clipboardImage.objectId,
                docId);
            observer = (Observer<String>) newImageId -> {
                boolean copied = false;
                if (newImageId != null) {
                    String parentDir = StoragePaths.getImageDir(docId);
                    String newImageName = CachePathUtils.stripMediaType(newImageId);
                    File file = new File(parentDir, newImageName);
                    String oriPath = clipboardImage.src.replaceFirst("file://", "");
                    String cacheDir = CachePathUtils.getCacheFileUri().replaceFirst("file://", "");
                    // The copy happens only if the source is inside the cache folder and the
                    // target is inside the document image folder, which keeps ids containing ".."
                    // from reaching other folders.
                    copied = isInsideDir(cacheDir, new File(oriPath))
                        && isInsideDir(parentDir, file)
                        && FileUtils2.copy(oriPath, file.getAbsolutePath());
                    if (copied) {
                        EditorBridge.updateImageStatus(jsAccess, newImageId, "success", 100,
                            ImageUtils.getSize(file),
                            ImageUtils.getSize(file),
                            FileUtils2.getSize(file),
                            newImageName);
                        //更新正文中图片的路径
                        EditorBridge.updateImagePath(jsAccess, newImageId, CachePathUtils.toFileUri(file.getAbsolutePath()));
                        //原图片也另存一份
                        File sendFile = new File(StoragePaths.getOriginDir(docId), newImageName);
                        FileUtils2.copy(oriPath, sendFile.getAbsolutePath());
                    }
                }
                // Any failure, a null id or a refused or failed copy, marks the pasted node as
                // failed under its original object id.
                if (!copied) {
                    EditorBridge.updateImageStatus(jsAccess, clipboardImage.objectId, "fail", 0, null,
                        null, null, null);
                }
            };
        } else {
            String parentDir = StoragePaths.getOriginDir(docId);
            String newFileName = CachePathUtils.stripMediaType(clipboardImage.objectId);
            File file = new File(parentDir, newFileName);
            // The target name comes from the pasted JSON, so it must resolve inside the origin
            // folder before anything is written.
            if (!isInsideDir(parentDir, file)) {
                EditorBridge.updateImageStatus(jsAccess, clipboardImage.objectId, "fail", 0, null,
                    null, null, null);
                return;
            }
            String oriPath = clipboardImage.src;
            liveData = editViewModel.uploadFile(oriPath, file.getAbsolutePath());
            observer = (Observer<Boolean>) success -> {
                // On success insertPhoto keeps the stored file's name and uploads it against the
                // existing node.
                if (success) {
                    insertPhoto(file.getAbsolutePath(), true);
                } else {
                    EditorBridge.updateImageStatus(jsAccess, clipboardImage.objectId, "fail", 0, null,
                        null, null, null);
                }
            };
        }
        liveData.observe(this, observer);
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. The trailing separator
     * stops "/a/img" from accepting "/a/imgs/x", while the folder itself still counts as inside.
     * Any resolution error counts as outside.
     */
    private static boolean isInsideDir(String dir, File file) {
        try {
            String base = new File(dir).getCanonicalPath();
            String target = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }


    /**
     * 是否有编辑权限
     *
     * @return true 有编辑权限, false 没有编辑权限
     */
    public boolean hasEditPermission() {
        // Looks up the document's record in the local Realm store. When the record or its
        // permission data is missing, editing is allowed by default.
        FsItem item = getFsManager().findFsItem(getRealm(), docId);
        if (item != null) {
            FsPermissions permissions = item.getPermissions();
            if (permissions != null) {
                DebugLog.info(TAG, "check edit permission:" + permissions.isEdit());
                return permissions.isEdit();
            }
        }
        return true;
    }
}
