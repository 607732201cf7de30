/*
 * Holds a clipboard image's objectId, src, width and height; toString prints all four.
 */
package com.iflytek.docs.model;

import androidx.annotation.NonNull;

public class ClipboardImage {
    public String objectId;
    public String src;
    public int width;
    public int height;

    @NonNull
    @Override
    public String toString() {
        return "ClipboardImage[ objectId: " + objectId + ", src: " + src + ", width: " + width + ", height: " + height + " ]";
    }
}
