package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Settings and counters of the heap-dump ("mimosa") upload, kept in the "mimosa_config"
 * preferences. Upload traffic is counted per day.
 */
public class MimosaConfig {

    private static final long MB = 1024L * 1024L;
    private static final long DEFAULT_TRAFFIC_LIMIT = 20 * MB;
    private static final long DEFAULT_MAX_SHRINK_SIZE = 10 * MB;
    private static final int DEFAULT_EXPIRE_DAYS = 7;

    private static MimosaConfig instance;

    private final SharedPreferences prefs;

    private MimosaConfig(Context context) {
        prefs = context.getSharedPreferences("mimosa_config", Context.MODE_PRIVATE);
    }

    /**
     * Null only when context is null.
     */
    public static synchronized MimosaConfig getInstance(Context context) {
        if (instance == null && context != null) {
            instance = new MimosaConfig(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /**
     * Directory the heap dumps and their shrunk files are kept in.
     */
    public static File getMimosaDir(Context context) {
        if (context == null) {
            return null;
        }
        return new File(context.getFilesDir(), "mimosa");
    }

    public boolean isMimosaEnabled() {
        return prefs.getBoolean("mimosa_enabled", true);
    }

    /**
     * Bytes uploaded today.
     */
    public synchronized long getTrafficUsed() {
        if (!today().equals(prefs.getString("traffic_day", ""))) {
            return 0;
        }
        return prefs.getLong("traffic_used", 0);
    }

    public synchronized void setTrafficUsed(long used) {
        prefs.edit().putString("traffic_day", today()).putLong("traffic_used", used).apply();
    }

    /**
     * Bytes that may be uploaded per day.
     */
    public long getTrafficLimit() {
        return prefs.getLong("traffic_limit", DEFAULT_TRAFFIC_LIMIT);
    }

    /**
     * Largest shrunk file (bytes) that is uploaded.
     */
    public long getMaxShrinkSize() {
        return prefs.getLong("max_shrink_size", DEFAULT_MAX_SHRINK_SIZE);
    }

    /**
     * Days a file may stay in the mimosa directory.
     */
    public int getExpireTime() {
        return prefs.getInt("expire_days", DEFAULT_EXPIRE_DAYS);
    }

    public int getOomCount() {
        return prefs.getInt("oom_count", 0);
    }

    public void setOomCount(int count) {
        prefs.edit().putInt("oom_count", count).apply();
    }

    /**
     * Whether the last shrink succeeded.
     */
    public void setSuccess(boolean success) {
        prefs.edit().putBoolean("shrink_success", success).apply();
    }

    /**
     * Speed of the last shrink, bytes per millisecond.
     */
    public void setSpeed(long speed) {
        prefs.edit().putLong("shrink_speed", speed).apply();
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
