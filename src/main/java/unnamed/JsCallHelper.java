package unnamed;

import android.webkit.ValueCallback;

import com.just.agentweb.JsAccessEntrace;

/**
 * Calls a handler function of the sheet editor page from the toolbar menus, with string
 * arguments, and optionally hands the page's reply to a callback. Nothing is sent while the
 * page's JS access is not set yet.
 */
public final class JsCallHelper {

    private JsCallHelper() {
    }

    public static void call(JsAccessEntrace jsAccess, String method, String... params) {
        callJs(jsAccess, method, params);
    }

    public static void callJs(JsAccessEntrace jsAccess, String method, String... params) {
        if (jsAccess == null) {
            return;
        }
        jsAccess.quickCallJs(method, params);
    }

    public static void callJs(JsAccessEntrace jsAccess, String method, boolean value) {
        callJs(jsAccess, method, String.valueOf(value));
    }

    public static void callJs(JsAccessEntrace jsAccess, String method, int value) {
        callJs(jsAccess, method, String.valueOf(value));
    }

    public static void callJs(JsAccessEntrace jsAccess, String method, ValueCallback<String> callback, String... params) {
        if (jsAccess == null) {
            return;
        }
        jsAccess.quickCallJs(method, callback, params);
    }

    public static void callJsForResult(JsAccessEntrace jsAccess, String method, ValueCallback<String> callback, String... params) {
        callJs(jsAccess, method, callback, params);
    }
}
