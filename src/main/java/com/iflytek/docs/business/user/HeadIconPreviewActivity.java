/*
 * Shows the current user's avatar at full size and lets a long press save it to the device
 * gallery. onCreate reads the avatar URL from the user manager. loadHeadIcon then has Glide
 * download the image to a file on an io thread. The file is delivered on the main thread, shown in
 * the zoomable view and passed to bindLongClickSave. A failed download shows the default avatar
 * and binds no save option, and the long-press dialog hands the downloaded file to saveToAlbum.
 */
package com.iflytek.docs.business.user;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileUtils;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseActivity;
import com.bumptech.glide.Glide;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.iflytek.docs.common.utils.StatusBarUtil;
import com.iflytek.docs.view.CustomBottomDialog;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.reactivestreams.Subscription;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.concurrent.Future;

import unnamed.DebugLog;
import unnamed.StoragePaths;
import unnamed.UserManager;

/**
 * 头像预览
 */
@Route(path = "/ui/userinfo/headicon_preview")
public class HeadIconPreviewActivity extends BaseActivity {


    public final String TAG = HeadIconPreviewActivity.class.getCanonicalName();

    /**
     * Assigned by HeadIconPreviewActivity_ViewBinding; a zoomable view, so the full-size file can
     * be panned and zoomed.
     */
    @BindView(R.id.iv_headicon)
    public SubsamplingScaleImageView ivHeadIcon;


    /**
     * Read once in onCreate; the background download task reads this field, so it has to be set
     * before loadHeadIcon runs.
     */
    public String headIconUrl;

    public Subscription subscription;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindContentView(R.layout.activity_headicon_preview);
        this.headIconUrl = UserManager.getInstance().getUserInfo().getHeadPhotoUrl();
        loadHeadIcon();
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling makes emitter.isCancelled() true in the download task, so a download that
        // finishes after the activity is gone delivers nothing to the destroyed view.
        subscription.cancel();
    }

    @Override
    public void setStatusBar() {
        StatusBarUtil.setLightStatusBar(this, false);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_color_photo_preview));
    }

    public void loadHeadIcon() {
        // 在后台线程下载头像文件，完成后在主线程显示
        Flowable.<File>create(emitter -> {
            try {
                // downloadOnly yields the downloaded image as a File. Integer.MIN_VALUE for both
                // sizes is the value of Glide's Target.SIZE_ORIGINAL, so no resizing is asked for.
                // get() blocks this io thread until the file is ready or the load fails.
                Future<File> fileFuture = Glide.with(HeadIconPreviewActivity.this).downloadOnly().load(headIconUrl).submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
                // Every emitter call is guarded by isCancelled so nothing is pushed after
                // onDestroy cancels the subscription.
                if (!emitter.isCancelled()){
                    emitter.onNext(fileFuture.get());
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (!emitter.isCancelled()){
                    emitter.onError(e);
                }
            }finally {
                if (!emitter.isCancelled()){
                    emitter.onComplete();
                }
            }
        },BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlowableSubscriber<File>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Subscription nr) {
                        // The source emits at most one file, so a single request covers it; the
                        // Subscription is kept for onDestroy.
                        nr.request(1L);
                        subscription = nr;
                    }

                    @Override
                    public void onNext(File file) {
                        // Runs on the main thread because of observeOn. The save action is bound
                        // only here, so a failed download never offers saving.
                        String path = file.getAbsolutePath();
                        DebugLog.info(TAG,"path:" + path + "\n" + headIconUrl);
                        Uri uri = Uri.fromFile(file);
                        ivHeadIcon.setImage(ImageSource.uri(uri));
                        bindLongClickSave(file);
                    }

                    @Override
                    public void onError(Throwable t) {
                        DebugLog.errorWithThrowable(TAG,"onError:",t);
                        ivHeadIcon.setImage(ImageSource.resource(R.mipmap.head_default));
                    }
                });
    }

    /**
     * Each long press opens a bottom sheet with save and cancel items. The callback dismisses the
     * sheet first and saves only when the tapped view's tag equals the save title, so cancel just
     * closes it.
     */
    public final void bindLongClickSave(File file) {
        ivHeadIcon.setOnLongClickListener(v -> {
            new CustomBottomDialog((dialog, view) -> {
                dialog.dismiss();
                if (TextUtils.equals((String) view.getTag(),
                        getString(R.string.title_save_to_album))) {
                    saveToAlbum(file);
                }
            })
                    .setItems(new String[]{
                            getString(R.string.title_save_to_album),
                            getString(R.string.cancel)
                    })
                    .show(getSupportFragmentManager(), "headicon_opt");
            return false;
        });
    }

    /**
     * Branches on the API level. Below Q the image is decoded and re-encoded as a quality-100 JPEG
     * in the user's cache directory, then added with insertImage and scanned. From Q on, the
     * downloaded bytes are copied unchanged into a new MediaStore image. Each path ends in a
     * success or failure toast.
     */
    public final void saveToAlbum(File file) {
        String mime = getMimeType(file);
        final String displayName = file.getName();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File targetDir = StoragePaths.getUserCacheDir(UserManager.getInstance().getUid().toString());
            String suffix = file.getName().substring(file.getName().lastIndexOf(".") - 1);
            String targetFileName = System.currentTimeMillis() + suffix;
            File targetFile = new File(targetDir, targetFileName);
            try {
                // decodeFile returns null for content it cannot decode; the exception compress
                // then throws is caught below and ends in the failure toast like any other error.
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                FileOutputStream fos = new FileOutputStream(targetFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();

                // 其次把文件插入到系统图库
                MediaStore.Images.Media.insertImage(getContentResolver(), targetFile.getAbsolutePath(), targetFileName, null);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShort(getString(R.string.tip_img_save_fail));
                return;
            }

            // 最后通知图库更新
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                MediaScannerConnection.scanFile(this, new String[]{targetFile.getAbsolutePath()}, null, null);
            } else {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(targetFile));
                sendBroadcast(intent);
            }
            ToastUtils.showShort(getString(R.string.tip_img_save_success));
        } else {

            ContentValues values = new ContentValues();
            // Uses the downloaded file's own name; when the extension gives no image MIME type, the
            // type is read from the image content instead.
            if (mime == null || !mime.startsWith("image/")) {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                // inJustDecodeBounds reads only the header, so outMimeType is filled without
                // allocating pixels; it is null when the content is not a recognised image.
                BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
                mime = opts.outMimeType;
            }
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
            // RELATIVE_PATH is a column that exists from Android Q on, which is why it is set only
            // in this branch; it files the entry under the DCIM top-level folder.
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);

            ContentResolver resolver = getContentResolver();
            // insert returns null when the provider does not create the row; that case only shows
            // the failure toast.
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                try {
                    OutputStream os = resolver.openOutputStream(uri);
                    FileInputStream is = new FileInputStream(file);
                    // android.os.FileUtils.copy(InputStream, OutputStream) exists from API 29,
                    // matching this branch; it copies the bytes as they are, so the original
                    // format is kept.
                    FileUtils.copy(is, os);
                    is.close();
                    os.close();
                    ToastUtils.showShort(getString(R.string.tip_img_save_success));
                } catch (IOException e) {
                    // On an IOException the inserted entry is removed and the failure toast is shown.
                    e.printStackTrace();
                    resolver.delete(uri, null, null);
                    ToastUtils.showShort(getString(R.string.tip_img_save_fail));
                }

            } else {
                ToastUtils.showShort(getString(R.string.tip_img_save_fail));
            }
        }

    }

    /**
     * Looks up the name's extension in the JDK file-name map, so avatar.png gives image/png. An
     * unknown or missing extension gives null, which saveToAlbum replaces with the type read from
     * the content.
     */
    public static String getMimeType(final File file) {
        final String fileName = file.getName();
        return URLConnection.getFileNameMap().getContentTypeFor(fileName);
    }
}
