/*
 * Builds Realm queries over FsItem rows for the current user's file lists, with one builder per
 * list kind. createQueryByType picks the builder from an int listType, and createListQuery calls
 * it with no fid list. Each builder adds its filters and then passes the query to applySort, which
 * turns an OrderCondition into parallel arrays of field names and directions. The collected and
 * space builders share a JSON array of fids read from KeyValueStore under the current uid and the
 * key "keycolfids". Queries are returned unexecuted.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.docs.business.space.OrderCondition;
import com.iflytek.docs.common.db.tables.FsItem;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class FsItemQuery {
    /**
     * 查询收藏列表
     */
    public static RealmQuery<FsItem> createCollectedQuery(OrderCondition condition) {
        // A missing entry defaults to "[]", which Gson parses to an empty list; createSpaceQuery
        // reads the same per-uid key.
        String strJson = KeyValueStore.getString(UserManager.getInstance().getUid(), "keycolfids", "[]");
        List<String> cachedFids = new Gson().fromJson(strJson, new TypeToken<List<String>>() {
        }.getType());

        Realm realm = AppProxy.getInstance().getCurrentUserRealm();
        RealmQuery<FsItem> query = realm.where(FsItem.class);
        query.equalTo("uid", UserManager.getInstance().getUid());

        //收藏文件或者 syncState 为 3 的文件都需要显示
        query.in("fid", cachedFids.toArray(new String[cachedFids.size()]));
        query.or();
        query.in("syncState", new Integer[]{3});

        applySort(query, condition);
        return query;
    }

    /**
     * Adds sort keys in priority order and keeps one direction per field. For example, folderUp
     * and top set with orderBy 2 give the fields type, top, modifyTime with ASCENDING, DESCENDING,
     * DESCENDING. The query is sorted in place and the same object is returned.
     */
    public static RealmQuery<FsItem> applySort(RealmQuery<FsItem> query, OrderCondition condition) {
        //文件/目录排序
        List<String> arrFields = new ArrayList<>();
        List<Sort> arrSort = new ArrayList<>();
        if (condition.isFolderUp()) {
            arrFields.add("type");
            arrSort.add(Sort.ASCENDING);
        }
        if (condition.isTop()) {
            arrFields.add("top");
            arrSort.add(Sort.DESCENDING);
        }
        // orderBy 1 sorts by createTime and orderBy 2 by modifyTime, newest first; 3 by name.
        switch (condition.getOrderBy()) {
            case 1:
                arrFields.add("createTime");
                break;
            case 2:
                arrFields.add("modifyTime");
                break;
            case 3:
                arrFields.add("name");
                arrSort.add(Sort.ASCENDING);
                break;
        }
        // Only cases 1 and 2 add a field without a direction, so at most one DESCENDING is
        // appended here; case 3 and any other orderBy leave both arrays the same length.
        if (arrSort.size() < arrFields.size()) {
            arrSort.add(Sort.DESCENDING);
        }
        query.sort(arrFields.toArray(new String[arrFields.size()]), arrSort.toArray(new Sort[arrSort.size()]));

        return query;
    }

    /**
     * 获得文件列表查询
     */
    public static RealmQuery<FsItem> createListQuery(String folderFid, int spaceType, int listType, OrderCondition condition) {
        // With null fids, listType 3 takes the creator branch of createTypedQuery and listType 4
        // takes the collection-flag branch of createFidsQuery.
        return createQueryByType(folderFid, spaceType, listType, null, condition);
    }

    /**
     * 根据不同的列表类型生成查询规则
     */
    public static RealmQuery<FsItem> createQueryByType(String folderFid, int spaceType,
                                                       int listType, List<String> cachedFids, OrderCondition condition) {
        // The condition is reassigned before cases 3 and 4 call setTop(false), so that change goes
        // to the object copy() returns and not, if copy() returns a new one, to the caller's.
        condition = condition.copy();

        switch (listType) {
            case 0:
                return createSpaceQuery(folderFid, spaceType, condition);

            case 1:
                return createSpaceSubQuery(folderFid, spaceType, condition);

            case 2:
                return createCollectedQuery(condition);

            case 3:
                // Clearing top drops the top key in applySort, so lists 3 and 4 sort by type when
                // folderUp is set and then by the orderBy field.
                condition.setTop(false);
                return createTypedQuery(cachedFids, condition);

            case 4:
                condition.setTop(false);
                return createFidsQuery(cachedFids, condition);

            case 5:
                return createFolderQuery(folderFid, condition);

            // Any listType outside 0 to 5 returns null instead of a query.
            default:
                return null;
        }
    }

    /**
     * 根据 parentFid 查询当前用户某空间下的文件
     */
    public static RealmQuery<FsItem> createSpaceQuery(String folderFid,
                                                      int spaceType, OrderCondition condition) {
        String strJson = KeyValueStore.getString(UserManager.getInstance().getUid(), "keycolfids", "[]");
        List<String> cachedFids = new Gson().fromJson(strJson, new TypeToken<List<String>>() {
        }.getType());

        Integer[] collaborativeStatus = new Integer[]{1, 2};

        Realm realm = AppProxy.getInstance().getCurrentUserRealm();
        RealmQuery<FsItem> query = realm.where(FsItem.class);
        query.equalTo("uid", UserManager.getInstance().getUid());
        query.equalTo("spaceType", spaceType);
        // The outer group is (parentFid match with collaborativeStatus 1 or 2) or (fid in the
        // cached list), so a listed fid is included from any folder, still limited by uid and
        // spaceType.
        query.beginGroup();
        query.beginGroup();
        query.equalTo("parentFid", folderFid);
        query.and();
        query.in("collaborativeStatus", collaborativeStatus);
        query.endGroup();
        query.or();
        query.beginGroup();
        query.in("fid", cachedFids.toArray(new String[cachedFids.size()]));
        query.endGroup();

        query.endGroup();
        // and() is the default join and adds no condition; the or() after it makes the syncState
        // test an alternative to all the conditions above.
        query.and();

        //syncState 为 3 的文件也需要显示
        query.or();
        query.in("syncState", new Integer[]{3});

        //排序（文件夹>置顶>时间降序）
        applySort(query, condition);

        return query;
    }

    /**
     * 根据 parentFid 查询文件夹下的文件
     */
    public static RealmQuery<FsItem> createFolderQuery(String folderFid, OrderCondition condition) {
        // Status 3 is accepted here, while the space builders take only 1 and 2.
        Integer[] collaborativeStatus = new Integer[]{1, 2, 3};

        Realm realm = AppProxy.getInstance().getCurrentUserRealm();
        // The base query comes from DbHelper, and no uid or spaceType condition is added here.
        RealmQuery<FsItem> query = DbHelper.getInstance().query(realm);
        query.equalTo("parentFid", folderFid);
        query.in("collaborativeStatus", collaborativeStatus);
        query.or();

        //syncState 为 3 的文件也需要显示
        query.equalTo("syncState", 3);

        //排序（文件夹>置顶>时间降序）
        applySort(query, condition);

        return query;
    }

    /**
     * 按 fid 列表查询当前用户的文件，fid 列表为 null 时查询收藏的文件
     */
    public static RealmQuery<FsItem> createFidsQuery(List<String> cachedFids, OrderCondition condition) {
        RealmQuery<FsItem> query;
        // A null list selects this uid's items with collection true; an empty list still goes
        // through the fid in() branch. Neither branch adds a syncState alternative.
        if (cachedFids == null) {
            Realm realm = AppProxy.getInstance().getCurrentUserRealm();
            query = realm.where(FsItem.class);
            query.equalTo("uid", UserManager.getInstance().getUid());
            query.equalTo("collection", true);
        } else {
            Realm realm = AppProxy.getInstance().getCurrentUserRealm();
            query = realm.where(FsItem.class);

            query.equalTo("uid", UserManager.getInstance().getUid());
            String[] fidArray = cachedFids.toArray(new String[cachedFids.size()]);
            query.in("fid", fidArray);
        }

        applySort(query, condition);

        return query;
    }

    /**
     * Works like createSpaceQuery without the cached-fid alternative: it keeps direct children of
     * folderFid with status 1 or 2, with syncState 3 as the other alternative.
     */
    public static RealmQuery<FsItem> createSpaceSubQuery(String folderFid, int spaceType, OrderCondition condition) {
        Integer[] collaborativeStatus = new Integer[]{1, 2};

        Realm realm = AppProxy.getInstance().getCurrentUserRealm();
        RealmQuery<FsItem> query = realm.where(FsItem.class);
        query.equalTo("uid", UserManager.getInstance().getUid());
        query.equalTo("spaceType", spaceType);
        query.equalTo("parentFid", folderFid);
        query.and();
        query.in("collaborativeStatus", collaborativeStatus);

        //syncState 为 3 的文件也需要显示
        query.or();
        query.in("syncState", new Integer[]{3});

        //排序（文件夹>置顶>时间降序）
        applySort(query, condition);

        return query;
    }

    /**
     * 查询当前用户创建的或 fid 列表中的文件，排除 type 为 4 的条目
     */
    public static RealmQuery<FsItem> createTypedQuery(List<String> cachedFids, OrderCondition condition) {
        RealmQuery<FsItem> query;
        // With no list, the filter keeps items this uid created; with a list, it keeps the given
        // fids. In both cases the conditions before or() form one alternative, including type not
        // 4, and the syncState test forms the other.
        if (cachedFids == null) {
            Realm realm = AppProxy.getInstance().getCurrentUserRealm();
            query = realm.where(FsItem.class);
            query.equalTo("uid", UserManager.getInstance().getUid());
            query.equalTo("creator", UserManager.getInstance().getUid());

            query.notEqualTo("type", 4);

            //syncState 为 3 的文件也需要显示
            query.or();
            query.in("syncState", new Integer[]{3});
        } else {
            Realm realm = AppProxy.getInstance().getCurrentUserRealm();
            query = realm.where(FsItem.class);

            query.equalTo("uid", UserManager.getInstance().getUid());
            String[] fidArray = cachedFids.toArray(new String[cachedFids.size()]);
            query.in("fid", fidArray);
            query.notEqualTo("type", 4);

            //syncState 为 3 的文件也需要显示
            query.or();
            query.in("syncState", new Integer[]{3});
        }

        applySort(query, condition);

        return query;
    }
}
