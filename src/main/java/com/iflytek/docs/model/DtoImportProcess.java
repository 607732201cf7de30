/*
 * Holds one import copy job as the server reports it: who asked for it, when it was requested and
 * started, and its progress.
 */
package com.iflytek.docs.model;

public class DtoImportProcess {
    public static final int COPY_EXECUTE = 2;
    public static final int COPY_FAILED = 4;
    public static final int COPY_SUCCESS = 3;
    public static final int COPY_WAIT = 1;
    public String fid;
    public String message;
    public Object overProcessTime;
    public String requestId;
    public long requestTime;
    public long startProcessTime;
    /**
     * Matches one of the COPY_ constants above.
     */
    public int status;
    public long uid;

    public String getRequestId() {
        return this.requestId;
    }

    public int getStatus() {
        return this.status;
    }
}
