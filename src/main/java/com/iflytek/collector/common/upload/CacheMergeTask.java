/*
 * Appends one log message to the cache file for its log type, then uploads what that file holds as
 * one batch through LogUploader, which deletes the file once the server accepts it. When the path
 * check sends the message to the next cache file, only this message is uploaded, and that new file
 * is the one the upload targets. The salog and testsalog types also get extras built from the map
 * given to the constructor.
 */
package com.iflytek.collector.common.upload;

import android.content.Context;

import com.iflytek.collector.common.CacheFileUtils;
import com.iflytek.collector.common.util.Logger;
import com.iflytek.collector.common.util.MessageBuilder;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CacheMergeTask implements Runnable {


    public Context context;
    public Map<String, String> extras;
    public JSONObject message;
    public String logType;

    public LogUploader uploader;

    public CacheMergeTask(Context context, Map<String, String> extras, JSONObject message, String logType) {
        this.context = context;
        this.extras = extras;
        this.message = message;
        this.logType = logType;
        uploader = new LogUploader(context, logType);
    }

    @Override
    public void run() {


        // A null message ends the run before any cache file is touched.
        if (message == null) {
            Logger.warn("Collector", " send message is empty!");
            return;
        }
        String cacheFilePath = CacheFileUtils.getCacheFilePath(context, logType);
        JSONArray cacheArray = null;
        try {
            // When this check returns true, the current file is left as it is. cacheFilePath is
            // switched to the new file, so a successful upload deletes that file and not the old
            // one.
            if (CacheFileUtils.isValidCachePath(cacheFilePath)) {
                Logger.debug("Collector", "cache file size is overflow, don't merge this time");
                String nextFile = CacheFileUtils.writeToNextCacheFile(cacheFilePath, "," + message.toString());
                cacheFilePath = nextFile;
                cacheArray = new JSONArray();
                cacheArray.put(message);
            } else {
                // The leading comma separates this entry from earlier ones. The whole file,
                // including this message, is then read back so all of it is sent.
                CacheFileUtils.writeFile(cacheFilePath, "," + message.toString(), true);
                cacheArray = CacheFileUtils.readCacheArray(cacheFilePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception from the write or the read leaves cacheArray null, so a failure ends the
        // run here without uploading.
        if (cacheArray == null) {
            Logger.debug("Collector", "nothing to send!");
            return;
        }
        // This local variable shadows the extras field, where this.extras holds the caller's map.
        // For other log types it stays null, so build receives null extras.
        JSONObject extras = null;
        if ("salog".equals(logType) || "testsalog".equals(logType)) {
            extras = MessageBuilder.buildExtras(context, this.extras);
        }
        JSONObject message = MessageBuilder.build(cacheArray, extras);
        Logger.debug("Collector", "send msg: " + message);
        uploader.upload(message, cacheFilePath);
    }

}
