/*
 * Uploads an existing cache file as it stands, without adding a new message. The file is read into
 * an array, wrapped by MessageBuilder with default extras for the salog types, and passed to
 * LogUploader, which deletes the file after a successful upload.
 */
package com.iflytek.collector.common.upload;

import android.content.Context;

import com.iflytek.collector.common.CacheFileUtils;
import com.iflytek.collector.common.config.CollectorConfig;
import com.iflytek.collector.common.util.Logger;
import com.iflytek.collector.common.util.MessageBuilder;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class FileUploadTask implements Runnable {
    public File cacheFile;
    public Context context;
    public LogUploader uploader;

    public FileUploadTask(Context context, File cacheFile, String product) {
        this.context = context;
        // logType is declared at the end of the class and holds the same product string given to
        // the uploader.
        this.logType = product;
        this.cacheFile = cacheFile;
        this.uploader = new LogUploader(this.context, product);
    }

    @Override
    public void run() {

        String cacheFilePath = this.cacheFile.getPath();
        JSONArray cacheArray = CacheFileUtils.readCacheArray(cacheFilePath);
        // A null array ends the run and leaves the file on disk.
        if (cacheArray == null) {
            return;
        }
        // Only the "salog" log types carry the extra parameters
        JSONObject extras = null;
        if ("salog".equals(logType) || "testsalog".equals(logType)) {
            // Uses CollectorConfig.defaultExtras, since no caller map is passed to this task.
            extras = MessageBuilder.buildExtras(context, CollectorConfig.defaultExtras);
        }
        JSONObject message = MessageBuilder.build(cacheArray, extras);
        Logger.debug("Collector", "send msg: " + message);
        uploader.upload(message, cacheFilePath);
    }

    public String logType;

}
