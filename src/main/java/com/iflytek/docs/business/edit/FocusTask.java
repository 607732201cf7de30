/*
 * Runnable that TouchHandler posts on touch-up. It restarts input on the editor WebView, makes the
 * view focusable again and requests focus. It then sets pendingFocus and reschedules ClearFlagTask
 * so the flag resets 100 ms later.
 */
package com.iflytek.docs.business.edit;

import unnamed.KeyboardHelper;

/**
 * 恢复 WebView 的焦点，并在 100 毫秒内标记为刚获取焦点
 *
 */
public class FocusTask implements Runnable {

  public final TouchHandler handler;

  public FocusTask(TouchHandler handler) {
    this.handler = handler;
  }

  @Override
  public void run() {
    KeyboardHelper.restartInput(handler.fragment.getEditorWebView());

    handler.fragment.getEditorWebView().setFocusable(true);
    handler.fragment.getEditorWebView().setFocusableInTouchMode(true);
    handler.fragment.getEditorWebView().requestFocus();
    handler.pendingFocus = true;
    handler.fragment.getEditorWebView().removeCallbacks(handler.clearTask);
    handler.fragment.getEditorWebView().postDelayed(handler.clearTask, 100);
  }
}
