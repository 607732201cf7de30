/*
 * Holds one head photo entry: its id, url and name, update and registration times as strings, a
 * use state and an order value.
 */
package com.iflytek.docs.model;

public class HeadItemBean {
    public int id;
    public String headPhotoUrl;
    public String updateTime;
    public int useState;
    public String headphotoName;
    public int orderBy;
    public String registrationTime;


    public String getHeadPhotoUrl() {
        return headPhotoUrl;
    }

    public int getId() {
        return id;
    }
}
