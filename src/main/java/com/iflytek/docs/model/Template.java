/*
 * Data holder for one template. It holds its id, name, type, category, image, owner uid,
 * popularity, recommendation and sort values, status, version string, and creation and
 * modification times kept as strings. It has no logic: getters return the fields and setters
 * overwrite them. @Keep keeps it through code shrinking.
 */
package com.iflytek.docs.model;

import androidx.annotation.Keep;

@Keep
public class Template {
    /**
     * 该模板所在分类
     **/
    private String categoryId;
    /**
     * 创建时间
     **/
    private String ctime;
    /**
     * 热度
     **/
    private int heat;
    /**
     * Kept as an unparsed string, so any identifier format passes through.
     */
    private String id;
    /**
     * 图片
     **/
    private String img;
    /**
     * 修改时间
     **/
    private String mtime;
    private String name;
    /**
     * 推荐
     **/
    private int recommend;
    /**
     * 序号
     **/
    private int sort;
    /**
     * 状态
     **/
    private int status;
    private String type;
    /**
     * A primitive long, so a missing owner reads as 0 rather than null.
     */
    private long uid;
    /**
     * 版本号
     **/
    private String v;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCtime() {
        return ctime;
    }

    /**
     * Numeric fields are primitives and default to 0 when never set.
     */
    public int getHeat() {
        return heat;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getMtime() {
        return mtime;
    }

    public String getName() {
        return name;
    }

    public int getRecommend() {
        return recommend;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public String getV() {
        return v;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setHeat(int heat) {
        this.heat = heat;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setV(String v) {
        this.v = v;
    }
}
