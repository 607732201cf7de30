package unnamed;

import android.app.Activity;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;

/**
 * Asks for the storage permission (explaining it first) and runs the action once it is granted.
 */
public class StoragePermissionHelper {

    public static void request(Activity activity, Runnable onGranted) {
        if (activity == null) {
            return;
        }
        PermissionUtils.permission(PermissionConstants.STORAGE)
                .explain(PermissionRationales.createExplainRequester())
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        onGranted.run();
                    }

                    @Override
                    public void onDenied() {
                    }
                })
                .request();
    }
}
