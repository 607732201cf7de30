/*
 * Records one image add or delete at an index, identified by objectId.
 */
package com.iflytek.docs.model;

public class ImageChange {

    public static final String OPERATE_ADD = "add";
    public static final String OPERATE_DELETE = "delete";

    public String operateType;
    public int index;
    public String objectId;
}
