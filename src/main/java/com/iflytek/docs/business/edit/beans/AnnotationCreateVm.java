/*
 * Keep-annotated field holder carrying a document id, annotation text, a JSON ops array, an
 * annotationGid and a replyId.
 */
package com.iflytek.docs.business.edit.beans;

import com.google.gson.JsonArray;
import androidx.annotation.Keep;

@Keep
public class AnnotationCreateVm {
    public String fid;
    public String content;
    public JsonArray ops;
    public String annotationGid;
    public String replyId;
}
