/*
 * Request body for creating a folder named name under parentFid in spaceType; toString prints all
 * three fields.
 */
package com.iflytek.docs.business.fs.beans;

import com.iflytek.libcommon.http.data.BaseVo;

public class VoFolderCreate extends BaseVo {
  public String parentFid;
  public int spaceType;
  public String name;

  @Override
  public String toString() {
    return "VoFolderCreate{"
        + "parentFid='"
        + parentFid
        + '\''
        + ", spaceType="
        + spaceType
        + ", name='"
        + name
        + '\''
        + '}';
  }
}
