package unnamed;

import com.iflytek.docs.App;
import com.iflytek.docs.model.DtoTokenInfo;

public class LoginPrefs {
    public static DtoTokenInfo getLoginInfo(){
        // Never returns null: an empty DtoTokenInfo is returned when nothing is stored.
        DtoTokenInfo userInfo = (DtoTokenInfo) PreferenceHelper.getInstance(App.appContext).getObject("user_login_data");
        if( userInfo == null ) {
            userInfo = new DtoTokenInfo();
        }
        return userInfo;
    }

    /**
     * Builds a preference key scoped to the current user.
     */
    public static String getUserKey(String key) {
        // Different user ids never share a key, e.g. user 42 and key "a" give "42#a".
        return UserManager.getInstance().getUserId() + "#" + key;
    }

    public static void setLoginInfo(DtoTokenInfo loginInfo ) {
        PreferenceHelper.getInstance(App.appContext).putObject("user_login_data",loginInfo);
    }

    /**
     * Returns true only the first time it is called for the current user.
     */
    public static boolean shouldShowRecycleBinRevertTip() {
        String key = getUserKey("recyclebin_revert_tip");
        // Defaulting to true makes a never-written key count as not yet shown.
        boolean show = PreferenceHelper.getInstance(App.appContext).getBoolean(key, true);
        if (show) {
            PreferenceHelper.getInstance(App.appContext).putBoolean(key, false);
        }
        return show;
    }
}
