package com.iflytek.docs.model;

import androidx.annotation.Keep;

/**
 * A cover picture offered for a team space. level is the account level the picture needs (1 and
 * below: everyone); count is how many pictures the cover holds; checked is the local selection.
 */
@Keep
public class Photo {
    private String url;
    private int level;
    private int count;
    private boolean checked;
    /** Display order; pictures are listed by ascending sort. */
    private int sort;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getLevel() {
        return level;
    }

    public int getSort() {
        return sort;
    }

    public int getCount() {
        return count;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
