/*
 * A View that paints a filled circle of 20 dp diameter centered in its bounds and exposes a
 * checked flag as the standard state_checked drawable state. setChecked refreshes the drawable
 * state only when the value actually changes. onCreateDrawableState reserves one extra slot so the
 * checked state can be merged in, which lets state-list drawables on the view react to selection.
 */
package com.iflytek.docs.business.edit.toolbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import unnamed.ContextDensityUtil;

/**
 * 描述: 颜色圆点控件
 */
public class ColorCircleView extends View {
    /**
     * 选中态通用属性
     */
    public static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    /**
     * 是否选中
     */
    public boolean checked;
    public Paint paint;
    /**
     * Set from 20 dp in all three constructors, so the circle size does not depend on the view's
     * measured size.
     */
    public int circleDiameter;

    public ColorCircleView(Context context) {
        super(context);
        circleDiameter = ContextDensityUtil.dpToPx(getContext(), 20);
    }

    public ColorCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        circleDiameter = ContextDensityUtil.dpToPx(getContext(), 20);
    }

    public ColorCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circleDiameter = ContextDensityUtil.dpToPx(getContext(), 20);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    public void setColorRes(int color) {

    }


    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        paint = new Paint();
        paint.setColor(Color.YELLOW);
        paint.setStyle(Paint.Style.FILL);
        // Example: a 60x40 px view at density 2 has a 40 px diameter, so the circle is centered at
        // (30, 20) with radius 20. Integer division drops the half pixel for odd sizes.
        canvas.drawCircle(getWidth()/ 2, getHeight()/2, circleDiameter / 2, paint);



    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // extraSpace + 1 reserves room for the single entry of CHECKED_STATE_SET, which
        // mergeDrawableStates writes into that free slot.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }
}
