package com.iflytek.docs.business.edit.sheet_;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/** Robolectric's WebView, keeping every script the app asks the page to run with its callback. */
@Implements(WebView.class)
public class RecordingWebView extends ShadowWebView {

    /** One script the app evaluated, and the callback that takes the page's answer (or null). */
    public static class Call {
        public final String script;
        public final ValueCallback<String> callback;

        Call(String script, ValueCallback<String> callback) {
            this.script = script;
            this.callback = callback;
        }
    }

    public final List<Call> calls = new ArrayList<>();

    /** The page loads as on a device: the clients hear it start and finish. */
    @Implementation
    @Override
    protected void loadUrl(String url) {
        performSuccessfulPageLoadClientCallbacks();
        super.loadUrl(url);
    }

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        calls.add(new Call(script, callback));
        super.evaluateJavascript(script, callback);
    }
}
