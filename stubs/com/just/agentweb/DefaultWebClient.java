// Stand-in for AgentWeb's com.just.agentweb.DefaultWebClient (not available here): only the
// OpenOtherPageWays option the app passes to AgentWeb.CommonBuilder.
package com.just.agentweb;

public class DefaultWebClient {

    public enum OpenOtherPageWays {
        DERECT,
        ASK,
        DISALLOW
    }

    private DefaultWebClient() {
    }
}
