package unnamed;

import android.app.Activity;

/**
 * Shows the "account level too low" notice for a 400020 reply: the translucent size-limit screen,
 * which offers the VIP page to the owner and a toast to anyone else.
 */
public class AccountLevelDialog {

    public static void show(Activity activity, int accountLevel, long owner, String message) {
        RouteNavigator.navToTranslucentSizeLimit(accountLevel, message, owner).navigation(activity);
    }
}
