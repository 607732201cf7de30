package unnamed;

import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.common.db.tables.OpsInfo;

import io.realm.Realm;

/**
 * The editors' names for DbHelper's FsItem and OpsInfo access.
 */
public final class FsItemDao {
    private static final FsItemDao INSTANCE = new FsItemDao();

    private final DbHelper db = DbHelper.getInstance();

    public static FsItemDao getInstance() {
        return INSTANCE;
    }

    public static FsItemDao get() {
        return INSTANCE;
    }

    public FsItem getFsItem(Realm realm, String fid) {
        return db.getFsItem(realm, fid);
    }

    public FsItem findByFid(Realm realm, String fid) {
        return db.getFsItem(realm, fid);
    }

    public OpsInfo getOpsInfo(Realm realm, String id) {
        return db.getOpsInfo(realm, id);
    }

    public OpsInfo findOps(Realm realm, String id) {
        return db.getOpsInfo(realm, id);
    }

    public void saveFsItem(Realm realm, FsItem item) {
        db.saveFsItem(realm, item);
    }

    public void save(Realm realm, FsItem item) {
        db.saveFsItem(realm, item);
    }

    public void deleteFsItem(Realm realm, String fid) {
        db.deleteFsItem(realm, fid);
    }

    public void deleteByFid(Realm realm, String fid) {
        db.deleteFsItem(realm, fid);
    }
}
