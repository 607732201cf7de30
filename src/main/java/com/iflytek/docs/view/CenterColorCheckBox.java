package com.iflytek.docs.view;

/**
 * Adds no behaviour of its own; all drawing comes from CenterCheckBox.
 */
public class CenterColorCheckBox extends CenterCheckBox {
    protected CenterColorCheckBox() {
        super(null);
    }
}
