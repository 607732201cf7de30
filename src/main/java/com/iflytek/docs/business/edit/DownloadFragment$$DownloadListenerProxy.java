/*
 * Forwards Aria download task callbacks to the DownloadFragment set by setListener: completion,
 * progress while running, and failure, where the exception is dropped and only the task is passed
 * on.
 */
package com.iflytek.docs.business.edit;

import com.arialyy.aria.core.scheduler.NormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class DownloadFragment$$DownloadListenerProxy extends NormalTaskListener<DownloadTask> {
   public DownloadFragment obj;

   @Override
   public void setListener(Object target) {
      obj = (DownloadFragment) target;
   }

   @Override
   public void onTaskComplete(DownloadTask task) {
      obj.onDownloadComplete(task);
   }

   @Override
   public void onTaskFail(DownloadTask task, Exception e) {
      obj.onDownloadFail(task);
   }

   @Override
   public void onTaskRunning(DownloadTask task) {
      obj.updateProgress(task);
   }
}
