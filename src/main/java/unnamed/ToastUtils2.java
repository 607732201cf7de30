package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;

/**
 * The app's short toasts.
 */
public final class ToastUtils2 {

    private ToastUtils2() {
    }

    public static void show(String text) {
        if (text != null) {
            ToastUtils.showShort(text);
        }
    }

    public static void show(Context context, String text) {
        show(text);
    }

    public static void showToast(String text) {
        show(text);
    }
}
