/*
 * Clears the touch listener's touchHandled flag, so touch-downs on the editor are passed on to the
 * WebView again.
 */
package com.iflytek.docs.business.edit.note;

public class ResetTouchFlagRunnable implements Runnable {

    public final TouchFocusListener listener;

    public ResetTouchFlagRunnable(TouchFocusListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.touchHandled = false;
    }
}
