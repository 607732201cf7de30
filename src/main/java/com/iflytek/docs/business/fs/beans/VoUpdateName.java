/*
 * Pairs a file id with the name to give it.
 */
package com.iflytek.docs.business.fs.beans;

import com.iflytek.libcommon.http.data.BaseVo;

public class VoUpdateName extends BaseVo {
  public String fid;
  public String name;
}
