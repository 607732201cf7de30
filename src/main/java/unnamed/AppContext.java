package unnamed;

import android.content.Context;

import com.iflytek.docs.App;

/**
 * The application context for code that has none at hand.
 */
public class AppContext {

    public static Context getInstance() {
        return App.getAppContext();
    }

    public static Context get() {
        return App.getAppContext();
    }
}
