/*
 * Holds one operation record for a space: the operator with name and profile, the affected user,
 * the template and text of the entry, the file's fid and name, and the space type. createTime is
 * held as a string, and affectedUid is a string while operator is a long.
 */
package com.iflytek.docs.model;

public class ShareSpaceOptRecord {
    public String modifyItem;
    public int spaceOperateType;
    public String affectedUid;
    public String affectedName;
    public long operator;
    public String operatorName;
    public String operatorProfile;
    public String template;
    public String text;
    public String fid;
    public String name;
    public String id;
    public String createTime;
    public int spaceType;


    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getOperatorProfile() {
        return operatorProfile;
    }

    public String getText() {
        return text;
    }
}
