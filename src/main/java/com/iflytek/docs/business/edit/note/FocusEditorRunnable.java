/*
 * Runs after a touch-up to give the editor WebView its focus back. It hides the soft keyboard,
 * makes the view focusable again, requests focus and marks the touch as handled.
 */
package com.iflytek.docs.business.edit.note;

import unnamed.KeyboardUtils;

public class FocusEditorRunnable implements Runnable {

    public final TouchFocusListener listener;

    public FocusEditorRunnable(TouchFocusListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        KeyboardUtils.hideSoftInputFromView(listener.fragment.getEditorWebView());
        listener.fragment.getEditorWebView().setFocusable(true);
        listener.fragment.getEditorWebView().setFocusableInTouchMode(true);
        listener.fragment.getEditorWebView().requestFocus();
        listener.touchHandled = true;

        // Any pending reset is removed first, so the flag clears 100 ms after the latest refocus
        // rather than after an earlier one.
        listener.fragment.getEditorWebView().removeCallbacks(listener.resetRunnable);
        listener.fragment.getEditorWebView().postDelayed(listener.resetRunnable, 100);
    }
}
