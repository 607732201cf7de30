/*
 * Names an attachment or audio to upload again, by objectId, name and size.
 */
package com.iflytek.docs.model;

public class RetryUploadAttachment {
    public String objectId;
    public String name;
    public String size;
    public boolean isAudio;
}
