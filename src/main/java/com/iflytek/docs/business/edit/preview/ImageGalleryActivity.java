/*
 * Full-screen viewer that pages through a document's images. ARouter injects the fid and a JSON
 * EditorImage, which supplies the file names and a start index. ViewPager2 shows one photo per
 * name, loading the local cached file when it exists and otherwise asking ImageGalleryViewModel
 * for a URL. An "n/total" indicator follows the current page. A tap on a photo closes the screen,
 * and the download button copies the cached file into the system Pictures directory.
 */
package com.iflytek.docs.business.edit.preview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.blankj.utilcode.util.ToastUtils;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseActivity;
import com.iflytek.docs.base.view.BaseBindingAdapter;
import com.iflytek.docs.databinding.ActivityImageGalleyBinding;
import com.iflytek.docs.databinding.LayoutItemPhotoBinding;
import com.iflytek.docs.model.EditorImage;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import unnamed.CachePathUtils;
import unnamed.JsonListUtils;
import unnamed.StoragePermissionHelper;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 查看大图
 */
@Route(path = "/ui/image/gallery")
public class ImageGalleryActivity extends BaseActivity {

    public ActivityImageGalleyBinding binding;
    /**
     * Used both to build local cache paths and as a request parameter when fetching image URLs.
     */
    @Autowired(name = "key_fid")
    public String fid;
    @Autowired(name = "key_editor_image")
    public String editorImageJson;

    /**
     * Filled before the adapter is created and shared with it, so page positions index this list.
     */
    public List<String> imagePaths = new ArrayList<>();
    public ImagePagerAdapter adapter;
    public ImageGalleryViewModel viewModel;

    /**
     * Clamps the index to the range 0 to size-1, then shows it 1-based. Example with 5 images: 7
     * shows "5/5" and -2 shows "1/5". An empty list shows "0/0".
     */
    public void showPageIndicator(int index) {
        if (index < 0) {
            index = 0;
        } else if (index > imagePaths.size() - 1) {
            index = imagePaths.size() - 1;
        }
        index++;
        binding.tvPagesIndicator.setText((imagePaths.isEmpty() ? 0 : index) + "/" + imagePaths.size());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, so this comes before
        // setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_galley);
        // Fills fid and editorImageJson; the JSON parse below depends on this having run first.
        ARouter.getInstance().inject(this);
        viewModel = getViewModelProvider().get(ImageGalleryViewModel.class);

        EditorImage editorImage = JsonListUtils.fromJson(editorImageJson, EditorImage.class);
        imagePaths.addAll(editorImage.data);

        // 显示大图
        adapter = new ImagePagerAdapter(imagePaths);
        binding.viewPager.setAdapter(adapter);
        // With a negative index the pager stays on its first page and the indicator is not set
        // here.
        if (editorImage.index >= 0) {
            // 直接跳转，不使用平滑滚动
            binding.viewPager.post(() -> binding.viewPager.setCurrentItem(editorImage.index, false));
            // Sets the indicator immediately instead of waiting for the posted jump to run.
            showPageIndicator(editorImage.index);
        }

        binding.ivDownload.setOnClickListener(v -> {
            // The file is read from the cache path for the current page. If nothing is stored
            // there, FileInputStream throws and the catch shows the failure toast.
            int currentItem = binding.viewPager.getCurrentItem();
            String fileName = imagePaths.get(currentItem);
            String localFile = CachePathUtils.getImagePath(fid, fileName);
            // 下载存放至系统图片目录
            String newFilename = CachePathUtils.stripMediaType(fileName);
            // The save runs inside the callback handed to StoragePermissionHelper.request.
            StoragePermissionHelper.request(this, () -> {
                try {
                    // A null Uri from the save is reported as a failure.
                    viewModel.uploadImage(newFilename, new FileInputStream(localFile)).observe(ImageGalleryActivity.this, uri -> {
                        if (uri != null) {
                            ToastUtils.showShort(R.string.prompt_file_save_local);
                        } else {
                            ToastUtils.showShort(R.string.prompt_file_save_fail);
                        }
                    });
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.prompt_file_save_fail);
                }
            });
        });

        // Keeps the indicator in step with swipes.
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                showPageIndicator(position);
            }
        });
    }

    public class ImagePagerAdapter extends BaseBindingAdapter<String, LayoutItemPhotoBinding> {
        public RequestOptions options;
        /**
         * One listener is shared by every page: tapping any photo finishes the activity.
         */
        public PhotoViewAttacher.OnViewTapListener tapListener = new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                finish();
            }
        };

        public ImagePagerAdapter(@NonNull List<String> data) {
            super(data);
            // The memory and disk caches are both off, so every bind reloads the image from the
            // file or the URL.
            options = RequestOptions.placeholderOf(R.drawable.ic_loading_image).error(R.drawable.ic_load_image_error)
                    .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }

        @NonNull
        @Override
        public LayoutItemPhotoBinding createBinding(@NonNull ViewGroup parent, int viewType) {
            return LayoutItemPhotoBinding.inflate(LayoutInflater.from(ImageGalleryActivity.this), parent, false);
        }

        @Override
        public void onViewRecycled(@NonNull BaseBindingViewHolder<LayoutItemPhotoBinding> holder) {
            super.onViewRecycled(holder);
            if (holder.binding.photoView != null) {
                // Cancels any pending load so a recycled view does not later receive the previous
                // image.
                Glide.with(ImageGalleryActivity.this).clear(holder.binding.photoView);
            }
        }

        @Override
        public void bindItem(BaseBindingViewHolder<LayoutItemPhotoBinding> holder, String fileName) {
            String localFile = CachePathUtils.getImagePath(fid, fileName);
            if (!FileUtils.isFileExists(localFile)) {
                viewModel.getSafetyChain(fid, fileName).observe(ImageGalleryActivity.this, url -> {
                    // The URL arrives later. If the holder has since been rebound to another name,
                    // the load is dropped. Example: bound to a.png at position 0, then reused for
                    // d.png at position 3, so the names differ and the result is ignored.
                    int pos = holder.getAdapterPosition();
                    if (pos < 0 || pos >= imagePaths.size() || !fileName.equals(imagePaths.get(pos))) {
                        return;
                    }
                    Glide.with(ImageGalleryActivity.this).load(url).apply(options).into(holder.binding.photoView);
                });
            } else {
                Glide.with(ImageGalleryActivity.this).load(FileUtils.getFileByPath(localFile)).apply(options).into(holder.binding.photoView);
            }
            // Set on every bind; CustomPhotoView stores these values so its init() can reapply
            // them.
            holder.binding.photoView.setScaleLevels(1.0f, 1.75f, 2.0f);
            holder.binding.photoView.setOnViewTapListener(tapListener);
        }
    }
}
