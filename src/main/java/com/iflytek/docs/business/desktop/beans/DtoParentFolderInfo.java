package com.iflytek.docs.business.desktop.beans;

import unnamed.KeepFields;

/**
 * Plain data holder for a parent folder's location, with public fields read and written directly.
 */
@KeepFields
public class DtoParentFolderInfo {

    public int tab;
    public int parentType;
    public int parentSpaceType;
    public String parentFid;
    public boolean root;
}
