/*
 * Keeps a registry of scheduled thread pools and runs one shared background task that regularly
 * purges cancelled tasks from them. Class loading reads two system properties that decide whether
 * purging is on and how often it runs, then starts the purge service. createScheduler builds
 * single-thread pools that register themselves, and the purge task drops pools that have shut
 * down. PURGE_SERVICE keeps at most one purge service, set by compare-and-set.
 */
package unnamed;

import io.reactivex.internal.schedulers.RxThreadFactory;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 任务移除
 */
public final class ScheduledExecutorPurger {

  public static final AtomicReference<ScheduledExecutorService> PURGE_SERVICE =
      new AtomicReference<>();

  // 所有的定时任务
  public static final Map<ScheduledThreadPoolExecutor, Object> EXECUTORS =
      new ConcurrentHashMap<>();

  // 是否启用
  public static final boolean PURGE_ENABLED;
  // 默认1秒
  public static final int PURGE_PERIOD_SECONDS;

  static {
    SystemPropertyReader reader = new SystemPropertyReader();
    // Both properties are read once, at class load: "rx2.purge-enabled" defaults to true and
    // "rx2.purge-period-seconds" to 1; when purging is off, the period takes its disabled value,
    // also 1.
    PURGE_ENABLED = getBooleanProperty(true,"rx2.purge-enabled", true, true, reader);
    PURGE_PERIOD_SECONDS = getIntProperty(PURGE_ENABLED,"rx2.purge-period-seconds", 1, 1, reader);

    startPurge();
  }

  /**
   * 读取系统设置
   */
  public static int getIntProperty(boolean propertyEnabled, String key,
                            int defaultValue, int disabledValue, RxFunction<String, String> reader) {
    // A missing property, or one Integer.parseInt rejects such as "abc", yields defaultValue; when
    // propertyEnabled is false the reader is never called and disabledValue is returned.
    if (propertyEnabled) {
      final String s;
      try {
        s = reader.apply(key);
        if (s == null) {
          return defaultValue;
        }
        return Integer.parseInt(s);
      } catch (Throwable ex) {
        return defaultValue;
      }
    }
    return disabledValue;
  }

  /**
   * 查询是否开启
   */
  public static boolean getBooleanProperty(boolean propertyEnabled, String key,
                                    boolean defaultValue, boolean disabledValue, RxFunction<String, String> reader) {
    if (propertyEnabled) {
      final String s;
      try {
        s = reader.apply(key);
        if (s == null) {
          return defaultValue;
        }
        // Only the exact text "true" gives true, so "TRUE" or "1" give false, while a missing
        // value gives defaultValue.
        return "true".equals(s);
      } catch (Throwable ex) {
        return defaultValue;
      }
    }
    return disabledValue;
  }

  /**
   * 读取系统属性
   */
  public static final class SystemPropertyReader implements RxFunction<String, String> {
    @Override
    public String apply(String literal) {
      return System.getProperty(literal);
    }
  }

  public static ScheduledExecutorService createScheduler(ThreadFactory threadFactory) {
    ScheduledExecutorService executor = Executors.newScheduledThreadPool(1, threadFactory);
    registerExecutor(PURGE_ENABLED, executor);
    return executor;
  }

  public static void startPurge() {
    boolean timerEnabled = PURGE_ENABLED;
    startPurgeThread(timerEnabled);
  }

  public static void startPurgeThread(boolean enabled) {
    if (enabled) {
      // Loops until a purge service is stored: if another thread stores one between get and
      // compareAndSet, this thread's new pool is shut down and the next pass sees the stored one
      // and stops.
      do {
        ScheduledExecutorService curr = PURGE_SERVICE.get();
        if (curr != null) {
          break;
        }

        ScheduledExecutorService next = Executors.newScheduledThreadPool(1,
            new RxThreadFactory("RxSchedulerPurge"));
        if (PURGE_SERVICE.compareAndSet(curr, next)) {
          PurgeTask task = new PurgeTask();
          // The first run and each repeat are PURGE_PERIOD_SECONDS apart, 1 second by default.
          next.scheduleAtFixedRate(task, PURGE_PERIOD_SECONDS,
              PURGE_PERIOD_SECONDS, TimeUnit.SECONDS);
          break;
        } else { // lost the race to be the one
          next.shutdownNow();
        }
      } while (true);
    }
  }

  // 定期清理已取消的任务
  public static final class PurgeTask implements Runnable {
    @Override
    public void run() {
      // Iterates over a copy of the keys so entries can be removed from the map during the loop.
      ArrayList<ScheduledThreadPoolExecutor> list = new ArrayList<>(EXECUTORS.keySet());
      for (ScheduledThreadPoolExecutor exec : list) {
        if (exec.isShutdown()) {
          // 线程结束的时候，移除不用
          EXECUTORS.remove(exec);
        } else {
          // purge removes cancelled tasks still queued in a pool that is running.
          exec.purge();
        }
      }
    }
  }

  public static void registerExecutor(boolean enabled, ScheduledExecutorService exec) {
    boolean timerEnabled = enabled;
    // Only ScheduledThreadPoolExecutor instances are tracked, since purge belongs to that class;
    // PurgeTask reads only the map's keys.
    if (timerEnabled && (exec instanceof ScheduledThreadPoolExecutor)) {
      ScheduledThreadPoolExecutor ex = (ScheduledThreadPoolExecutor) exec;
      EXECUTORS.put(ex, exec);
    }
  }

}
