/*
 * Names one download by user id, document id and objectId. DownloadFragment turns it into fastjson
 * text that becomes the Aria task's extend field, and later uses that same text to look the task
 * up again.
 */
package com.iflytek.docs.business.edit.download;

import androidx.annotation.NonNull;

import androidx.annotation.Keep;

@Keep
public class ExtendInfo {
    public long uid;
    public String fid;
    public String objectId;

    public ExtendInfo() {
    }

    public ExtendInfo(long uid, String fid, String objectId) {
        this.uid = uid;
        this.fid = fid;
        this.objectId = objectId;
    }

    @NonNull
    @Override
    public String toString() {
        return "ExtendInfo[ uid: " + uid + ", fid: " + fid + ", objectId: " + objectId + " ]";
    }
}
