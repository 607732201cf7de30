package unnamed;

import android.webkit.ValueCallback;

import com.just.agentweb.JsAccessEntrace;

/**
 * Calls handler functions of the sheet page for the column filter and sort dialog. Nothing is
 * sent while the page's JS access is not set.
 */
public final class JsBridgeHelper {

    private JsBridgeHelper() {
    }

    public static void callHandlerWithBoolean(JsAccessEntrace jsAccess, String method, boolean value) {
        callHandlerWithArgs(jsAccess, method, String.valueOf(value));
    }

    public static void callHandlerForResult(JsAccessEntrace jsAccess, String method, ValueCallback<String> callback) {
        if (jsAccess == null) {
            return;
        }
        jsAccess.quickCallJs(method, callback);
    }

    public static void callHandlerWithArgs(JsAccessEntrace jsAccess, String method, String... params) {
        if (jsAccess == null) {
            return;
        }
        jsAccess.quickCallJs(method, params);
    }
}
