package com.iflytek.idata.entity;

/**
 * End record of a previous session.
 */
public class CloseEntity {
    public String sid;
    /**
     * Time the session was last active (ms), -1 when unknown.
     */
    public long startTp;
    public long durationLong;
    /**
     * Number of records of the session.
     */
    public int index;
}
