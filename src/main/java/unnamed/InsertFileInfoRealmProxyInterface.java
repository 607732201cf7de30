package unnamed;

/**
 * Accessors of InsertFileInfo's stored fields, as Realm's annotation processor would generate them
 * (io.realm.com_iflytek_docs_common_db_tables_InsertFileInfoRealmProxyInterface).
 */
public interface InsertFileInfoRealmProxyInterface {
    String realmGet$fid();
    void realmSet$fid(String fid);
    String realmGet$filePath();
    void realmSet$filePath(String filePath);
    String realmGet$objectId();
    void realmSet$objectId(String objectId);
    long realmGet$taskId();
    void realmSet$taskId(long taskId);
}
