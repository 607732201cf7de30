/*
 * Lets the user pick photos from the recent list or a named album shown in a grid, or take a new
 * one with the camera, and returns the choice to the caller. A photo's number is its selection
 * mark: non-zero means picked. selectedPhotos is rebuilt from allPhotos and sorted by
 * PhotoNumberComparator. The preview (request 200), camera (100) and album picker (222) each
 * report back through onActivityResult, which reloads the grid, syncs numbers or finishes with the
 * result.
 */
package com.iflytek.docs.business.photoselector;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import unnamed.ActivityLauncher;
import unnamed.PhotoAlbumLoader;
import unnamed.PhotoGridAdapter;
import unnamed.PhotoNumberComparator;
import unnamed.PermissionRationales;
import unnamed.SelectedPhotoHolder;

public class PhotoSelectorActivity extends BaseActivity implements PhotoGridAdapter.OnPhotoCheckListener, PhotoGridAdapter.OnPreviewListener, View.OnClickListener, PhotoGridAdapter.OnCameraListener {
    @BindView(R.id.tv_title) public TextView mTitle;
    @BindView(R.id.gv_photos_ar) public GridView mGvPhotos;
    @BindView(R.id.tv_preview_ar) public TextView mTvPreview;
    @BindView(R.id.tv_photo_sure) public TextView mTvNumber;


    /**
     * allPhotos is handed to each new grid adapter and is the source that selection and preview
     * numbers are matched against.
     */
    public ArrayList<PhotoModel> allPhotos = new ArrayList<>();
    public ArrayList<PhotoModel> selectedPhotos = new ArrayList<>();
    public ArrayList<PhotoModel> cameraPhotos = new ArrayList<>();
    public boolean isOriginal = false;
    public String albumName;
    public boolean cameraPosition;
    public PhotoAlbumLoader photoLoader;
    public PhotoGridAdapter photoAdapter;
    /**
     * Set from a string resource in onCreate and used as the marker for the recent-photos view:
     * when albumName equals it, the recent loader is used and Back closes the screen.
     */
    public static String recentPhotosName = null;
    /**
     * Set by openCamera before the camera runs and read when result 100 arrives.
     */
    public File cameraFile;

    // 相片列表加载完成后的回调
    public interface PhotoListCallback {
        void onPhotosChanged(ArrayList<PhotoModel> photos);
    }


    //返回回来的callback
    public PhotoListCallback photoListCallback = new PhotoListCallback() {
        @Override
        public void onPhotosChanged(ArrayList<PhotoModel> photos) {
            photoAdapter.setPhotos(photos);
            mGvPhotos.smoothScrollToPosition(0);
        }
    };


    // 开启相机
    public static File takePhoto(final Activity activity, File file, final int requestCode) {
        // With no file given, the target becomes a timestamp-named .jpg (14 digits from
        // yyyyMMddHHmmss) in DCIM/Camera on external storage, creating the folder if needed.
        if (null == file) {
            String mCurrentPhotoName = new SimpleDateFormat("yyyyMMddHHmmss",
                    Locale.CHINA).format(new Date()) + ".jpg";
            String pathName = Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera";
            File dirFile = new File(pathName);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            file = new File(dirFile, mCurrentPhotoName);
        }
        final File finalFile = file;
        PermissionUtils permissionUtils = PermissionUtils.permission("CAMERA");
        permissionUtils.explain(PermissionRationales.createExplainRequester());
        // The camera opens only after CAMERA permission is granted and while the activity is not
        // finishing. On denial nothing happens.
        permissionUtils.callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                if (!activity.isFinishing()) {
                    // 启动相机
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    Uri uri = Build.VERSION.SDK_INT < 24 ? Uri.fromFile(finalFile) :
                            FileProvider.getUriForFile(activity, "com.iflytek.docs.fileprovider", finalFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    // If no app handles the capture Intent, or starting it throws, no result 100
                    // will come back.
                    try {
                        if (intent.resolveActivity(activity.getPackageManager()) != null)
                            activity.startActivityForResult(intent, requestCode);
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onDenied() {

            }
        });

        permissionUtils.request();
        // Returned at once, before the permission answer or the photo exists, so callers must wait
        // for the activity result before reading it.
        return file;
    }

    @Override
    public void openCamera() {
        cameraFile = takePhoto(this, null, 100);
    }

    //显示当前所选相片的数量并修改mTvNumber内容
    public void showSelectedCount(int mSelectedImages) {
        // The label is the confirm string followed by the count in brackets, e.g. 3 selected gives
        // "...(3)".
        mTvNumber.setText(getResources().getString(R.string.photoselector_sure) + "(" + mSelectedImages + ")");
    }

    //点击相片放大的回调
    @Override
    public void openPreview(int position, ArrayList<PhotoModel> photos) {
        Bundle options = new Bundle();
        options.putInt("position", position);
        options.putBoolean("isCameraPosition", cameraPosition);
        // The real list goes through the SelectedPhotoHolder singleton. The empty list only marks
        // the key that selects the preview's holder mode.
        options.putSerializable("modelsList", new ArrayList<PhotoModel>());
        SelectedPhotoHolder.getInstance().setPhotos(photos);
        options.putBoolean("isOriginal", isOriginal);
        Intent intent = new Intent();
        intent.putExtras(options);
        intent.setClass(this, PhotoPreviewActivity.class);
        ActivityLauncher.startForResult(this, intent, 200);
    }

    //处理确认按钮的状态问题
    @Override
    public void onPhotoChecked(PhotoModel model, TextView view, boolean isChecked, int pickedCount) {
        // Ignores its arguments and rebuilds the selection from every photo with a non-zero
        // number. E.g. numbers [0,2,0,1] give two selected photos and a count of 2.
        selectedPhotos.clear();
        for (int i = 0; i < allPhotos.size(); i++) {
            if (allPhotos.get(i).getNumber() != 0) {
                selectedPhotos.add(allPhotos.get(i));
            }
        }
        Collections.sort(selectedPhotos, new PhotoNumberComparator());
        showSelectedCount(selectedPhotos.size());
    }

    //返回当前选中图片的路径按钮
    public void confirmSelection() {
        // With nothing selected, shows a toast and keeps the screen open. Otherwise it returns
        // "photos" and "isOriginal" as RESULT_OK and finishes.
        if (selectedPhotos.size() > 0) {
            Collections.sort(selectedPhotos, new PhotoNumberComparator());
            Intent mIntent = new Intent();
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("photos", selectedPhotos);
            mBundle.putBoolean("isOriginal", isOriginal);
            mIntent.putExtras(mBundle);
            setResult(RESULT_OK, mIntent);
            finishSelection();
        } else {
            Toast.makeText(PhotoSelectorActivity.this, getResources().getString(R.string.photoselector_min_img_limit), Toast.LENGTH_SHORT).show();
        }
    }

    //将当前选中的图片进行预览
    public void previewSelected() {
        // Passes the selected photos under "photos", so the preview treats every one as selected.
        Collections.sort(selectedPhotos, new PhotoNumberComparator());
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("photos", selectedPhotos);
        mBundle.putBoolean("isCameraPosition", cameraPosition);
        mBundle.putBoolean("isOriginal", isOriginal);
        Intent intent = new Intent();
        intent.putExtras(mBundle);
        intent.setClass(PhotoSelectorActivity.this, PhotoPreviewActivity.class);
        ActivityLauncher.startForResult(this, intent, 200);
    }

    public void finishSelection() {
        finish();
    }

    //刷新界面标题
    public final void updateTitle() {
        mTitle.setText(albumName);
    }

    public void onLayoutReady() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are told apart by request code: 100 camera, 222 album picker, 200 preview.
        // Anything not RESULT_OK is ignored.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            //相机返回后放大显示最新拍摄的图片
            if (cameraFile != null) {
                cameraPhotos.clear();
                File mCameraPhoto = cameraFile;
                // Asks the media scanner to index the new file so it appears in galleries. The
                // photo is then opened in the preview with number 0.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + mCameraPhoto.getAbsolutePath())));
                long size = mCameraPhoto.length();
                PhotoModel mCamera = new PhotoModel(mCameraPhoto.getAbsolutePath(), size, 0);
                cameraPhotos.add(mCamera);
                Bundle bundle = new Bundle();
                bundle.putSerializable("camera", cameraPhotos);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(PhotoSelectorActivity.this, PhotoPreviewActivity.class);
                ActivityLauncher.startForResult(PhotoSelectorActivity.this, intent, 200);
            }
        } else if (requestCode == 222 && resultCode == RESULT_OK) {
            //相册切换后重新刷新list和界面标题
            Bundle result = data.getExtras();
            if (result == null) return;
            // A chosen album reloads the photos through the loader, resets cameraPosition, updates
            // the title and attaches a fresh adapter. A "back" result closes this screen instead.
            if (result.containsKey("albumName")) {
                albumName = result.getString("albumName");
                if (albumName.equals(recentPhotosName)) {
                    photoLoader.loadRecentPhotos(photoListCallback);
                } else {
                    photoLoader.loadAlbumPhotos(albumName, photoListCallback);
                }
                cameraPosition = false;
                updateTitle();
                photoAdapter = new PhotoGridAdapter(PhotoSelectorActivity.this, allPhotos, ActivityLauncher.getItemWidth(PhotoSelectorActivity.this), this, this, PhotoSelectorActivity.this, this, cameraPosition);
                mGvPhotos.setAdapter(photoAdapter);
            } else if (result.containsKey("back")) {
                finish();
            }
        } else if (requestCode == 200 && resultCode == RESULT_OK) {
            //预览界面返回
            Bundle result = data.getExtras();
            if (result == null) return;
            // Keeps the preview's original-size flag for later returns.
            isOriginal = result.getBoolean("isOriginal");
            // A "photos" result means the user confirmed in the preview. Its extras are passed on
            // unchanged as this activity's result.
            if (result.containsKey("photos")) {
                Intent intent = new Intent();
                intent.putExtras(data.getExtras());
                setResult(RESULT_OK, intent);
                finishSelection();
            } else if (result.containsKey("numberList")) {
                // Resets every number to 0, then copies each returned number to the grid photo
                // with the same original path. E.g. a returned photo at path A numbered 2 marks A
                // as 2, and all others stay 0.
                selectedPhotos.clear();
                for (int i = 0; i < allPhotos.size(); i++) {
                    allPhotos.get(i).setNumber(0);
                }
                selectedPhotos = (ArrayList<PhotoModel>) result.getSerializable("numberList");
                for (int i = 0; i < selectedPhotos.size(); i++) {
                    String path = selectedPhotos.get(i).getOriginalPath();
                    for (int j = 0; j < allPhotos.size(); j++) {
                        if (allPhotos.get(j).getOriginalPath().equals(path)) {
                            allPhotos.get(j).setNumber(selectedPhotos.get(i).getNumber());
                        }
                    }
                }
                // The adapter is redrawn so the grid shows the synced numbers, and the count is
                // refreshed.
                photoAdapter.notifyDataSetChanged();
                showSelectedCount(selectedPhotos.size());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // 判断当前是否在所有图片，是的话退出，不是的话返回相册选择
        if (TextUtils.equals(albumName, recentPhotosName)) {
            finish();
        } else {
            Intent intent = new Intent(PhotoSelectorActivity.this, AlbumSelectorActivity.class);
            ActivityLauncher.startForResult(PhotoSelectorActivity.this, intent, 222);
            selectedPhotos.clear();
            showSelectedCount(selectedPhotos.size());
        }
    }


    @Override
    @OnClick({R.id.tv_photo_sure, R.id.tv_preview_ar, R.id.title_right})
    public void onClick(View v) {
        // title_left is not in the @OnClick list. It reaches here through the listener set in
        // onCreate.
        if (v.getId() == R.id.tv_photo_sure) {
            confirmSelection();
        } else if (v.getId() == R.id.tv_preview_ar) {
            if (selectedPhotos.size() > 0) {
                previewSelected();
            } else {
                Toast.makeText(PhotoSelectorActivity.this, getResources().getString(R.string.photoselector_min_img_limit), Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.title_left) {
            Intent intent = new Intent(PhotoSelectorActivity.this, AlbumSelectorActivity.class);
            ActivityLauncher.startForResult(PhotoSelectorActivity.this, intent, 222);
            selectedPhotos.clear();
            showSelectedCount(selectedPhotos.size());
        } else if (v.getId() == R.id.title_right) {
            finishSelection();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindContentView(R.layout.activity_photoselector);
        String mAlbumName = getIntent().getStringExtra("albumName");
        recentPhotosName = getResources().getString(R.string.photoselector_recent_photos);
        // An empty or missing "albumName" extra falls back to the recent-photos view.
        albumName = TextUtils.isEmpty(mAlbumName) ? recentPhotosName : mAlbumName;
        cameraPosition = false;

        // 初始化控件
        findViewById(R.id.title_left).setOnClickListener(this);   //退回至相册选择
        findViewById(R.id.title_right).setOnClickListener(this);   //关闭
        updateTitle();

        //添加所有图片
        photoLoader = new PhotoAlbumLoader(getApplicationContext());
        if (albumName.equals(recentPhotosName)) {
            photoLoader.loadRecentPhotos(photoListCallback);
        } else {
            photoLoader.loadAlbumPhotos(albumName, photoListCallback);
        }
        cameraPosition = false;
        showSelectedCount(selectedPhotos.size());

        onLayoutReady();
        // The adapter is built with allPhotos and the item width from ActivityLauncher. The grid
        // is then filled by the loader's callback.
        photoAdapter = new PhotoGridAdapter(PhotoSelectorActivity.this, allPhotos, ActivityLauncher.getItemWidth(PhotoSelectorActivity.this), this, this, PhotoSelectorActivity.this, this, cameraPosition);
        mGvPhotos.setAdapter(photoAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the shared SelectedPhotoHolder too, so its list does not outlive this screen.
        selectedPhotos.clear();
        allPhotos.clear();
        SelectedPhotoHolder.getInstance().clear();

        cameraPhotos.clear();
    }
}
