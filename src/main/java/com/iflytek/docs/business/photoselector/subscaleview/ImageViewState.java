/*
 * Holds a snapshot of an image view's scale, center point and orientation as one serializable
 * value that can be saved and read back later.
 */
package com.iflytek.docs.business.photoselector.subscaleview;

import android.graphics.PointF;

import java.io.Serializable;

/**
 * 图片状态
 *
 */

public class ImageViewState implements Serializable {

    private float scale;

    private float centerX;

    private float centerY;

    private int orientation;

    /**
     * The center is kept as two floats because PointF is not Serializable; getCenter builds a new
     * PointF on each call.
     */
    public ImageViewState(float scale, PointF center, int orientation) {
        this.scale = scale;
        this.centerX = center.x;
        this.centerY = center.y;
        this.orientation = orientation;
    }

    public PointF getCenter() {
        return new PointF(centerX, centerY);
    }

    public float getScale() {
        return scale;
    }

    public int getOrientation() {
        return orientation;
    }
}
