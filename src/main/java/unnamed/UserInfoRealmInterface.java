package unnamed;

/**
 * Accessors of UserInfo's stored fields, as Realm's annotation processor would generate them
 * (io.realm.com_iflytek_docs_common_db_tables_UserInfoRealmProxyInterface).
 */
public interface UserInfoRealmInterface {
    int realmGet$accountLevel();
    boolean realmGet$hasPassword();
    String realmGet$headPhotoUrl();
    boolean realmGet$isSeedUser();
    String realmGet$mobile();
    String realmGet$nickname();
    Long realmGet$uid();
    io.realm.RealmList<com.iflytek.docs.model.UserAccount> realmGet$userAccountDtoList();
    long realmGet$vipEndTime();
    long realmGet$vipStartTime();
    void realmSet$accountLevel(int accountLevel);
    void realmSet$hasPassword(boolean hasPassword);
    void realmSet$headPhotoUrl(String headPhotoUrl);
    void realmSet$isSeedUser(boolean isSeedUser);
    void realmSet$mobile(String mobile);
    void realmSet$nickname(String nickname);
    void realmSet$uid(Long uid);
    void realmSet$userAccountDtoList(io.realm.RealmList<com.iflytek.docs.model.UserAccount> userAccountDtoList);
    void realmSet$vipEndTime(long vipEndTime);
    void realmSet$vipStartTime(long vipStartTime);
}
