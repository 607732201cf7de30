/*
 * Runnable that resets TouchHandler.pendingFocus; FocusTask posts it 100 ms after restoring focus
 * to the WebView.
 */
package com.iflytek.docs.business.edit;

/**
 * 将之前的 pending 标识取消
 *
 */
public class ClearFlagTask implements Runnable {

  public final TouchHandler handler;

  public ClearFlagTask(TouchHandler handler) {
    this.handler = handler;
  }

  @Override
  public void run() {
    handler.pendingFocus = false;
  }
}
