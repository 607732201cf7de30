/*
 * Carries a startTime together with a wssUrl.
 */
package com.iflytek.docs.model;

/**
 * 语音听写签名
 */
public class DtoIatSignItem {
    /**
     * 时间戳
     */
    public long startTime;
    public String wssUrl;

}
