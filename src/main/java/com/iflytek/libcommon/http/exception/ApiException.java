/*
 * Unchecked exception carrying a numeric error code and a replaceable message, which getMessage
 * returns instead of the one passed to the superclass.
 */
package com.iflytek.libcommon.http.exception;

import androidx.annotation.Nullable;

import unnamed.DebugLog;

public class ApiException extends RuntimeException {

    public int code;
    public String message;

    public ApiException(String msg, int code) {
        super(msg);
        this.code = code;
        this.message = msg;
    }

    public ApiException(Throwable cause, int code) {
        super(cause);
        message = cause.getMessage();
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    @Nullable
    public String getMessage() {
        return message;
    }

    @Override
    public void printStackTrace() {
        // Logs message and code as "message|code"; when message is null an empty string is logged
        // and the code is left out.
        DebugLog.error("iflydocsException", (message == null ? "" : message + "|" + code));
        super.printStackTrace();
    }

}
