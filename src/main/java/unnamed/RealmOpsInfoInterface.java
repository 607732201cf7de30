package unnamed;

/**
 * Accessors of OpsInfo's stored fields, as Realm's annotation processor would generate them
 * (io.realm.com_iflytek_docs_common_db_tables_OpsInfoRealmProxyInterface).
 */
public interface RealmOpsInfoInterface {
    String realmGet$content();
    String realmGet$id();
    String realmGet$inflightOp();
    String realmGet$ops();
    String realmGet$pendingOps();
    int realmGet$version();
    void realmSet$content(String content);
    void realmSet$id(String id);
    void realmSet$inflightOp(String inflightOp);
    void realmSet$ops(String ops);
    void realmSet$pendingOps(String pendingOps);
    void realmSet$version(int version);
}
