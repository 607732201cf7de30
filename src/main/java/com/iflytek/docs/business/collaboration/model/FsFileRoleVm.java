/*
 * Request body that names a file, a user and a role, used for role changes, removal, exit and role
 * updates; mobile is optional and set separately.
 */
package com.iflytek.docs.business.collaboration.model;

public class FsFileRoleVm
{
    public String fid;
    public long uid;
    public String role;
    public String mobile;

    public FsFileRoleVm(String fid, long uid, String role)
    {
        this.fid = fid;
        this.uid = uid;
        this.role = role;
    }

    public String getFid()
    {
        return fid;
    }

    public void setMobile(String mobile)
    {
        this.mobile = mobile;
    }
}
