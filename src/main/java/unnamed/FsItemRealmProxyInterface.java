package unnamed;

import com.iflytek.docs.common.db.tables.FsPermissions;

/**
 * Accessors of FsItem's stored fields, as Realm's annotation processor would generate them
 * (io.realm.com_iflytek_docs_common_db_tables_FsItemRealmProxyInterface).
 */
public interface FsItemRealmProxyInterface {
    String realmGet$id();
    void realmSet$id(String id);
    Long realmGet$uid();
    void realmSet$uid(Long uid);
    int realmGet$syncState();
    void realmSet$syncState(int syncState);
    String realmGet$fid();
    void realmSet$fid(String fid);
    String realmGet$name();
    void realmSet$name(String name);
    String realmGet$parentFid();
    void realmSet$parentFid(String parentFid);
    Long realmGet$owner();
    void realmSet$owner(Long owner);
    String realmGet$ownerName();
    void realmSet$ownerName(String ownerName);
    String realmGet$docType();
    void realmSet$docType(String docType);
    Integer realmGet$type();
    void realmSet$type(Integer type);
    Integer realmGet$sourceType();
    void realmSet$sourceType(Integer sourceType);
    String realmGet$sourceId();
    void realmSet$sourceId(String sourceId);
    String realmGet$suffix();
    void realmSet$suffix(String suffix);
    Integer realmGet$fileType();
    void realmSet$fileType(Integer fileType);
    Integer realmGet$collaborativeStatus();
    void realmSet$collaborativeStatus(Integer collaborativeStatus);
    String realmGet$role();
    void realmSet$role(String role);
    FsPermissions realmGet$permissions();
    void realmSet$permissions(FsPermissions permissions);
    boolean realmGet$collection();
    void realmSet$collection(boolean collection);
    boolean realmGet$top();
    void realmSet$top(boolean top);
    Long realmGet$createTime();
    void realmSet$createTime(Long createTime);
    Long realmGet$modifyTime();
    void realmSet$modifyTime(Long modifyTime);
    Long realmGet$creator();
    void realmSet$creator(Long creator);
    String realmGet$creatorName();
    void realmSet$creatorName(String creatorName);
    Long realmGet$operator();
    void realmSet$operator(Long operator);
    Long realmGet$operateTime();
    void realmSet$operateTime(Long operateTime);
    String realmGet$operate();
    void realmSet$operate(String operate);
    String realmGet$operatorName();
    void realmSet$operatorName(String operatorName);
    Integer realmGet$spaceType();
    void realmSet$spaceType(Integer spaceType);
    boolean realmGet$nail();
    void realmSet$nail(boolean nail);
    String realmGet$description();
    void realmSet$description(String description);
    Integer realmGet$memberNumber();
    void realmSet$memberNumber(Integer memberNumber);
    Long realmGet$joinTime();
    void realmSet$joinTime(Long joinTime);
    String realmGet$transDocId();
    void realmSet$transDocId(String transDocId);
    String realmGet$audioObjectId();
    void realmSet$audioObjectId(String audioObjectId);
    String realmGet$picture();
    void realmSet$picture(String picture);
    Long realmGet$size();
    void realmSet$size(Long size);
    int realmGet$status();
    void realmSet$status(int status);
}
