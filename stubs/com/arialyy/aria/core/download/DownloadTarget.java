// Stand-in for Aria's download targets (HttpBuilderTarget / HttpNormalTarget; not available here):
// configures a new download or controls an existing one. The transfer itself is a plain
// HttpURLConnection GET on a worker thread, resumed with a Range header after a stop.
package com.arialyy.aria.core.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadTarget {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /** Ids of running tasks that were asked to stop. */
    private static final Map<Long, Boolean> RUNNING = new ConcurrentHashMap<>();

    private final DownloadEntity entity;
    private final boolean isNew;

    DownloadTarget(DownloadEntity entity, boolean isNew) {
        this.entity = entity;
        this.isNew = isNew;
    }

    public DownloadTarget setFilePath(String filePath) {
        entity.setFilePath(filePath);
        return this;
    }

    public DownloadTarget ignoreFilePathOccupy() {
        return this;
    }

    public DownloadTarget setExtendField(String str) {
        entity.setStr(str);
        return this;
    }

    public DownloadTarget updateUrl(String url) {
        entity.setUrl(url);
        return this;
    }

    /** Saves the record, starts the download and returns the task id. */
    public long create() {
        if (isNew) {
            entity.save();
        }
        start();
        return entity.getId();
    }

    public void resume() {
        start();
    }

    public void stop() {
        if (RUNNING.containsKey(entity.getId())) {
            RUNNING.put(entity.getId(), Boolean.TRUE);
        }
    }

    private void start() {
        if (RUNNING.putIfAbsent(entity.getId(), Boolean.FALSE) != null) {
            return;
        }
        entity.setState(DownloadEntity.STATE_WAIT);
        EXECUTOR.execute(this::run);
    }

    private boolean stopRequested() {
        return Boolean.TRUE.equals(RUNNING.get(entity.getId()));
    }

    private void run() {
        HttpURLConnection connection = null;
        try {
            File file = new File(entity.getFilePath());
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            long offset = file.exists() ? Math.min(file.length(), entity.getCurrentProgress()) : 0;
            connection = (HttpURLConnection) new URL(entity.getUrl()).openConnection();
            if (offset > 0) {
                connection.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new java.io.IOException("HTTP " + code);
            }
            boolean append = code == HttpURLConnection.HTTP_PARTIAL && offset > 0;
            if (!append) {
                offset = 0;
            }
            long length = connection.getContentLengthLong();
            entity.setFileSize(length < 0 ? -1 : offset + length);
            entity.setCurrentProgress(offset);
            entity.setState(DownloadEntity.STATE_RUNNING);
            DownloadReceiver.dispatch(entity, -1, null);
            long lastReport = 0;
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (stopRequested()) {
                        entity.setState(DownloadEntity.STATE_STOP);
                        DownloadReceiver.dispatch(entity, DownloadEntity.STATE_STOP, null);
                        return;
                    }
                    out.write(buffer, 0, read);
                    entity.setCurrentProgress(entity.getCurrentProgress() + read);
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= 500) {
                        lastReport = now;
                        DownloadReceiver.dispatch(entity, DownloadEntity.STATE_RUNNING, null);
                    }
                }
            }
            if (entity.getFileSize() < 0) {
                entity.setFileSize(entity.getCurrentProgress());
            }
            entity.setState(DownloadEntity.STATE_COMPLETE);
            DownloadReceiver.dispatch(entity, DownloadEntity.STATE_COMPLETE, null);
        } catch (Exception e) {
            entity.setState(DownloadEntity.STATE_FAIL);
            DownloadReceiver.dispatch(entity, DownloadEntity.STATE_FAIL, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            RUNNING.remove(entity.getId());
        }
    }
}
