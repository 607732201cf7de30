/*
 * Pairs an FsPermissions object with a role string and a remove flag, and exposes getters and
 * setters for each. The JSONField annotation binds the permission field to the JSON key
 * "permission" when fastjson reads or writes the object.
 */
package com.iflytek.docs.business.edit.beans;

import com.alibaba.fastjson.annotation.JSONField;
import com.iflytek.docs.common.db.tables.FsPermissions;

import androidx.annotation.Keep;

/**
 * 编辑区域修改权限
 */
@Keep
public class EditPermission {
    @JSONField(name = "permission")
    public FsPermissions permission;
    public String role;
    public boolean remove;

    public FsPermissions getPermission() {
        return permission;
    }

    public String getRole() {
        return role;
    }

    public boolean isRemove() {
        return remove;
    }

    public void setPermission(FsPermissions permission) {
        this.permission = permission;
    }

    public void setRemove(boolean remove) {
        this.remove = remove;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
