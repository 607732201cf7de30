/*
 * Names an image to upload again by objectId, name, size and url, with two width and height pairs,
 * ori and data.
 */
package com.iflytek.docs.model;

public class RetryUploadImage {
    public String objectId;
    public String name;
    public String size;
    public String url;
    public int oriWidth;
    public int oriHeight;
    public int dataWidth;
    public int dataHeight;
}
