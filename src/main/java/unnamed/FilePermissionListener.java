package unnamed;

import android.content.Intent;

import com.blankj.utilcode.util.PermissionUtils;
import com.iflytek.docs.business.edit.toolbar.menu.MoreFucFragment;

/**
 * Opens the system file picker (request 102) once storage access is granted.
 */
public class FilePermissionListener implements PermissionUtils.SimpleCallback {

    public final MoreFucFragment fragment;

    public FilePermissionListener(MoreFucFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        fragment.startActivityForResult(intent, 102);
    }

    @Override
    public void onDenied() {
    }
}
