package unnamed;

import android.content.Context;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;

/**
 * Runs an action once the storage permission is held, asking for it first when it is not.
 */
public class PermissionChecker {

    public static void requestStorage(Context context, Runnable action) {
        if (PermissionUtils.isGranted(PermissionConstants.STORAGE)) {
            action.run();
            return;
        }
        PermissionUtils.permission(PermissionConstants.STORAGE)
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        action.run();
                    }

                    @Override
                    public void onDenied() {
                    }
                })
                .request();
    }
}
