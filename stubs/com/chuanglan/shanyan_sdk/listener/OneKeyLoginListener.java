// Stand-in for the Shanyan one-key login SDK's com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener,
// which is not available here.
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
