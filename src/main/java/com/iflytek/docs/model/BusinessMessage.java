/*
 * Holds one business notification: who sent it and when, whether and when it was read, where a
 * jump leads, and a Content block naming the file, operator and affected user involved. Identity
 * is the id alone, so lists or sets of messages treat two objects with the same id as one message
 * even when their read state or text differ.
 */
package com.iflytek.docs.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public class BusinessMessage {
    public String id;
    public long uid;
    public int sender;
    public long createTime;
    public int detailType;
    public int type;
    public boolean read;
    public long readTime;
    public int jumpType;
    public String link;
    public boolean jump;
    public String text;
    public Content content;


    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null) {
            return false;
        }
        // Uses instanceof, not an exact class check, so an instance of a subclass with the same id
        // equals a BusinessMessage.
        if (!(obj instanceof BusinessMessage)) {
            return false;
        }

        BusinessMessage other = (BusinessMessage) obj;
        // A null id equals only another null id.
        return Objects.equals(this.id, other.id);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode returns 0 for a null id, which keeps hashCode consistent with equals.
        return Objects.hashCode(id);
    }

    @NonNull
    @Override
    public String toString() {
        return "BusinessMessage[id: " + id + ",uid: " + uid + ", sender: " + sender + ", createTime: "+ createTime + ", detailType: " + detailType + ", type: " + type + ", read: " + read
                + ", readTime: " + readTime + ", jumpType: " + jumpType + ", link: "+ link + ", jump: " + jump + ", text: "+ text + ", content: " + content + "]";
    }

    public static class Content {
        public String docType;
        public String fid;
        public String fileName;
        public int fileType;
        public int fsType;
        public long operator;
        public String operatorName;
        public String operatorProfile;
        public String sourceId;
        public int sourceType;
        public String template;
        public int spaceType;
        public long affectedUid;
        public String affectedName;

        @NonNull
        @Override
        public String toString() {
            // Prints only some fields and leaves out fileType, sourceId, sourceType and spaceType.
            return "Content[ " + "fid: " + fid + ", template:"+ template + ", affectedUid:" + affectedUid + ", fileName:" + fileName
                    + ", operatorProfile:" + operatorProfile + ", affectedName:" + affectedName
                    + ", fsType:" + fsType + ", docType:" + docType + ", operatorName:" + operatorName + ", operator:" + operator + "]";
        }
    }

}
