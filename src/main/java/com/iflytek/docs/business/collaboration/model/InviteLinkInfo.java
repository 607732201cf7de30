/*
 * Invite link details for a file: the link and its code, the role it grants, an end time, the
 * owner uid, an enable flag and an account level, with getters for some of them.
 */
package com.iflytek.docs.business.collaboration.model;

public class InviteLinkInfo
{
    public String link;
    public String inviteCode;
    public String role;
    public String endtime;
    public long owner;
    public int enable;
    public int accountLevel;

    public int getAccountLevel()
    {
        return accountLevel;
    }

    public String getInviteCode()
    {
        return inviteCode;
    }

    public String getLink()
    {
        return link;
    }

    public long getOwner()
    {
        return owner;
    }

    public String getRole()
    {
        return role;
    }
}
