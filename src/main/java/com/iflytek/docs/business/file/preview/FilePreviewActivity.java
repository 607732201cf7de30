/*
 * Shows a local file given by a routed path: its name, an icon picked from its extension, an open
 * button that hands it to another app, and a toolbar "more" dialog that saves a copy to Downloads
 * or shares it. onCreate injects the extras, creates the download view model, binds the layout and
 * wires the listeners, then calls showFile. showFile sets the file field, which the open and share
 * actions read later. Saving runs inside a storage-permission callback and reports its result
 * through toasts.
 */
package com.iflytek.docs.business.file.preview;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseActivity;
import com.iflytek.docs.business.edit.download.DownLoadViewModel;
import com.iflytek.docs.business.edit.download.DownloadMoreDialog;
import com.iflytek.docs.databinding.ActivityFilePreviewBinding;
import com.iflytek.docs.view.AppToolBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import unnamed.DebugLog;
import unnamed.FileUtils2;
import unnamed.FileUtils3;
import unnamed.FileViewUtils;
import unnamed.IntentUtils;
import unnamed.ResourceUtils;
import unnamed.StoragePaths;
import unnamed.StorageUtils;

@Route(path = "/ui/filepreview")
public class FilePreviewActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Set in onCreate before showFile, which writes the name and icon into it.
     */
    public ActivityFilePreviewBinding binding;

    /**
     * Filled by ARouter.inject in onCreate; showFile and both dialog actions build File objects
     * from this path.
     */
    @Autowired(name = "key_file_path")
    public String filePath;
    @Autowired(name = "title")
    public String title;

    public DownLoadViewModel downloadViewModel;
    /**
     * Set by showFile; onClick and the share action read this field.
     */
    public File file;

    /**
     * Only the btn_more id is handled, and every path returns false.
     */
    public AppToolBar.OnToolBarClickListener toolBarListener = new AppToolBar.OnToolBarClickListener() {
        @Override
        public boolean onClick(View v) {
            if (v.getId() == R.id.btn_more) {
                // If the path no longer names an existing file, a toast is shown and no dialog
                // opens.
                if(!FileUtils2.isFileExists(filePath)){
                    ToastUtils.showShort(R.string.prompt_not_xecutable);
                    return false;
                }

                View.OnClickListener moreListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A fresh File is built from filePath on each dialog click.
                        File file = new File(filePath);
                        if (v.getId() == R.id.tv_save) {
                            // A format string, filled once the save succeeds with the target path
                            // under Downloads.
                            String savePath = ResourceUtils.getString(R.string.prompt_file_save_path);
                            // The download only starts inside the callback passed to
                            // runWithStoragePermission.
                            StorageUtils.runWithStoragePermission(FilePreviewActivity.this, () -> {
                                try {
                                    // The file's name and an open stream over it go to the view
                                    // model; the returned result is observed with this activity as
                                    // lifecycle owner, and a non-null uri counts as saved.
                                    getDownloadViewModel(FilePreviewActivity.this).downloadFile(file.getName(), new FileInputStream(filePath))
                                            .observe(FilePreviewActivity.this, uri -> {
                                                if (uri != null) {
                                                    ToastUtils.showShort(String.format(savePath, StoragePaths.getSdcardPath(Environment.DIRECTORY_DOWNLOADS, file.getName())));
                                                } else {
                                                    ToastUtils.showShort(R.string.prompt_file_save_fail);
                                                }
                                            });
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                    ToastUtils.showShort(R.string.prompt_file_save_fail);
                                }
                            });
                        } else if (v.getId() == R.id.tv_share) {
                            // Shares the file field set by showFile, with a MIME type derived from
                            // the file name.
                            FileUtils3.shareFile(FilePreviewActivity.this, getFile(FilePreviewActivity.this), StorageUtils.getMimeType(file.getName()));
                        }
                    }
                };
                DownloadMoreDialog dialog = DownloadMoreDialog.newInstance();
                dialog.setClickListener(moreListener);
                dialog.show(getSupportFragmentManager(), "file_preview_more");
            }
            return false;
        }
    };

    /**
     * Static accessor the listeners use to read the activity's file field.
     */
    public static File getFile(FilePreviewActivity activity) {
        return activity.file;
    }

    public static DownLoadViewModel getDownloadViewModel(FilePreviewActivity activity) {
        return activity.downloadViewModel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any code reads filePath or title, so the toolbar title and showFile get
        // the routed values.
        ARouter.getInstance().inject(this);

        downloadViewModel = createViewModel(DownLoadViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_file_preview);
        binding.toolBar.setTitle(title);
        binding.toolBar.setOnToolBarClickListener(toolBarListener);
        binding.toolBar.setMoreBtnVisible(View.VISIBLE);
        binding.tvOpen.setOnClickListener(this);
        // Called last because it needs binding to be set.
        showFile();
    }

    public final void showFile(){
        file = new File(filePath);
        // For a missing file only the tip is shown; the name and icon stay unset.
        if(!file.exists()){
            showTip(getString(R.string.file_not_exist));
        }else {
            binding.tvFileName.setText(file.getName());
            String fileName = file.getAbsolutePath();
            // Takes everything from the last dot of the absolute path, e.g. "/sdcard/a/report.pdf"
            // gives ".pdf".
            // An empty string is used when the path has no dot.
            int dotIndex = fileName.lastIndexOf(".");
            String thumbNailPath = dotIndex >= 0 ? fileName.substring(dotIndex) : "";
            // The extension string chosen above (for example ".pdf", or "" when there is no dot)
            // picks the icon.
            FileViewUtils.showFileTypeIcon(binding.ivAttachmentType,thumbNailPath);
        }
    }


    @Override
    public void onClick(View v) {
        // Returns with no message when the file field does not exist at click time.
        if(!file.exists())return;
        // This local File shadows the field and only supplies the name for the MIME lookup;
        // openFile receives the field.
        File file = new File(filePath);
        String mimeType = StorageUtils.getMimeType(file.getName());
        DebugLog.info("FilePreviewActivity","export file mimeType:"+mimeType);
        if(v.getId() == R.id.tv_open){
            // A false result from openFile leads to the no-matching-app toast.
            if (!IntentUtils.openFile(this,this.file,mimeType)){
                ToastUtils.showShort(R.string.tip_no_match_app);
            }
        }
    }
}
