/*
 * Defines an API error for a capacity limit. Besides the message and code, it carries the account
 * level and the owner's id, so whoever catches it can decide how to respond.
 */
package com.iflytek.docs.business.member;

import com.iflytek.libcommon.http.exception.ApiException;

/**
 * descriptions: 容量限制异常
 *
 */
public class LimitSizeException extends ApiException {

    /**
     * Both values are set once by the constructor and read back through the getters, although the
     * fields themselves are public.
     */
    public int accountLevel;
    public long owner;

    public LimitSizeException(String message, int code, int accountLevel, long owner) {
        super(message, code);
        this.accountLevel = accountLevel;
        this.owner = owner;
    }

    public int getAccountLevel() {
        return accountLevel;
    }

    public long getOwner() {
        return owner;
    }
}
