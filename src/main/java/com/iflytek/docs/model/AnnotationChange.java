/*
 * Wraps an annotation change message: msgType and code surround a Data body that describes one
 * create or delete operation.
 */
package com.iflytek.docs.model;

import com.alibaba.fastjson.annotation.JSONField;

public class AnnotationChange {

    public String msgType;
    public int code;
    public Data data;

    public static class Data{
        public static final String OPERATE_DELETE_ONE = "deleteOne";
        public static final String OPERATE_CREATE = "create";
        public static final String OPERATE_DELETE_GROUP = "deleteGroup";

        public String id;
        public String annotationGid;
        public String fid;
        public String operateType;
        /**
         * fastjson maps the JSON key "detail" onto this field.
         */
        @JSONField(name = "detail")
        public Annotation annotation;
    }
}
