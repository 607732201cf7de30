/*
 * Watches for the app freezing and reports a "block" error when the system marks this process as
 * not responding. startMonitor posts checkRunnable on a private HandlerThread after
 * blockTimeMillis, stopMonitor removes it, and the state field keeps at most one check pending.
 * When a check runs it polls ActivityManager for an error entry for this process. If it finds one,
 * it builds a message from that entry and every thread's stack, sends it through CollectorManager
 * and sets inBlock, after which later checks return without polling.
 */
package com.iflytek.idata.monitor;

import android.app.ActivityManager;
import android.app.ActivityManager.ProcessErrorStateInfo;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;

import com.iflytek.idata.CollectorManager;
import com.iflytek.idata.util.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * anr detection
 * 
 */
public class AnrMonitor {

	/**
	 * The looper of this "log" thread runs checkRunnable, so the polling in findProcessError,
	 * which can take about 10 seconds, never stalls the thread that calls startMonitor.
	 */
	public HandlerThread handlerThread = null;
	public Handler handler = null;
	/**
	 * Lazily created singleton: the first getInstance call builds it with that call's context, and
	 * later calls return the same object whatever context they pass.
	 */
	public static AnrMonitor instance;
	public Context context;
	/**
	 * Static, so setBlockTime on any instance changes the delay used by all of them; it starts at
	 * 5000 ms.
	 */
	public static long blockTimeMillis = 5000;
	/**
	 * Holds UN_START, START or CHECKING. It is volatile because checkRunnable writes it on the
	 * handler thread while startMonitor and stopMonitor read it on the caller's thread.
	 */
	public volatile int state;
	public boolean inBlock;

	private static final int UN_START = 0;
	private static final int START = 1;
	private static final int CHECKING = 2;

	public static AnrMonitor getInstance(Context context) {
		if (instance == null) {
			instance = new AnrMonitor(context);
		}
		return instance;
	}

	public AnrMonitor(Context context) {
		this.context = context;
		handlerThread = new HandlerThread("log");
		handlerThread.start();
		handler = new Handler(handlerThread.getLooper());
	}

	public void setBlockTime(long time) {
		// Inclusive range: 3000 or 25000 only logs a message and keeps the previous value.
		if (time >= 5000 && time <= 20000) {
			blockTimeMillis = time;
		} else {
			Logger.debug("Collector", "block time is invalid");
		}
	}

	public void startMonitor() {
		try {
			// Arms a check only from UN_START, so repeated starts never queue a second check, and
			// a start during CHECKING is ignored.
			if (this.state == UN_START) {
				handler.postDelayed(checkRunnable, blockTimeMillis);
				state = START;
			}
		} catch (Throwable e) {
			Logger.error("Collector", "start monitor error " + e);
		}
	}

	public void stopMonitor() {
		try {
			// Removes only a pending check; once checkRunnable has begun (CHECKING), stop does
			// nothing and the check runs to its end.
			if (this.state == START) {
				handler.removeCallbacks(checkRunnable);
				state = UN_START;
			}
		} catch (Throwable e) {
			Logger.error("Collector", "remove monitor error " + e);
		}
	}

	public Runnable checkRunnable = new Runnable() {

		@Override
		public void run() {
			// Marks the check as running so start and stop leave it alone until state is reset.
			state = CHECKING;
			try {
				//已经在block状态，不再检测
				if (inBlock) {
					Logger.debug("Collector", "already in block status");
					state = UN_START;
					return;
				}
				
				ProcessErrorStateInfo errorStateInfo = findProcessError();
				if (errorStateInfo != null) {
					StringBuilder blockInfo = new StringBuilder();
					// Uses the system's long message when it has text; otherwise builds a header
					// from the package name and tag, with "unknown" when the tag is null.
					if (errorStateInfo.longMsg != null && errorStateInfo.longMsg.trim().length() != 0) {
						blockInfo.append(errorStateInfo.longMsg + "\n");
					} else {
						Context appContext = CollectorManager.getInstance().getContext();
						if (appContext != null) {
							blockInfo.append("ANR in " + appContext.getPackageName() + "("
									+ (errorStateInfo.tag == null ? "unknown" : errorStateInfo.tag) + ")" + '\n');
						}
						if (!TextUtils.isEmpty(errorStateInfo.shortMsg)) {
							blockInfo.append("Cause: " + errorStateInfo.shortMsg);
							blockInfo.append("pid: " + errorStateInfo.pid + "\n");
							blockInfo.append("uid:" + errorStateInfo.uid + "\n");
						}
					}

					// Limits each thread's stack text to about 1000 characters.
					Map stackTraceMap = collectStackTraces(1000);
					if (stackTraceMap != null && stackTraceMap.size() > 0) {
						Iterator<String> keyIt = stackTraceMap.keySet().iterator();
						while (keyIt.hasNext()) {
							String key = keyIt.next();
							String value = (String) stackTraceMap.get(key);
							if (!TextUtils.isEmpty(value)) {
								blockInfo.append(key + "\n" + value + "\n");
							}
						}
					}

					CollectorManager.getInstance().sendError("block", null, blockInfo.toString());
					inBlock = true;
				}

			} catch (Throwable e) {
				Logger.debug("Collector", "check anr error" + e);
			}
			// Reached after an exception as well, so the next startMonitor can arm a new check.
			state = UN_START;
		}

	};

	public static Map collectStackTraces(int stackSize) {
		return AnrMonitor.collectAllStackTraces(stackSize);
	}

	/**
	 * collect the stack traces of all threads, keyed by thread name and id
	 * 
	 * @param maxStackLength length after which a stack trace is cut, no limit if not positive
	 * @return the stack traces, or null if there are no threads
	 */
	public static Map<String, String> collectAllStackTraces(int maxStackLength) {
		Map<String, String> stackTraceMap = new HashMap<String, String>(12);
		
		Map<Thread, StackTraceElement[]> sttmap = Thread.getAllStackTraces();
		if (sttmap.size() == 0) {
			return null;
		} else {
			Thread nowtd = Thread.currentThread();

			long nowThreadId = nowtd.getId();

			StackTraceElement[] st = null;

			StringBuilder sb = new StringBuilder();
			Iterator it = sttmap.entrySet().iterator();
			while (it.hasNext()) {
				// The buffer is reused across threads, so it is emptied for each entry.
				sb.setLength(0);
				Map.Entry entry = (Map.Entry) it.next();
				// Threads with no frames get no entry in the map.
				if (entry.getValue() == null || ((StackTraceElement[]) entry.getValue()).length == 0) {
					continue;
				}
				st = (StackTraceElement[]) entry.getValue();
				for (StackTraceElement stack : st) {
					// 栈的长度超过限定值了就不要了
					if (maxStackLength > 0 && sb.length() >= maxStackLength) {
						sb.append("\n[Stack over limit size :" + maxStackLength + " , has been cutted !]");
						break;
					}
					sb.append(stack.toString());
					sb.append("\n");
				}

				// The key joins thread name and id so that threads sharing a name stay separate.
				stackTraceMap.put(((Thread) (entry.getKey())).getName() + "(" + ((Thread) (entry.getKey())).getId() + ")",
						sb.toString());
			}

			return stackTraceMap;
		}
	}

	private ProcessErrorStateInfo findProcessError() {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		int myPid = Process.myPid();
		// Polls because the system may not list the process yet: 20 rounds at 500 ms gives about
		// 10 seconds. It returns the first entry with this pid and NOT_RESPONDING, so crash
		// entries are skipped.
		for (int i = 0; i < 20; i++) {
			List<ProcessErrorStateInfo> processErrorStateInfos = am.getProcessesInErrorState();
			if (processErrorStateInfos != null && processErrorStateInfos.size() > 0) {
				for (ProcessErrorStateInfo p : processErrorStateInfos) {
					if (myPid == p.pid && p.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
						return p;
					}
				}
			}
			SystemClock.sleep(500);
		}
		return null;
	}
}
