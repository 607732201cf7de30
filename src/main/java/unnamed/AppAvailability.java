/*
 * Reports availability, enabled state and version name, each checked against a Context.
 */
package unnamed;

import android.content.Context;

public interface AppAvailability {
    boolean isAvailable(Context context);

    boolean isEnabled(Context context);

    String getVersionName(Context context);

}
