// Stand-in for the Shanyan one-key login SDK's com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig,
// which is not available here: the look of the authorization page. The stand-in's page is a plain
// dialog, so the config holds nothing but is built the same way.
package com.chuanglan.shanyan_sdk.tool;

public class ShanYanUIConfig {

    private ShanYanUIConfig() {
    }

    public static class Builder {
        public ShanYanUIConfig build() {
            return new ShanYanUIConfig();
        }
    }
}
