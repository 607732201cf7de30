/*
 * Holds one search hit, describing a file by fid, name, suffix, creator, owner, create and modify
 * times, and numeric type codes.
 */
package com.iflytek.docs.model;

public class DtoSearchItem {

    public String fid;
    public String creator;
    public String owner;
    public String name;
    public String suffix;
    public long createTime;
    public long modifyTime;
    public int type;
    public int fileType;
    public int sourceType;
    public int spaceType;
    public String sourceId;
    public String docType;
    public String content; // 搜索匹配内容

}
