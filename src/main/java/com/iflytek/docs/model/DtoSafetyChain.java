/*
 * Holds a safetyChain value and requestUrl for one object, along with its fid, objectId, owner and
 * accountLevel. toString prints only safetyChain and requestUrl.
 */
package com.iflytek.docs.model;

public class DtoSafetyChain {
    public String requestId;
    public String safetyChain;
    public String requestUrl;
    public String fid;
    public String objectId;
    public long owner;
    public int accountLevel;

    @Override
    public String toString() {
        return "DtoSafetyChain{" +
                "safetyChain='" + safetyChain + '\'' +
                ", requestUrl='" + requestUrl + '\'' +
                '}';
    }
}
