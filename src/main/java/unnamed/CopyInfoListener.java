package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ToastUtils;

/**
 * Dialog button callback that copies the given text (the version information of the about
 * screen) to the clipboard.
 */
public class CopyInfoListener implements MaterialDialog.SingleButtonCallback {

    private final Activity activity;
    private final String text;

    public CopyInfoListener(Activity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        ClipboardUtils.copyText(text);
        ToastUtils.showShort("已复制");
    }
}
