/*
 * Holds metadata for one audio object: its objectId, owner, container and fid, who created it and
 * last changed it and when, its size, the copyFrom value and time.
 */
package com.iflytek.docs.model;

import androidx.annotation.NonNull;

public class DtoAudioDetail {

    public String objectId;
    public long owner;
    public String container;
    public String fid;
    public long createTime;
    public long creator;
    public long modifyTime;
    public long modifier;
    public long size;
    public String copyFrom;
    public long time;

    @NonNull
    @Override
    public String toString() {
        // Prints every field, so a log line shows the whole record.
        return "DtoAudioDetail[ objectId: " + objectId + ", owner: " + owner
                + ", container: " + container + ", fid: " + fid + ", createTime: " + createTime + ", creator: " + creator
                + ", modifyTime: " + modifyTime + ", modifier: " + modifier
                + ", size: " + size + ", copyFrom: " + copyFrom + ", time: " + time + "]";
    }
}
