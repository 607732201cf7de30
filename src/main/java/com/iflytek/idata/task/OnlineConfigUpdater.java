/*
 * Fetches business configuration from the server. buildPayload sends the last stored config time,
 * and onConfigParsed replaces the online-config preferences with the returned params, then hands
 * them to the listener on the main thread. Status "1" stores the new time and values, "0" wipes
 * the stored values, and any other status leaves everything untouched. Errors anywhere in parsing
 * are logged and swallowed.
 */
package com.iflytek.idata.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.idata.DataStore;
import com.iflytek.idata.OnlineConfigListener;
import com.iflytek.idata.config.CollectorConfig;
import com.iflytek.idata.util.AppInfo;
import com.iflytek.idata.util.Logger;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * 在线更新配置
 * 
 */
public class OnlineConfigUpdater extends OnlineConfigTask {

	/**
	 * Bound to the main looper so listener callbacks run on the UI thread, even though parsing
	 * happens elsewhere; msg.obj carries the parsed params object.
	 */
	public Handler mainHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(android.os.Message msg) {
			if (listener != null) {
				listener.onDataReceived((JSONObject) msg.obj);
			}
			super.handleMessage(msg);
		};
	};

	public OnlineConfigUpdater(Context context, OnlineConfigListener listener, String configUrl) {
		super(context, listener, configUrl);
	}

	/**
	 *构建在线更新参数
	 */
	@Override
	public String buildPayload() {
		// 第一次没有记录时默认为0
		long mLastConfigUpdateTime = DataStore.getPreferences(context).getLong("last_config_time", 0);
		// Until a successful response has stored a time, the request carries time=0.
		String params = "appid=" + AppInfo.getAppId(context) +
                        "&time=" + mLastConfigUpdateTime + "&type=" + tag + "&source=" + CollectorConfig.source;
		return params;
	}

	/**
	 * 处理在线更新返回的json数据
	 */
	@Override
	public void onConfigParsed(JSONObject jsonRet) {
		try {
			String lastConfigTime;
			String businessParams;
			JSONObject jsonParams;
			SharedPreferences.Editor spEditor;
			String status = jsonRet.optString("status");

			if ("1".equals(status)) {
				//在线更新成功
				lastConfigTime = jsonRet.optString("last_config_time");
				// A bad or missing last_config_time only logs a warning; the params below are
				// still applied.
				try {
					long mLastConfigUpdateTime = Long.parseLong(lastConfigTime);
					SharedPreferences.Editor editor = DataStore.getPreferences(context).edit();
					editor.putLong("last_config_time", mLastConfigUpdateTime);
					editor.apply();
				}catch (Exception ex){
					Logger.warn("Collector", "parse last config time error");
				}
				// 解析配置参数
				businessParams = jsonRet.getString("params");
				jsonParams = new JSONObject(businessParams);

				//把所有的业务配置参数存储在SharedPreferences,在线业务更新替换旧的
				spEditor = DataStore.getOnlineConfigPreferences(context).edit();
				// The clear is committed synchronously first, so no key from the previous config
				// survives alongside the new ones.
				spEditor.clear();
				spEditor.commit();
				Iterator<String> configKeys = jsonParams.keys();
				while (configKeys.hasNext()) {
					String key = configKeys.next();
					// getString turns non-string JSON values into text, so a number 5 is stored as
					// "5".
					String value = jsonParams.getString(key);
					spEditor.putString(key, value);
				}
				// 异步保存，再在主线程通知监听者
				spEditor.apply();
				if (listener != null) {
					Message message = new Message();
					message.obj = jsonParams;
					mainHandler.sendMessage(message);
				}
			}else if("0".equals(status)){//没有返回在线业务配置参数，删除原有业务参数
				spEditor = DataStore.getOnlineConfigPreferences(context).edit();
				spEditor.clear();
				spEditor.commit();
			}
		} catch (Throwable t) {
			Logger.debug("Collector", "update online config failed", t);
		}

	}
}
