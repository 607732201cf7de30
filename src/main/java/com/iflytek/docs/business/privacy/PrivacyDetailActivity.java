/*
 * Shows a web page whose address and title come from the "url" and "title" intent extras. onCreate
 * inflates the layout and calls initWebView. That method installs a WebViewClient, sets the title,
 * configures the WebView settings and loads the page. Links with an http prefix load in the same
 * WebView, and any other scheme goes to the system as an ACTION_VIEW intent. onDestroy releases
 * the WebView.
 */
package com.iflytek.docs.business.privacy;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.iflytek.docs.R;

public class PrivacyDetailActivity extends AppCompatActivity {

    private WebView webView;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_detail);
        initWebView();
    }

    @Override
    protected void onDestroy() {
        // webView is always assigned in onCreate through initWebView, so it is non-null by the
        // time the activity is destroyed.
        webView.destroy();
        super.onDestroy();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // The intent field is read further down for the extras; the link handler below declares
        // its own local intent and does not touch this field.
        intent = getIntent();
        webView = findViewById(R.id.app_info_webview);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Do not load pages whose certificate could not be verified
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                final String url = request.getUrl().toString();
                // Web links stay inside this WebView. A link such as "mailto:x" goes to the else
                // branch and is offered to whichever installed app handles that scheme.
                if (url.startsWith("http") || url.startsWith("https")) {
                    webView.loadUrl(url);
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No installed app handles this scheme; the link is ignored.
                    }
                }
                // Returning true tells WebView the link was handled here, so it does not also load
                // it itself.
                return true;
            }
        });
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        // A missing or empty title becomes an empty string, replacing the activity's default
        // title.
        setTitle(TextUtils.isEmpty(title) ? "" : title);
        // With no url, the WebView stays blank and none of the settings below are applied.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // The settings are applied before loadUrl, so the first page load already uses them.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //编码
        webSettings.setDefaultTextEncodingName("utf-8");
        //开启缓存
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //数据库
        webSettings.setDatabaseEnabled(true);
        //开启本地dom存储
        webSettings.setDomStorageEnabled(true);
        //设置是否支持文件访问
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webView.loadUrl(url);
    }
}
