/*
 * Two list layout styles, each carrying a fixed int code read through getValue: 11 for linear and
 * 12 for grid.
 */
package com.iflytek.docs.business.desktop.beans;

import java.io.Serializable;

/**
 * 描述 布局样式
 */
public enum LayoutType implements Serializable {
    LINEAR(11),
    GRID(12);

    LayoutType(int i) {
        this.value = i;
    }
    public static final long serialVersionUID = 0L;

    public final int value;
    public int getValue() {
        return value;
    }
}
