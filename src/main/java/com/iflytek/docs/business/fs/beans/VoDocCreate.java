package com.iflytek.docs.business.fs.beans;

import com.iflytek.libcommon.http.data.BaseVo;

/**
 * Holds the values for creating a document. toString prints all three fields.
 */
public class VoDocCreate extends BaseVo {
  public String parentFid;
  public String docType;
  public int spaceType;
  /** Id of the template the document is created from; null for a blank document. */
  public String fromTemplateId;

  @Override
  public String toString() {
    return "VoDocCreate{"
        + "parentFid='"
        + parentFid
        + '\''
        + ", docType='"
        + docType
        + '\''
        + ", spaceType="
        + spaceType
        + '}';
  }
}
