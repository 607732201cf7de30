/*
 * Tracks one copy request from sourceFid to desFid. status takes one of COPY_WAIT through
 * COPY_FAILED (1 to 4), and request, start and over times are kept as longs.
 */
package com.iflytek.docs.model;

public class DtoCopyProcess {

    public static final int COPY_WAIT = 1;
    public static final int COPY_EXECUTE = 2;
    public static final int COPY_SUCCESS = 3;
    public static final int COPY_FAILED = 4;

    public int accountLevel;
    public long uid;
    public long owner;
    public String message;
    public int status;
    public long overProcessTime;
    public String desFid;
    public String sourceFid;
    public String requestId;
    public long requestTime;
    public long startProcessTime;


}
