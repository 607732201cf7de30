/*
 * Names the three login methods: verification code, password and one-key.
 */
package com.iflytek.docs.business.user.login;

public enum LoginType {

    /**
     * 验证码登录
     */
    VERIFY,
    /**
     * 密码登录
     */
    PASSWORD,
    /**
     * 一键登录
     */
    ONE_KEY

}
