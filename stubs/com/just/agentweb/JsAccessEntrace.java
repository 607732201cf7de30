// Stand-in for AgentWeb's com.just.agentweb.JsAccessEntrace (not available here): calls into the
// page's JavaScript.
package com.just.agentweb;

import android.webkit.ValueCallback;

public interface JsAccessEntrace {

    void callJs(String js, ValueCallback<String> callback);

    void callJs(String js);

    void quickCallJs(String method, ValueCallback<String> callback, String... params);

    void quickCallJs(String method, String... params);

    void quickCallJs(String method);
}
