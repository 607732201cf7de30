// Stand-in for Aria's com.arialyy.aria.core.task.DownloadTask (not available here): the view of a
// download handed to listener callbacks.
package com.arialyy.aria.core.task;

import com.arialyy.aria.core.download.DownloadEntity;

public class DownloadTask {

    private final DownloadEntity entity;

    public DownloadTask(DownloadEntity entity) {
        this.entity = entity;
    }

    public DownloadEntity getDownloadEntity() {
        return entity;
    }

    public String getKey() {
        return entity.getKey();
    }

    public String getFilePath() {
        return entity.getFilePath();
    }

    public int getPercent() {
        return entity.getPercent();
    }

    public int getState() {
        return entity.getState();
    }
}
