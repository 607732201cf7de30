/*
 * Plain data holder with public fields for one collaborator of a file, plus the nested Control
 * actions offered for that person. Handlers read role, uid, isMine and control to decide what a
 * tap may do. getName, getInfo and onLeave let the same type describe team-space members.
 */
package com.iflytek.docs.business.collaboration.model;

import java.util.List;

public class Collaborator
{
    /**
     * One action that can be applied to a collaborator: describe is the label shown in the dialog,
     * and controlRole is the role requested when the action is picked.
     */
    public static class Control
    {
        public String id;
        public String type;
        public String role;
        public int sort;
        public String describe;
        public String controlRole;
        public String createTime;

        public String getControlRole()
        {
            return controlRole;
        }

        public String getDescribe()
        {
            return describe;
        }
    }

    public String fid;
    public String role;
    public Long uid;
    public String mobile;
    public String nickName;
    public boolean isMine;
    public String headPhotoUrl;
    public String describe;
    public String modifyTime;
    public List<Control> control;
    /**
     * True for a team-space member who has left the organisation.
     */
    public boolean onLeave;

    public List<Control> getControl()
    {
        return control;
    }

    public String getDescribe()
    {
        return describe;
    }

    public String getHeadPhotoUrl()
    {
        return headPhotoUrl;
    }

    public String getMobile()
    {
        return mobile;
    }

    public String getNickName()
    {
        return nickName;
    }

    /**
     * The shown name of a team-space member.
     */
    public String getName()
    {
        // Returns the same value as getNickName.
        return nickName;
    }

    /**
     * The line under the name of a team-space member (may hold HTML).
     */
    public String getInfo()
    {
        // Returns the same value as getMobile.
        return mobile;
    }

    public boolean isOnLeave()
    {
        return onLeave;
    }

    public String getRole()
    {
        return role;
    }

    public long getUid()
    {
        // Returns -1 when uid is absent, so callers always get a primitive long instead of
        // unboxing null.
        return uid == null ? -1 : uid;
    }

    public boolean isMine()
    {
        return isMine;
    }
}
