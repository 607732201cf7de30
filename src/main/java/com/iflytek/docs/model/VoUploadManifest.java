/*
 * Request data that identifies a chunked upload by its file, object and lock ids, with a toString
 * for logging.
 */
package com.iflytek.docs.model;

import androidx.annotation.NonNull;

/**
 * 分块上传
 */
public class VoUploadManifest {

  public String fid;
  public String objectId;
  public String lockId;

  public VoUploadManifest() {

  }

  public VoUploadManifest(String fid, String objectId, String lockId) {
    this.fid = fid;
    this.objectId = objectId;
    this.lockId = lockId;
  }

  @Override
  @NonNull
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The text starts with a bracket and lists the three ids separated by commas.
    builder.append("VoUploadManifest[ fid: ").append(fid)
            .append(", objectId: ").append(objectId)
            .append(", lockId: ").append(lockId);
    return builder.toString();
  }
}
