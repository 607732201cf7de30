/*
 * Forwards Aria task callbacks for download tasks to one DownloadFragment: completion goes to
 * onDownloadComplete, failure to onDownloadFail and running progress to updateProgress.
 * setListener casts its argument to DownloadFragment, so it must receive one before any callback
 * arrives. The failure exception is not passed on.
 */
package com.iflytek.docs.business.edit.download;

import com.arialyy.aria.core.scheduler.NormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class DownloadFragment$$DownloadListenerProxy extends NormalTaskListener<DownloadTask> {
  public DownloadFragment obj;

  @Override
  public void onTaskComplete(DownloadTask t) {
    obj.onDownloadComplete(t);
  }

  @Override
  public void onTaskFail(DownloadTask t, Exception e) {
    obj.onDownloadFail(t);
  }

  @Override
  public void onTaskRunning(DownloadTask t) {
    obj.updateProgress(t);
  }

  @Override
  public void setListener(Object obj) {
    this.obj = (DownloadFragment) obj;
  }
}
