/*
 * Singleton that runs every collection job on one background HandlerThread, so events, errors,
 * free logs, page timings and session, pause and send tasks execute one at a time in the order
 * they were posted. start must run before any other method, because handler stays null until then.
 * Its first posted job loads stored settings into CollectorConfig, hands header params to
 * Collector, initialises Collector and checks whether system config is due for refresh. Jobs
 * posted afterwards queue behind it and so see the loaded config. In background mode, message 1
 * drives a heartbeat that records session duration, sends the session and re-posts itself every
 * 120000 ms.
 */
package com.iflytek.idata;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.iflytek.collector.common.Collector;
import com.iflytek.idata.config.CollectorConfig;
import com.iflytek.idata.config.DataKeys;
import com.iflytek.idata.entity.ErrorEntity;
import com.iflytek.idata.entity.EventEntity;
import com.iflytek.idata.task.EventTask;
import com.iflytek.idata.task.ErrorTask;
import com.iflytek.idata.task.FreeLogTask;
import com.iflytek.idata.task.OnlineConfigUpdater;
import com.iflytek.idata.task.PauseTask;
import com.iflytek.idata.task.SendDataTask;
import com.iflytek.idata.task.SessionTask;
import com.iflytek.idata.task.SysConfigUpdater;
import com.iflytek.idata.util.AppInfo;
import com.iflytek.idata.util.Logger;

import java.util.Stack;

import org.json.JSONObject;

public class CollectorManager {
	public Context context;
	/**
	 * Volatile so that double-checked locking in getInstance never hands another thread a partly
	 * constructed manager.
	 */
	public volatile static CollectorManager instance;
	public HandlerThread handlerThread;
	public Handler handler;
	public Stack<EventEntity> eventStack = new Stack<>();

	public static CollectorManager getInstance() {
		if (instance == null) {
			synchronized (CollectorManager.class) {
				if (instance == null) {
					instance = new CollectorManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Runs on the worker thread after init has copied Config values into CollectorConfig, so any
	 * value stored in the config preferences overrides the one passed through Config; missing keys
	 * leave the current values.
	 */
	private void readConfig() {
		Logger.i("Collector", "init config");
		SharedPreferences preferences = DataStore.getConfigPreferences(context);
		if (preferences != null) {
			CollectorConfig.sessionContinueMillis = preferences.getLong("session_restart_interval",
					CollectorConfig.sessionContinueMillis);
			String headers = preferences.getString("header_params", "");
			// An empty string means nothing is stored, so header params set by init stay in place.
			if (!TextUtils.isEmpty(headers)) {
				CollectorConfig.headerParams = ConfigParser.parseHeaderParams(headers);
			}
			String sendEvents = preferences.getString("send_events", "");
			if (!TextUtils.isEmpty(sendEvents)) {
				CollectorConfig.sendEvents = ConfigParser.parseSendEvents(sendEvents);
			}
			CollectorConfig.sendInterval = preferences.getLong("send_interval", CollectorConfig.sendInterval);
			// Stored in bytes; without a stored value the size set in init stays. Collector takes
			// MB: 5242880 becomes 5. Sizes under 1 MB become 0.
			long cacheSize = preferences.getLong("max_cache_size", 1024 * 1024 * 2);
			if (preferences.contains("max_cache_size")) {
				Collector.setCacheSize((int) cacheSize / (1024 * 1024));
			}
			Logger.i("Collector", "config init : " + "restart_interval = " + CollectorConfig.sessionContinueMillis + ","
					+ "send_interval = " + CollectorConfig.sendInterval + "," +
					"cache_size = " + cacheSize + "," +
					"head_params = " + headers);
		}
	}

	/**
	 * A missing last_check_time reads as 0, which makes the elapsed time the whole current epoch
	 * value. Exceptions are logged and swallowed so startup continues.
	 */
	private void checkLastCheckTime() {
		try {
			SharedPreferences preferences = DataStore.getPreferences(context);
			if (preferences != null) {
				long last = preferences.getLong("last_check_time", 0);
				if (System.currentTimeMillis() - last > CollectorConfig.systemConfigCheckInterval) {
					// Posted rather than run inline, so the update runs after the current startup
					// job on the same thread.
					handler.post(new SysConfigUpdater(context, null, "client_android"));
				}
			}
		} catch (Exception e) {
			Logger.e("Collector", "check system config error " + e.toString());
		}
	}

	/**
	 * Each call creates a new thread and replaces handler; IFlyCollector.init calls this once,
	 * guarded by its initialized flag.
	 */
	public void start(Context context) {
		// The application context is kept so the long-lived singleton holds no Activity.
		this.context = context.getApplicationContext();
		handlerThread = new HandlerThread("iFlyCollector");
		handlerThread.start();
		handler = new WorkerHandler(this.context, handlerThread.getLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				loadConfig(CollectorManager.this);
				// Header params are handed to Collector before Collector.init is called.
				Collector.setHeaderParams(CollectorConfig.headerParams);

				Collector.init(contextOf(CollectorManager.this));
				checkSystemConfig(CollectorManager.this);
			}
		});

		// The first heartbeat fires 120000 ms (two minutes) after start.
		if (CollectorConfig.backgroundMode) {
			Message message = handler.obtainMessage(1);
			handler.sendMessageDelayed(message, 120000);
		}
	}

	public void updateOnlineConfig(OnlineConfigListener listener) {
		handler.post(new OnlineConfigUpdater(context, listener, "custom"));
	}

	/**
	 * beginEvent, sendEvent and endEvent differ only in the mode given to EventTask: 1 to begin, 0
	 * for a one-shot event, 2 to end. The end entity carries only the id and type.
	 */
	public void beginEvent(EventEntity eventEntity) {
		eventEntity.type = "custom";
		handler.post(new EventTask(context, eventEntity, 1));
	}

	public void sendEvent(EventEntity eventEntity, String type) {
		eventEntity.type = type;
		handler.post(new EventTask(context, eventEntity, 0));
	}

	public void endEvent(String eventId) {
		EventEntity eventEntity = new EventEntity(eventId);
		eventEntity.type = "custom";
		handler.post(new EventTask(context, eventEntity, 2));
	}

	/**
	 * The lock covers only this method; the message passes through AppInfo.sanitize before being
	 * queued.
	 */
	public synchronized void sendError(String type, String label, String msg) {
		ErrorEntity errorEntity = new ErrorEntity();
		errorEntity.msg = AppInfo.sanitize(msg);
		errorEntity.errorType = type;
		errorEntity.errorLabel = label;
		handler.post(new ErrorTask(context, errorEntity));
	}

	public void sendFreeLog(JSONObject data, boolean recordSession) {
		handler.post(new FreeLogTask(context, data, recordSession));
	}

	public Context getContext() {
		return context;
	}

	public void resumeActivity(Context context) {
		// Recorded at once on the caller thread, while the session task runs later on the worker;
		// pauseActivity compares against this name.
		CollectorConfig.lastResumedClass = context.getClass().getName();
		handler.post(new SessionTask(context.getApplicationContext()));

	}

	/**
	 * Timestamps are taken when the job runs on the worker, not at the call. Wall-clock startTs is
	 * stored for reporting, and elapsedRealtime is kept for the duration so clock changes do not
	 * affect it.
	 */
	public void startPage(final String pageName) {
		Runnable startTask = new Runnable() {
			@Override
			public void run() {
				try {
					EventEntity activityEntity = new EventEntity(pageName);
					activityEntity.type = "page";
					activityEntity.startTs = System.currentTimeMillis();
					activityEntity.localStartTs = SystemClock.elapsedRealtime();
					eventStack.push(activityEntity);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		};
		handler.post(startTask);
	}

	public void flushEvents() {
		handler.post(new SendDataTask(context));
	}

	public void pauseActivity(Context context) {
		// A pause from any class other than the last resumed one is logged and ignored.
		if (!context.getClass().getName().equals(CollectorConfig.lastResumedClass)) {
			Logger.w("Collector", "onPause called without context from corresponding onResume");
			return;
		}
		handler.post(new PauseTask(context));
	}

	/**
	 * Only the page on top of the stack can end. For example, start "home", start "detail", then
	 * end "home": the top is "detail", so a warning is logged, nothing is saved and both stay
	 * stacked. Duration is now minus localStartTs in elapsedRealtime ms.
	 */
	public void endPage(final String pageName) {
		Runnable endTask = new Runnable() {
			@Override
			public void run() {
				try {
					if (!eventStack.isEmpty() && eventStack.peek().idString.equals(pageName)) {
						EventEntity entity = eventStack.pop();
						entity.sid = CollectorConfig.sessionId;
						entity.durationLong = SystemClock.elapsedRealtime() - entity.localStartTs;
						if (CollectorConfig.userBound && !TextUtils.isEmpty(CollectorConfig.uid)) {
							entity.uid = CollectorConfig.uid;
						}
						// The page entity is saved straight into DataStore, not through an
						// EventTask.
						DataStore.saveEvent(contextOf(CollectorManager.this), entity);
					} else {
						Logger.w("Collector", "onPageEnd called without 'PageName' from corresponding onPageStart");
					}
				} catch (Throwable throwable) {
					throwable.printStackTrace();
				}
			}
		};
		handler.post(endTask);
	}

	public void stopActivity(Context context) {
		handler.post(new SendDataTask(context));
	}

	/**
	 * These static helpers let the anonymous runnables reach the manager's private methods and
	 * context.
	 */
	public static void loadConfig(CollectorManager collectorManager) {
		collectorManager.readConfig();
	}

	public static Context contextOf(CollectorManager collectorManager) {
		return collectorManager.context;
	}

	public static void checkSystemConfig(CollectorManager collectorManager) {
		collectorManager.checkLastCheckTime();
	}

	/**
	 * Runs on the collector thread. handleMessage reacts only to what == 1, while posted runnables
	 * run without reaching it.
	 */
	public static class WorkerHandler extends Handler {
		public Context context;

		public WorkerHandler(Context context, Looper looper) {
			super(looper);
			this.context = context;
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg != null && msg.what == 1) {
				heartbeat();
			}
		}

		private void heartbeat() {
			long current = System.currentTimeMillis();
			SharedPreferences sp = DataStore.getPreferences(context);
			if (sp != null) {
				long endMillis = sp.getLong(DataKeys.START_MILLIS, -1);
				// When no START_MILLIS value is stored, DURATION and END_MILLIS are written; for
				// example, sessionStartTime 100000 and current 220000 give 120000.
				if (endMillis < 0) {
					SharedPreferences.Editor editor = sp.edit();
					editor.putLong(DataKeys.DURATION, current - CollectorConfig.sessionStartTime);
					editor.putLong(DataKeys.END_MILLIS, current);
					editor.apply();
				}
			}

			// The session is sent, then the next heartbeat is rescheduled, so the loop runs as
			// long as the looper does.
			SessionSender.sendSession(context);
			Message message = obtainMessage(1);
			sendMessageDelayed(message, 120000);
		}
	}
}
