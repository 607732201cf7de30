/*
 * Defines the Realm-stored record for one file-system entry, either a folder or a document, keyed
 * by an id string of the form uid_fid that generateId builds. Two static factories build new
 * entries for offline creation: each gets a temporary "local-" fid and is marked SYNC_STATE_ADD,
 * and the constructor supplies the defaults for everything else. Each public getter and setter
 * goes through a realmGet$/realmSet$ pair. Several predicates (isFolder, isFree,
 * isInRecycleOrRemoved and the docType checks) derive state from those stored values. Equality and
 * hashing depend only on id, and an item can link one FsPermissions object, which
 * deletePermissions removes separately.
 */
package com.iflytek.docs.common.db.tables;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.iflytek.docs.business.fs.beans.VoDocCreate;
import com.iflytek.docs.business.fs.beans.VoFolderCreate;

import java.io.Serializable;
import java.util.UUID;

import unnamed.DebugLog;
import unnamed.FsItemRealmProxyInterface;
import unnamed.FsUtils;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;
import unnamed.UserManager;

public class FsItem extends RealmObject implements Serializable, FsItemRealmProxyInterface {
    public static final String PARENT_FID_ROOT = "0";
    /**
     * The constructor gives parentFid this value, so an item whose parent was never set carries
     * "-1". Both factories overwrite it with the request's parentFid.
     */
    public static final String PARENT_FID_FREE = "-1";
    /**
     * Fixed, so Java serialization does not derive a value from the class shape. Adding fields
     * then does not by itself change the stream id, but it also gives no version check.
     */
    public static final long serialVersionUID = 0L;
    /**
     * Tag passed to DebugLog in both factory methods.
     */
    public static final String TAG = "FsItem";
    // 同步标志 0 正常 1 新增（未同步到远端）2 更新（未同步到远端）3，游离态，删除没有同步的时候。
    public static final int SYNC_STATE_NORMAL = 0;
    public static final int SYNC_STATE_ADD = 1;
    public static final int SYNC_STATE_UPDATE = 2;
    /**
     * isFree returns true for this value and also for any value outside 0 to 2.
     */
    public static final int SYNC_STATE_FREE = 3;
    /**
     * 状态 1 正常 2 已进回收站 3 彻底删除
     */
    public static final int STATUS_NORMAL = 1;
    /**
     * Only STATUS_NORMAL is tested directly in this class; isInRecycleOrRemoved treats 2, 3 and
     * any other value alike.
     */
    public static final int STATUS_RECYCLE = 2;
    public static final int STATUS_REMOVED = 3;

    /**
     * 唯一标示，uid_fid 形式
     */
    public String id;
    /**
     * Combined with fid by generateId to form id. Both factories set it from UserManager before
     * calling setId.
     */
    public Long uid;
    // 本地同步标志
    public int syncState;
    /**
     * Second half of id. Items built by the factories get "local-" followed by the current time in
     * milliseconds.
     */
    public String fid;
    // 文件名
    public String name;
    /**
     * fid of the containing entry; defaults to PARENT_FID_FREE.
     */
    public String parentFid;
    // 文件所有者
    public Long owner;
    // 文件所有者名
    public String ownerName;
    // 文件类型 note sheet shorthand
    public String docType;
    // 类型 1 目录 2 文档
    public Integer type;

    /**
     * Both factories set this to 1. getSourceType unboxes it, so it must be non-null before that
     * getter is called.
     */
    public Integer sourceType;
    public String sourceId;
    // 远端后缀名具体文件类型
    public String suffix;
    // 前端自定义文件类型
    public Integer fileType;
    // 协作状态
    public Integer collaborativeStatus;
    /**
     * 角色类型
     */
    public String role;

    /**
     * Linked Realm object rather than an embedded value. Realm does not cascade deletes, so
     * removing this item leaves the FsPermissions row in place unless deletePermissions is called.
     */
    public FsPermissions permissions;
    public boolean collection;
    public boolean top;
    public Long createTime;
    public Long modifyTime;
    // 文件创建者
    public Long creator;
    // 文件创建者名字
    public String creatorName;
    // 影响文件的操作者，上一个被操作者ID
    public Long operator;
    // 影响文件的操作者，上一个被操作时间
    public Long operateTime;
    // 影响文件的操作者，影响文件的操作名称
    public String operate;
    // 文件上一次影响操作者的名称
    public String operatorName;

    // 所属空间
    public Integer spaceType;
    // 是否钉住
    public boolean nail;
    // 文档描述
    public String description;

    // 参与人数
    public Integer memberNumber;
    // 加入时间
    public Long joinTime;
    // 速记转写文件id
    public String transDocId;
    // 速记音频
    public String audioObjectId;
    public String picture;
    public Long size;
    // STATUS_RECYCLE 2  STATUS_REMOVED 3
    public int status;

    /**
     * The defaults are: id "", sync state normal, parentFid "-1", collaborativeStatus 1, role
     * "admin", collection, top and nail false, and status normal. Every other object field stays
     * null, including type, permissions and sourceType.
     */
    public FsItem() {
        // On a proxy the object context is injected before any setter runs, because the realmSet$
        // calls below dispatch to the proxy's overrides.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // With an empty id, every freshly constructed item equals every other one until setId
        // runs, since equals compares ids only.
        realmSet$id("");
        realmSet$syncState(SYNC_STATE_NORMAL);
        realmSet$parentFid(PARENT_FID_FREE);
        realmSet$collaborativeStatus(1);
        realmSet$role("admin");
        realmSet$collection(false);
        realmSet$top(false);
        realmSet$nail(false);
        realmSet$status(STATUS_NORMAL);
    }

    /**
     * Builds an unsaved document entry for the current user without the server. Example: uid 42 at
     * time 1700000000000 gives fid "local-1700000000000" and id "42_local-1700000000000".
     */
    public static FsItem createDocOffline(VoDocCreate requestBean) {
        // Held as Long, but setId takes a primitive long, so a null uid here throws
        // NullPointerException when unboxed at setId.
        Long uid = UserManager.getInstance().getUid();
        FsItem fsItem = new FsItem();
        fsItem.setUid(uid);
        fsItem.setFid("local-" + System.currentTimeMillis());
        fsItem.setId(uid, fsItem.getFid());
        // The name is derived from the doc type, not taken from the request.
        fsItem.setName(FsUtils.getDocTypeName(requestBean.docType, null));
        fsItem.setParentFid(requestBean.parentFid);
        fsItem.setDocType(requestBean.docType);
        // Only shorthand docs get an audio object key, "shorthand/<random UUID>.opus", which does
        // not depend on the fid.
        if ("shorthand".equals(requestBean.docType)) {
            fsItem.setAudioObjectId("shorthand/" + UUID.randomUUID().toString() + ".opus");
            DebugLog.info(TAG, "createDocOffline audioObjectId: " + fsItem.getAudioObjectId());
        }

        // Type 2 is a document, so isFolder returns false for this item.
        fsItem.setType(2);
        // Marks the entry as created locally and not yet synced.
        fsItem.setSyncState(SYNC_STATE_ADD);
        // 新建文档，权限为管理员
        fsItem.setRole("admin");
        // Create and modify times read the clock separately, so they can differ by a millisecond
        // or more.
        fsItem.setModifyTime(System.currentTimeMillis());
        fsItem.setCreateTime(System.currentTimeMillis());
        // Creator and owner names are the literal word for "me", not the user's real name.
        fsItem.setCreatorName("我");
        fsItem.setOwnerName("我");
        fsItem.setOwner(uid);
        fsItem.setCreator(uid);
        fsItem.setSourceType(1);
        fsItem.setSpaceType(requestBean.spaceType);
        // A fresh FsPermissions has every flag set to true, which matches the "admin" role set
        // above.
        fsItem.setPermissions(new FsPermissions());

        DebugLog.info(TAG, "createDocOffline:" + fsItem.toString());
        return fsItem;
    }

    /**
     * Builds an unsaved folder entry the same way as createDocOffline, but sets no owner,
     * ownerName, docType or permissions. As a result role keeps the constructor's "admin",
     * permissions stays null, and isSheet, isDoc and isShorthand all return false.
     */
    public static FsItem createFolderOffline(VoFolderCreate requestBean) {
        Long uid = UserManager.getInstance().getUid();
        FsItem fsItem = new FsItem();
        fsItem.setUid(uid);
        // 创建新的fid 设置为 local-时间戳
        fsItem.setFid("local-" + System.currentTimeMillis());
        fsItem.setId(uid, fsItem.getFid());
        // Folders start with an empty name, whereas documents get a name derived from their type.
        fsItem.setName("");
        fsItem.setParentFid(requestBean.parentFid);
        // The same value 1 is stored as both type, which makes isFolder true, and sourceType.
        Integer folderType = 1;
        fsItem.setType(folderType);
        fsItem.setSyncState(SYNC_STATE_ADD);
        fsItem.setModifyTime(System.currentTimeMillis());
        fsItem.setCreateTime(System.currentTimeMillis());
        fsItem.setCreatorName("我");
        fsItem.setCreator(uid);
        fsItem.setSourceType(folderType);
        fsItem.setSpaceType(requestBean.spaceType);

        DebugLog.info(TAG, "createFolderOffline:" + fsItem.toString());
        return fsItem;
    }

    /**
     * id作为主键唯一标示，使用 uid和fid组合
     */
    public static String generateId(long uid, String fid) {
        return uid + "_" + fid;
    }

    /**
     * Realm requires this to run inside a write transaction. The null and isValid checks make the
     * call do nothing when the item has no permissions or they are already deleted.
     */
    public void deletePermissions() {
        if (null != getPermissions() && getPermissions().isValid()) {
            getPermissions().deleteFromRealm();
        }
    }

    /**
     * Two items are equal when their ids match, and TextUtils.equals treats two null ids as equal.
     * All other fields, sync state included, are ignored, so an item and an edited copy with the
     * same id are equal.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof FsItem) {
            FsItem fsItem = (FsItem) obj;
            return TextUtils.equals(realmGet$id(), fsItem.realmGet$id());
        }

        return false;
    }

    /**
     * Hashes the id alone, consistent with equals; a null id hashes to 0.
     */
    @Override
    public int hashCode() {
        String id = realmGet$id();
        return id != null ? id.hashCode() : 0;
    }

    public String getId() {
        return realmGet$id();
    }

    /**
     * Takes uid and fid rather than a finished id, so ids set through here follow generateId's
     * uid_fid form.
     */
    public void setId(long uid, String fid) {
        realmSet$id(generateId(uid, fid));
    }

    public Long getUid() {
        return realmGet$uid();
    }

    public void setUid(Long uid) {
        realmSet$uid(uid);
    }

    public int getSyncState() {
        return realmGet$syncState();
    }

    public void setSyncState(int syncState) {
        realmSet$syncState(syncState);
    }

    public String getFid() {
        return realmGet$fid();
    }

    public void setFid(String fid) {
        realmSet$fid(fid);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getParentFid() {
        return realmGet$parentFid();
    }

    public void setParentFid(String parentFid) {
        realmSet$parentFid(parentFid);
    }

    public Long getOwner() {
        return realmGet$owner();
    }

    public void setOwner(Long owner) {
        realmSet$owner(owner);
    }

    public String getOwnerName() {
        return realmGet$ownerName();
    }

    public void setOwnerName(String ownerName) {
        realmSet$ownerName(ownerName);
    }

    public String getDocType() {
        return realmGet$docType();
    }

    public void setDocType(String docType) {
        realmSet$docType(docType);
    }

    public Integer getType() {
        return realmGet$type();
    }

    public void setType(Integer type) {
        realmSet$type(type);
    }

    /**
     * Unboxes the stored Integer, so calling this while sourceType is null throws
     * NullPointerException.
     */
    public int getSourceType() {
        return realmGet$sourceType();
    }

    /**
     * Overload for a primitive argument; the value is boxed into the Integer field.
     */
    public void setSourceType(int sourceType) {
        realmSet$sourceType(sourceType);
    }

    public void setSourceType(Integer sourceType) {
        realmSet$sourceType(sourceType);
    }

    public String getSourceId() {
        return realmGet$sourceId();
    }

    public void setSourceId(String sourceId) {
        realmSet$sourceId(sourceId);
    }

    public String getSuffix() {
        return realmGet$suffix();
    }

    public void setSuffix(String suffix) {
        realmSet$suffix(suffix);
    }

    public Integer getFileType() {
        return realmGet$fileType();
    }

    public void setFileType(Integer fileType) {
        realmSet$fileType(fileType);
    }

    public Integer getCollaborativeStatus() {
        return realmGet$collaborativeStatus();
    }

    /**
     * Primitive overload; boxed into the Integer field like the overload below.
     */
    public void setCollaborativeStatus(int collaborativeStatus) {
        realmSet$collaborativeStatus(collaborativeStatus);
    }

    public void setCollaborativeStatus(Integer collaborativeStatus) {
        realmSet$collaborativeStatus(collaborativeStatus);
    }

    public String getRole() {
        return realmGet$role();
    }

    public void setRole(String role) {
        realmSet$role(role);
    }

    public boolean isCollection() {
        return realmGet$collection();
    }

    public void setCollection(boolean collection) {
        realmSet$collection(collection);
    }

    public boolean isTop() {
        return realmGet$top();
    }

    public void setTop(boolean top) {
        realmSet$top(top);
    }

    public Long getCreateTime() {
        return realmGet$createTime();
    }

    public void setCreateTime(Long createTime) {
        realmSet$createTime(createTime);
    }

    public Long getModifyTime() {
        return realmGet$modifyTime();
    }

    public void setModifyTime(Long modifyTime) {
        realmSet$modifyTime(modifyTime);
    }

    public Long getCreator() {
        return realmGet$creator();
    }

    public void setCreator(Long creator) {
        realmSet$creator(creator);
    }

    public String getCreatorName() {
        return realmGet$creatorName();
    }

    public void setCreatorName(String creatorName) {
        realmSet$creatorName(creatorName);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public Integer getMemberNumber() {
        return realmGet$memberNumber();
    }

    public void setMemberNumber(Integer memberNumber) {
        realmSet$memberNumber(memberNumber);
    }

    public FsPermissions getPermissions() {
        return realmGet$permissions();
    }

    public void setPermissions(FsPermissions permissions) {
        realmSet$permissions(permissions);
    }

    /**
     * Compares docType to fixed strings, so a null docType makes isSheet, isDoc and isShorthand
     * all return false.
     */
    public boolean isSheet() {
        return "sheet".equals(getDocType());
    }

    public boolean isDoc() {
        return "note".equals(getDocType());
    }

    public boolean isShorthand() {
        return "shorthand".equals(getDocType());
    }

    /**
     * Compares type to 1. The constructor gives type no default, so calling this before type is
     * set throws NullPointerException.
     */
    public boolean isFolder() {
        return realmGet$type().intValue() == 1;
    }

    /**
     * Examples: syncState 3 or 7 gives true, while 0, 1 and 2 give false.
     */
    public boolean isFree() {
        return getSyncState() != FsItem.SYNC_STATE_ADD
                && getSyncState() != FsItem.SYNC_STATE_UPDATE
                && getSyncState() != FsItem.SYNC_STATE_NORMAL;
    }

    /**
     * True only when role is exactly "delete"; a null role gives false.
     */
    public boolean isDeleteRoleType() {
        return TextUtils.equals(getRole(), "delete");
    }

    public Long getOperator() {
        return realmGet$operator();
    }

    public void setOperator(Long operator) {
        realmSet$operator(operator);
    }

    public Long getOperateTime() {
        return realmGet$operateTime();
    }

    public void setOperateTime(Long operateTime) {
        realmSet$operateTime(operateTime);
    }

    public String getOperate() {
        return realmGet$operate();
    }

    public void setOperate(String operate) {
        realmSet$operate(operate);
    }

    public String getOperatorName() {
        return realmGet$operatorName();
    }

    public void setOperatorName(String operatorName) {
        realmSet$operatorName(operatorName);
    }

    public Integer getSpaceType() {
        return realmGet$spaceType();
    }

    public void setSpaceType(Integer spaceType) {
        realmSet$spaceType(spaceType);
    }

    public boolean isNail() {
        return realmGet$nail();
    }

    public void setNail(boolean nail) {
        realmSet$nail(nail);
    }

    public Long getJoinTime() {
        return realmGet$joinTime();
    }

    public void setJoinTime(Long joinTime) {
        realmSet$joinTime(joinTime);
    }

    public String getTransDocId() {
        return realmGet$transDocId();
    }

    public void setTransDocId(String transDocId) {
        realmSet$transDocId(transDocId);
    }

    public String getAudioObjectId() {
        return realmGet$audioObjectId();
    }

    public void setAudioObjectId(String audioObjectId) {
        realmSet$audioObjectId(audioObjectId);
    }

    public String getPicture() {
        return realmGet$picture();
    }

    public void setPicture(String picture) {
        realmSet$picture(picture);
    }

    public Long getSize() {
        return realmGet$size();
    }

    public void setSize(Long size) {
        realmSet$size(size);
    }

    public int getStatus() {
        return realmGet$status();
    }

    public void setStatus(int status) {
        realmSet$status(status);
    }

    // 已进回收站或已彻底删除
    public boolean isInRecycleOrRemoved() {
        // Examples: status 2 or 3 gives true and 1 gives false; any other value, such as 0, also
        // gives true.
        return getStatus() != FsItem.STATUS_NORMAL;
    }

    /**
     * The public getters and setters go through these realmGet$/realmSet$ methods instead of the
     * fields, so a RealmObjectProxy subclass can override them. Reading a public field directly
     * skips that override.
     */
    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public Long realmGet$uid() {
        return uid;
    }

    @Override
    public void realmSet$uid(Long uid) {
        this.uid = uid;
    }

    /**
     * syncState and status are primitive ints, so unlike type or sourceType they can never be
     * null.
     */
    @Override
    public int realmGet$syncState() {
        return syncState;
    }

    @Override
    public void realmSet$syncState(int syncState) {
        this.syncState = syncState;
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
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$parentFid() {
        return parentFid;
    }

    @Override
    public void realmSet$parentFid(String parentFid) {
        this.parentFid = parentFid;
    }

    @Override
    public Long realmGet$owner() {
        return owner;
    }

    @Override
    public void realmSet$owner(Long owner) {
        this.owner = owner;
    }

    @Override
    public String realmGet$ownerName() {
        return ownerName;
    }

    @Override
    public void realmSet$ownerName(String ownerName) {
        this.ownerName = ownerName;
    }

    @Override
    public String realmGet$docType() {
        return docType;
    }

    @Override
    public void realmSet$docType(String docType) {
        this.docType = docType;
    }

    @Override
    public Integer realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(Integer type) {
        this.type = type;
    }

    @Override
    public Integer realmGet$sourceType() {
        return sourceType;
    }

    @Override
    public void realmSet$sourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public String realmGet$sourceId() {
        return sourceId;
    }

    @Override
    public void realmSet$sourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    @Override
    public String realmGet$suffix() {
        return suffix;
    }

    @Override
    public void realmSet$suffix(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public Integer realmGet$fileType() {
        return fileType;
    }

    @Override
    public void realmSet$fileType(Integer fileType) {
        this.fileType = fileType;
    }

    @Override
    public Integer realmGet$collaborativeStatus() {
        return collaborativeStatus;
    }

    @Override
    public void realmSet$collaborativeStatus(Integer collaborativeStatus) {
        this.collaborativeStatus = collaborativeStatus;
    }

    @Override
    public String realmGet$role() {
        return role;
    }

    @Override
    public void realmSet$role(String role) {
        this.role = role;
    }

    @Override
    public FsPermissions realmGet$permissions() {
        return permissions;
    }

    @Override
    public void realmSet$permissions(FsPermissions permissions) {
        this.permissions = permissions;
    }

    @Override
    public boolean realmGet$collection() {
        return collection;
    }

    @Override
    public void realmSet$collection(boolean collection) {
        this.collection = collection;
    }

    @Override
    public boolean realmGet$top() {
        return top;
    }

    @Override
    public void realmSet$top(boolean top) {
        this.top = top;
    }

    @Override
    public Long realmGet$createTime() {
        return createTime;
    }

    @Override
    public void realmSet$createTime(Long createTime) {
        this.createTime = createTime;
    }

    @Override
    public Long realmGet$modifyTime() {
        return modifyTime;
    }

    @Override
    public void realmSet$modifyTime(Long modifyTime) {
        this.modifyTime = modifyTime;
    }

    @Override
    public Long realmGet$creator() {
        return creator;
    }

    @Override
    public void realmSet$creator(Long creator) {
        this.creator = creator;
    }

    @Override
    public String realmGet$creatorName() {
        return creatorName;
    }

    @Override
    public void realmSet$creatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    @Override
    public Long realmGet$operator() {
        return operator;
    }

    @Override
    public void realmSet$operator(Long operator) {
        this.operator = operator;
    }

    @Override
    public Long realmGet$operateTime() {
        return operateTime;
    }

    @Override
    public void realmSet$operateTime(Long operateTime) {
        this.operateTime = operateTime;
    }

    @Override
    public String realmGet$operate() {
        return operate;
    }

    @Override
    public void realmSet$operate(String operate) {
        this.operate = operate;
    }

    @Override
    public String realmGet$operatorName() {
        return operatorName;
    }

    @Override
    public void realmSet$operatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    @Override
    public Integer realmGet$spaceType() {
        return spaceType;
    }

    @Override
    public void realmSet$spaceType(Integer spaceType) {
        this.spaceType = spaceType;
    }

    @Override
    public boolean realmGet$nail() {
        return nail;
    }

    @Override
    public void realmSet$nail(boolean nail) {
        this.nail = nail;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public Integer realmGet$memberNumber() {
        return memberNumber;
    }

    @Override
    public void realmSet$memberNumber(Integer memberNumber) {
        this.memberNumber = memberNumber;
    }

    @Override
    public Long realmGet$joinTime() {
        return joinTime;
    }

    @Override
    public void realmSet$joinTime(Long joinTime) {
        this.joinTime = joinTime;
    }

    @Override
    public String realmGet$transDocId() {
        return transDocId;
    }

    @Override
    public void realmSet$transDocId(String transDocId) {
        this.transDocId = transDocId;
    }

    @Override
    public String realmGet$audioObjectId() {
        return audioObjectId;
    }

    @Override
    public void realmSet$audioObjectId(String audioObjectId) {
        this.audioObjectId = audioObjectId;
    }

    @Override
    public String realmGet$picture() {
        return picture;
    }

    @Override
    public void realmSet$picture(String picture) {
        this.picture = picture;
    }

    @Override
    public Long realmGet$size() {
        return size;
    }

    @Override
    public void realmSet$size(Long size) {
        this.size = size;
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }

    /**
     * Used by the factory log lines. Omits joinTime, transDocId, audioObjectId, picture, size and
     * status. Prints fileType, spaceType, nail and memberNumber in quotes although they are not
     * strings.
     */
    @Override
    public String toString() {
        return "FsItem{" +
                "id='" + realmGet$id() + '\'' +
                ", uid=" + realmGet$uid() +
                ", syncState=" + realmGet$syncState() +
                ", fid='" + realmGet$fid() + '\'' +
                ", name='" + realmGet$name() + '\'' +
                ", parentFid='" + realmGet$parentFid() + '\'' +
                ", owner=" + realmGet$owner() +
                ", ownerName='" + realmGet$ownerName() + '\'' +
                ", docType='" + realmGet$docType() + '\'' +
                ", type=" + realmGet$type() +
                ", sourceType=" + realmGet$sourceType() +
                ", sourceId='" + realmGet$sourceId() + '\'' +
                ", suffix='" + realmGet$suffix() + '\'' +
                ", fileType='" + realmGet$fileType() + '\'' +
                ", collaborativeStatus=" + realmGet$collaborativeStatus() +
                ", role='" + realmGet$role() + '\'' +
                ", permissions=" + realmGet$permissions() +
                ", collection=" + realmGet$collection() +
                ", top=" + realmGet$top() +
                ", createTime=" + realmGet$createTime() +
                ", modifyTime=" + realmGet$modifyTime() +
                ", creator=" + realmGet$creator() +
                ", creatorName='" + realmGet$creatorName() + '\'' +
                ", operator=" + realmGet$operator() +
                ", operateTime=" + realmGet$operateTime() +
                ", operate='" + realmGet$operate() + '\'' +
                ", operatorName='" + realmGet$operatorName() + '\'' +
                ", spaceType='" + realmGet$spaceType() + '\'' +
                ", nail='" + realmGet$nail() + '\'' +
                ", description='" + realmGet$description() + '\'' +
                ", memberNumber='" + realmGet$memberNumber() + '\'' +
                '}';
    }
}
