/*
 * View that draws a volume-bar animation as its own background and switches it between the idle
 * mode 2 and the speaking mode 1. No single-Context constructor exists, so it is built with an
 * AttributeSet, as in XML inflation.
 */
package com.iflytek.docs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import unnamed.DensityUtils;
import unnamed.VolumeDrawable;

public class VolumeView extends View {

    public VolumeDrawable volumeDrawable = new VolumeDrawable();

    public VolumeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VolumeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Bar sizes are set in dp and turned into pixels before the drawable is used as the
        // background.
        volumeDrawable.setBarWidth(DensityUtils.dpToPx(1.0F));
        volumeDrawable.setBarSpacing(DensityUtils.dpToPx(1.5F));
        volumeDrawable.setCornerRadius(DensityUtils.dpToPx(1.0F));
        volumeDrawable.setHeight(DensityUtils.dpToPx(88.0F));
        // 2: 空闲模式
        volumeDrawable.setMode(2);
        setBackground(volumeDrawable);
    }

    public void hide() {
        if (volumeDrawable != null) {
            volumeDrawable.pause();
            volumeDrawable.stop();
        }
        // INVISIBLE keeps the view's layout space while the animation is paused and stopped.
        setVisibility(INVISIBLE);
    }

    public void setVolume(int volume) {
        volumeDrawable.setVolume(volume);
    }

    public void setIdleMode() {
        volumeDrawable.setMode(2);
    }

    public void show() {
        setVisibility(VISIBLE);
        // 1: 说话模式
        volumeDrawable.setMode(1);
        volumeDrawable.startAnimation();
    }

    public boolean getMode() {
        return volumeDrawable.getMode() == 1;
    }
}
