/*
 * Holds one annotation with its text, creator and reply target, and treats its id as its whole
 * identity. equals and hashCode look only at id, so two instances with the same id but different
 * content count as one entry in a set or map.
 */
package com.iflytek.docs.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class Annotation {
    public String id;
    public String fid;
    public String annotationGid;
    public String content;
    public long createTime;
    public long creator;
    public String creatorName;
    public String headPhotoUrl;
    public String rootId;
    public String replyUsername;
    public long replyUid;
    public List<Object> ops;


    @Override
    public boolean equals(@Nullable final Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        }
        // Requires the exact class rather than instanceof, so an instance of a subclass never
        // equals an Annotation.
        if (obj.getClass() != Annotation.class) {
            return false;
        }
        final Annotation other = (Annotation) obj;
        return TextUtils.equals(this.id, other.id);
    }

    @Override
    public int hashCode() {
        // Stays consistent with equals: a null id hashes to 0, and TextUtils.equals treats two
        // null ids as equal.
        return id == null ? 0 : id.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "[id: " + id + ", fid: " + fid + ", annotationGid: " + annotationGid + ", content: " + content
                + ", createTime: " + createTime + ", creator: " + creator + ", creatorName: " + creatorName
                + ", headPhotoUrl: " + headPhotoUrl + ", rootId: " + rootId
                + ", replyUsername: " + replyUsername + ", replyUid: " + replyUid + "]";
    }
}
