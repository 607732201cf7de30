/*
 * Serializable carrier for an item's fid, title and space type. create fills all three fields
 * through the setters in one call, and the fields stay public and mutable afterwards.
 */
package com.iflytek.docs.business.space.beans;

import java.io.Serializable;

public class FsPostData implements Serializable {
  public String fid;

  public int spaceType;

  public String title;

  public static FsPostData create(String fid, String title, int spaceType) {
    FsPostData data = new FsPostData();
    data.setFid(fid);
    data.setTitle(title);
    data.setSpaceType(spaceType);
    return data;
  }

  public String getFid() {
    return fid;
  }

  public void setSpaceType(int spaceType) {
    this.spaceType = spaceType;
  }

  public void setFid(String fid) {
    this.fid = fid;
  }

  public int getSpaceType() {
    return spaceType;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getTitle() {
    return title;
  }
}
