package unnamed;

import android.os.Environment;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.download.DownloadFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * Items of the downloaded attachment's more menu: save a copy into Downloads, or share the file.
 */
public class DownloadMoreClickListener implements View.OnClickListener {

    public final DownloadFragment fragment;

    public DownloadMoreClickListener(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        File file = new File(fragment.filePath);
        String name = fragment.attachment.name;
        if (v.getId() == R.id.tv_save) {
            PermissionChecker.requestStorage(fragment.getContext(), () -> {
                try {
                    fragment.viewModel.downloadFile(name, new FileInputStream(file))
                            .observe(fragment.getViewLifecycleOwner(), uri -> {
                                if (uri != null) {
                                    ToastUtils.showShort(String.format(fragment.getString(R.string.prompt_file_save_path),
                                            StoragePaths.getPublicPath(Environment.DIRECTORY_DOWNLOADS, name)));
                                } else {
                                    ToastUtils.showShort(R.string.prompt_file_save_fail);
                                }
                            });
                } catch (FileNotFoundException e) {
                    ToastUtils.showShort(R.string.prompt_file_save_fail);
                }
            });
        } else if (v.getId() == R.id.tv_share) {
            FileUtils3.shareFile(fragment.getActivity(), file, StorageUtils.getMimeType(name));
        }
    }
}
