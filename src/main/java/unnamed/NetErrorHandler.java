package unnamed;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.iflytek.docs.R;

/**
 * Tells the user when the device has no network, before a web page is loaded.
 */
public class NetErrorHandler {

    public static void showNetError() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_unavailable);
        }
    }
}
