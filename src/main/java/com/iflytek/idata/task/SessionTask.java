/*
 * Decides, on a background thread, whether the app resumes into the current session or a new one,
 * using the end time kept in SharedPreferences. A pending restart or an expired gap starts a new
 * session: the previous session's close record and a new boot record are saved through DataStore,
 * the session keys are rewritten, and data is sent at once. Otherwise the stored times move to now
 * and the stored session id is reused.
 */
package com.iflytek.idata.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.SystemClock;
import android.text.TextUtils;

import com.iflytek.idata.DataStore;
import com.iflytek.idata.config.CollectorConfig;
import com.iflytek.idata.config.DataKeys;
import com.iflytek.idata.entity.BootEntity;
import com.iflytek.idata.entity.CloseEntity;
import com.iflytek.idata.util.AppInfo;
import com.iflytek.idata.util.Logger;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 启动Session检查的任务 单独在一个线程运行
 * 
 */
public class SessionTask extends Thread {

	public Context appContext;

	public SessionTask(Context context) {
		appContext = context.getApplicationContext();
	}

	@Override
	public void run() {
		try {
			checkSession();
		} catch (Exception e) {
			Logger.error("Collector", "call onResume error", e);
		}
	}

	private void checkSession() {
		SharedPreferences sp = DataStore.getPreferences(appContext);
		if (sp == null) {
			Logger.error("Collector", "sharedpreferences is null");
			return;
		}

		// Runs before isSessionExpired, which reads the same flag and forces a new session;
		// startNewSession then clears the flag.
		if (CollectorConfig.sessionRestartPending) {
			DataStore.handleSessionRestart(appContext);
		}

		// 是否需要启动新Session
		boolean openNewSession = isSessionExpired(sp);
		if (openNewSession) {
			startNewSession(sp);
		} else {
			extendSession(sp);
		}
	}

	private void startNewSession(SharedPreferences sp) {
		CollectorConfig.sessionStartTime = System.currentTimeMillis();
		// Read before the new index is written, so this is the previous session's index; in the
		// restart case the saved index replaces it, and no new session id is generated here.
		int index = sp.getInt("current_index", -1);

		if (!CollectorConfig.sessionRestartPending) {
			CollectorConfig.sessionId = AppInfo.generateSessionId();
			CollectorConfig.currentIndex = 0;
		} else {
			// 恢复之前保存的序号
			CollectorConfig.sessionRestartPending = false;
			index = CollectorConfig.savedIndex;
		}

		Logger.info("Collector", "Open a new session " + CollectorConfig.sessionId);

		// 计算之前session闭合必须的信息，并保存
		CloseEntity close = new CloseEntity();
		// The previous session id is read before the new id is stored below; when there is no
		// previous session, nothing is closed.
		close.sid = sp.getString(DataKeys.SESSION_ID, null);
		if (!TextUtils.isEmpty(close.sid)) {
			close.startTp = sp.getLong(DataKeys.END_MILLIS, -1);
			close.durationLong = sp.getLong(DataKeys.DURATION, -1);
			close.index = index;

			DataStore.saveCloseEntity(appContext, close);
		}

		BootEntity info = new BootEntity(CollectorConfig.sessionId, CollectorConfig.sessionStartTime);

		// 位置信息获取
		Location loc = AppInfo.getLocation(appContext);
		if (loc != null) {
			// Locale.US keeps the decimal separator as '.', and up to eight fraction digits are
			// kept, so 116.40 formats as "116.4".
			DecimalFormat df = new DecimalFormat("#.########", new DecimalFormatSymbols(Locale.US));
			String lng = df.format(loc.getLongitude());
			String lat = df.format(loc.getLatitude());
			info.lat = lat;
			info.lng = lng;
		}

		// 保存等待发送
		DataStore.saveBootEntity(appContext, info);
		// 存session相关记录到SharedPreferences
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(DataKeys.SESSION_ID, CollectorConfig.sessionId);
		editor.putLong(DataKeys.START_MILLIS, CollectorConfig.sessionStartTime);
		editor.putLong(DataKeys.END_MILLIS, CollectorConfig.sessionStartTime);
		long localStartMillis = SystemClock.elapsedRealtime();
		editor.putLong(DataKeys.LOCAL_START_MILLIS, localStartMillis);
		editor.putLong(DataKeys.DURATION, 0);
		editor.putInt("current_index", CollectorConfig.currentIndex);
		editor.apply();

		// session相关数据初始化完成,在当前线程立即发送
		SendDataTask task = new SendDataTask(appContext);
		// Runs synchronously on this thread, after the boot record and the session keys have been
		// saved.
		task.sendData();
	}

	private void extendSession(SharedPreferences sp) {
		long now = System.currentTimeMillis();
		// 延长现有session
		SharedPreferences.Editor editor = sp.edit();
		editor.putLong(DataKeys.START_MILLIS, now);
		editor.putLong(DataKeys.END_MILLIS, now);
		long localStartMillis = SystemClock.elapsedRealtime();
		editor.putLong(DataKeys.LOCAL_START_MILLIS, localStartMillis);
		editor.apply();

		CollectorConfig.sessionId = sp.getString(DataKeys.SESSION_ID, null);

		Logger.info("Collector", "Extend current session: " + CollectorConfig.sessionId);
	}

	/**
	 * 判断是否需要开启新session
	 */
	private boolean isSessionExpired(SharedPreferences sp) {
		long now = System.currentTimeMillis();
		// 有待重启标记时开启新的Session
		if (CollectorConfig.sessionRestartPending) {
			CollectorConfig.restartTime = now;
			return true;
		}
		if (CollectorConfig.keepCurrentSession) {
			return false;
		}
		long lastMillis = sp.getLong(DataKeys.END_MILLIS, -1);
		// With END_MILLIS at 1000 and now at 40000, the gap of 39000 exceeds a 30000 limit and
		// opens a new session. With no stored end time, the -1 default makes the gap now+1, so a
		// first run opens one.
		return now - lastMillis > CollectorConfig.sessionContinueMillis;
	}
}
