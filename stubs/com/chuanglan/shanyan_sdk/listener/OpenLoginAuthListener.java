// Stand-in for the Shanyan one-key login SDK's com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener,
// which is not available here.
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
