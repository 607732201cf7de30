/*
 * Holds one recycle bin entry: the file's name, suffix and type codes, who removed it and when,
 * its last operation and time, role, collaboration status, create and modify times, and
 * permissions. selected defaults to false.
 */
package com.iflytek.docs.model;

import com.iflytek.docs.common.db.tables.FsPermissions;

public class DtoRecyclebinItem {
    public String fid;
    public String creator;
    public String remover;
    public String name;
    public String suffix;
    public String removerName;
    public long removeTime;
    public String operator;
    public String docType;
    public long operateTime;
    public String operate;
    public int type;
    public int fileType;
    public String role;
    public String sourceId;
    public int sourceType;
    public int collaborativeStatus;
    public long createTime;
    public long modifyTime;
    public FsPermissions permissions;
    public boolean selected;
}
