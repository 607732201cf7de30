/*
 * Describes one editor of a document: ids, name, uid, photo and colour, and a RangeBean giving a
 * start index and a length.
 */
package com.iflytek.docs.model;

public class Editor {
    public String documentId;
    public String id;
    public String color;
    public String headPhotoUrl;
    public String name;
    public String uid;
    public RangeBean range;


    public static class RangeBean {
        public int index;
        public int length;
    }

    public String getHeadPhotoUrl() {
        return headPhotoUrl;
    }

    public String getName() {
        return name;
    }

    public String getUid() {
        return uid;
    }
}
