/*
 * Describes one share target shown with an icon and a platformName, plus an optional describe
 * text.
 */
package com.iflytek.docs.model;

import android.graphics.drawable.Drawable;

public class SharePlatformInfo {
    public String platformName;
    public String describe;
    public Drawable icon;

    /**
     * Leaves describe null; the three-argument constructor sets it.
     */
    public SharePlatformInfo(Drawable icon, String platformName) {
        this.icon = icon;
        this.platformName = platformName;
    }

    public SharePlatformInfo(Drawable icon, String platformName, String describe) {
        this.icon = icon;
        this.platformName = platformName;
        this.describe = describe;
    }
}
