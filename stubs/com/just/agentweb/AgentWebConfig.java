// Stand-in for AgentWeb's com.just.agentweb.AgentWebConfig (not available here).
package com.just.agentweb;

import android.content.Context;
import android.webkit.WebView;

public class AgentWebConfig {

    private AgentWebConfig() {
    }

    /** Clears the WebView disk cache of the app. */
    public static void clearDiskCache(Context context) {
        new WebView(context.getApplicationContext()).clearCache(true);
    }
}
