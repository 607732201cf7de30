// Stand-in for the Shanyan one-key login SDK's com.chuanglan.shanyan_sdk.listener.InitListener,
// which is not available here.
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
