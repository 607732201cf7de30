/*
 * Holds one collected event and checks it before use. Its public fields are filled either from a
 * bare event id or from an IFlyCollector.EventInfo. isLegal applies the id, duration and user-map
 * rules, and on a failed rule it logs a line and returns false instead of throwing.
 */
package com.iflytek.idata.entity;

import android.text.TextUtils;

import com.iflytek.idata.IFlyCollector;
import com.iflytek.idata.config.CollectorConfig;
import com.iflytek.idata.util.Logger;
import com.iflytek.idata.util.Validator;

import java.util.Iterator;
import java.util.Map;

/**
 * 自定义事件Entity
 */
public class EventEntity {

	public static final String TYPE_CUSTOM = "custom";
	public static final String TYPE_PAGE = "page";
	public static final String TYPE_ACCOUNT = "account";
	public static final String TYPE_UNBIND_USER_ID = "user_logout";
	public static final String TYPE_BIND_USER_ID = "user_login";

	public String sid;
	public int index;
	public String uid;
	public String mid;
	public String oid;
	public String type;
	public long startTs;
	public long durationLong;
	public long localStartTs;
	public String idString;
	public String extString;
	public Map<String, String> udMap;

	public EventEntity(String eventID) {
		idString = eventID;
	}

	/**
	 * 内部默认事件创建方法
	 * @param data: 事件创建
     */
	public EventEntity(IFlyCollector.EventInfo data) {
		// Only the id, extension, module id, object id, duration and user map come from the
		// source; session id, index, uid, type and the timestamps keep their defaults until the
		// caller sets them.
		idString = data.getEventId();
		extString = data.getExtension();
		mid = data.getModuleId();
		oid = data.getObjectId();
		durationLong = data.getDuration();
		udMap = data.getUdMap();
	}

	/**
	 * 判断event_id是否有效
	 */
	private boolean isIdValid() {
		// 判断event id是否合法
		if (TextUtils.isEmpty(idString)) {
			return false;
		} else {
			// Empty ids are rejected before this call, so Validator.isValid never sees a null or
			// empty id.
			return Validator.isValid(idString);
		}
	}

	public boolean isLegal() {
		// 判断当前事件所有属性是否合法
		try {
			if (!isIdValid()) {
				Logger.warn("EventEntity", "event id is invalid");
				return false;
			}

			if (durationLong < 0) {
				Logger.warn("EventEntity", "event duration cannot be negative");
				return false;
			}

			// 检查保存属性是否越界
			if (udMap != null) {
				// A map of 100 entries passes and one of 101 fails; a null map is allowed, and
				// only keys are checked, never values.
				if (udMap.size() > 100) {
					Logger.warn("EventEntity", "invalid event map, size large than 100");
					return false;
				}
				Iterator<Map.Entry<String, String>> it = udMap.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry<String, String> entry = it.next();
					String key = entry.getKey();
					if (!Validator.isValid(key)) {
						Logger.warn("EventEntity", "key " + key + " length is large than " + CollectorConfig.maxKeyLength
								+ " or has invalid characters");
						return false;
					}
				}
			}

		} catch (Exception e) {
			// Any runtime exception raised while checking, for example from the map
			// implementation, turns into a false result.
			Logger.error("EventEntity", "invalid event param " + e.toString());
			return false;
		}
		return true;
	}
}
