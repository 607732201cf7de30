/*
 * Holds the response to a token refresh: a new accessToken and refreshToken, with the expiry given
 * both as the long expireTime and the int expiresIn.
 */
package com.iflytek.docs.model;

public class DtoRefreshToken {

    public String accessToken;
    public long expireTime;
    public String refreshToken;
    public int expiresIn;

    @Override
    public String toString() {
        return "DtoRefreshToken{" +
                "accessToken='" + accessToken + '\'' +
                ", expireTime='" + expireTime + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                ", expiresIn=" + expiresIn +
                '}';
    }
}
