/*
 * Carries a file id, an operation string and its time.
 */
package com.iflytek.docs.business.fs.beans;

import com.iflytek.libcommon.http.data.BaseVo;

/**
 * 文件操作请求对象
 */
public class VoOptRecord extends BaseVo {
  public String fid;
  public String operate;
  public long operateTime;
}
