/*
 * Parameters for creating an invite code: an expiry, the file id and the role the invitee will
 * receive.
 */
package com.iflytek.docs.business.collaboration.model;

public class InviteCodeCreateVm {
    public int expire;
    public String fid;
    public String role;

    public InviteCodeCreateVm(int expire, String fid, String role) {
        this.expire = expire;
        this.fid = fid;
        this.role = role;
    }
}
