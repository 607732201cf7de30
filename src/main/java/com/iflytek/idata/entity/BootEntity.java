package com.iflytek.idata.entity;

/**
 * Start record of a session.
 */
public class BootEntity {
    public String sid;
    public long startTs;
    public String lat;
    public String lng;

    public BootEntity(String sid, long startTs) {
        this.sid = sid;
        this.startTs = startTs;
    }
}
