/*
 * Request fields for changing a phone number: old and new numbers, their SMS codes, and a source
 * tag.
 */
package com.iflytek.docs.model;

import androidx.annotation.Keep;

/**
 * 用户传输数据的入参Vo
 */
@Keep
public class VoChangeMobile {
    public String from = "android";
    public String smsCode;//新手机号验证码
    public String smsCodeOld;//老手机号验证码
    public String telNum;//新手机号
    public String telNumOld;//老手机号
}
