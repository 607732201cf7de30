package unnamed;

import android.content.Intent;
import android.provider.MediaStore;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UriUtils;
import com.iflytek.docs.business.edit.toolbar.menu.MoreFucFragment;

import java.io.File;
import java.util.UUID;

/**
 * Opens the camera (request 101) once camera access is granted; the photo goes to
 * fragment.cameraFile.
 */
public class CameraPermissionListener implements PermissionUtils.SimpleCallback {

    public final MoreFucFragment fragment;

    public CameraPermissionListener(MoreFucFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted() {
        File dir = StoragePaths.getUserSubDir(fragment.docId, "image");
        dir.mkdirs();
        fragment.cameraFile = new File(dir, UUID.randomUUID().toString() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.file2Uri(fragment.cameraFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        fragment.startActivityForResult(intent, 101);
    }

    @Override
    public void onDenied() {
    }
}
