package unnamed;

/**
 * Accessors of UserAccount's stored fields, as Realm's annotation processor would generate them
 * (io.realm.com_iflytek_docs_model_UserAccountRealmProxyInterface).
 */
public interface UserAccountRealmProxyInterface {
    String realmGet$accountName();
    Long realmGet$createTime();
    Long realmGet$duration();
    boolean realmGet$enterprise();
    Long realmGet$enterpriseId();
    String realmGet$enterpriseName();
    Long realmGet$expirationTime();
    Integer realmGet$seats();
    Integer realmGet$trial();
    Long realmGet$trialEndTime();
    Long realmGet$trialStartTime();
    Long realmGet$uid();
    Long realmGet$updateTime();
    void realmSet$accountName(String accountName);
    void realmSet$createTime(Long createTime);
    void realmSet$duration(Long duration);
    void realmSet$enterprise(boolean enterprise);
    void realmSet$enterpriseId(Long enterpriseId);
    void realmSet$enterpriseName(String enterpriseName);
    void realmSet$expirationTime(Long expirationTime);
    void realmSet$seats(Integer seats);
    void realmSet$trial(Integer trial);
    void realmSet$trialEndTime(Long trialEndTime);
    void realmSet$trialStartTime(Long trialStartTime);
    void realmSet$uid(Long uid);
    void realmSet$updateTime(Long updateTime);
}
