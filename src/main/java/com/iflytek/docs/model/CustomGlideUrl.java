/*
 * Adds a fid to the base URL object and returns it through the overridden getFid.
 */
package com.iflytek.docs.model;

import unnamed.BaseGlideUrl;

public class CustomGlideUrl extends BaseGlideUrl {

    public String fid;


    public CustomGlideUrl(String url, String fid) {
        super(url);
        this.fid = fid;
    }

    @Override
    public String getFid() {
        return fid;
    }
}
