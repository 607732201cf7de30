/*
 * Holds one link: its name, its href, whether to open it in a browser, and a Bound rectangle that
 * stores width and height alongside the four edges.
 */
package com.iflytek.docs.model;

public class Link {

    public Bound bounds;
    public String name;
    public String href;
    public boolean isOpenBrowser;

    public String getHref() {
        return href;
    }

    public String getName() {
        return name;
    }

    public boolean isOpenBrowser() {
        return isOpenBrowser;
    }


    public static class Bound {
        public int left;
        public int top;
        public int right;
        public int bottom;
        public int height;
        public int width;
    }


}
