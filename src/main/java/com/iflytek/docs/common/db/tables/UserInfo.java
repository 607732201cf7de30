/*
 * Holds the current user's profile as a Realm object: a boxed uid, nickname, avatar url, mobile
 * number, password and seed-user flags, an account level, a VIP start and end time, and a list of
 * UserAccount entries. The constructor injects the proxy context and then sets uid to 0, so a new
 * object never starts with a null uid. All public getters and setters go through
 * realmGet$/realmSet$ so an overriding subclass controls storage. toString reports every field
 * except the account list.
 */
package com.iflytek.docs.common.db.tables;

import io.realm.internal.RealmObjectProxy;
import io.realm.RealmList;
import io.realm.RealmObject;
import com.iflytek.docs.model.UserAccount;
import unnamed.UserInfoRealmInterface;

// 用户信息
public class UserInfo extends RealmObject implements UserInfoRealmInterface {

    // 普通用户
    public static final int ACCOUNT_LEVEL_NORMAL = 1;
    // VIP
    public static final int ACCOUNT_LEVEL_VIP = 2;
    // SVIP
    public static final int ACCOUNT_LEVEL_SVIP = 3;

    /**
     * Boxed, unlike the other numbers, so it can hold null if setUid(null) is called even though
     * the constructor starts it at 0.
     */
    public Long uid;                       // 用户的 uid
    public String nickname;                // 昵称
    public String headPhotoUrl;            // 头像 url
    public String mobile;                  // 手机号
    public boolean hasPassword;            // 是否已有密码
    public boolean isSeedUser;             // 是否为种子用户
    /**
     * Starts at 0, which matches none of the ACCOUNT_LEVEL constants until a value is set.
     */
    public int accountLevel;               // 账户等级
    /**
     * Nothing here checks that vipEndTime is at or after vipStartTime; both are stored as given.
     */
    public long vipStartTime;              // vip 开始时间
    public long vipEndTime;                // vip 到期时间
    /**
     * Nothing in this class creates the list, so it is null until realmSet$userAccountDtoList or
     * setUserAccountDtoList-like code assigns one.
     */
    public RealmList<UserAccount> userAccountDtoList;  // 企业版/个人版账号

    public UserInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Uid is the only field given a non-default start value; it goes through the setter so a
        // proxy records it too.
        realmSet$uid(0L);
    }

    public int getAccountLevel() {
        return realmGet$accountLevel();
    }

    public String getHeadPhotoUrl() {
        return realmGet$headPhotoUrl();
    }

    public String getMobile() {
        return realmGet$mobile();
    }

    public String getNickname() {
        return realmGet$nickname();
    }

    /**
     * Returns the boxed value; a caller that unboxes it to long gets a NullPointerException if uid
     * was set to null.
     */
    public Long getUid() {
        return realmGet$uid();
    }

    public long getVipEndTime() {
        return realmGet$vipEndTime();
    }

    /**
     * May return null when no list was ever assigned, since the field has no initial value.
     */
    public RealmList<UserAccount> getUserAccountDtoList() {
        return realmGet$userAccountDtoList();
    }

    public long getVipStartTime() {
        return realmGet$vipStartTime();
    }

    /**
     * The getter is named isHasPassword because the field itself is hasPassword.
     */
    public boolean isHasPassword() {
        return realmGet$hasPassword();
    }

    /**
     * The getter shares the field's name, while the matching setter below is setSeedUser.
     */
    public boolean isSeedUser() {
        return realmGet$isSeedUser();
    }

    @Override
    public int realmGet$accountLevel() {
        return accountLevel;
    }

    @Override
    public boolean realmGet$hasPassword() {
        return hasPassword;
    }

    @Override
    public String realmGet$headPhotoUrl() {
        return headPhotoUrl;
    }

    @Override
    public boolean realmGet$isSeedUser() {
        return isSeedUser;
    }

    @Override
    public String realmGet$mobile() {
        return mobile;
    }

    @Override
    public String realmGet$nickname() {
        return nickname;
    }

    @Override
    public Long realmGet$uid() {
        return uid;
    }

    @Override
    public RealmList<UserAccount> realmGet$userAccountDtoList() {
        return userAccountDtoList;
    }

    @Override
    public long realmGet$vipEndTime() {
        return vipEndTime;
    }

    @Override
    public long realmGet$vipStartTime() {
        return vipStartTime;
    }

    @Override
    public void realmSet$accountLevel(int accountLevel) {
        this.accountLevel = accountLevel;
    }

    @Override
    public void realmSet$hasPassword(boolean hasPassword) {
        this.hasPassword = hasPassword;
    }

    @Override
    public void realmSet$headPhotoUrl(String headPhotoUrl) {
        this.headPhotoUrl = headPhotoUrl;
    }

    @Override
    public void realmSet$isSeedUser(boolean isSeedUser) {
        this.isSeedUser = isSeedUser;
    }

    @Override
    public void realmSet$mobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public void realmSet$nickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public void realmSet$uid(Long uid) {
        this.uid = uid;
    }

    @Override
    public void realmSet$userAccountDtoList(RealmList<UserAccount> userAccountDtoList) {
        this.userAccountDtoList = userAccountDtoList;
    }

    @Override
    public void realmSet$vipEndTime(long vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    @Override
    public void realmSet$vipStartTime(long vipStartTime) {
        this.vipStartTime = vipStartTime;
    }

    public void setAccountLevel(int accountLevel) {
        this.realmSet$accountLevel(accountLevel);
    }

    public void setHasPassword(boolean hasPassword) {
        this.realmSet$hasPassword(hasPassword);
    }

    public void setHeadPhotoUrl(String headPhotoUrl) {
        this.realmSet$headPhotoUrl(headPhotoUrl);
    }

    public void setMobile(String mobile) {
        this.realmSet$mobile(mobile);
    }

    public void setNickname(String nickname) {
        this.realmSet$nickname(nickname);
    }

    /**
     * Writes the isSeedUser field; passing false clears the seed-user flag.
     */
    public void setSeedUser(boolean seedUser) {
        this.realmSet$isSeedUser(seedUser);
    }

    /**
     * Accepts null, which overrides the 0 set in the constructor.
     */
    public void setUid(Long uid) {
        this.realmSet$uid(uid);
    }

    /**
     * Stored as given, with no comparison to vipStartTime.
     */
    public void setVipEndTime(long vipEndTime) {
        this.realmSet$vipEndTime(vipEndTime);
    }

    public void setVipStartTime(long vipStartTime) {
        this.realmSet$vipStartTime(vipStartTime);
    }

    @Override
    public String toString() {
        // Every value, including the booleans and numbers, is wrapped in quotes, and
        // userAccountDtoList is left out.
        return "UserInfo{" +
                "uid='" + realmGet$uid() + '\'' +
                ", nickname='" + realmGet$nickname() + '\'' +
                ", headPhotoUrl='" + realmGet$headPhotoUrl() + '\'' +
                ", mobile='" + realmGet$mobile() + '\'' +
                ", hasPassword='" + realmGet$hasPassword() + '\'' +
                ", isSeedUser='" + realmGet$isSeedUser() + '\'' +
                ", accountLevel='" + realmGet$accountLevel() + '\'' +
                ", vipStartTime='" + realmGet$vipStartTime() + '\'' +
                ", vipEndTime='" + realmGet$vipEndTime() + '\'' +
                '}';
    }
}
