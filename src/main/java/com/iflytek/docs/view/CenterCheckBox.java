/*
 * Draws a check box whose left compound drawable is shifted so that, when gravity is exactly
 * CENTER, the icon and the text together sit in the middle of the view. With any other gravity the
 * icon stays at the left edge.
 */
package com.iflytek.docs.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * Only an exact Gravity.CENTER value triggers centring, so a combined value such as
 * CENTER_HORIZONTAL alone keeps the icon at x = 0.
 */
public class CenterCheckBox extends androidx.appcompat.widget.AppCompatCheckBox {

    public CenterCheckBox(Context context) {
        super(context);
    }

    public CenterCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Index 0 of getCompoundDrawables is the left drawable.
        Drawable drawable = getCompoundDrawables()[0];
        int px = 0;
        if(getGravity()== Gravity.CENTER){
             // Free width is split evenly: width 300, icon 40 and text 100 gives (300 - 40 - 100)
             // / 2 = 80, so the icon starts at x = 80.
             px = (int) (getWidth() - drawable.getIntrinsicWidth() - getPaint().measureText(getText().toString()))/2;
        }
        drawable.setBounds(px, 0, drawable.getIntrinsicWidth() + px, drawable.getIntrinsicHeight());
    }

}
