/*
 * Describes a bottom tab bar's colours, its tabs and the selected one. @Keep stops code shrinking
 * from removing or renaming these classes and their members.
 */
package com.iflytek.docs.model;

import java.util.List;

import androidx.annotation.Keep;

@Keep
public class BottomBar {

    public String activeColor;
    public String inActiveColor;
    public List<Tab> tabs;
    public int selectTab;

    @Keep
    public static class Tab {
        public String title;
        public int index;
        public String pageUrl;
        public boolean enable;
        public int size;
        public String tintColor;
    }

    @Override
    public String toString() {
        // Tab has no toString of its own, so each tab prints in the default class-and-hash form.
        return "BottomBar{" +
                "activeColor='" + activeColor + '\'' +
                ", inActiveColor='" + inActiveColor + '\'' +
                ", tabs=" + tabs +
                ", selectTab=" + selectTab +
                '}';
    }

}
