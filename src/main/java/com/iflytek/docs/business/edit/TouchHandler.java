/*
 * Touch listener for the editor WebView that acts only while the preview layout is in preview
 * state. On down it removes focusability and cancels any queued FocusTask, and it consumes the
 * event while pendingFocus is set. On up it posts FocusTask for 100 ms later; that task restores
 * focus and keeps pendingFocus set for another 100 ms through ClearFlagTask.
 */
package com.iflytek.docs.business.edit;

import android.view.MotionEvent;
import android.view.View;

/**
 * 对编辑区域的 touch 事件进行处理
 *
 */
public class TouchHandler implements View.OnTouchListener {

  public final NoteEditorFragment fragment;
  /// 表明光标是否刚由点击事件获取焦点
  public boolean pendingFocus;
  public final Runnable clearTask;
  public final Runnable focusTask;

  public TouchHandler(NoteEditorFragment fragment) {
    this.fragment = fragment;
    pendingFocus = false;
    clearTask = new ClearFlagTask(this);
    focusTask = new FocusTask(this);
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // 仅在预览状态下处理 touch 操作
    if (!fragment.binding.previewLayout.isPreview()) {
      return false;
    }
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        fragment.getEditorWebView().setFocusable(false);
        fragment.getEditorWebView().setFocusableInTouchMode(false);

        // 取消尚未执行的获焦任务
        fragment.getEditorWebView().removeCallbacks(focusTask);
        return pendingFocus;
      case MotionEvent.ACTION_UP: {
        fragment.getEditorWebView().postDelayed(focusTask, 100);
        break;
      }
    }
    return false;
  }
}
