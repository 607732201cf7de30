package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.common.db.tables.FsPermissions;
import com.iflytek.docs.common.db.tables.OpsInfo;
import com.iflytek.docs.common.db.tables.ShorthandAudio;

import java.util.Map;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;

/**
 * Realm access for the current user's FsItem, OpsInfo and ShorthandAudio rows. FsItem rows are
 * keyed "uid_fid" (FsItem.generateId); every lookup by key accepts either that id or a bare fid of
 * the current user. Writes join the caller's open transaction, or run in one of their own.
 * Many callers use different names for the same call; they are kept as synonyms.
 */
public class DbHelper {

    private static final DbHelper INSTANCE = new DbHelper();

    public static DbHelper getInstance() {
        return INSTANCE;
    }

    protected static Long currentUid() {
        return UserManager.getInstance().getUid();
    }

    /**
     * Runs the write in the caller's transaction when one is open, else in its own.
     */
    protected static void write(Realm realm, Realm.Transaction transaction) {
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    // ------------------------------------------------------------------ FsItem queries

    /**
     * All FsItem rows of the current user.
     */
    public RealmQuery<FsItem> queryFsItems(Realm realm) {
        return realm.where(FsItem.class).equalTo("uid", currentUid());
    }

    public RealmQuery<FsItem> query(Realm realm) {
        return queryFsItems(realm);
    }

    /**
     * The recent desktop: the current user's documents (type 2) that are in use (status 1), neither
     * free rows nor made offline and not yet synced (those have no operation to show), newest
     * operation first. scope "mine" keeps the ones the user owns.
     */
    public RealmQuery<FsItem> queryDesktopItems(Realm realm, String scope) {
        RealmQuery<FsItem> query = queryFsItems(realm)
                .equalTo("type", 2)
                .equalTo("status", FsItem.STATUS_NORMAL)
                .notEqualTo("syncState", FsItem.SYNC_STATE_FREE)
                .notEqualTo("syncState", FsItem.SYNC_STATE_ADD);
        if ("mine".equals(scope)) {
            query.equalTo("owner", currentUid());
        }
        return query.sort(new String[]{"operateTime"}, new Sort[]{Sort.DESCENDING});
    }

    /**
     * The desktop rows operated at or after endTime (the range a remote page covers).
     */
    public RealmQuery<FsItem> queryDesktopItems(Realm realm, String scope, long endTime) {
        return queryDesktopItems(realm, scope).greaterThanOrEqualTo("operateTime", endTime);
    }

    /**
     * The current user's team spaces (type 4).
     */
    public RealmQuery<FsItem> queryShareSpaceItems(Realm realm) {
        return queryFsItems(realm).equalTo("type", 4);
    }

    // ------------------------------------------------------------------ FsItem lookups

    public FsItem getFsItem(Realm realm, String key) {
        if (key == null) {
            return null;
        }
        FsItem item = realm.where(FsItem.class).equalTo("id", key).findFirst();
        if (item == null) {
            item = queryFsItems(realm).equalTo("fid", key).findFirst();
        }
        return item;
    }

    public FsItem getFsItemByFid(Realm realm, String fid) {
        return getFsItem(realm, fid);
    }

    public FsItem findFsItem(Realm realm, String key) {
        return getFsItem(realm, key);
    }

    public FsItem findFsItemByFid(Realm realm, String fid) {
        return getFsItem(realm, fid);
    }

    public FsItem findFsItemById(Realm realm, String id) {
        return getFsItem(realm, id);
    }

    public FsItem findItem(Realm realm, String key) {
        return getFsItem(realm, key);
    }

    public FsItem queryFsItem(Realm realm, String key) {
        return getFsItem(realm, key);
    }

    public FsItem queryItem(Realm realm, String key) {
        return getFsItem(realm, key);
    }

    public FsItem getFile(Realm realm, String key) {
        return getFsItem(realm, key);
    }

    /**
     * Looks the item of one user up in the account's realm, for callers without a realm at hand.
     */
    public FsItem findItem(Long uid, String fid) {
        Realm realm = AccountManager.getInstance().getRealm();
        return realm.where(FsItem.class).equalTo("id", FsItem.generateId(uid, fid)).findFirst();
    }

    public FsItem queryFsItem(Long uid, String fid) {
        return findItem(uid, fid);
    }

    // ------------------------------------------------------------------ FsItem writes

    public void saveFsItem(Realm realm, FsItem item) {
        if (item == null) {
            return;
        }
        write(realm, r -> r.copyToRealmOrUpdate(item));
    }

    public void saveItem(Realm realm, FsItem item) {
        saveFsItem(realm, item);
    }

    /**
     * Creates or updates the row from the item JSON. As Realm's createOrUpdateObjectFromJson does,
     * only the fields present in the JSON change on an existing row. The JSON carries the id
     * (FsUtils.putSyncParams puts uid, id and syncState in).
     */
    public void saveFsJson(Realm realm, String fid, String json) {
        JsonObject incoming = JsonParser.parseString(json).getAsJsonObject();
        Gson gson = new Gson();
        write(realm, r -> {
            String id = incoming.has("id") ? incoming.get("id").getAsString()
                    : FsItem.generateId(currentUid(), fid);
            FsItem existing = r.where(FsItem.class).equalTo("id", id).findFirst();
            JsonObject merged = existing == null ? new JsonObject() : gson.toJsonTree(r.copyFromRealm(existing)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : incoming.entrySet()) {
                merged.add(entry.getKey(), entry.getValue());
            }
            if (!merged.has("id")) {
                merged.addProperty("id", id);
            }
            FsItem item = gson.fromJson(merged, FsItem.class);
            if (existing != null && existing.getPermissions() != null && !incoming.has("permissions")) {
                item.setPermissions(existing.getPermissions());
            } else if (existing != null && existing.getPermissions() != null) {
                FsPermissions old = existing.getPermissions();
                if (old.isValid()) {
                    old.deleteFromRealm();
                }
            }
            r.copyToRealmOrUpdate(item);
        });
    }

    public void saveFsItemJson(Realm realm, String fid, String json) {
        saveFsJson(realm, fid, json);
    }

    public void updateFsItemJson(Realm realm, String fid, String json) {
        saveFsJson(realm, fid, json);
    }

    /**
     * Removes the item row with its permissions, its OpsInfo and its ShorthandAudio.
     */
    public void deleteFsItem(Realm realm, String key) {
        write(realm, r -> {
            FsItem item = getFsItem(r, key);
            if (item == null || !item.isValid()) {
                return;
            }
            String id = item.getId();
            OpsInfo opsInfo = r.where(OpsInfo.class).equalTo("id", id).findFirst();
            if (opsInfo != null) {
                opsInfo.deleteFromRealm();
            }
            ShorthandAudio audio = r.where(ShorthandAudio.class).equalTo("id", id).findFirst();
            if (audio != null) {
                audio.deleteFromRealm();
            }
            item.deletePermissions();
            item.deleteFromRealm();
        });
    }

    public void removeFsItem(Realm realm, String fid) {
        deleteFsItem(realm, fid);
    }

    public void removeFs(Realm realm, String fid) {
        deleteFsItem(realm, fid);
    }

    public void deleteItem(Realm realm, String fid) {
        deleteFsItem(realm, fid);
    }

    public void removeLocalFsItem(Realm realm, String fid) {
        deleteFsItem(realm, fid);
    }

    /**
     * Removes the row only while it is a free row (syncState 3).
     */
    public void deleteUpdateFreeItem(Realm realm, String fid) {
        FsItem item = getFsItem(realm, fid);
        if (item != null && item.isValid() && item.getSyncState() == FsItem.SYNC_STATE_FREE) {
            deleteFsItem(realm, fid);
        }
    }

    // ------------------------------------------------------------------ OpsInfo

    public OpsInfo getOpsInfo(Realm realm, String id) {
        if (id == null) {
            return null;
        }
        return realm.where(OpsInfo.class).equalTo("id", id).findFirst();
    }

    public OpsInfo findOpsInfo(Realm realm, String id) {
        return getOpsInfo(realm, id);
    }

    public OpsInfo queryOpsInfo(Realm realm, String id) {
        return getOpsInfo(realm, id);
    }

    public void saveOpsInfo(Realm realm, OpsInfo opsInfo) {
        if (opsInfo == null) {
            return;
        }
        write(realm, r -> r.copyToRealmOrUpdate(opsInfo));
    }

    // ------------------------------------------------------------------ ShorthandAudio

    public ShorthandAudio findShorthandAudioById(Realm realm, String id) {
        if (id == null) {
            return null;
        }
        return realm.where(ShorthandAudio.class).equalTo("id", id).findFirst();
    }

    public ShorthandAudio findShorthandAudio(Realm realm, String id) {
        return findShorthandAudioById(realm, id);
    }

    /**
     * The audio row of the current user's item with this fid.
     */
    public ShorthandAudio findShorthandAudioByFid(Realm realm, String fid) {
        if (fid == null) {
            return null;
        }
        return findShorthandAudioById(realm, FsItem.generateId(currentUid(), fid));
    }

    public ShorthandAudio findByFid(Realm realm, String fid) {
        return findShorthandAudioByFid(realm, fid);
    }

    /**
     * By row id, or by the fid of the current user's item.
     */
    public ShorthandAudio getShorthandAudio(Realm realm, String key) {
        ShorthandAudio audio = findShorthandAudioById(realm, key);
        return audio != null ? audio : findShorthandAudioByFid(realm, key);
    }

    public void saveShorthandAudio(Realm realm, ShorthandAudio audio) {
        if (audio == null) {
            return;
        }
        write(realm, r -> r.copyToRealmOrUpdate(audio));
    }
}
