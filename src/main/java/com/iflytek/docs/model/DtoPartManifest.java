/*
 * Describes one stored part; every field is a string, bytes included.
 */
package com.iflytek.docs.model;

public class DtoPartManifest {
    public String content_Type;
    public String object_name;
    public String md5;
    public String last_Modified;
    public String subdir;
    public String bytes;
}
