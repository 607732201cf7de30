// Stand-in for the Shanyan one-key login SDK's com.chuanglan.shanyan_sdk.listener.ActionListener,
// which is not available here: reports actions on the authorization page (type 1 agreement
// tapped, type 2 checkbox changed).
package com.chuanglan.shanyan_sdk.listener;

public interface ActionListener {
    void ActionListner(int type, int code, String message);
}
