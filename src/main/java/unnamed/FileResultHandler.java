package unnamed;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.iflytek.docs.business.fs.vm.FsOptViewModel;

import java.io.File;

/**
 * Imports the file the user picked in the system picker (request 4097) into a folder.
 */
public class FileResultHandler {

    public static void handle(FragmentActivity activity, FsOptViewModel viewModel, Intent data, String parentFid) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return;
        }
        File file = UriUtils.uri2File(uri);
        if (file == null || !file.exists()) {
            return;
        }
        viewModel.importFile(parentFid, file).observe(activity, result -> {
            if (result != null && !result.isSuccess() && result.getMessage() != null) {
                ToastUtils.showShort(result.getMessage());
            }
        });
    }
}
