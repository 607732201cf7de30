/*
 * Keeps each log type's cached records as numbered files in one directory per type under the app's
 * files directory, plus a private preferences store for long values. getCacheFilePath picks the
 * newest numbered file and deletes the oldest once the span of numbers reaches the configured
 * cache size. writeToNextCacheFile rolls over to the next number, and readCacheArray turns a file
 * back into a JSON array. Only readCacheArray is synchronized on the class; the write methods are
 * not.
 */
package com.iflytek.collector.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.iflytek.collector.common.config.CollectorConfig;
import com.iflytek.collector.common.util.CommonUtils;
import com.iflytek.collector.common.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 文件读写操作
 */
public class CacheFileUtils {

    /**
     * 持久化存储属性
     *
     * @param context .
     * @return .
     */
    public static SharedPreferences getStatePreferences(Context context) {
        return context.getSharedPreferences("iflytek_collect_state", Context.MODE_PRIVATE);
    }

    /**
     * Uses apply, so the value is written to disk asynchronously; a null value throws on unboxing.
     */
    public static void saveLong(Context context, String key, Long value) {
        SharedPreferences.Editor editor = getStatePreferences(context).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * A file counts as a cache only if it is a regular file of at least
     * CollectorConfig.minCacheFileSize bytes; a missing path gives false rather than an exception.
     */
    public static boolean isValidCacheFile(File file) {
        return file.exists() && file.isFile()
                && file.length() >= CollectorConfig.minCacheFileSize;
    }

    public static boolean isValidCachePath(String path) {
        return isValidCacheFile(new File(path));
    }

    /**
     * Returns null, not an empty array, when the path is missing or not a directory, and listFiles
     * can itself return null, so callers must check for null.
     */
    public static File[] listDirectory(File file) {
        if (file.exists() && file.isDirectory()) {
            return file.listFiles();
        }
        return null;
    }

    /**
     * 获取缓存文件路径.
     *
     * @param context 上下文 .
     * @param logType 日志类型 .
     * @return 缓存文件路径
     */
    public static String getCacheFilePath(Context context, String logType) {
        String cacheDir = context.getFilesDir() + "/" + logType;

        File cacheDirFile = new File(cacheDir);

        // A newly created directory has no files, so numbering starts at 1 without a scan.
        if (!cacheDirFile.exists()) {
            cacheDirFile.mkdirs();
            return cacheDir + "/1";
        }

        File[] cacheFiles = cacheDirFile.listFiles();

        // nextFileIndex ends as the largest number in use (at least 1) and is reused as the
        // current file, while cacheStartNumber and deleteFile track the smallest; with files 3, 4
        // and 5 the result is .../5 and file 3 is the deletion candidate.
        int nextFileIndex = 1;
        int cacheStartNumber = Integer.MAX_VALUE;
        File deleteFile = null;
        if (null != cacheFiles && cacheFiles.length > 0) {
            for (File file : cacheFiles) {
                if (file.isFile()) {
                    try {
                        // A name that is not an integer throws NumberFormatException, which is
                        // caught, so that file is skipped.
                        int currFileNumber = Integer.valueOf(file.getName());
                        if (currFileNumber > nextFileIndex) {
                            nextFileIndex = currFileNumber;
                        }

                        if (cacheStartNumber > currFileNumber) {
                            cacheStartNumber = currFileNumber;
                            deleteFile = file;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // 缓存文件数量超出上限时，删除最老的缓存文件
        if (isCacheSizeExceeded(cacheStartNumber, nextFileIndex) && deleteFile != null && deleteFile.exists()) {
            // With files 3 to 5 and a cache size of 2, 5 - 3 = 2 reaches the limit and file 3 is
            // removed. In an empty directory cacheStartNumber stays at Integer.MAX_VALUE, the
            // difference is negative, and nothing is deleted.
            Logger.w("Collector", "available size is too small, delete oldest cache file");
            deleteFile.delete();
        }

        return cacheDir + "/" + nextFileIndex;
    }

    public static boolean isCacheSizeExceeded(int startNumber, int nextNumber) {
        // Measures the span of file numbers, not bytes: oldest 10 and newest 14 give 4, which
        // counts as exceeded only when cacheSize is 4 or less.
        return (nextNumber - startNumber) >= CollectorConfig.cacheSize;
    }

    /**
     * 执行写入数据操作..
     *
     * @param cachePath 缓存路径
     * @param data      需要写入的数据
     * @return 下一次写入的路径
     */
    public static String writeToNextCacheFile(String cachePath, String data) {
        // Takes the last path segment as the current number, so .../freelog/5 becomes
        // .../freelog/6; a non-numeric last segment throws NumberFormatException to the caller.
        String[] array = cachePath.split("/");
        String name = array[array.length - 1];
        int nextNumber = Integer.valueOf(name) + 1;
        String nextPath = cachePath.substring(0, cachePath.lastIndexOf("/") + 1) + nextNumber;
        // append is false, so any file that already exists under the next number is overwritten.
        writeFile(nextPath, data, false);
        return nextPath;
    }

    /**
     * 往本地写文件
     *
     * @param path      需要写的路径
     * @param cacheLogs 需要写的缓存日志
     * @param append    是否追加写入
     */
    public static void writeFile(String path, String cacheLogs, boolean append) {
        File developFile = new File(path);
        File parentFile = developFile.getParentFile();
        // Recreates the log-type directory, which a scan may have deleted after sending its files.
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }

        FileWriter fileWriter = null;
        try {
            fileWriter = new FileWriter(developFile, append);
            fileWriter.write(cacheLogs);
            fileWriter.flush();
        } catch (IOException e) {
            // Write failures are only printed, so callers get no signal that the data was not
            // written.
            e.printStackTrace();
        } finally {
            CommonUtils.closeQuietly(fileWriter);
        }
    }

    /**
     * 读取缓存数组
     *
     * @param path 缓存路径
     * @return 缓存数组
     */
    public synchronized static JSONArray readCacheArray(String path) {
        JSONArray readArray = null;
        try {
            String readCache = readFilePath(path);
            // Content of one character or less counts as empty and yields null.
            if (!TextUtils.isEmpty(readCache) && readCache.length() > 1) {

                // 去掉首个字符
                String readData = readCache.substring(1);

                // 用"[   ]"包裹，用JSON解析的方式，将String数据解析成JSONArray.
                JSONArray backCacheArray = new JSONArray("[" + readData + "]");
                // The first stored character is dropped and the rest is read as comma-joined
                // records, so ",{\"a\":1},{\"b\":2}" parses to two objects; a parse that yields no
                // elements still returns null.
                if (backCacheArray.length() != 0) {
                    readArray = backCacheArray;
                }
            }
        } catch (JSONException e) {
            // Unparseable content is deleted so the same file does not fail on every later read;
            // any other error is swallowed and null is returned.
            deleteFile(path);
            Logger.e("Collector", "parse json string error, delete cache", e);
        } catch (Throwable throwable) {
        }
        return readArray;
    }

    /**
     * 删除文件..
     *
     * @param readCachePath 删除文件路径
     */
    public static void deleteFile(String readCachePath) {
        // Null or empty paths are ignored, and a failed delete is not reported.
        if (!TextUtils.isEmpty(readCachePath)) {
            new File(readCachePath).delete();
        }
    }

    /**
     * 读取文件数据
     *
     * @return 读取后的数据
     */
    public static String readFilePath(String cachePath) {
        File sourceFile = new File(cachePath);
        return readFileContent(sourceFile);
    }

    public static String readFileContent(File sourceFile) {
        if (sourceFile.exists() && sourceFile.isFile()) {
            FileInputStream fis = null;
            InputStreamReader reader = null;
            StringWriter writer = null;
            try {
                // Reads the whole file into memory in 1024-char chunks, using the platform default
                // charset.
                fis = new FileInputStream(sourceFile);
                reader = new InputStreamReader(fis);
                int data;
                char[] buffer = new char[1024];
                writer = new StringWriter();
                while (-1 != (data = reader.read(buffer))) {
                    writer.write(buffer, 0, data);
                }
                return writer.toString();
            } catch (FileNotFoundException e) {
                Logger.i("Collector", "no cache file");
            } catch (Throwable e) {
                Logger.e("Collector", "read from local file error. ", e);
            } finally {
                CommonUtils.closeQuietly(fis);
                CommonUtils.closeQuietly(reader);
                CommonUtils.closeQuietly(writer);
            }
        }
        // null stands for a missing file, a directory and any read error alike, so callers cannot
        // tell these apart.
        return null;
    }
}
