/*
 * Builds explanation listeners for the permission utility's requests. Each listener may show a
 * dialog and passes the user's choice on through shouldRequest.start: true to go on requesting,
 * false to stop. The general listener's text comes from buildExplainMessage, which adds one short
 * section for each of the storage, camera and microphone groups found in the requested list. The
 * album listener uses fixed text instead.
 */
package unnamed;

import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.iflytek.docs.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionRationales {

    public static PermissionUtils.OnExplainListener createExplainRequester() {
        return (activity, permissions, shouldRequest) -> {
            String message = buildExplainMessage(permissions);
            // An empty message means no storage, camera or microphone permission was requested, so
            // the dialog is skipped and the request continues at once.
            if (!TextUtils.isEmpty(message)) {
                MaterialDialog.Builder dialogBuilder = new DialogBuilder(activity);
                dialogBuilder.title(R.string.permission_explain_title);
                dialogBuilder.content(message);
                dialogBuilder.negativeText(R.string.refuse);
                dialogBuilder.positiveText(R.string.to_open);
                dialogBuilder.onNegative((dialog, which) -> {
                    shouldRequest.start(false);
                });
                dialogBuilder.onPositive((dialog, which) -> {
                    // 需要权限
                    shouldRequest.start(true);
                });
                dialogBuilder.show();
            } else {
                shouldRequest.start(true);
            }
        };
    }

    public static String buildSinglePermissionMessage(String permission) {
        List<String> permissions = new ArrayList<>();
        permissions.add(permission);
        return buildExplainMessage(permissions);
    }

    public static String buildExplainMessage(List<String> permissions) {
        StringBuilder explainMessage = new StringBuilder();
        // A null or empty list yields an empty string.
        if (permissions != null && !permissions.isEmpty()) {
            String[] storage = PermissionConstants.getPermissions("STORAGE");
            // Each group adds its section at most once: the first matching permission appends it
            // and the break ends the loop. Several storage permissions therefore still give one
            // storage section.
            for (String permission : storage) {
                if (permissions.contains(permission)) {
                    explainMessage.append("存储").append("\n").append("用于保存文档占用存储空间。");
                    break;
                }
            }
            String[] camera = PermissionConstants.getPermissions("CAMERA");
            for (String permission : camera) {
                if (permissions.contains(permission)) {
                    // The camera and microphone sections each begin with a line break, so storage
                    // plus camera yields label, purpose, label, purpose on four lines.
                    explainMessage.append("\n").append("摄像头")
                            .append("\n").append("使用摄像头进行拍照、扫码登录，在文档中插入拍摄图片。");
                    break;
                }
            }

            String[] microphone = PermissionConstants.getPermissions("MICROPHONE");
            for (String permission : microphone) {
                if (permissions.contains(permission)) {
                    explainMessage.append("\n").append("麦克风")
                            .append("\n").append("用于创建速记文档和语音输入。");
                    break;
                }
            }
        }
        return explainMessage.toString();
    }

    public static PermissionUtils.OnExplainListener createAlbumRationale() {
        return (activity, permissions, shouldRequest) -> {
            // Unlike createExplainRequester, this always shows the dialog and ignores the
            // permission list.
            MaterialDialog.Builder dialogBuilder = new DialogBuilder(activity);
            dialogBuilder.title(R.string.permission_explain_title);
            dialogBuilder.content("相册\n用于选取相册照片进行文档内插入使用。");
            dialogBuilder.negativeText(R.string.refuse);
            dialogBuilder.positiveText(R.string.to_open);
            dialogBuilder.onNegative((dialog, which) -> shouldRequest.start(false));
            dialogBuilder.onPositive((dialog, which) -> {
                shouldRequest.start(true);
            });
            dialogBuilder.show();
        };
    }
   
}
