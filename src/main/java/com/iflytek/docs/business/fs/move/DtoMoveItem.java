/*
 * Tree node in which each item keeps its parent's fid and a list of child items, so folders nest
 * recursively.
 */
package com.iflytek.docs.business.fs.move;

import java.io.Serializable;
import java.util.List;

import androidx.annotation.Keep;

/**
 *  文件/文件夹移动页对象
 */
@Keep
public class DtoMoveItem implements Serializable {
    public String fid;
    public String name;
    public String parentFid;
    public List<DtoMoveItem> childs;
}
