/*
 * Handles the permission result for the user detail screen. When permission is granted it starts
 * photo capture with request code 102 and stores the returned Uri in the activity's photoUri; when
 * denied it shows the need-permission tip.
 */
package unnamed;

import com.blankj.utilcode.util.PermissionUtils;
import com.iflytek.docs.R;
import com.iflytek.docs.business.user.UserDetailActivity;

public class UserDetailPermissionCallback implements PermissionUtils.SimpleCallback {

    public final UserDetailActivity activity;

    public UserDetailPermissionCallback(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        activity.photoUri = ActivityResultHelper.takePhoto(activity, 102);
    }

    @Override
    public void onDenied() {
        activity.showTip(activity.getString(R.string.tip_need_permission));
    }
}
