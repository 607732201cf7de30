/*
 * Holds the fields of a login request; the three-argument constructor fills account, code and
 * login type and always sets the source to "android", while the empty constructor leaves every
 * field null.
 */
package com.iflytek.docs.business.user.entity;

import com.iflytek.libcommon.http.data.BaseVo;

/**
 * 功能：用户登录
 */
public class LoginReqData extends BaseVo {

  public String login;

  public String code;

  public String from;

  public String loginType;

  public LoginReqData() {

  }

  public LoginReqData(String login, String code,String loginType) {
    this.login = login;
    this.code = code;
    // Fixed here, so callers of this constructor cannot pick another source.
    this.from = "android";
    this.loginType = loginType;
  }

  @Override public String toString() {
    return "LoginReqData{" +
        "login='" + login + '\'' +
        ", code='" + code + '\'' +
        ", from='" + from + '\'' +
        ", loginType='" + loginType + '\'' +
        '}';
  }
}
