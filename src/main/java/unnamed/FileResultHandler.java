package unnamed;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.iflytek.docs.business.fs.vm.FsOptViewModel;
import com.iflytek.docs.common.db.tables.UserInfo;
import com.iflytek.docs.model.DtoProcess;
import com.iflytek.libcommon.http.data.BaseDto;

import java.io.File;

/**
 * Imports the file the user picked in the system picker (request 4097) into a folder. An import the
 * server turns down for the account's size limits (400021, 400022) opens the size-limit page with the
 * server's message; another failed import shows why it failed.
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
            DtoProcess process = result.isSuccess() && result.getData() != null ? result.getData().getImportProcess() : null;
            BaseDto<ErrorData> error = process != null && process.getStatus() == 4 ? process.getError() : null;
            if (error != null && (error.getCode() == 400021 || error.getCode() == 400022)) {
                UserInfo user = UserManager.getInstance().getUserInfo();
                RouteNavigator.navToTranslucentSizeLimit(user == null ? 0 : user.getAccountLevel(), error.getMessage(),
                        UserManager.getInstance().getUid()).navigation();
            } else if (error != null) {
                ToastUtils.showShort(error.getMessage());
            } else if (!result.isSuccess() && result.getMessage() != null) {
                ToastUtils.showShort(result.getMessage());
            }
        });
    }
}
