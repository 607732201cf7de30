/*
 * Holds the login token and a cached profile for the signed-in user, with the token read from and
 * written to LoginPrefs. The token's uid keys every Realm lookup and save of UserInfo, so a token
 * must be present before profile calls. Logging out replaces the token with a new DtoTokenInfo
 * built from the current uid and routes to the login screen. isLoggedIn only checks whether a
 * profile row exists for that uid.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import com.iflytek.docs.R;
import com.iflytek.docs.common.db.tables.UserInfo;
import com.iflytek.docs.model.DtoTokenInfo;
import com.iflytek.idata.IFlyCollector;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import io.realm.Realm;
import io.realm.RealmQuery;

/**
 * 用户信息管理
 */
public class UserManager {
    public DtoTokenInfo tokenInfo;
    public UserInfo userInfo = new UserInfo();
    public static UserManager instance;

    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * 初始化
     */
    public UserManager() {
        // getUid and getAccessToken read this field without a null check, so they throw while no
        // token is saved.
        tokenInfo = LoginPrefs.getLoginInfo();
    }

    public final UserInfo createEmptyUserInfo() {
        UserInfo user = new UserInfo();
        // The empty profile is neither cached in userInfo nor stored; saveEmptyUserInfo is the
        // call that persists one.
        user.setUid(getUid());
        user.setNickname("");
        return user;
    }

    public UserInfo loadUserInfo(Realm realm) {
        // A null realm falls back to the account's Realm from AccountManager.
        if (realm == null) {
            realm = AccountManager.getInstance().getRealm();
        }

        RealmQuery<UserInfo> userQuery = realm.where(UserInfo.class);
        userQuery.equalTo("uid", getUid());
        UserInfo userInfoData = userQuery.findFirst();
        if (userInfoData == null) {
            // When no row matches, a new empty profile is returned and the cached userInfo keeps
            // its old value.
            return createEmptyUserInfo();
        }

        // copyFromRealm returns an unmanaged copy, so the cached profile stays usable after the
        // Realm closes or on other threads.
        userInfo = realm.copyFromRealm(userInfoData);
        return userInfo;
    }

    public void logout(Activity activity) {
        clearLogin();
        // The two flags start login in a new task and clear the existing back stack, so Back
        // cannot return to signed-in screens.
        ARouter.getInstance().build("/ui/login")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation(activity);
        ActivityUtils.onLogout();
    }

    public String getAccessToken() {
        return tokenInfo.getAccessToken();
    }

    public Long getUid() {
        return tokenInfo.getUid();
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Same as loadUserInfo.
     */
    public UserInfo getUserInfo(Realm realm) {
        return loadUserInfo(realm);
    }

    public UserInfo getUser() {
        return userInfo;
    }

    public UserInfo getCurrentUser() {
        return userInfo;
    }

    public Long getUserId() {
        return getUid();
    }

    public String getUserName() {
        return userInfo.getNickname();
    }

    public RealmQuery<UserInfo> queryUserInfo() {
        Realm realm = AccountManager.getInstance().getRealm();
        RealmQuery<UserInfo> userInfoQuery = realm.where(UserInfo.class);
        userInfoQuery.equalTo("uid", getUid());
        return userInfoQuery;
    }

    public DtoTokenInfo getToken() {
        return tokenInfo;
    }

    public void setToken(DtoTokenInfo tokenInfo) {
        DebugLog.info("UserManager", "resetToken:" + tokenInfo);
        this.tokenInfo = tokenInfo;
        LoginPrefs.setLoginInfo(tokenInfo);
    }

    public void resetToken(DtoTokenInfo tokenInfo) {
        DebugLog.info("UserManager", "reset:" + tokenInfo);
        // Reloads the profile for the new uid; the return value is discarded, but a matching row
        // also replaces the cached userInfo.
        setToken(tokenInfo);
        loadUserInfo(null);
    }

    public boolean isTokenValid() {
        if (tokenInfo == null) {
            return false;
        }

        if (TextUtils.isEmpty(tokenInfo.getAccessToken()) ||
                TextUtils.isEmpty(tokenInfo.getRefreshToken()) ||
                tokenInfo.getUid() == null) {
            return false;
        }

        return true;
    }

    public void clearLogin() {
        // The new token is built from the current uid before setToken overwrites the field, and is
        // also saved to LoginPrefs.
        setToken(new DtoTokenInfo(getUid()));
        IFlyCollector.unBindUser();
    }

    public boolean isLoggedIn() {
        // Any row for the current uid counts, including one written by saveEmptyUserInfo.
        return queryUserInfo().count() != 0L;
    }

    public void loadAvatar(String avatar, ImageView imageView) {
        // Shows the avatar cropped to a circle, with the default head image as placeholder while
        // it loads.
        Glide.with(imageView.getContext()).load(avatar)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.drawable.ic_userhead_default)
                .into(imageView);
    }

    public void saveUserInfo(Realm realm, UserInfo info) {
        // Overwrites whatever uid the caller set, so the row always belongs to the current user.
        info.setUid(getUid());

        if (realm == null) {
            realm = AccountManager.getInstance().getRealm();
        }
        realm.executeTransaction(r -> r.insertOrUpdate(info));

        // The caller's object becomes the cached profile returned by getUserInfo, getUser and
        // getCurrentUser.
        userInfo = info;
    }

    public void saveEmptyUserInfo(Realm realm) {
        UserInfo info = createEmptyUserInfo();
        saveUserInfo(realm, info);
    }
}
