// Stand-in for AgentWeb's com.just.agentweb.WebViewClient (not available here): the
// android.webkit.WebViewClient that AgentWeb.CommonBuilder takes.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
