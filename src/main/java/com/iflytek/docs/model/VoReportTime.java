/*
 * Progress record for resumable saving, holding the file, object and lock ids plus a size and a
 * time value. Both constructors only store the values given. toString prints all five fields for
 * logging.
 */
package com.iflytek.docs.model;

import androidx.annotation.NonNull;

/**
 * 断点续存
 */
public class VoReportTime {

  public String fid;
  public String objectId;
  public String lockId;

  public long size;
  public long time;

  public VoReportTime() {

  }

  public VoReportTime(String fid, String objectId, String lockId, long size, long time) {
    this.fid = fid;
    this.objectId = objectId;
    this.lockId = lockId;
    this.size = size;
    this.time = time;
  }

  @Override
  @NonNull
  public String toString() {
    // Fields are separated by " , " and the whole record is wrapped in square brackets.
    StringBuilder builder = new StringBuilder();
    builder.append("VoReportTime[ fid: ").append(fid)
            .append(" , objectId: ").append(objectId)
            .append(" , lockId: ").append(lockId)
            .append(" , size: ").append(size)
            .append(" , time: ").append(time).append(" ]");
    return builder.toString();
  }
}
