/*
 * Receives broadcasts that announce a new mimosa dump file, a connectivity change or an OOM event,
 * and turns them into shrink, upload and bookkeeping work on a background executor. A dump path
 * from ACTION_UPLOAD is validated and debounced. On a worker thread its result is then recorded,
 * its .st companion is renamed to a .s file or dropped, and uploadFiles sends .s files over WiFi
 * under a traffic quota. Connectivity changes post a DelayedUploadTask on the main looper, which
 * later calls uploadInBackground. The static lock serializes directory cleaning and uploading,
 * while static timestamps throttle WiFi checks and daily cleanup across receiver instances.
 */
package com.iflytek.crashcollect.mimosa;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.FileUploader;
import unnamed.NetworkUtils;
import unnamed.LogUtil;
import unnamed.SizeFormatter;
import unnamed.UploadRequest;
import unnamed.TaskExecutor;
import unnamed.UploadCallback;
import unnamed.MimosaConfig;
import unnamed.FileUtil;
import unnamed.PathUtil;

public class MimosaReceiver extends BroadcastReceiver {
    private static final String TAG = "crashcollector_MimosaReceiver";
    /**
     * 86,400,000 ms, compared against elapsedRealtime so that cleanup runs at most once a day
     * while mimosa is disabled.
     */
    private static final long MILLIS_IN_DAY = 24 * 3600 * 1000L;
    public static final String ACTION_UPLOAD = "com.iflytek.crashcollect.MIMOSA_DDPP";
    public static final String ACTION_OOM = "com.iflytek.crashcollect.MIMOSA_OOOO";
    public static final String EXTRA_KEY_ONPATH = "mimosa_file_path";

    /**
     * 1,800,000 ms; a connectivity change schedules an upload only if this much time has passed
     * since the last WiFi-confirmed upload run.
     */
    public static long wifiCheckInterval = 30 * 60 * 1000L; // WiFi接入时检测上传的间隔

    /**
     * Static, so every receiver instance in the process shares it; 0 means never cleaned, which
     * lets the first cleanup through.
     */
    public static long lastCleanTime = 0L;

    /**
     * Set only by uploadFiles once WiFi is confirmed and .s files exist; 0 means no such run yet.
     * Measured with elapsedRealtime.
     */
    public static long lastWifiCheckTime = 0L; // 上次WiFi接入时检测上传的时间

    /**
     * Held by uploadFiles and by the cleanup task, so cleaning and uploading never touch the
     * mimosa directory at the same time.
     */
    public static final Object lock = new Object();
    /**
     * Per-instance wall-clock time of the last ACTION_UPLOAD, used to drop events that arrive
     * within 10 ms of each other.
     */
    public long lastActionTime = 0L;
    /**
     * Bound to the main looper, so delayed uploads are posted there whatever thread calls
     * scheduleDelayedUpload.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single reusable task whose parameters scheduleDelayedUpload overwrites before reposting
     * it.
     */
    public DelayedUploadTask delayedUploadTask = new DelayedUploadTask();

    public static Object getLock() {
        return lock;
    }

    /**
     * 清理mimosa目录
     */
    public static void cleanTempFiles(Context context) {
        // A null context or a missing or empty directory means nothing is scheduled; the cleanup
        // itself runs on TaskExecutor under the shared lock.
        if (context != null) {
            final File file = MimosaConfig.getMimosaDir(context);

            if (file != null && file.exists()) {
                final String[] list = file.list();
                if (list != null && list.length != 0) {
                    TaskExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (getLock()) {
                                FileUtil.cleanFiles(file, 0, 0);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * 执行mimosa文件上传
     */
    public final void uploadInBackground(final Context context, final MimosaConfig config) {
        // Moves the work onto TaskExecutor, so the main-looper DelayedUploadTask does no file or
        // network I/O itself.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                uploadFiles(context, config);
            }
        });
    }

    /**
     * Runs on the caller's thread while holding the lock, which blocks any concurrent cleanup; the
     * steps are expire old files, list .s files, check WiFi, then upload.
     */
    public final void uploadFiles(final Context context, MimosaConfig config) {
        synchronized (lock) {
            File file = MimosaConfig.getMimosaDir(context);
            if (file == null || !file.exists()) {
                return;
            }

            // 先清理过期的文件
            FileUtil.cleanFiles(file, 0, config.getExpireTime());

            // 获取文件列表
            File[] fileArray = file.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    // Only finished shrunk files ending in .s are sent; .d sources and .st
                    // temporaries are ignored.
                    return filename.endsWith(".s");
                }
            });

            if (fileArray == null || fileArray.length == 0) {
                if (LogUtil.isDebug()) {
                    LogUtil.d(TAG, "have no file to upload!");
                }
                return;
            }

            // Returns without touching lastWifiCheckTime, so the next connectivity change can
            // retry at once.
            if (!NetworkUtils.isWifiConnected(context)) {
                if (LogUtil.isDebug()) {
                    LogUtil.d(TAG, "current net type is not wifi");
                }
                return;
            }
            // Recorded before uploading, so onNetworkChanged suppresses another run for
            // wifiCheckInterval even if the uploads later fail.
            lastWifiCheckTime = SystemClock.elapsedRealtime();

            uploadShrunkFiles(context, config, fileArray);
        }
    }

    /**
     * Returns the application context when there is one, otherwise the given context; a null input
     * yields null.
     */
    public final Context getAppContext(Context context) {
        if (context != null) {
            Context appContext = context.getApplicationContext();
            if (appContext != null) {
                return appContext;
            }
        }
        return context;
    }

    /**
     * 裁剪并上传文件
     */
    public final void shrinkAndUpload(final Context context, final MimosaConfig config, final String mimosaFilePath) {
        // Without a config nothing can be uploaded, so the directory is cleaned instead;
        // cleanTempFiles ignores a null context.
        if (context == null || config == null) {
            cleanTempFiles(context);
            return;
        }

        // 短时间内发了好多个事件，每个都会去执行一次裁剪和上传，会造成很卡。去重。相当于10毫秒内只会执行一次
        long timeMillis = System.currentTimeMillis();
        // Example: events at 1000 ms and 1005 ms give an interval of 5, so the second is dropped;
        // the first call sees lastActionTime 0 and a huge interval.
        long interval = timeMillis - lastActionTime;
        // Updated before the checks, so even rejected events move the window forward.
        lastActionTime = timeMillis;
        if (LogUtil.isDebug()) {
            LogUtil.d(TAG, "Interval of handActionMimosaSuccess:" + interval);
        }
        // The path must lie inside the mimosa directory after canonicalization, which rejects
        // paths that climb out of it with "..".
        if (TextUtils.isEmpty(mimosaFilePath) || !PathUtil.isValidPath(mimosaFilePath)
                || !isInMimosaDir(context, mimosaFilePath) || interval <= 10) {
            return;
        }

        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The result must be recorded before shrinkFiles runs, because shrinkFiles deletes
                // both the .d source and the .st companion that recordMimosaResult reads.
                long startTime = 0;
                // 裁剪前统计裁剪成功与否
                recordMimosaResult(mimosaFilePath, config);

                // The array shrinkFiles returns is not used; the .s file it produces is found
                // later by the directory scan in uploadFiles.
                if (LogUtil.isDebug()) {
                    startTime = System.currentTimeMillis();
                    LogUtil.d(TAG, "start shrink: " + mimosaFilePath);
                }

                // 裁剪文件
                shrinkFiles(config.getMaxShrinkSize(), mimosaFilePath);

                if (LogUtil.isDebug()) {
                    LogUtil.d(TAG, "end shrink cost: " + (System.currentTimeMillis() - startTime));
                }

                // 上传文件，并清理过期的文件
                uploadFiles(context, config);
            }
        });
    }

    /**
     * Any IOException during canonicalization, or a missing directory, counts as outside.
     */
    private static boolean isInMimosaDir(Context context, String path) {
        File dir = MimosaConfig.getMimosaDir(context);
        if (dir == null) {
            return false;
        }
        try {
            String base = dir.getCanonicalPath();
            // The trailing separator keeps a sibling such as /data/m2/a.d from matching the base
            // /data/m; with /data/m/ only real children pass.
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return new File(path).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    public final void onNetworkChanged(Context context, MimosaConfig config) {
        if (context == null || config == null) {
            return;
        }
        // Example: with the last check at 100,000 ms and the 1,800,000 ms interval, changes before
        // 1,900,000 ms only log, and later ones schedule an upload.
        if (lastWifiCheckTime == 0 || SystemClock.elapsedRealtime() - lastWifiCheckTime > wifiCheckInterval) {
            scheduleDelayedUpload(context, config);
        } else {
            if (LogUtil.isDebug()) {
                LogUtil.d(TAG, "last check wifi check upoad is " + lastWifiCheckTime + ", please next net");
            }
        }
    }

    /**
     * Each ACTION_OOM broadcast adds one to the count stored in the config, which the
     * traffic-limit log later reports.
     */
    public final void increaseOomCount(MimosaConfig config) {
        if (config != null) {
            int count = config.getOomCount();
            ++count;
            config.setOomCount(count);
        }
    }

    /**
     * True only when the path names an existing regular file whose directory holds no file ending
     * in .st; every other case, including a null config, yields false.
     */
    public final boolean hasNoTempFile(String path_d, MimosaConfig config) {
        if (TextUtils.isEmpty(path_d) || config == null) {
            return false;
        }

        File currFile = new File(path_d);
        if (!currFile.exists()) {
            return false;
        }

        if (!currFile.isFile()) {
            return false;
        }

        File parentFile = currFile.getParentFile();
        if (parentFile == null) {
            return false;
        }

        File[] fileArray = parentFile.listFiles();
        if (fileArray == null) {
            return false;
        }

        // A single leftover .st anywhere in the directory makes the result false, not only the one
        // that belongs to this file.
        for (File tmpFile : fileArray) {
            if (tmpFile.isFile() && tmpFile.getAbsolutePath().endsWith(".st")) {
                return false;
            }
        }
        return true;
    }

    /**
     * 统计裁剪成功与否
     */
    public final void recordMimosaResult(String path, MimosaConfig config) {
        if (TextUtils.isEmpty(path) || config == null) {
            return;
        }

        File dFile = new File(path);
        // 原始文件不存在或是目录时不统计
        if (!dFile.exists() || dFile.isDirectory()) {
            return;
        }

        // A .st file still present means some shrink has not finished, and that is recorded as a
        // failure.
        if (!hasNoTempFile(path, config)) {
            config.setSuccess(false); // 裁剪未成功
            if (LogUtil.isDebug()) {
                LogUtil.d(TAG, "MimosaSuccess: " + false);
            }
            return;
        }

        String dName = dFile.getName();
        long dSize = dFile.length();
        // Captures the digits between an underscore and a trailing .d; for "dump_250.d" it yields
        // 250.
        String pattern = "(?<=_)\\d*(?=\\.d\\b)";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(dName);
        long dCost = 0l;
        if (m.find()) {
            try {
                // An empty match, as in "dump_.d", makes Long.valueOf throw, which leaves dCost at
                // 0.
                dCost = Long.valueOf(m.group());
            } catch (Exception e) {
                if (LogUtil.isDebug()) {
                    LogUtil.d(TAG, "e " + e.getMessage());
                }
            }
        }

        // 文件名中有耗时信息，文件名称：xxx_耗时.d
        if (dCost > 0) {
            // Bytes per recorded cost unit: a 500,000-byte file with cost 250 gives 2000. A zero
            // cost records nothing, so neither success nor speed changes.
            long mimosaSpeed = dSize / dCost;
            config.setSuccess(true); // 标记裁剪成功
            config.setSpeed(mimosaSpeed); // 记录裁剪速度
            if (LogUtil.isDebug()) {
                LogUtil.d(TAG, "MimosaSuccess: " + true + ",  mimosaSpeed:" + mimosaSpeed);
            }
        }
    }

    /**
     * removeCallbacks followed by postDelayed collapses a burst of network changes into one run 10
     * s after the last one; synchronized keeps each parameter update paired with its repost.
     */
    public final synchronized void scheduleDelayedUpload(Context context, MimosaConfig config) {
        handler.removeCallbacks(delayedUploadTask);
        delayedUploadTask.setTaskParams(context, config);
        handler.postDelayed(delayedUploadTask, 10 * 1000);
        if (LogUtil.isDebug()) {
            LogUtil.d(TAG, "send delay upload task");
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        // The application context is what reaches the config lookup, the background tasks and the
        // delayed task, all of which outlive this call.
        context = getAppContext(context);

        if (LogUtil.isDebug()) {
            LogUtil.d(TAG, hashCode() + "--> receiver: " + action);
        }

        MimosaConfig config = MimosaConfig.getInstance(context);

        if (config == null) {
            return;
        }

        // Actions are handled only while mimosa is enabled, and any action not listed here is
        // ignored.
        if (config.isMimosaEnabled()) {
            if (ACTION_UPLOAD.equals(action)) {
                // 裁剪并上传
                shrinkAndUpload(context, config, intent.getStringExtra(EXTRA_KEY_ONPATH));
            } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                onNetworkChanged(context, config);
            } else if (ACTION_OOM.equals(action)) {
                // 接收到OOM通知，次数加一
                increaseOomCount(config);
            }
        } else {
            // 开关关闭时，每天最多清理一次mimosa目录
            long currTime = SystemClock.elapsedRealtime();
            // Uses the shared static timestamp, so across all instances cleanup happens at most
            // once per 86,400,000 ms of elapsed time.
            if (lastCleanTime == 0 || (currTime - lastCleanTime) > MILLIS_IN_DAY) {
                lastCleanTime = currTime;
                cleanTempFiles(context);
            }
        }
    }

    /**
     * 裁剪文件
     *
     * @param maxSize 超过这个值，将不上传。单位字节
     * @param sources 裁剪的源文件
     * @return 裁剪后的文件路径
     */
    public final String[] shrinkFiles(long maxSize, String... sources) {
        // Returns an array the same length as sources; each slot holds the new .s path, or null
        // when the source was empty, missing, oversized or could not be renamed.
        String[] shrinkFiles = null;
        if (sources == null || sources.length == 0) {
            if (LogUtil.isDebug()) {
                LogUtil.d(TAG, "have none mimosa file to shrink!");
            }
            return null;
        }

        shrinkFiles = new String[sources.length];
        for (int i = 0; i < sources.length; i++) {
            String source = sources[i];
            if (TextUtils.isEmpty(source)) {
                if (LogUtil.isDebug()) {
                    LogUtil.d(TAG, "mimosa file is not exist: " + source);
                }
                continue;
            }
            File sourceFile = new File(source);
            if (!sourceFile.exists()) {
                if (LogUtil.isDebug()) {
                    LogUtil.d(TAG, "mimosa file is not exist: " + source);
                }
                continue;
            }

            File shrinkFile = null;
            // The shrunk output is expected beside the source as its name plus .st; if that file
            // is absent, the source counts as failed.
            File tempShrunkFile = new File(sourceFile.getParent(), sourceFile.getName() + ".st");
            try {
                long startTime = System.currentTimeMillis();

                // The cost is the time between the two clock reads and becomes part of the .s file
                // name.
                long shrinkCost = System.currentTimeMillis() - startTime;
                if (tempShrunkFile.exists()) {
                    final String baseName = FileUtil.getBaseName(sourceFile.getName());
                    // The .s suffix is what the filter in uploadFiles looks for.
                    shrinkFile = new File(tempShrunkFile.getParent(), baseName + "_" + shrinkCost + ".s");
                    if (LogUtil.isDebug()) {
                        LogUtil.d(TAG, "shrink single file cost : " + shrinkCost + "  " + tempShrunkFile.getAbsolutePath());
                    }

                    // Outputs larger than maxSize are discarded rather than renamed; maxSize >> 10
                    // in the log gives KB, so 1,048,576 bytes shows as 1024.
                    if (tempShrunkFile.length() > maxSize) {
                        boolean isDelete = tempShrunkFile.delete();
                        if (!isDelete) {
                            if (LogUtil.isDebug()) {
                                LogUtil.d(TAG, "delete temp file failure! " + tempShrunkFile.getAbsolutePath());
                            }
                        }
                        if (LogUtil.isDebug()) {
                            LogUtil.d(TAG, "delet shrink file: " + tempShrunkFile.getAbsolutePath() + ",because shrink file more than " + SizeFormatter.format(maxSize >> 10));
                        }

                    } else {
                        // 临时文件重命名为正式的裁剪文件
                        boolean renameSuccess = tempShrunkFile.renameTo(shrinkFile);
                        if (!renameSuccess) {
                            // On a failed rename the temp file is dropped and the slot stays null.
                            tempShrunkFile.delete();
                        } else {
                            shrinkFiles[i] = shrinkFile.getAbsolutePath();
                        }

                        if (LogUtil.isDebug()) {
                            LogUtil.d(TAG, "mimosa shrink success : " + shrinkFile.getAbsolutePath());
                        }
                    }

                } else {
                    // not exist shrink file
                    if (LogUtil.isDebug()) {
                        LogUtil.d(TAG, "shrink file failure! not exist file : " + tempShrunkFile.getAbsolutePath());
                    }
                }

            } catch (Throwable e) {
                if (LogUtil.isDebug()) {
                    LogUtil.e(TAG, e.getMessage(), e);
                }

            } finally {
                // 删除大的mimosa文件
                boolean isDelete = sourceFile.delete();
                if (isDelete) {
                    if (LogUtil.isDebug()) {
                        LogUtil.d(TAG, "delet big mimosa file: " + sourceFile.getAbsolutePath() + " success!");
                    }
                } else {
                    if (LogUtil.isDebug()) {
                        LogUtil.d(TAG, "delet big mimosa file: " + sourceFile.getAbsolutePath() + " failure!");
                    }
                }

                // 删除结束裁剪的临时小的mimosa文件
                if (tempShrunkFile.exists()) {
                    isDelete = tempShrunkFile.delete();
                    if (isDelete) {
                        if (LogUtil.isDebug()) {
                            LogUtil.d(TAG, "delet temp mimosa file: " + sourceFile.getAbsolutePath() + " success!");
                        }
                    } else {
                        if (LogUtil.isDebug()) {
                            LogUtil.d(TAG, "delet temp mimosa file: " + sourceFile.getAbsolutePath() + " failure!");
                        }
                    }
                }
            }
        }
        return shrinkFiles;
    }

    /**
     * 上传裁剪过后的文件
     */
    public final void uploadShrunkFiles(final Context context, final MimosaConfig config, File... files) {
        // Files are handled one at a time; a disabled switch or an oversized file ends the whole
        // loop through return, leaving later files for the next run.
        if (context == null || config == null || files == null || files.length == 0) {
            return;
        }

        for (final File file : files) {
            if (file == null) {
                continue;
            }

            if (!file.exists()) {
                if (LogUtil.isDebug()) {
                    LogUtil.d(TAG, "shrinkFile isn't exist, path: " + file.getAbsolutePath());
                }
                continue;
            }

            // While mimosa is disabled, the file is deleted instead of being uploaded.
            if (!config.isMimosaEnabled()) {
                // 删除文件
                file.delete();

                if (LogUtil.isDebug()) {
                    LogUtil.d(TAG, "shrink switch is false , delete shrink file: " + file.getAbsolutePath());
                }
                return;
            }

            long maxSize = config.getMaxShrinkSize();
            long shrunkLength = file.length();
            if (shrunkLength > (maxSize)) {
                // 删除文件
                file.delete();
                if (LogUtil.isDebug()) {
                    LogUtil.d(TAG, "current file size" + shrunkLength + " more than " + maxSize);
                }
                return;
            }

            // The check is strict: with 900 used, a 100-byte file and a limit of 1000, 1000 < 1000
            // fails and the file is kept for later.
            if (config.getTrafficUsed() + file.length() < config.getTrafficLimit()) {
                if (LogUtil.isDebug()) {
                    LogUtil.d(TAG, "--->start upload file: " + file.getAbsolutePath());
                }
                UploadRequest request = new UploadRequest();
                request.filePath = file.getAbsolutePath();
                request.modifiedTime = file.lastModified();
                request.type = "OOM";
                FileUploader.upload(request, new UploadCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (LogUtil.isDebug()) {
                            LogUtil.d(TAG, "upload file: " + file.getAbsolutePath() + " success! resp: " + response);
                            LogUtil.d(TAG, "--->end upload file: " + file.getAbsolutePath());
                        }
                        // Traffic is charged only on success, and the file is removed so it is not
                        // sent again.
                        config.setTrafficUsed(config.getTrafficUsed() + file.length());
                        file.delete();
                    }

                    @Override
                    public void onFailure(int errorCode, String response) {
                        if (LogUtil.isDebug()) {
                            LogUtil.d(TAG, "upload file: " + file.getAbsolutePath() + " failure! resp: " + response);
                            LogUtil.d(TAG, "--->end upload file: " + file.getAbsolutePath());
                        }
                        // The length is read before delete, since a deleted file reports 0; half
                        // of it is charged, so 200,000 bytes adds 100,000.
                        long fileLength = file.length();
                        file.delete();
                        config.setTrafficUsed(config.getTrafficUsed() + fileLength / 2);
                    }
                });

            } else {
                // 超过流量限制，不再上传
                if (LogUtil.isDebug()) {
                    LogUtil.d(TAG, "--->reach to traffic limit, oom count is " + config.getOomCount() +
                            ", traffic use " + SizeFormatter.format(config.getTrafficUsed() >> 10) +
                            "  file size is " + SizeFormatter.format(file.length() >> 10));
                }
            }
        }
    }

    /**
     * Inner class tied to this receiver; it runs on the main looper and passes its work to
     * uploadInBackground.
     */
    public class DelayedUploadTask implements Runnable {
        public Context context;
        public MimosaConfig config;

        public void setTaskParams(Context context, MimosaConfig config) {
            this.context = context;
            this.config = config;
        }

        @Override
        public void run() {
            // Does nothing until setTaskParams has supplied both a context and a config.
            if (context == null || config == null) {
                return;
            }
            if (LogUtil.isDebug()) {
                LogUtil.d(TAG, "run delay upload task!");
            }
            uploadInBackground(context, config);
        }
    }
}
