/*
 * While the toolbar panel is shown, makes the editor WebView unfocusable on touch-down and
 * restores its focus 100 ms after touch-up through FocusEditorRunnable. The touchHandled flag, set
 * by that runnable and cleared 100 ms later by ResetTouchFlagRunnable, decides whether a
 * touch-down is consumed.
 */
package com.iflytek.docs.business.edit.note;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸保持焦点监听
 */
public class TouchFocusListener implements View.OnTouchListener {
    public final NoteEditorFragment fragment;
    public boolean touchHandled;

    public Runnable resetRunnable;
    public Runnable focusRunnable;

    public TouchFocusListener(NoteEditorFragment fragment) {
        this.fragment = fragment;
        this.touchHandled = false;
        this.resetRunnable = new ResetTouchFlagRunnable(this);
        this.focusRunnable = new FocusEditorRunnable(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 工具栏面板未展开时不处理
        if (!fragment.binding.toolbar.isPanelShown()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                fragment.getEditorWebView().setFocusable(false);
                fragment.getEditorWebView().setFocusableInTouchMode(false);
                // Cancels a refocus still pending from the previous touch-up, so a quick second
                // tap does not refocus in the middle of the gesture.
                fragment.getEditorWebView().removeCallbacks(focusRunnable);
                return touchHandled;
            case MotionEvent.ACTION_UP:
                fragment.getEditorWebView().postDelayed(focusRunnable, 100);
                return false;
        }
        return false;
    }
}
