/*
 * Part-upload response data: object and part ids, file id, name and parent file id.
 */
package com.iflytek.docs.model;

/*分片回传信息*/
public class VoResPartChain {
  public String objectId;
  public String partNum;
  public String fid;
  public String name;
  public String parentFid;

}
