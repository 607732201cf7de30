/*
 * Looks up resources by name at runtime with Resources.getIdentifier against the application's
 * package. It returns drawables, inflated layouts or raw ids. A single shared instance is created
 * lazily by getInstance from the first context given, and contexts passed to later calls are
 * ignored.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

public class ResourceHelper {
    public volatile static ResourceHelper instance;
    public Context appContext = null;
    public Resources sResources;
    public LayoutInflater layoutInflater;
    public int defaultId = 0;

    public ResourceHelper(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
        // A null context leaves appContext null, so this line throws NullPointerException;
        // getInstance catches it, logs it and returns null.
        this.sResources = appContext.getResources();
        this.layoutInflater = LayoutInflater.from(appContext);
    }

    public static ResourceHelper getInstance(Context context) {
        if (instance == null) {
            try {
                instance = new ResourceHelper(context);
            } catch (Exception e) {
                e.printStackTrace();
                Logcat.error("ExceptionShanYanTask", "LCMResource  Exception_e=", e);
            }
        }
        return instance;
    }

    public Drawable getDrawable(String resId) {
        if (sResources != null) {
            int id = sResources.getIdentifier(resId, "drawable", appContext.getPackageName());
            // getIdentifier returns 0 for an unknown name, which maps to null instead of being
            // passed to getDrawable.
            if (id == 0) {
                return null;
            } else {
                return sResources.getDrawable(id);
            }
        }
        return null;
    }


    /**
     * 获取到layout文件并转成view
     *
     * @param resId layout的文件名
     * @return layout对应的view
     */
    public View inflateLayout(String resId) {
        if (sResources != null) {
            int layoutId = sResources.getIdentifier(resId, "layout", appContext.getPackageName());
            if (layoutInflater != null && layoutId != 0) {
                // Inflated with no parent, so the root view's layout params from the file are not
                // applied.
                return layoutInflater.inflate(layoutId, null);
            }
        }
        return null;
    }

    public int getViewId(String resId) {
        if (sResources != null) {
            // An unknown name gives 0, the same value as defaultId, so callers cannot tell a
            // missing id from missing resources.
            return sResources.getIdentifier(resId, "id", appContext.getPackageName());
        }
        return defaultId;
    }


    public int getAnimId(String resId) {
        try {
            if (sResources != null) {
                return sResources.getIdentifier(resId, "anim", appContext.getPackageName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultId;
    }
}
