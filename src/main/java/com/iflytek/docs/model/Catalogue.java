/*
 * Holds one catalogue entry: its level, text, a focus index and its Bounds, plus an isChecked flag
 * that starts false.
 */
package com.iflytek.docs.model;

import androidx.annotation.NonNull;

public class Catalogue {

    public String id;
    public int level;
    public String content;
    public int focusIndex;
    public Bounds bounds;
    public boolean isChecked = false;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints only level and content.
        return "Catalogue[level: " + level + ", content: " + content + "]";
    }

    /**
     * Mixes types: top and height are doubles, while left, right and bottom are ints.
     */
    public static class Bounds {
        public int left;
        public int right;
        public double top;
        public double height;
        public int bottom;
    }
}
