/*
 * Holds the status of a process for one fid, identified by requestId. status uses COPY_WAIT to
 * COPY_FAILED (1 to 4), and error carries a wrapped ErrorData.
 */
package com.iflytek.docs.model;

import com.iflytek.libcommon.http.data.BaseDto;

import unnamed.ErrorData;

public class DtoProcess{

    public static final int COPY_WAIT = 1;
    public static final int COPY_EXECUTE = 2;
    public static final int COPY_SUCCESS = 3;
    public static final int COPY_FAILED = 4;

    public long uid;
    public String message;
    public int status;
    public BaseDto<ErrorData> error;
    /**
     * Typed as Object, so it keeps whatever value type the parser produces for it.
     */
    public Object overProcessTime;
    public String fid;
    public String requestId;
    public long requestTime;
    public long startProcessTime;

    public BaseDto<ErrorData> getError() {
        return error;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getStatus() {
        return status;
    }
}
