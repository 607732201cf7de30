package com.iflytek.vflynote.opuslib.opuslib;

/**
 * Error of the opus recording library: a code and its message.
 */
public class ErrorInter extends Exception {

    private final int errorCode;

    public ErrorInter(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
