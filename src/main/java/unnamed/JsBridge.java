package unnamed;

import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.ThreadUtils;

/**
 * Object the editor pages reach as "JSHandler": each page event arrives with its name and its
 * parameter string and goes to the listener on the main thread (the WebView calls in on its own).
 */
public class JsBridge {

    public interface JsBridgeListener {
        void onJsEvent(String event, String param);
    }

    public final JsBridgeListener listener;

    public JsBridge(JsBridgeListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void onJsEvent(String event, String param) {
        ThreadUtils.runOnUiThread(() -> listener.onJsEvent(event, param));
    }
}
