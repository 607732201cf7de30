/*
 * Plain data holder describing a parent folder; @Keep stops code shrinking from removing or
 * renaming it.
 */
package com.iflytek.docs.business.desktop.beans;

import androidx.annotation.Keep;

@Keep
public class DtoParentFolderInfo {

    public int tab;
    public int parentType;
    public int parentSpaceType;
    public String parentFid;
    public boolean root;
}
