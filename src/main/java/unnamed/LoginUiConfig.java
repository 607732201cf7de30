package unnamed;

import android.content.Context;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

/**
 * Builds the look of the one-key login authorization page.
 */
public final class LoginUiConfig {

    private LoginUiConfig() {
    }

    /**
     * isLandscape is false for the app's portrait screens.
     */
    public static ShanYanUIConfig create(Context context, boolean isLandscape) {
        return new ShanYanUIConfig.Builder().build();
    }
}
