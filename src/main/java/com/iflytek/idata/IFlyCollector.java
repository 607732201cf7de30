/*
 * Static entry point to the collector. Each public call except getCurrentSessionId, setDUID,
 * setDebugMode and setEnabled returns at once unless collection is enabled and init has finished.
 * init copies a Config into CollectorConfig and Collector, validates the app id, starts
 * CollectorManager, optional block and native-crash monitors, and registers lifecycle callbacks
 * that post session, pause and send work. The session id, current index and initialized flag are
 * set last. setEnabled, setDebugMode and setDUID take effect at any time, but setDUID must come
 * before init for app ids starting with "D".
 */
package com.iflytek.idata;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.iflytek.collector.common.Collector;
import com.iflytek.idata.monitor.AnrMonitor;
import com.iflytek.idata.monitor.BlockMonitor;
import com.iflytek.idata.config.CollectorConfig;
import com.iflytek.idata.entity.EventEntity;
import com.iflytek.idata.nativecrash.NativeCrashHandler;
import com.iflytek.idata.task.PauseTask;
import com.iflytek.idata.util.AppInfo;
import com.iflytek.idata.util.Initializer;
import com.iflytek.idata.util.Logger;
import com.iflytek.idata.util.Validator;

import java.util.Map;

import org.json.JSONObject;

/**
 * APM数据采集SDK，接口类
 */
@SuppressWarnings("CanBeFinal")
public class IFlyCollector {

	/**
	 * Set true only as the last step of init, so gated calls from other threads are dropped until
	 * setup is complete, and any later init returns at once.
	 */
	public static volatile boolean initialized = false;

	public static void bindUser(@NonNull String uid, Map<String, String> udMap) {
		if (!CollectorConfig.enabled || !initialized) {
			return;
		}
		// An existing binding triggers unBindUser, which queues user_logout ahead of the new
		// user_login. An empty uid is rejected only after this step, so rebinding with "" still
		// sends the logout.
		if (CollectorConfig.userBound && !TextUtils.isEmpty(CollectorConfig.uid)) {
			Logger.warn("Collector", "already bind, unbind first");
			unBindUser();
		}
		if (TextUtils.isEmpty(uid)) {
			Logger.e("Collector", "uid cannot empty!");
			return;
		}
		// uid and userBound are set on the caller thread before the login event is queued.
		CollectorConfig.uid = uid;
		CollectorConfig.userBound = true;
		EventEntity entity = new EventEntity("user_login");
		entity.udMap = udMap;
		CollectorManager.getInstance().sendEvent(entity, "account");
	}

	/**
	 * 将缓存的数据发送到服务端
	 */
	public static void flush() {
		if (!CollectorConfig.enabled || !initialized) {
			return;
		}
		// Outside debug mode the call is logged and nothing is queued.
		if (!CollectorConfig.debugMode) {
			Logger.e("Collector", " method flush must use in debug mode!");
			return;
		}
		CollectorManager.getInstance().flushEvents();
	}

	public static void freeLog(JSONObject data, boolean recordSession) {
		if (!CollectorConfig.enabled || !initialized) {
			return;
		}
		CollectorManager.getInstance().sendFreeLog(data, recordSession);
	}

	/**
	 * 获取当前系统会话id
	 */
	public static String getCurrentSessionId() {
		return CollectorConfig.sessionId;
	}

	/**
	 * Returns "" when collection is off or uninitialised, when context is null or key is empty,
	 * when no custom preferences exist, or when the key is missing.
	 */
	public static String getCustomConfig(Context context, String key) {
		if (!CollectorConfig.enabled || !initialized) {
			return "";
		}
		if (context != null && !TextUtils.isEmpty(key)) {
			SharedPreferences sharedPreferences = DataStore.getCustomPreferences(context);
			if (sharedPreferences != null) {
				return sharedPreferences.getString(key, "");
			}
		}
		return "";
	}

	/**
	 * With no Config, init keeps the defaults already held in CollectorConfig and Collector.
	 */
	public static void init(@NonNull Application application) {
		init(application, null);
	}

	/**
	 * 初始化APM SDK, <b>必须</b>
	 *
	 * @param application 应用程序上下文
	 * @param config      配置信息
	 */
	public static void init(@NonNull Application application, Config config) {
		// setEnabled(false) before this makes init do nothing; a second call after success is also
		// a no-op.
		if (!CollectorConfig.enabled || initialized) {
			return;
		}
		// Strings are copied only when non-empty, numbers only when positive and maps only when
		// non-empty, so unset values keep the defaults. channel is passed on unchecked, even when
		// null. The booleans are always copied, so a Config turns off any flag it leaves false;
		// autoPage defaults to true.
		if (config != null) {
			if (!TextUtils.isEmpty(config.appId)) {
				// 设定appid
				CollectorConfig.appId = config.appId;
				Collector.setAppId(config.appId);
			}
			// 设置渠道
			Collector.setChannel(config.channel);
			if (!TextUtils.isEmpty(config.source)) {
				CollectorConfig.source = config.source;
				Collector.setSource(config.source);
			}
			if (!TextUtils.isEmpty(config.configDestination)) {
				CollectorConfig.configDestination = config.configDestination;
			}
			if (!TextUtils.isEmpty(config.logDestination)) {
				Collector.setDestination(config.logDestination);
			}
			CollectorConfig.catchNativeCrash = config.catchNativeCrash;
			CollectorConfig.catchBlock = config.catchBlock;
			if (CollectorConfig.catchBlock) {
				// blockThreshold reaches AnrMonitor only when catchBlock is on and the threshold
				// is positive.
				if (config.blockThreshold > 0) {
					AnrMonitor.getInstance(application.getApplicationContext()).setBlockTime(config.blockThreshold);
				}
			}
			CollectorConfig.autoPage = config.autoPage;
			CollectorConfig.catchUncaughtException = config.catchUncaughtException;
			// 设置回传间隔时间
			if (config.sendInterval > 0) {
				CollectorConfig.sendInterval = config.sendInterval;
			}
			if (config.sessionContinueMillis > 0) {
				CollectorConfig.sessionContinueMillis = config.sessionContinueMillis;
			}
			if (config.headerParams != null && !config.headerParams.isEmpty()) {
				CollectorConfig.headerParams = config.headerParams;
			}
			CollectorConfig.backgroundMode = config.backgroundMode;
			// Measured in MB. Only a positive value is checked here, so a field assigned directly
			// skips the 2 to 10 range that setMaxCacheSize enforces.
			if (config.maxCacheSize > 0) {
				Collector.setCacheSize(config.maxCacheSize);
			}
		}

		Context context = application.getApplicationContext();

		// The id checked is whatever AppInfo resolves, not config.appId. Both exceptions below are
		// thrown before anything is started and while initialized is still false, so init can be
		// called again.
		String appid = AppInfo.getAppId(context);
		if (!Validator.isValidAppId(appid)) {
			throw new IllegalArgumentException("appid is illegal, please check!");
		}
		if (appid.startsWith("D") && !CollectorConfig.duidSet) {
			throw new IllegalStateException("please use setDUID to set customize device id, or change an appid");
		}
		// Started before the callbacks are registered, because the callbacks post to the manager's
		// handler.
		CollectorManager.getInstance().start(context);

		Initializer.initialize(context);

		if (CollectorConfig.catchBlock) {
			// Block monitoring needs API 16 or later; on older systems it is only logged.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				BlockMonitor.start(context);
			} else {
				Logger.i("Collector", "anr check don't support system version under android 4.1");
			}
		}

		// 开启c++崩溃捕获
		if (CollectorConfig.catchNativeCrash) {
			// A native crash handler that fails to start is logged, and init continues without it.
			try {
				NativeCrashHandler handler = new NativeCrashHandler(context);
				handler.start();
			} catch (Exception e) {
				Logger.e("Collector", "check native crash error : " + e);
			}
		}

		// activityCount tracks activities that have started but not yet stopped. For example, A
		// starts (1), B starts (2), A stops (1), B stops (0): a SendDataTask is posted. Activities
		// started before registration are not counted, so their stop lowers the count without a
		// matching rise. These callbacks do not check the enabled flag.
		application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
			}

			@Override
			public void onActivityStarted(@NonNull Activity activity) {
				CollectorConfig.activityCount++;

			}

			@Override
			public void onActivityResumed(@NonNull Activity activity) {
				CollectorManager.getInstance().resumeActivity(activity);

			}

			@Override
			public void onActivityPaused(@NonNull Activity activity) {
				CollectorManager.getInstance().pauseActivity(activity);

			}

			@Override
			public void onActivityStopped(@NonNull Activity activity) {
				CollectorConfig.activityCount--;
				if (CollectorConfig.activityCount == 0) {
					CollectorManager.getInstance().stopActivity(activity.getApplicationContext());
				}
			}

			@Override
			public void onActivitySaveInstanceState(@NonNull Activity activity,
			                                        @NonNull Bundle outState) {
			}

			@Override
			public void onActivityDestroyed(@NonNull Activity activity) {
			}
		});
		// The session id is generated on the caller thread. current_index falls back to -1 when it
		// is not stored.
		CollectorConfig.sessionId = AppInfo.generateSessionId();
		CollectorConfig.currentIndex = DataStore.getPreferences(context).getInt("current_index", -1);
		initialized = true;
	}

	public static void onError(String errorType, String msg) {
		if (!CollectorConfig.enabled || !initialized) {
			return;
		}
		// The caller's errorType becomes the label, and the type is always "custom".
		CollectorManager.getInstance().sendError("custom", errorType, msg);
	}

	/**
	 * 统计事件
	 *
	 * @param event 事件信息
	 */
	public static void onEvent(EventInfo event) {
		if (!CollectorConfig.enabled || !initialized) {
			return;
		}
		if (event == null) {
			Logger.e("Collector", "event cannot be null ");
			return;
		}
		CollectorManager.getInstance().sendEvent(event.toEntity(), "custom");
	}

	/**
	 * 用于开始统计一个长事件
	 */
	public static void onEventBegin(EventInfo event) {
		if (!CollectorConfig.enabled || !initialized) {
			return;
		}
		CollectorManager.getInstance().beginEvent(event.toEntity());
	}

	public static void onEventEnd(String eventId) {
		if (!CollectorConfig.enabled || !initialized) {
			return;
		}
		CollectorManager.getInstance().endEvent(eventId);
	}

	public static void onKillProcess(Context context) {
		if (!CollectorConfig.enabled || !initialized) {
			return;
		}
		// handlePause is called directly on the caller thread instead of being posted, so it does
		// not wait behind queued worker jobs.
		PauseTask pauseTask = new PauseTask(context.getApplicationContext());
		pauseTask.handlePause();
	}

	public static void onPageEnd(String pageName) {
		if (!CollectorConfig.enabled || !initialized) {
			return;
		}
		// An empty name is ignored without a log; a name that fails validation is logged and
		// dropped. Start and end must use the same name and nest, since endPage only matches the
		// newest open page.
		if (!TextUtils.isEmpty(pageName)) {
			if (!Validator.isValidPageName(pageName)) {
				Logger.warn("Collector", "pageName is large than " + CollectorConfig.maxPageNameLength);
				return;
			}
			CollectorManager.getInstance().endPage(pageName);
		}
	}

	public static void onPageStart(String pageName) {
		if (!CollectorConfig.enabled || !initialized) {
			return;
		}
		if (!TextUtils.isEmpty(pageName)) {
			if (!Validator.isValidPageName(pageName)) {
				Logger.warn("Collector", "pageName is large than " + CollectorConfig.maxPageNameLength);
				return;
			}
			CollectorManager.getInstance().startPage(pageName);
		}
	}

	/**
	 * 设置自定义设备标识
	 */
	public static void setDUID(String duid) {
		// The flag is set even when duid is empty; init reads it only for app ids starting with
		// "D".
		CollectorConfig.duidSet = true;
		Collector.setDUID(duid);
	}

	/**
	 * 设置 SDK 是否处于调试状态<p>
	 * 在调试模式下将会打印出更详细的log信息，请勿在线上环境中使用
	 *
	 * @param debugMode true则处于调试状态
	 */
	public static void setDebugMode(boolean debugMode) {
		Logger.setDebug(debugMode);
		CollectorConfig.debugMode = debugMode;
		Collector.enableDebugMode(debugMode);
	}

	public static void setEnabled(boolean enabled) {
		// This is checked at each gated entry point. Turning it off after init stops new calls
		// from queueing, but the worker thread, heartbeat and lifecycle callbacks keep running.
		CollectorConfig.enabled = enabled;
	}

	public static void unBindUser() {
		if (!CollectorConfig.enabled || !initialized) {
			return;
		}
		// A user_logout event is queued only while userBound is true.
		if (CollectorConfig.userBound) {
			EventEntity entity = new EventEntity("user_logout");
			CollectorManager.getInstance().sendEvent(entity, "account");
		} else {
			Logger.warn("Collector", "no user bind, cannot unbind");
		}
	}

	public static void updateCustomConfig(OnlineConfigListener listener) {
		if (!CollectorConfig.enabled || !initialized) {
			return;
		}
		CollectorManager.getInstance().updateOnlineConfig(listener);
	}

	/**
	 * init reads this holder once. Its setters drop out-of-range or empty values, while the public
	 * fields can be assigned directly and bypass those checks.
	 */
	public static class Config {
		public boolean catchNativeCrash;
		public boolean catchUncaughtException;
		public boolean backgroundMode;
		public boolean catchBlock;
		public boolean autoPage = true;
		public String logDestination;
		public long sendInterval;
		public String configDestination;
		public String channel;
		public String appId;
		public String source;
		public long sessionContinueMillis;
		public Map<String, String> headerParams;
		public int maxCacheSize;
		public long blockThreshold;

		public void setAppId(String appid) {
			if (!TextUtils.isEmpty(appid)) {
				this.appId = appid;
			}
		}

		public void setAutoPage(boolean autoCollect) {
			this.autoPage = autoCollect;
		}

		public void setBackgroundMode(boolean backgroundMode) {
			this.backgroundMode = backgroundMode;
		}

		public void setBlockThreshold(long blockThreshold) {
			this.blockThreshold = blockThreshold;
		}

		public void setCatchBlock(boolean catchBlock) {
			this.catchBlock = catchBlock;
		}

		public void setCatchNativeCrash(boolean catchNativeCrash) {
			this.catchNativeCrash = catchNativeCrash;
		}

		public void setCatchUncaughtException(boolean catchUncaughtException) {
			this.catchUncaughtException = catchUncaughtException;
		}

		public void setChannel(String channel) {
			if (!TextUtils.isEmpty(channel)) {
				this.channel = channel;
			}
		}

		public void setConfigDestination(String target) {
			if (!TextUtils.isEmpty(target)) {
				this.configDestination = target;
			}
		}

		public void setHeaderParams(Map<String, String> paramHeaders) {
			if (paramHeaders != null && !paramHeaders.isEmpty()) {
				this.headerParams = paramHeaders;
			}
		}

		public void setLogDestination(String destination) {
			if (!TextUtils.isEmpty(destination)) {
				this.logDestination = destination;
			}
		}

		/**
		 * 设置本地缓存最大值, 单位:M
		 */
		public void setMaxCacheSize(int size) {
			// Only 2 to 10 MB inclusive is accepted. Any other value is ignored silently, leaving
			// 0, so init keeps Collector's own cache size.
			if (size >= 2 && size <= 10) {
				maxCacheSize = size;
			}
		}

		/**
		 * 设置上传间隔时间
		 * @param interval 间隔时间，单位为ms, 取值范围：60000ms-1800000ms
		 */
		public void setSendInterval(long interval) {
			// For example, 30000 is rejected with a log, leaving 0, so init keeps the current
			// CollectorConfig.sendInterval.
			if (interval >= 60000 && interval <= 1800000) {
				this.sendInterval = interval;
			} else {
				Logger.e("Collector", " send interval in invalid");
			}
		}

		public void setSessionContinueMillis(long timeElapse) {
			if (timeElapse > 0) {
				this.sessionContinueMillis = timeElapse;
			}
		}

		public void setSource(String source) {
			if (!TextUtils.isEmpty(source)) {
				this.source = source;
			}
		}
	}

	/**
	 * Builder for one event. Setters ignore empty strings, empty maps and non-positive durations,
	 * and return this for chaining; toEntity turns the collected values into the EventEntity that
	 * the manager queues.
	 */
	public static class EventInfo {
		public String eventId;
		public String moduleId;
		public Map<String, String> udMap;
		public String objectId;
		public long duration;
		public String extension;

		public EventInfo(String eventId) {
			this.eventId = eventId;
		}

		public EventEntity toEntity() {
			return new EventEntity(this);
		}

		public long getDuration() {
			return duration;
		}

		public String getEventId() {
			return eventId;
		}

		public String getExtension() {
			return extension;
		}

		public String getModuleId() {
			return moduleId;
		}

		public String getObjectId() {
			return objectId;
		}

		public Map<String, String> getUdMap() {
			return udMap;
		}

		/**
		 * 设置扩展参数
		 *
		 * @param extension ext
		 */
		public EventInfo setExtension(String extension) {
			if (!TextUtils.isEmpty(extension)) {
				this.extension = extension;
			}
			return this;
		}

		/**
		 * 设置模块id
		 *
		 * @param moduleId 模块id
		 */

		public EventInfo setModuleId(String moduleId) {
			if (!TextUtils.isEmpty(moduleId)) {
				this.moduleId = moduleId;
			}
			return this;
		}

		/**
		 * 设置对象id
		 *
		 * @param objectId 对象id
		 */
		public EventInfo setObjectId(String objectId) {
			if (!TextUtils.isEmpty(objectId)) {
				this.objectId = objectId;
			}
			return this;
		}

		/**
		 * 设置事件持续时间
		 */
		public EventInfo setDuration(long duration) {
			// A zero or negative duration leaves the previous value, which starts at 0.
			if (duration > 0) {
				this.duration = duration;
			}
			return this;
		}

		public EventInfo setUdMap(Map<String, String> udMap) {
			if (udMap != null && !udMap.isEmpty()) {
				this.udMap = udMap;
			}
			return this;
		}
	}
}
