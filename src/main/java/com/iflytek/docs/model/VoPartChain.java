/*
 * Request data for one part of a chunked upload, naming the file, object, part and lock ids; the
 * no-argument constructor leaves all four null.
 */
package com.iflytek.docs.model;

/**
 * 分块上传
 */
public class VoPartChain {

  public String fid;
  public String objectId;
  public String partNum;
  public String lockId;

  public VoPartChain() {

  }

  public VoPartChain(String fid, String objectId, String partNum, String lockId) {
    this.fid = fid;
    this.objectId = objectId;
    this.partNum = partNum;
    this.lockId = lockId;
  }
}
