/*
 * Carries one sheet's name, display name and active and visible flags, filled either field by
 * field or from a JSON object.
 */
package com.iflytek.docs.model;

import org.json.JSONObject;

/**
 * @desc: 表格Sheet的基本信息
 */
public class SheetInfo {

    public String name;//名字
    public String displayName;//展示名字
    public boolean active;//活动
    public boolean visible;//可见

    public SheetInfo() {

    }

    /**
     * optString and optBoolean fall back to an empty string and false when a key is missing, so a
     * partial JSON object still builds without throwing.
     */
    public SheetInfo(JSONObject json) {
        displayName = json.optString("displayName");
        name = json.optString("name");
        active = json.optBoolean("active");
        visible = json.optBoolean("visible");
    }

    @Override
    public String toString() {
        return "SheetInfo{" +
                "name='" + name + '\'' +
                ", displayName='" + displayName + '\'' +
                ", active=" + active +
                ", visible=" + visible +
                '}';
    }
}
