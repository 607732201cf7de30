/*
 * Result data for an uploaded or fetched image: object id, url, name, size and two width and
 * height pairs.
 */
package com.iflytek.docs.model;

/*上传图片 或 获取 */
public class UploadImage {
  public String objectId;
  public String url;
  public String name;
  public String size;
  public int oriWidth;
  public int dataWidth;
  public int oriHeight;
  public int dataHeight;

}
