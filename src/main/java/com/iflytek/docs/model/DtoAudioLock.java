/*
 * Records a lock on an audio object: the lockId, the uid, eid, fid and audioObjectId it relates
 * to, and when it was created. Only lockId has a getter.
 */
package com.iflytek.docs.model;

import androidx.annotation.NonNull;

public class DtoAudioLock {
    public String lockId;
    public long uid;
    public String eid;
    public String fid;
    public String audioObjectId;
    public long createTime;

    public String getLockId() {
        return lockId;
    }

    @NonNull
    @Override
    public String toString() {
        return "AudioLock[ lockId: " + lockId + ", uid: " + uid
                + ", eid: " + eid + ", fid: " + fid + ", audioObjectId: " + audioObjectId + ", createTime: " + createTime + " ]";
    }
}
