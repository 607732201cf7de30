/*
 * Stores a Realm record of thirteen boolean permission flags, linked from an FsItem's permissions
 * field. The constructor turns every flag on, so a new object grants every action until a setter
 * clears a flag; createDocOffline attaches such a fresh object to new documents. Each isX/setX
 * pair goes through the matching realmGet$/realmSet$ method rather than the field, so a Realm
 * proxy subclass can override the access.
 */
package com.iflytek.docs.common.db.tables;

import java.io.Serializable;

import unnamed.FsPermissionsRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;

public class FsPermissions extends RealmObject implements Serializable, FsPermissionsRealmProxyInterface {

    /**
     * 阅读 / 查看
     */
    public boolean read;
    /**
     * 编辑
     */
    public boolean edit;
    /**
     * 批注
     */
    public boolean annotate;
    /**
     * 评论
     */
    public boolean comment;
    /**
     * 新建
     */
    public boolean create;
    /**
     * 删除
     */
    public boolean delete;
    /**
     * 分享
     */
    public boolean share;
    /**
     * 导出
     */
    public boolean export;
    /**
     * 移动
     */
    public boolean move;
    /**
     * 拷贝
     */
    public boolean copy;
    /**
     * 更新协作者
     */
    public boolean updateCollaborator;

    public boolean updateAdmin;

    public boolean transferSpace;

    /**
     * Defaults every flag to true rather than Java's false. An object created here and never
     * edited therefore allows every action, including delete and transferSpace.
     */
    public FsPermissions() {
        // The context is injected first because the setters below dispatch to the proxy's
        // realmSet$ overrides.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setRead(true);
        setEdit(true);
        setAnnotate(true);
        setComment(true);
        setCreate(true);
        setDelete(true);
        setShare(true);
        setExport(true);
        setMove(true);
        setCopy(true);
        setUpdateCollaborator(true);
        setUpdateAdmin(true);
        setTransferSpace(true);
    }

    /**
     * Getters return primitive booleans, so a flag is never null. Given the constructor defaults,
     * a flag reads false only after a setter has cleared it.
     */
    public boolean isRead() {
        return realmGet$read();
    }

    public void setRead(boolean read) {
        realmSet$read(read);
    }

    public boolean isEdit() {
        return realmGet$edit();
    }

    public void setEdit(boolean edit) {
        realmSet$edit(edit);
    }

    public boolean isAnnotate() {
        return realmGet$annotate();
    }

    public void setAnnotate(boolean annotate) {
        realmSet$annotate(annotate);
    }

    public boolean isComment() {
        return realmGet$comment();
    }

    public void setComment(boolean comment) {
        realmSet$comment(comment);
    }

    public boolean isCreate() {
        return realmGet$create();
    }

    public void setCreate(boolean create) {
        realmSet$create(create);
    }

    public boolean isDelete() {
        return realmGet$delete();
    }

    public void setDelete(boolean delete) {
        realmSet$delete(delete);
    }

    public boolean isShare() {
        return realmGet$share();
    }

    public void setShare(boolean share) {
        realmSet$share(share);
    }

    public boolean isExport() {
        return realmGet$export();
    }

    public void setExport(boolean export) {
        realmSet$export(export);
    }

    public boolean isMove() {
        return realmGet$move();
    }

    public void setMove(boolean move) {
        realmSet$move(move);
    }

    public boolean isCopy() {
        return realmGet$copy();
    }

    public void setCopy(boolean copy) {
        realmSet$copy(copy);
    }

    public boolean isUpdateCollaborator() {
        return realmGet$updateCollaborator();
    }

    public void setUpdateCollaborator(boolean updateCollaborator) {
        realmSet$updateCollaborator(updateCollaborator);
    }

    public boolean isUpdateAdmin() {
        return realmGet$updateAdmin();
    }

    public void setUpdateAdmin(boolean updateAdmin) {
        realmSet$updateAdmin(updateAdmin);
    }

    public boolean isTransferSpace() {
        return realmGet$transferSpace();
    }

    public void setTransferSpace(boolean transferSpace) {
        realmSet$transferSpace(transferSpace);
    }

    /**
     * Plain field access. Reading the public field directly instead of the isX getter skips any
     * proxy override of these methods.
     */
    @Override
    public boolean realmGet$read() {
        return read;
    }

    @Override
    public void realmSet$read(boolean read) {
        this.read = read;
    }

    @Override
    public boolean realmGet$edit() {
        return edit;
    }

    @Override
    public void realmSet$edit(boolean edit) {
        this.edit = edit;
    }

    @Override
    public boolean realmGet$annotate() {
        return annotate;
    }

    @Override
    public void realmSet$annotate(boolean annotate) {
        this.annotate = annotate;
    }

    @Override
    public boolean realmGet$comment() {
        return comment;
    }

    @Override
    public void realmSet$comment(boolean comment) {
        this.comment = comment;
    }

    @Override
    public boolean realmGet$create() {
        return create;
    }

    @Override
    public void realmSet$create(boolean create) {
        this.create = create;
    }

    @Override
    public boolean realmGet$delete() {
        return delete;
    }

    @Override
    public void realmSet$delete(boolean delete) {
        this.delete = delete;
    }

    @Override
    public boolean realmGet$share() {
        return share;
    }

    @Override
    public void realmSet$share(boolean share) {
        this.share = share;
    }

    @Override
    public boolean realmGet$export() {
        return export;
    }

    @Override
    public void realmSet$export(boolean export) {
        this.export = export;
    }

    @Override
    public boolean realmGet$move() {
        return move;
    }

    @Override
    public void realmSet$move(boolean move) {
        this.move = move;
    }

    @Override
    public boolean realmGet$copy() {
        return copy;
    }

    @Override
    public void realmSet$copy(boolean copy) {
        this.copy = copy;
    }

    @Override
    public boolean realmGet$updateCollaborator() {
        return updateCollaborator;
    }

    @Override
    public void realmSet$updateCollaborator(boolean updateCollaborator) {
        this.updateCollaborator = updateCollaborator;
    }

    @Override
    public boolean realmGet$updateAdmin() {
        return updateAdmin;
    }

    @Override
    public void realmSet$updateAdmin(boolean updateAdmin) {
        this.updateAdmin = updateAdmin;
    }

    /**
     * Adding a flag needs a field, an isX/setX pair, a realmGet$/realmSet$ pair matching
     * FsPermissionsRealmProxyInterface, and a default in the constructor.
     */
    @Override
    public boolean realmGet$transferSpace() {
        return transferSpace;
    }

    @Override
    public void realmSet$transferSpace(boolean transferSpace) {
        this.transferSpace = transferSpace;
    }
}
