package unnamed;

/**
 * Accessors of ShorthandAudio's stored fields, as Realm's annotation processor would generate them
 * (io.realm.com_iflytek_docs_common_db_tables_ShorthandAudioRealmProxyInterface).
 */
public interface ShorthandAudioRealmInterface {
    long realmGet$audioSize();
    long realmGet$audioTime();
    String realmGet$id();
    long realmGet$syncPosition();
    int realmGet$syncState();
    void realmSet$audioSize(long audioSize);
    void realmSet$audioTime(long audioTime);
    void realmSet$id(String id);
    void realmSet$syncPosition(long syncPosition);
    void realmSet$syncState(int syncState);
}
