/*
 * Shows a grid of insert actions for the editor (photo, camera, attachment, link, divider,
 * blockquote) and carries each one out through JsBridge calls on the page. Photo, camera and
 * attachment picks come back through onActivityResult, keyed by the three request codes. Images
 * are compressed on a background scheduler and then handled on the main one, where each is renamed
 * into the per-user zip directory, inserted into the page and uploaded. Upload progress from
 * EditViewModel is sent back to the page. The last Format from onFormatChanged is kept only so the
 * blockquote item knows whether to switch the style on or off.
 */
package com.iflytek.docs.business.edit.toolbar;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.BaseEditFragment;
import com.iflytek.docs.business.edit.EditActivity;
import com.iflytek.docs.business.edit.EditViewModel;
import com.iflytek.docs.business.photoselector.PhotoModel;
import com.iflytek.docs.business.photoselector.PhotoSelectorActivity;
import com.iflytek.docs.model.Format;
import com.just.agentweb.JsAccessEntrace;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import unnamed.AppContext;
import unnamed.AsyncStream;
import unnamed.BackgroundScheduler;
import unnamed.CameraPermissionCallback;
import unnamed.EditorIds;
import unnamed.EventLogger;
import unnamed.FileHelper;
import unnamed.ImageCompressor;
import unnamed.JsBridge;
import unnamed.Logger;
import unnamed.MainScheduler;
import unnamed.SizeConverter;
import unnamed.StreamDisposable;
import unnamed.StreamFunction;
import unnamed.StreamObserver;
import unnamed.StreamOnSubscribe;
import unnamed.StreamSource;
import unnamed.ToastHelper;
import unnamed.UriHelper;
import unnamed.UserDirs;
import unnamed.UserManager;

public class MoreFucFragment extends BaseEditFragment {

    /**
     * Each request code must differ from the others, since onActivityResult picks the branch by
     * request code alone.
     */
    private static final int REQUEST_CODE_IMAGE_SELECTOR = 100;
    private static final int REQUEST_CODE_CAMERA = 101;
    private static final int REQUEST_CODE_ATTACHMENT = 102;

    public RecyclerView itemsView;

    /**
     * itemNames and itemDrawables are read at the same adapter position, so the drawable array
     * needs at least as many entries as the name array, which sets the item count.
     */
    public String[] itemNames;
    public TypedArray itemDrawables;
    /**
     * Read when the camera result comes back and carried through onSaveInstanceState so it
     * outlives recreation of the fragment.
     */
    public File cameraFile;

    public MoreFucAdapter adapter;
    public EditViewModel viewModel;

    /**
     * Stays null until the first format event, and the blockquote item treats null as "not in a
     * blockquote".
     */
    public Format format;

    /**
     * rootDir is the user id as a string and names the per-user directory tree; imageZipDir under
     * it holds the compressed images and their renamed final files.
     */
    public String rootDir;
    public String imageZipDir;

    public MoreFucFragment(JsAccessEntrace entrance) {
        super(entrance);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more_fuc, container, false);
        itemsView = view.findViewById(R.id.rv_more);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootDir = UserManager.getInstance().getUserId() + "";
        // The view model comes from the hosting activity's provider, and uploadFile is later
        // called on it.
        viewModel = getViewModelProvider(getActivity()).get(EditViewModel.class);
        imageZipDir = UserDirs.getDir(rootDir, "image/zip").getAbsolutePath();
        itemNames = getResources().getStringArray(R.array.more_fuc_item_name);
        // The obtained TypedArray is held until onDestroyView recycles it, since the adapter reads
        // drawables from it at every bind.
        itemDrawables = getResources().obtainTypedArray(R.array.more_fuc_item_drawable);
        // Four items per row.
        itemsView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new MoreFucAdapter();
        itemsView.setAdapter(adapter);
        // After recreation, the camera file path is restored so that a pending camera result can
        // still find the photo.
        if (savedInstanceState != null) {
            cameraFile = (File) savedInstanceState.getSerializable("cameraFile");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The app may be killed while the camera app is open; the photo result still needs cameraFile.
        outState.putSerializable("cameraFile", cameraFile);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        itemDrawables.recycle();
    }

    @Override
    public void onFormatChanged(Format format) {
        this.format = format;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result or a non-OK code in any branch falls through and does nothing; the
        // picker returns the photo list and the "isOriginal" choice as extras.
        if (requestCode == REQUEST_CODE_IMAGE_SELECTOR && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            boolean original = bundle.getBoolean("isOriginal");
            List<PhotoModel> list = (List<PhotoModel>) bundle.getSerializable("photos");
            insertImages(list, original);
        } else if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            // A camera photo is always inserted with original set to true, so the full file is
            // uploaded.
            insertImage(cameraFile.getAbsolutePath(), true);
        } else if (requestCode == REQUEST_CODE_ATTACHMENT && resultCode == Activity.RESULT_OK) {
            // Only results that resolve to an existing regular file continue.
            String path = UriHelper.toFile(data.getData()).getAbsolutePath();
            if (!FileHelper.isFile(path)) {
                return;
            }

            long size = FileHelper.getLength(path);

            if (SizeConverter.toUnit(size, 1048576) >= 100d) {
                // 附件达到100MB时提示
                ToastHelper.show(R.string.prompt_upload_attachment_requirement);
                return;
            }

            // PNG and JPG attachments go through the image path and appear inline; any other type
            // becomes an attachment card.
            ImageUtils.ImageType type = ImageUtils.getImageType(path);
            if (type == ImageUtils.ImageType.TYPE_PNG || type == ImageUtils.ImageType.TYPE_JPG) {
                insertImage(path, true);
            } else {

                String fileType = FileHelper.getExtension(path);
                String fileSize = size + "";

                // The extension is kept and the base name replaced, for example "/x/report.pdf"
                // gives "<uuid>.pdf", and a path with no dot gives a bare UUID.
                int pos = path.lastIndexOf(".");
                String fileName = UUID.randomUUID().toString() + (pos == -1 ? "" : path.substring(pos));
                String fileId = EditorIds.create("attachment", fileName);

                // The card is inserted before the upload starts, and the same fileId lets later
                // progress calls update that card.
                JsBridge.insertAttachment(jsAccessEntrance, fileId, fileType, fileSize, "center");

                String accountId = ((EditActivity) getActivity()).getAccountId();
                // Every progress value is forwarded; 100 is reported as "success", and any other
                // value as "progress" with the number as a string.
                viewModel.uploadFile(accountId, "attachment", fileName, path, null).observe(this, result -> {
                    String state = result == 100 ? "success" : "progress";
                    JsBridge.updateAttachmentProgress(jsAccessEntrance, fileId, state, result + "", fileType, fileSize, "center");
                });
            }
        }
    }

    /**
     * Wraps one path in a single-item list so camera and attachment images share the batch path.
     */
    public void insertImage(String path, boolean original) {
        List list = new ArrayList<PhotoModel>();
        list.add(new PhotoModel(path));
        insertImages(list, original);
    }

    public void insertImages(List<PhotoModel> list, boolean original) {
        // Each selected model is emitted in turn, and flatMap compresses each one in its own inner
        // stream with a threshold of 200 into imageZipDir, storing the output path on the model
        // before it goes to the main scheduler.
        AsyncStream.create((StreamOnSubscribe<PhotoModel>) emitter -> {
            for (PhotoModel photoModel : list) {
                emitter.onNext(photoModel);
            }
            emitter.onComplete();
        }).flatMap((StreamFunction<PhotoModel, StreamSource<PhotoModel>>) model -> {
            return AsyncStream.create((StreamOnSubscribe<PhotoModel>) emitter -> {
                ImageCompressor.Builder builder = ImageCompressor.with(AppContext.get());
                builder.setThreshold(200);
                builder.setTargetDir(imageZipDir);
                builder.load(model.getPath());
                // The first file the compressor returns is taken as the compressed output for this
                // one loaded path.
                File file = (File) builder.get().get(0);
                model.setCompressedPath(file.getAbsolutePath());
                emitter.onNext(model);
            });
        }).subscribeOn(BackgroundScheduler.get()).observeOn(MainScheduler.get())
                .subscribe(new StreamObserver<PhotoModel>() {
                    @Override
                    public void onNext(PhotoModel photoModel) {
                        // Results that arrive after the fragment is detached are dropped, since
                        // the code below needs the activity.
                        if (getActivity() == null) {
                            return;
                        }

                        String sourcePath = photoModel.getPath();
                        String destPath = photoModel.getCompressedPath();
                        String imageName;

                        // The image gets a fresh UUID name with the source's extension, for
                        // example "/dcim/a.jpg" gives "<uuid>.jpg", and that name is the key for
                        // both the editor id and the file name.
                        int pos = sourcePath.lastIndexOf(".");
                        imageName = pos == -1 ? UUID.randomUUID().toString() : UUID.randomUUID().toString() + sourcePath.substring(pos);

                        String id = EditorIds.create("image", imageName);

                        String targetPath = imageZipDir + File.separator + imageName;

                        // Equal paths mean the compressor kept the source as it was, so the source
                        // is copied to targetPath unless a file is already there; otherwise the
                        // compressed file, which is already in imageZipDir, is renamed to
                        // imageName and so ends up at targetPath. If either step fails, the image
                        // is logged and skipped.
                        if (TextUtils.equals(sourcePath, destPath)) {
                            if (!FileHelper.isFileExists(targetPath) && !FileHelper.copy(sourcePath, targetPath)) {
                                Logger.e("More_Fuc", "copy or rename zip image error!");
                                return;
                            }
                        } else {
                            if (!FileHelper.rename(destPath, imageName)) {
                                Logger.e("More_Fuc", "copy or rename zip image error!");
                                return;
                            }
                        }

                        // The source is also copied into the user's "image" directory under the
                        // same name, unless its directory string already equals targetDir, so both
                        // strings must be formatted the same way for that check to work.
                        String originalPath = FileHelper.getDirName(sourcePath);
                        String targetDir = UserDirs.getDir(rootDir, "image").getAbsolutePath() + File.separator;

                        String src = EditorIds.toSrc(targetPath);

                        if (!TextUtils.equals(originalPath, targetDir)) {
                            FileHelper.copy(sourcePath, targetDir + imageName);
                        }
                        // The original and compressed dimensions, the original byte size and the
                        // extension are sent with the insert and again with every progress update.
                        int[] originalSize = ImageUtils.b(sourcePath);
                        int[] targetSize = ImageUtils.b(targetPath);
                        String size = FileHelper.getLength(sourcePath) + "";
                        String type = FileHelper.getExtension(sourcePath);

                        // The image goes into the page at once with a src built from the local
                        // compressed file; the upload follows.
                        JsBridge.insertImage(jsAccessEntrance, id, src, originalSize, targetSize, size, type);

                        String accountId = ((EditActivity) getActivity()).getAccountId();
                        // When original is set, the full-size source is uploaded in place of the
                        // compressed file, and targetPath is passed in both cases.
                        String swapSrc = original ? sourcePath : targetPath;

                        viewModel.uploadFile(accountId, "image", imageName, swapSrc, targetPath).observe(MoreFucFragment.this, result -> {
                            String state = result == 100 ? "success" : "progress";
                            JsBridge.updateImageProgress(jsAccessEntrance, id, state, result, originalSize, targetSize, size, type);
                            // At 100 the page is also told that the upload finished, with the same
                            // id and src as the insert.
                            if (result == 100) {
                                JsBridge.onImageUploaded(jsAccessEntrance, id, src);
                            }
                        });
                    }

                    @Override
                    public void onSubscribe(StreamDisposable disposable) {}

                    @Override
                    public void onError(Throwable throwable) {
                        // A failure in compressing any image ends the whole stream, so later
                        // images in the batch are not inserted.
                        Logger.e("More_Fuc", "insert image error: " + throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Each position maps to a fixed action in the click switch, so the order of the resource
     * arrays must match cases 0 to 5.
     */
    public class MoreFucAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public MoreFucAdapter() {

        }

        @Override
        public int getItemCount() {
            return itemNames.length;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView icon = holder.itemView.findViewById(R.id.iv_icon);
            TextView title = holder.itemView.findViewById(R.id.tv_title);
            icon.setImageDrawable(itemDrawables.getDrawable(position));
            title.setText(itemNames[position]);
            // The listener captures the position at bind time and switches on it.
            holder.itemView.setOnClickListener(v -> {
                int resId;
                // Cases 0 to 2 first check the network through a callback, and an offline check
                // shows a toast. The event is logged right after the switch, whatever the network
                // result turns out to be.
                switch (position) {
                    case 0:
                        NetworkUtils.a(available -> {
                            if (available) {
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), PhotoSelectorActivity.class);
                                startActivityForResult(intent, REQUEST_CODE_IMAGE_SELECTOR);
                            } else {
                                ToastHelper.show(R.string.toast_offline_unclickable);
                            }
                        });
                        resId = R.string.log_editor_insert_photo;
                        break;
                    case 1:
                        NetworkUtils.a(available -> {
                            if (available) {
                                // Inside this lambda, "this" is the MoreFucAdapter instance, and
                                // that is what the permission callback receives.
                                PermissionUtils permission = PermissionUtils.b(new String[]{"CAMERA"});
                                permission.a(new CameraPermissionCallback(this));
                                permission.a();
                            } else {
                                ToastHelper.show(R.string.toast_offline_unclickable);
                            }
                        });
                        resId = R.string.log_editor_insert_camera;
                        break;
                    case 2:
                        NetworkUtils.a(available -> {
                            if (available) {
                                // Opens the system picker for any MIME type, limited to content
                                // that can be opened as a stream.
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.setType("*/*");
                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                startActivityForResult(intent, REQUEST_CODE_ATTACHMENT);
                            } else {
                                ToastHelper.show(R.string.toast_offline_unclickable);
                            }
                        });
                        resId = R.string.log_editor_insert_attachment;
                        break;
                    case 3:
                        insertLink(null);
                        resId = R.string.log_editor_insert_link;
                        break;
                    case 4:
                        JsBridge.insertDivider(jsAccessEntrance);
                        resId = R.string.log_editor_insert_divide;
                        break;
                    case 5:
                        // Sends the opposite of the current blockquote state, so for example with
                        // blockquote set it sends false, and with no format yet it sends true.
                        boolean state = !(format != null && format.blockquote);
                        JsBridge.toggleFormat(jsAccessEntrance, "blockquote", state);
                        resId = R.string.log_editor_style_blockquote;
                        break;
                    // Positions beyond 5 do nothing and skip the logging.
                    default:
                        return;
                }
                // The action's string resource is logged as the event name.
                EventLogger.log(getString(resId));
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_more_fuc_item, parent, false);
            // A plain anonymous holder is enough, because onBindViewHolder looks up the icon and
            // title views at every bind.
            RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(view) {};
            return viewHolder;
        }
    }

}
