package com.iflytek.idata;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.iflytek.idata.config.CollectorConfig;
import com.iflytek.idata.entity.BootEntity;
import com.iflytek.idata.entity.CloseEntity;
import com.iflytek.idata.entity.ErrorEntity;
import com.iflytek.idata.entity.EventEntity;
import com.iflytek.idata.task.SendDataTask;
import com.iflytek.idata.util.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Preferences of the analytics collector, and the records (session starts and ends, events,
 * errors) waiting to be sent. Records are kept one JSON object a line in files/idata/records;
 * each carries its kind ("boot", "close", "event", "error").
 */
public class DataStore {

    private static final String RECORD_FILE = "idata/records";

    /**
     * Records handed out by the last readRecords, removed by onDataSent.
     */
    private static int pendingCount;

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("iflytek_idata", Context.MODE_PRIVATE);
    }

    /**
     * System configuration from the server (intervals, cache size, header params, send events).
     */
    public static SharedPreferences getSysConfigPreferences(Context context) {
        return context.getSharedPreferences("iflytek_idata_sys_config", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getConfigPreferences(Context context) {
        return getSysConfigPreferences(context);
    }

    /**
     * The app's custom online configuration, all values as strings.
     */
    public static SharedPreferences getOnlineConfigPreferences(Context context) {
        return context.getSharedPreferences("iflytek_idata_online_config", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getCustomPreferences(Context context) {
        return getOnlineConfigPreferences(context);
    }

    /**
     * Stores the event, numbered within the session. It is sent at once when its id is one of the
     * configured send events or the last send is older than the send interval.
     */
    public static void storeEvent(Context context, EventEntity entity) {
        try {
            JSONObject record = new JSONObject();
            record.put("kind", "event");
            record.put("id", entity.idString);
            record.put("type", entity.type);
            record.put("sid", entity.sid);
            record.put("index", nextIndex(context));
            record.put("ts", entity.startTs);
            record.put("duration", entity.durationLong);
            putIfPresent(record, "uid", entity.uid);
            putIfPresent(record, "mid", entity.mid);
            putIfPresent(record, "oid", entity.oid);
            putIfPresent(record, "ext", entity.extString);
            if (entity.udMap != null && !entity.udMap.isEmpty()) {
                JSONObject ud = new JSONObject();
                for (Map.Entry<String, String> e : entity.udMap.entrySet()) {
                    ud.put(e.getKey(), e.getValue());
                }
                record.put("udmap", ud);
            }
            append(context, record);
        } catch (Exception e) {
            Logger.error("Collector", "store event error", e);
            return;
        }
        boolean immediate = CollectorConfig.sendEvents != null && CollectorConfig.sendEvents.contains(entity.idString);
        long lastSend = getPreferences(context).getLong("last_send_time", 0);
        if (immediate || System.currentTimeMillis() - lastSend >= CollectorConfig.sendInterval) {
            new SendDataTask(context).sendData();
        }
    }

    public static void saveEvent(Context context, EventEntity entity) {
        storeEvent(context, entity);
    }

    /**
     * Errors are kept until the next send; an uncaught crash is stored just before the process
     * dies.
     */
    public static void storeError(Context context, ErrorEntity entity) {
        try {
            JSONObject record = new JSONObject();
            record.put("kind", "error");
            record.put("type", entity.errorType);
            putIfPresent(record, "label", entity.errorLabel);
            record.put("msg", entity.msg);
            record.put("sid", CollectorConfig.sessionId);
            record.put("index", nextIndex(context));
            record.put("ts", System.currentTimeMillis());
            putIfPresent(record, "uid", CollectorConfig.userBound ? CollectorConfig.uid : null);
            append(context, record);
        } catch (Exception e) {
            Logger.error("Collector", "store error error", e);
        }
    }

    public static void saveBootEntity(Context context, BootEntity entity) {
        try {
            JSONObject record = new JSONObject();
            record.put("kind", "boot");
            record.put("sid", entity.sid);
            record.put("ts", entity.startTs);
            putIfPresent(record, "lat", entity.lat);
            putIfPresent(record, "lng", entity.lng);
            append(context, record);
        } catch (Exception e) {
            Logger.error("Collector", "store boot error", e);
        }
    }

    public static void saveCloseEntity(Context context, CloseEntity entity) {
        try {
            JSONObject record = new JSONObject();
            record.put("kind", "close");
            record.put("sid", entity.sid);
            record.put("ts", entity.startTp);
            record.put("duration", entity.durationLong);
            record.put("index", entity.index);
            append(context, record);
        } catch (Exception e) {
            Logger.error("Collector", "store close error", e);
        }
    }

    /**
     * Keeps the record number of the session being restarted, so its numbering goes on.
     */
    public static void handleSessionRestart(Context context) {
        CollectorConfig.savedIndex = getPreferences(context).getInt("current_index", CollectorConfig.currentIndex);
    }

    /**
     * Removes the records handed out by the last readRecords; records stored since stay.
     */
    public static synchronized void onDataSent(Context context) {
        List<String> lines = readLines(context);
        int drop = Math.min(pendingCount, lines.size());
        pendingCount = 0;
        writeLines(context, lines.subList(drop, lines.size()));
    }

    /**
     * All stored records, oldest first. Lines that do not parse are skipped.
     */
    static synchronized List<JSONObject> readRecords(Context context) {
        List<String> lines = readLines(context);
        pendingCount = lines.size();
        List<JSONObject> records = new ArrayList<>();
        for (String line : lines) {
            try {
                records.add(new JSONObject(line));
            } catch (Exception e) {
                Logger.warn("Collector", "skip bad record");
            }
        }
        return records;
    }

    private static int nextIndex(Context context) {
        synchronized (DataStore.class) {
            int index = ++CollectorConfig.currentIndex;
            getPreferences(context).edit().putInt("current_index", index).apply();
            return index;
        }
    }

    private static void putIfPresent(JSONObject record, String key, String value) throws Exception {
        if (!TextUtils.isEmpty(value)) {
            record.put(key, value);
        }
    }

    private static File recordFile(Context context) {
        return new File(context.getFilesDir(), RECORD_FILE);
    }

    private static synchronized void append(Context context, JSONObject record) throws Exception {
        File file = recordFile(context);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8);
        try {
            writer.write(record.toString());
            writer.write('\n');
        } finally {
            writer.close();
        }
    }

    private static List<String> readLines(Context context) {
        List<String> lines = new ArrayList<>();
        File file = recordFile(context);
        if (!file.exists()) {
            return lines;
        }
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.isEmpty()) {
                    lines.add(line);
                }
            }
        } catch (Exception e) {
            Logger.error("Collector", "read records error", e);
        }
        return lines;
    }

    private static void writeLines(Context context, List<String> lines) {
        File file = recordFile(context);
        if (lines.isEmpty()) {
            file.delete();
            return;
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, false), StandardCharsets.UTF_8)) {
            for (String line : lines) {
                writer.write(line);
                writer.write('\n');
            }
        } catch (Exception e) {
            Logger.error("Collector", "write records error", e);
        }
    }
}
