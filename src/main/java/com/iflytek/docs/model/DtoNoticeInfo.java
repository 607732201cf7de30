/*
 * Describes one notice: its id, type, bannerUrl, text, action, tag and whether it can be closed.
 */
package com.iflytek.docs.model;

public class DtoNoticeInfo {
    public String id;
    /**
     * type and closeAble are boxed and start as null, whereas the int tag starts at 0.
     */
    public Integer type;
    public String bannerUrl;
    public String text;
    public String action;
    public int tag;
    public Boolean closeAble;

    @Override
    public String toString() {
        return "DtoNoticeInfo{" +
                "id='" + id + '\'' +
                ", type=" + type +
                ", bannerUrl='" + bannerUrl + '\'' +
                ", text='" + text + '\'' +
                ", action='" + action + '\'' +
                ", tag='" + tag + '\'' +
                ", closeAble=" + closeAble +
                '}';
    }
}
