// Stand-in for Aria's com.arialyy.aria.core.download.DownloadReceiver (not available here):
// registers a target's generated "$$DownloadListenerProxy", creates and controls downloads, and
// delivers task events to every registered proxy on the main thread.
package com.arialyy.aria.core.download;

import android.os.Handler;
import android.os.Looper;

import com.arialyy.aria.core.scheduler.NormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.orm.DbEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DownloadReceiver {

    private static final Map<Object, NormalTaskListener<DownloadTask>> LISTENERS = new LinkedHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Object target;

    public DownloadReceiver(Object target) {
        this.target = target;
    }

    @SuppressWarnings("unchecked")
    public void register() {
        try {
            Class<?> proxyClass = Class.forName(target.getClass().getName() + "$$DownloadListenerProxy");
            NormalTaskListener<DownloadTask> proxy =
                    (NormalTaskListener<DownloadTask>) proxyClass.getDeclaredConstructor().newInstance();
            proxy.setListener(target);
            synchronized (LISTENERS) {
                LISTENERS.put(target, proxy);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no download listener proxy for " + target.getClass(), e);
        }
    }

    public void unRegister() {
        synchronized (LISTENERS) {
            LISTENERS.remove(target);
        }
    }

    public DownloadTarget load(String url) {
        return new DownloadTarget(new DownloadEntity(url), true);
    }

    public DownloadTarget load(long taskId) {
        DownloadEntity entity = getDownloadEntity(taskId);
        if (entity == null) {
            throw new IllegalArgumentException("no download task " + taskId);
        }
        return new DownloadTarget(entity, false);
    }

    public DownloadEntity getDownloadEntity(long taskId) {
        return DbEntity.findFirst(DownloadEntity.class, "id=?", String.valueOf(taskId));
    }

    static void dispatch(DownloadEntity entity, int event, Exception error) {
        MAIN.post(() -> {
            List<NormalTaskListener<DownloadTask>> listeners;
            synchronized (LISTENERS) {
                listeners = new ArrayList<>(LISTENERS.values());
            }
            DownloadTask task = new DownloadTask(entity);
            for (NormalTaskListener<DownloadTask> listener : listeners) {
                switch (event) {
                    case DownloadEntity.STATE_RUNNING:
                        listener.onTaskRunning(task);
                        break;
                    case DownloadEntity.STATE_COMPLETE:
                        listener.onTaskComplete(task);
                        break;
                    case DownloadEntity.STATE_FAIL:
                        listener.onTaskFail(task, error);
                        break;
                    case DownloadEntity.STATE_STOP:
                        listener.onTaskStop(task);
                        break;
                    default:
                        listener.onTaskStart(task);
                        break;
                }
            }
        });
    }
}
