/*
 * Holds a user who can be mentioned, with nickname, photo, role and role name.
 */
package com.iflytek.docs.model;

public class MentionUserInfo {

    public long uid;
    public String nickname;
    public String headPhotoUrl;
    public String role;
    public String roleName;
}
