// Stand-in for Aria's com.arialyy.aria.core.scheduler.NormalTaskListener (not available here):
// base of the generated "<Target>$$DownloadListenerProxy" classes that forward task events.
package com.arialyy.aria.core.scheduler;

public abstract class NormalTaskListener<T> {

    public abstract void setListener(Object obj);

    public void onTaskStart(T task) {
    }

    public void onTaskStop(T task) {
    }

    public void onTaskRunning(T task) {
    }

    public void onTaskComplete(T task) {
    }

    public void onTaskFail(T task, Exception e) {
    }
}
