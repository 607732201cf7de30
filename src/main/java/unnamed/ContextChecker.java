package unnamed;

import android.content.Context;

/**
 * Guards a screen that needs its host: a fragment asked for its views while detached fails here
 * with a clear message instead of deeper down.
 */
public class ContextChecker {

    public static void check(Context context) {
        if (context == null) {
            throw new IllegalStateException("fragment is not attached to a context");
        }
    }
}
