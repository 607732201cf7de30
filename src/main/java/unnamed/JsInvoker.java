package unnamed;

import com.just.agentweb.JsAccessEntrace;

/**
 * Binding helper that calls a handler function of the editor page with one argument, or with
 * several string arguments. A binding without a JS access yet sends nothing.
 */
public final class JsInvoker {

    private JsInvoker() {
    }

    public static void invoke(JsAccessEntrace jsAccess, String method, int value) {
        invoke(jsAccess, method, String.valueOf(value));
    }

    public static void invoke(JsAccessEntrace jsAccess, String method, boolean value) {
        invoke(jsAccess, method, String.valueOf(value));
    }

    public static void invoke(JsAccessEntrace jsAccess, String method, String... params) {
        if (jsAccess == null) {
            return;
        }
        jsAccess.quickCallJs(method, params);
    }
}
