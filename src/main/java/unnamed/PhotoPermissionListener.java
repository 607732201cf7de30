package unnamed;

import android.content.Intent;

import com.blankj.utilcode.util.PermissionUtils;
import com.iflytek.docs.business.edit.toolbar.menu.MoreFucFragment;
import com.iflytek.docs.business.photoselector.PhotoSelectorActivity;

/**
 * Opens the photo picker (request 100) once storage access is granted.
 */
public class PhotoPermissionListener implements PermissionUtils.SimpleCallback {

    public final MoreFucFragment fragment;

    public PhotoPermissionListener(MoreFucFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted() {
        Intent intent = new Intent(fragment.getActivity(), PhotoSelectorActivity.class);
        fragment.startActivityForResult(intent, 100);
    }

    @Override
    public void onDenied() {
    }
}
