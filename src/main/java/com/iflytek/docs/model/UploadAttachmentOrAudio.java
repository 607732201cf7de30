/*
 * Result data for an uploaded or fetched attachment, with isAudio marking a voice recording.
 */
package com.iflytek.docs.model;

/*上传附件或上传语音或获取*/
public class UploadAttachmentOrAudio {
  public boolean isAudio;
  public String objectId;
  public String name;
  public String size;

}
