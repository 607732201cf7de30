package com.iflytek.idata;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.idata.config.CollectorConfig;
import com.iflytek.idata.util.AppInfo;
import com.iflytek.idata.util.Logger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigParser {

    /**
     * Parses the "header_params" JSON object into a map; a bad value gives an empty map.
     */
    public static Map<String, String> parseHeaderParams(String json) {
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                params.put(key, object.optString(key));
            }
        } catch (Exception e) {
            Logger.warn("Collector", "parse header params error " + e);
        }
        return params;
    }

    /**
     * Parses "send_events": a JSON array of event ids, or ids separated by commas.
     */
    public static Set<String> parseSendEvents(String value) {
        Set<String> events = new HashSet<>();
        String trimmed = value.trim();
        try {
            if (trimmed.startsWith("[")) {
                JSONArray array = new JSONArray(trimmed);
                for (int i = 0; i < array.length(); i++) {
                    String id = array.optString(i);
                    if (!TextUtils.isEmpty(id)) {
                        events.add(id);
                    }
                }
            } else {
                for (String id : trimmed.split(",")) {
                    if (!TextUtils.isEmpty(id.trim())) {
                        events.add(id.trim());
                    }
                }
            }
        } catch (Exception e) {
            Logger.warn("Collector", "parse send events error " + e);
        }
        return events;
    }

    /**
     * One analytics message with every stored record grouped by kind:
     * {"appid", "sid", "boot": [...], "close": [...], "event": [...], "error": [...]}; kinds
     * without records are left out. Null when nothing is stored.
     */
    public static JSONObject buildMessage(Context context) throws Exception {
        List<JSONObject> records = DataStore.readRecords(context);
        if (records.isEmpty()) {
            return null;
        }
        JSONObject message = new JSONObject();
        message.put("appid", AppInfo.getAppId(context));
        if (!TextUtils.isEmpty(CollectorConfig.sessionId)) {
            message.put("sid", CollectorConfig.sessionId);
        }
        for (JSONObject record : records) {
            String kind = (String) record.remove("kind");
            if (kind == null) {
                continue;
            }
            JSONArray group = message.optJSONArray(kind);
            if (group == null) {
                group = new JSONArray();
                message.put(kind, group);
            }
            group.put(record);
        }
        return message;
    }
}
