/*
 * Looks up a device identifier through a provider chosen from the upper-cased device manufacturer,
 * and can save it to preferences on a background thread. fetchOaid calls init first. init stores
 * the application context, asks the provider's isEnabled for supported and, only when supported,
 * asks its isAvailable for enabled. getOaid then returns the provider's getVersionName result only
 * while enabled is true. Before init runs, checkSupported returns false and getOaid returns null.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public class OaidHelper {
    public AppAvailability provider;
    public boolean supported = false;
    public boolean enabled = false;
    public Context appContext;

    public static OaidHelper instance;

    public static OaidHelper getInstance() {
        if (instance == null) {
            instance = new OaidHelper();
        }
        return instance;
    }

    public OaidHelper() {
        provider = IdProviderFactory.create(Build.MANUFACTURER.toUpperCase());
    }

    /**
     * 异步获取oaid
     */
    public void loadOaidAsync(Context context) {
        // Each call starts a new thread; any exception is swallowed, so a failure simply leaves
        // the preference unwritten.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String oaid = OaidHelper.this.fetchOaid(context);
                    Prefs.putString(context, Prefs.KEY_OAID, oaid);
                } catch (Exception e) {

                }
            }
        });
        thread.start();
    }

    /**
     * 检测oaid服务是否可用
     */
    public final boolean checkSupported() {
        boolean available = false;
        try {
            // Returns false when init has stored no context or there is no provider, and also when
            // the provider throws anything.
            if (appContext != null && provider != null) {
                available = this.provider.isEnabled(appContext);
            }
        } catch (Throwable e) {
        }
        return available;
    }


    /**
     * get oaid
     */
    public final String getOaid() {
        String oaid = null;
        try {
            if (appContext != null && provider != null && enabled) {
                oaid = this.provider.getVersionName(appContext);
            }
        } catch (Throwable e) {
        }
        return oaid;
    }

    public final void init(Context context) {
        if (provider != null && context != null) {
            appContext = context.getApplicationContext();
        }
        this.supported = checkSupported();
        if (this.supported) {
            // Only reached when supported is true, which requires a non-null provider and
            // appContext.
            enabled = provider.isAvailable(appContext);
        }
    }

    public final String fetchOaid(Context context) {
        init(context);
        if (enabled) {
            return getOaid();
        } else {
            return null;
        }
    }
}
