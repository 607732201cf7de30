package com.iflytek.docs.business.shorthand;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Robolectric's WebView, which runs no script, keeping every script the app evaluates in a page
 * (ShadowWebView keeps the last one only): the calls the editor page's handler gets.
 */
@Implements(WebView.class)
public class ShadowScriptWebView extends ShadowWebView {
    public static final List<String> evaluated = Collections.synchronizedList(new ArrayList<>());

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        evaluated.add(script);
        super.evaluateJavascript(script, callback);
    }
}
