package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's own version information, read from the PackageManager.
 */
public class AppSettings {

    private static volatile AppSettings instance;

    public final String versionName;
    public final int versionCode;

    private AppSettings(Context context) {
        Info info = getAppInfo(context);
        this.versionName = info.versionName;
        this.versionCode = info.buildCode;
    }

    public static AppSettings getInstance(Context context) {
        if (instance == null) {
            synchronized (AppSettings.class) {
                if (instance == null) {
                    instance = new AppSettings(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public static Info getAppInfo(Context context) {
        Info info = new Info();
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            info.versionName = pi.versionName;
            info.buildCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info;
    }

    public static class Info {
        public String versionName;
        public int buildCode;
    }
}
