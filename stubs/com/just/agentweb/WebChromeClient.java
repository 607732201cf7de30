// Stand-in for AgentWeb's com.just.agentweb.WebChromeClient (not available here): the
// android.webkit.WebChromeClient that AgentWeb.CommonBuilder takes.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
