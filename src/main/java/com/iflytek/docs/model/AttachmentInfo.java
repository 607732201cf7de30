/*
 * Holds an attachment's name, size and objectId; the size is kept as text.
 */
package com.iflytek.docs.model;

public class AttachmentInfo {
    public String name;
    public String size;
    public String objectId;
}
