/*
 * Realm-stored record holding a file path, an object id, a task id and an fid. The realmGet$ and
 * realmSet$ accessors read and write the plain fields here. Realm's proxy subclass overrides them,
 * so managed objects read from and write to the database instead.
 */
package com.iflytek.docs.common.db.tables;

import io.realm.RealmObject;
import unnamed.InsertFileInfoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class InsertFileInfo extends RealmObject implements InsertFileInfoRealmProxyInterface {

    public String filePath;
    public String objectId;
    public long taskId;
    public String fid;

    public InsertFileInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // taskId starts at -1 and is set through the accessor, so a proxy stores it too.
        realmSet$taskId(-1L);
    }

    @Override
    public String realmGet$fid() {
        return fid;
    }

    @Override
    public void realmSet$fid(String fid) {
        this.fid = fid;
    }

    @Override
    public String realmGet$filePath() {
        return filePath;
    }

    @Override
    public void realmSet$filePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public String realmGet$objectId() {
        return objectId;
    }

    @Override
    public void realmSet$objectId(String objectId) {
        this.objectId = objectId;
    }

    @Override
    public long realmGet$taskId() {
        return taskId;
    }

    @Override
    public void realmSet$taskId(long taskId) {
        this.taskId = taskId;
    }
}
