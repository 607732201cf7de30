package unnamed;

/**
 * Accessors of FsPermissions's stored fields, as Realm's annotation processor would generate them
 * (io.realm.com_iflytek_docs_common_db_tables_FsPermissionsRealmProxyInterface).
 */
public interface FsPermissionsRealmProxyInterface {
    boolean realmGet$read();
    void realmSet$read(boolean read);
    boolean realmGet$edit();
    void realmSet$edit(boolean edit);
    boolean realmGet$annotate();
    void realmSet$annotate(boolean annotate);
    boolean realmGet$comment();
    void realmSet$comment(boolean comment);
    boolean realmGet$create();
    void realmSet$create(boolean create);
    boolean realmGet$delete();
    void realmSet$delete(boolean delete);
    boolean realmGet$share();
    void realmSet$share(boolean share);
    boolean realmGet$export();
    void realmSet$export(boolean export);
    boolean realmGet$move();
    void realmSet$move(boolean move);
    boolean realmGet$copy();
    void realmSet$copy(boolean copy);
    boolean realmGet$updateCollaborator();
    void realmSet$updateCollaborator(boolean updateCollaborator);
    boolean realmGet$updateAdmin();
    void realmSet$updateAdmin(boolean updateAdmin);
    boolean realmGet$transferSpace();
    void realmSet$transferSpace(boolean transferSpace);
}
