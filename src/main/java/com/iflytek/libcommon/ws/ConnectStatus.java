package com.iflytek.libcommon.ws;

/**
 * Connection states; a normal connection moves Connecting, Open, Closing, Closed.
 */
public enum ConnectStatus {
    Connecting,   //正在连接
    Open,         //连接建立
    Closing,      //正在关闭
    Closed,       //连接已关闭
    Canceled
}
