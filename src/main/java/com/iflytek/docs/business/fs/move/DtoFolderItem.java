/*
 * Node of a folder tree shown when picking a move or copy target. It is Serializable, so a node
 * with its children can travel in an Intent extra between screens. titleType separates real
 * folders (TYPE_FOLDER by default) from the header entries that createTypeFolderItem builds.
 */
package com.iflytek.docs.business.fs.move;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

import androidx.annotation.Keep;

@Keep
public class DtoFolderItem implements Serializable {

    public static final int TYPE_FOLDER = 0x1000;
    public static final int TYPE_CURRENT = 0x1001; // 当前节点
    public static final int TYPE_MY = 0x1002; // 我的空间
    public static final int TYPE_COLLABORATION = 0x1003; // 与我协作
    public static final int TYPE_SHARE_SPACE = 0x1004; // 团队空间

    public String parentFid;
    public String fid;
    public String name;
    /**
     * The move screen shows this list when the node is opened.
     */
    public List<DtoFolderItem> childs; //存储所有子节点

    public int type;
    public int titleType = TYPE_FOLDER;

    /**
     * Sets titleType, not type, and a fixed label picked by type; fid and parentFid stay null, and
     * an unlisted type gives an empty name.
     */
    public static DtoFolderItem createTypeFolderItem(int type) {
        DtoFolderItem dto = new DtoFolderItem();
        dto.titleType = type;
        String name = "";
        switch (type) {
            case TYPE_MY: name = "我的空间"; break;
            case TYPE_COLLABORATION: name = "与我协作"; break;
            case TYPE_CURRENT: name = "当前空间/文件夹"; break;
            case TYPE_SHARE_SPACE: name = "团队空间"; break;
        }
        dto.name = name;
        return dto;
    }

    @NonNull
    @Override
    public String toString() {
        // childs and type are left out of the text.
        StringBuilder sb = new StringBuilder();
        sb.append("DtoFolderItem[ ");
        sb.append("parentFid: ").append(parentFid);
        sb.append(", fid: ").append(fid);
        sb.append(", name: ").append(name);
        sb.append(", titleType: ").append(titleType);
        return sb.toString();
    }
}
