// Stand-in for Aria's com.arialyy.aria.core.download.DownloadEntity (not available here): one
// download record (url, target path, extend field, state, progress).
package com.arialyy.aria.core.download;

import com.arialyy.aria.orm.DbEntity;

public class DownloadEntity extends DbEntity {

    public static final int STATE_FAIL = 0;
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_STOP = 2;
    public static final int STATE_WAIT = 3;
    public static final int STATE_RUNNING = 4;

    private static long nextId = 1;

    private long id;
    private String url;
    private String filePath;
    private String str;
    private volatile int state = STATE_WAIT;
    private volatile long currentProgress;
    private volatile long fileSize;

    DownloadEntity(String url) {
        synchronized (DownloadEntity.class) {
            this.id = nextId++;
        }
        this.url = url;
    }

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getKey() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }

    void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getStr() {
        return str;
    }

    void setStr(String str) {
        this.str = str;
    }

    public int getState() {
        return state;
    }

    void setState(int state) {
        this.state = state;
    }

    public long getCurrentProgress() {
        return currentProgress;
    }

    void setCurrentProgress(long currentProgress) {
        this.currentProgress = currentProgress;
    }

    public long getFileSize() {
        return fileSize;
    }

    void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getPercent() {
        return fileSize <= 0 ? 0 : (int) (currentProgress * 100 / fileSize);
    }
}
