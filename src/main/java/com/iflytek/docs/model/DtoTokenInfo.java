/*
 * Holds a login session's login, access and refresh tokens, uid and expiry. It is Serializable, so
 * the whole object can be written out and read back by Java serialization.
 */
package com.iflytek.docs.model;

import java.io.Serializable;

public class DtoTokenInfo implements Serializable {

    public String login;
    public String accessToken;
    public String refreshToken;
    /**
     * Starts at 0 instead of null, so getUid returns 0 on a default-built instance; the
     * one-argument constructor can still set it to null.
     */
    public Long uid = 0L;
    public Integer expiresIn;
    /**
     * Boxed and null until it is set; getExpireTime turns that null into 0.
     */
    public Long expireTime;

    public DtoTokenInfo(){
    }

    public DtoTokenInfo(Long uid){
        this.uid = uid;
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public void setExpiresIn(Integer expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public Long getExpireTime() {
        // A missing expiry reads as 0L, so comparing it with any current epoch time finds it
        // earlier.
        if (expireTime == null) return 0L;
        return expireTime;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getLogin() {
        return login;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public Long getUid() {
        return uid;
    }

    @Override
    public String toString() {
        return "DtoTokenInfo{" +
                "login='" + login + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                ", uid='" + uid + '\'' +
                ", expiresIn=" + expiresIn +
                ", expireTime='" + expireTime + '\'' +
                '}';
    }
}
