/*
 * A CenterCheckBox subclass that only exposes the two-argument inflation constructor.
 */
package com.iflytek.docs.view;

import android.content.Context;
import android.util.AttributeSet;

public class CenterColorCheckBox extends CenterCheckBox {
    public CenterColorCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
