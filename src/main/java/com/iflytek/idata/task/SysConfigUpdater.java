/*
 * Fetches SDK settings from the server. buildPayload sends the last stored sys-config time, and
 * onConfigParsed rewrites the sys-config preferences from the response. Status "1" stores the time
 * and replaces the settings with whichever recognised keys arrive, "0" clears them, and every pass
 * that completes records last_check_time.
 */
package com.iflytek.idata.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.iflytek.idata.DataStore;
import com.iflytek.idata.OnlineConfigListener;
import com.iflytek.idata.config.CollectorConfig;
import com.iflytek.idata.util.AppInfo;
import com.iflytek.idata.util.Logger;

import org.json.JSONObject;

public class SysConfigUpdater extends OnlineConfigTask {

	public SysConfigUpdater(Context context, OnlineConfigListener listener, String configUrl) {
		super(context, listener, configUrl);
	}

	@Override
	public String buildPayload() {
		// Uses its own time key, separate from the business config time, and defaults to 0.
		long mLastSysConfigUpdateTime = DataStore.getPreferences(context).getLong("last_sys_config_update_time", 0);
		String params = "appid=" + AppInfo.getAppId(context) +
                        "&time=" + mLastSysConfigUpdateTime + "&type=" + tag + "&source=" + CollectorConfig.source;

		return params;
	}

	@Override
	public void onConfigParsed(JSONObject jsonRet) {
		try {
			String mLastSdkConfigUpdateTime;
			String sdkParams;
			JSONObject jsonSdkParams;
			SharedPreferences.Editor sysSpEditor;

			String status = jsonRet.optString("status");

			if ("1".equals(status)) {
				//在线更新成功
				mLastSdkConfigUpdateTime = jsonRet.optString("last_config_time");
				try {
					SharedPreferences.Editor editor = DataStore.getPreferences(context).edit();
					editor.putLong("last_sys_config_update_time", Long.parseLong(mLastSdkConfigUpdateTime));
					editor.apply();
				}catch (Exception ex){
					Logger.warn("Collector", "parse last config time error");
				}

				sdkParams = jsonRet.getString("params");
				jsonSdkParams = new JSONObject(sdkParams);

				//在线更新成功覆盖本地配置信息
				sysSpEditor = DataStore.getSysConfigPreferences(context).edit();
				// clear() and the puts share one editor; on apply the clear takes effect first, so
				// old settings vanish and only the keys written below remain.
				sysSpEditor.clear();

				//最大缓存文件大小
				String newMaxCacheSize = jsonSdkParams.optString("max_cache_size");
				// Each number is parsed in its own try, so a non-numeric value such as "abc" drops
				// only that key while the rest are still saved.
				try{
					if(!TextUtils.isEmpty(newMaxCacheSize)){
						sysSpEditor.putLong("max_cache_size",Long.parseLong(newMaxCacheSize));
					}
				}catch(Exception ex){
					Logger.warn("Collector", "parse max cache size error");
				}

				//session重启间隔
				String sessionRestartInterval = jsonSdkParams.optString("session_restart_interval");
				try{
					if(!TextUtils.isEmpty(sessionRestartInterval)){
						sysSpEditor.putLong("session_restart_interval",Long.parseLong(sessionRestartInterval));
					}
				}catch(Exception ex){
					Logger.warn("Collector", "parse session restart interval error");
				}

				//发送间隔
				String sendInterval = jsonSdkParams.optString("send_interval");
				try{
					if(!TextUtils.isEmpty(sendInterval)){
						sysSpEditor.putLong("send_interval",Long.parseLong(sendInterval));
					}
				}catch(Exception ex){
					Logger.warn("Collector", "parse send interval error");
				}

				//header参数
				String jsonSendHeaderParam = jsonSdkParams.optString("header_params");
				// Header params and send events are stored as raw strings and are not parsed here.
				if(!TextUtils.isEmpty(jsonSendHeaderParam)){
					sysSpEditor.putString("header_params",jsonSendHeaderParam);
				}

                //发送事件
				String jsonSendEvents = jsonSdkParams.optString("send_events");
				if(!TextUtils.isEmpty(jsonSendEvents)){
					sysSpEditor.putString("send_events",jsonSendEvents);
				}

				sysSpEditor.apply();
			}else if("0".equals(status)){
				//没有返回配置，清除本地配置
				sysSpEditor = DataStore.getSysConfigPreferences(context).edit();
				sysSpEditor.clear();
				sysSpEditor.apply();
			}

			// 记录检查时间
			long now = System.currentTimeMillis();
			SharedPreferences.Editor spEditor = DataStore.getPreferences(context).edit();
			spEditor.putLong("last_check_time", now);
			spEditor.apply();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
