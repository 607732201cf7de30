package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

/**
 * Object the editor pages reach as "JSHandler": each page event arrives with its name and its
 * parameter string and goes to the listener. The WebView calls it on its own bridge thread, so the
 * event is handed to the main thread, where the listeners work on views and live data.
 */
public class JsBridge {

    public interface JsBridgeListener {
        void onJsEvent(String event, String param);
    }

    public final JsBridgeListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public JsBridge(JsBridgeListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void onJsEvent(String event, String param) {
        mainHandler.post(() -> listener.onJsEvent(event, param));
    }
}
