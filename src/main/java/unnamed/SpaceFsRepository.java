/*
 * Loads file lists for the space tabs from the server, stores each entry in the Realm database and
 * reports back lists of fids. getSpaceListData and getFsFolderListData upload offline items, wait
 * on the sync latch snapshot, then pick a request, and hand the results through applySchedulers to
 * createObserver and the callback. The paged tabs 3 and 4 go through handlePageObservable, which
 * passes each server response to handlePageData to be written in one transaction. hasMore is
 * shared between these calls: a paged request sets it to true, and handlePageData clears it once
 * the requested page reaches the page count.
 */
package unnamed;

import com.iflytek.docs.business.space.OrderCondition;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.libcommon.http.data.BaseDto;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SpaceFsRepository extends FsListRepo {
    /**
     * Written by getSpaceListData at the start of each request and by handlePageData, and read
     * through getHasMore.
     */
    public boolean hasMore = false;

    /**
     * Returns the observable unchanged and never reads the flag.
     */
    public static ObservableSource toSource(Observable observable, Boolean flag) {
        return observable;
    }

    /**
     * Gets its result from a copy of baseDto through BaseDto.same, whose data is replaced by the
     * fids saved from this page.
     */
    public final BaseDto<List<String>> handlePageData(int pageNum, int spaceTab, BaseDto<JsonElement> baseDto) {
        DebugLog.info("SpaceFsRepo", "handlePageData ... tabType:" + spaceTab);
        // 构造返回结果
        BaseDto<List<String>> result = BaseDto.same(baseDto);
        // With this default, a failing code or a missing results array gives an empty list, not
        // null.
        result.setData(Collections.EMPTY_LIST); // 默认空数据

        // 如果业务有问题直接处理
        if (baseDto.getCode() != 0) {
            // This return comes before the Realm is opened, so a failed response leaves the
            // database unchanged.
            return result;
        }

        // 如果当前查询的是我的收藏
        DbHelper dbHelper = DbHelper.getInstance();
        Realm realm = DatabaseManager.getInstance().getRealm();
        // Every write below runs in this single transaction, and each later return path commits it
        // and closes the Realm.
        realm.beginTransaction();
        // Only on the first page of the collection tab, entries with syncState 3 that are no
        // longer collected are removed before the new page is saved; later pages add entries and
        // remove none.
        if (spaceTab == 4 && pageNum == 1) {
            DebugLog.info("SpaceFsRepo", "remove collection free fs...");

            // 移除 syncState 为 3 且未收藏的文件
            RealmQuery<FsItem> tempRealmQuery = DbHelper.getInstance().queryFsItems(realm);
            tempRealmQuery.equalTo("syncState", Integer.valueOf(3));
            tempRealmQuery.equalTo("collection", Boolean.valueOf(false));

            for (FsItem item : tempRealmQuery.findAll()) {
                // Invalid objects are logged and skipped, so removeFs only receives fids of live
                // objects.
                if (!item.isValid()) {
                    DebugLog.error("SpaceFsRepo", "free fs is not valid:");
                    continue;
                }
                DbHelper.getInstance().removeFs(realm, item.getFid());
            }
        }

        // Requires the data to be a JSON object that holds a pageCount; the results array may be
        // missing.
        JsonObject jsonObj = baseDto.getData().getAsJsonObject();
        // 获取当前结果
        JsonArray resultJsonArray = jsonObj.getAsJsonArray("results");

        // 判断是否还有下一页
        int pageCount = jsonObj.get("pageCount").getAsInt();
        // Example: with pageNum 3 and pageCount 3, hasMore becomes false; with pageNum 1 and
        // pageCount 3 it keeps its value, which is true for tabs 3 and 4.
        if (pageNum >= pageCount) {
            this.hasMore = false;
        }

        // The commit still keeps any removals made above for the collection tab.
        if (resultJsonArray == null) {
            realm.commitTransaction();
            realm.close();
            return result;
        }

        // 获取用户id
        Long userId = UserManager.getInstance().getUid();
        List<String> fids = new ArrayList<>();
        for (int i = 0; i < resultJsonArray.size(); i++) {
            JsonObject fsJsonObj = resultJsonArray.get(i).getAsJsonObject();
            JsonElement statusJsonElement = fsJsonObj.get("status");
            // A missing status counts as 1. Status 1 becomes syncState 0 and any other value
            // becomes 3, so status 2 is stored with syncState 3.
            int status = statusJsonElement != null ? statusJsonElement.getAsInt() : 1;
            String fid = fsJsonObj.get("fid").getAsString();
            String fileId = FsItem.generateId(userId.longValue(), fid);
            FsUtils.putSyncParams(fsJsonObj, userId, fileId, Integer.valueOf(status == 1 ? 0 : 3));
            // Stores the whole entry as a JSON string, after putSyncParams has added the sync
            // fields.
            dbHelper.saveFsJson(realm, fid, fsJsonObj.toString());
            fids.add(fid);
        }
        realm.commitTransaction();

        realm.close();
        // The fids keep the order of the server's results array.
        result.setData(fids);
        return result;
    }

    /**
     * The flag emitted by just is ignored: flatMap swaps it for the response observable, and each
     * response is mapped through handlePageData with the same page and tab.
     */
    public final Observable<BaseDto<List<String>>> handlePageObservable(int pageNum, int tabType, Observable<BaseDto<JsonElement>> resultObf) {
        return Observable.just(Boolean.valueOf(this.hasMore))
                .flatMap(flag -> resultObf)
                .map(dto -> { return this.handlePageData(pageNum, tabType, dto);});
    }


    public final Observable<BaseDto<List<String>>> getSpaceTabCollectionObservable(int pageNum, OrderCondition orderCondition) {
        DebugLog.info("SpaceFsRepo", "getSpaceTabCollectionObservable run,pageNum:" + pageNum);
        // Tab 4 is the collection tab, and the page size is 50.
        return this.handlePageObservable(pageNum, 4,
                ApiServiceFactory.create(SpaceApi.class).getCollectionList(pageNum, 50, orderCondition.getOrderBy(), orderCondition.isFolderUp()));
    }

    public final Observable<BaseDto<List<String>>> getSpaceTabMineCreateObservable(int pageNum, OrderCondition orderCondition) {
        DebugLog.info("SpaceFsRepo", "getSpaceTabMineCreateObservable run,pageNum:" + pageNum);
        // Tab 3 is the "created by me" tab, and the page size is 50.
        final Observable<BaseDto<JsonElement>> request = ApiServiceFactory.create(SpaceApi.class).getMineCreateList(pageNum, 50, orderCondition.getOrderBy(), orderCondition.isFolderUp());
        return this.handlePageObservable(pageNum, 3, request);
    }

    public void getSpaceListData(final String fid, final int spaceTab, final int pageNum, final OrderCondition orderCondition, final ResponseCallback<BaseDto<List<String>>> callback) {
        // The offline upload starts before the chain below waits on the latch.
        uploadOfflineFsItemList();
        Observable.just(Boolean.valueOf(true))
                .doOnNext(ignored -> {
                    DebugLog.info("SpaceFsRepo", "getSpaceListData|await," + fid + ",spaceTab:" + spaceTab);
                    // Blocks the thread running the chain until the latch opens, so no list
                    // request is built before then.
                    FsListRepo.getSyncLatchSnapshot().await();
                })
                .flatMap(ignored -> {
                    DebugLog.info("SpaceFsRepo", "getSpaceListData|await end," + fid + " start get list data");
                    // hasMore is reset on every request; only tabs 3 and 4 set it to true.
                    this.hasMore = false;
                    switch (spaceTab) {
                        case 0:
                            // 所有文档
                            return this.getSpaceTabAllDatas(fid);
                        case 5:
                            //文件夹 （请求获取文件夹下列表数据）
                            return fetchSpaceListObservable(fid, 5);
                        case 4:
                            // 收藏文档
                            this.hasMore = true;
                            return this.getSpaceTabCollectionObservable(pageNum, orderCondition);
                        case 1:
                        case 2:
                            return fetchSpaceListObservable(fid, spaceTab);
                        case 3:
                            // 我的创建
                            this.hasMore = true;
                            return this.getSpaceTabMineCreateObservable(pageNum, orderCondition);
                        default:
                            // An unknown tab sends no request and gives a success with an empty
                            // list.
                            return Observable.just(BaseDto.success(Collections.<String>emptyList()));

                    }
                })
                .compose(applySchedulers())
                .subscribe((Observer) createObserver(callback));
    }

    public void getFsFolderListData(final String fid, final ResponseCallback<BaseDto<List<FsItem>>> callback) {
        DebugLog.info("SpaceFsRepo", "getFsFolderListData|run");
        uploadOfflineFsItemList();
        Observable.just(Boolean.valueOf(true))
                .doOnNext(ignored -> {
                    DebugLog.info("SpaceFsRepo", "getFsFolderListData|await");
                    // This waits on the same latch snapshot as getSpaceListData before the folder
                    // info is fetched.
                    FsListRepo.getSyncLatchSnapshot().await();
                })
                .flatMap(ignored -> {
                    DebugLog.info("SpaceFsRepo", "getFsFolderListData|await end , request folder info");
                    return FsRepository.fetchAndCache(fid);
                })
                .onErrorResumeNext(error -> {
                    DebugLog.errorWithThrowable("SpaceFsRepo", "getFsFolderListData | onErrorResumeNext ", error);
                    return Observable.just(BaseDto.<JsonElement>success(null));
                })
                .flatMap(dto -> {
                    DebugLog.info("SpaceFsRepo", "getFsFolderListData| request folder list info");
                    return fetchSpaceListObservable(fid, 5);
                })
                .compose(applySchedulers())
                .subscribe((Observer) createObserver(callback));
    }

    public Observable<BaseDto<List<String>>> getSpaceTabAllDatas(String fid) {
        DebugLog.info("SpaceFsRepo", "getSpaceTabAllDatas|fid:" + fid);
        // zip waits for one emission from each of tabs 1 and 2, and fails if either fails. It then
        // drops both responses and always emits a success with an empty list.
        return Observable.zip(fetchSpaceListObservable(fid, 1), fetchSpaceListObservable(fid, 2),
                (baseDto, baseDto2)->{
                    return BaseDto.success(Collections.<String>emptyList());
                }
        );
    }

    public boolean getHasMore() {
        return hasMore;
    }

}
