/*
 * Keeps the local Realm list of documents in step with the remote space service in both
 * directions. Outgoing, uploadOfflineFsItemList gathers items whose syncState marks them as
 * locally created or updated, turns each into a VoFsItemOffline and uploads it. The server's reply
 * then rewrites the local record, and shorthand items upload their audio afterwards. Incoming, the
 * desktop, shared-space and space-list fetchers write remote items into Realm and delete local
 * items the server no longer lists, within limits set by each item's syncState. The static
 * syncLatch links the two: list fetches start an upload pass and block on the latch until that
 * pass completes. DocCacheManager locks a fid while it uploads, and locked or recording items are
 * left out of a pass.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.iflytek.docs.business.fs.beans.VoFsItemOffline;
import com.iflytek.docs.business.member.LimitSizeException;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.common.db.tables.OpsInfo;
import com.iflytek.docs.common.db.tables.ShorthandAudio;
import com.iflytek.docs.model.DtoAudioDetail;
import com.iflytek.libcommon.http.data.BaseDto;
import com.iflytek.libcommon.http.exception.ApiException;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * 列表远端数据存储和拉取
 */
public class FsListRepo extends ShorthandAudioSync {

    private final static String TAG = "FsListRepo";

    /**
     * Shared by every instance and by the static getters. It is null until the first upload pass,
     * has count 1 while a pass runs, and drops to 0 once that pass's observer reaches onComplete.
     */
    public static CountDownLatch syncLatch;//同步锁

    /**
     * 上传本地所有离线列表数据
     */
    public void uploadOfflineFsItemList() {
        //存在更新中的任务
        if (syncLatch != null && syncLatch.getCount() == 1) {
            // Returning here lets callers that go on to await syncLatch wait for the pass already
            // running instead of starting a second one.
            return;
        }
        DebugLog.info(TAG, "uploadOfflineFsItemList run");
        // A fresh latch replaces the finished one before any work starts, so a caller that awaits
        // right after this method returns blocks until the new pass completes.
        syncLatch = new CountDownLatch(1);
        // The body runs on an io thread because of subscribeOn below, opens its own Realm, emits
        // one VoFsItemOffline per pending item and closes the Realm after onComplete.
        Observable.create((ObservableOnSubscribe<VoFsItemOffline>) emitter -> {
            Realm realm = getRealm();
            //update fs delete
            {
                // Items in syncState 3 that are not in the collection are purged locally first, in
                // one transaction, before any upload is built; isValid skips any row that is no
                // longer valid, such as one already deleted.
                RealmQuery<FsItem> query = getFsManager().queryFsItems(realm);
                query.equalTo("syncState", 3);
                query.equalTo("collection", false);
                RealmResults<FsItem> fsItemUpdateFreeList = query.findAll();
                AccountManager.executeTransaction(transactionRealm -> {
                    for (FsItem fsItem : fsItemUpdateFreeList) {
                        if (fsItem.isValid()) {
                            String fid = fsItem.getFid();
                            getFsManager().deleteUpdateFreeItem(transactionRealm, fid);
                        }
                    }
                });
            }
            //ops
            RealmQuery<FsItem> query = getFsManager().queryFsItems(realm);
            // syncState 1 marks an item to be created and 2 one to be updated on the server, as
            // convertToOfflineItem and the log lines in getDesktopObservable show; items whose
            // parentFid is "-1" are excluded from the pass.
            query.in("syncState", new Integer[]{1, 2});
            query.and();
            query.notEqualTo("parentFid", "-1");
            RealmResults<FsItem> realmResultsFsItem = query.findAll();
            DebugLog.info(TAG, "uploadOfflineFsItemList|upload list size:" + realmResultsFsItem.size());
            OfflineOpsConverter converter = new OfflineOpsConverter();
            for (FsItem fsItem : realmResultsFsItem) {
                // OpsInfo is looked up by the item's local id, not by its fid, and may be null,
                // which convertToOfflineItem handles separately for each docType.
                OpsInfo opsInfo = getFsManager().getOpsInfo(realm, fsItem.getId());
                VoFsItemOffline voFsItemOffline = convertToOfflineItem(fsItem, opsInfo, converter);

                //语音上传检查
                if ("shorthand".equals(fsItem.getDocType())) {
                    // A shorthand item whose audio is still uploading is skipped in this pass; it
                    // matches the query again on a later pass as long as its syncState is still 1
                    // or 2.
                    boolean isUploading = FsItemManager.getInstance().isAudioUploading(fsItem);
                    DebugLog.debug(TAG, "readyUploadAudio: " + isUploading);
                    if (isUploading) {
                        continue;
                    }
                }
                //emit emitter
                {
                    emitter.onNext(voFsItemOffline);
                }
            }
            {
                emitter.onComplete();
            }
            // The Realm stays open until every item has been read into its VoFsItemOffline and
            // emitted.
            realm.close();
        })
                .filter(new Predicate<VoFsItemOffline>() {
                    @Override
                    public boolean test(final VoFsItemOffline voFsItemOffline) {
                        // Runs on the emitting io thread before each upload. A fid that is locked
                        // in DocCacheManager or being recorded is dropped from this pass rather
                        // than uploaded while it is in use.
                        boolean isEditing = false;
                        String fid = voFsItemOffline.getFid();
                        if (DocCacheManager.isLocked(fid) || RecordStateManager.getInstance().isRecording(fid)) {
                            isEditing = true;
                        }
                        if (isEditing) {
                            DebugLog.warn(TAG, "fid:" + fid + " is editing,ignore upload...");
                        }
                        return !isEditing;
                    }
                })
                .flatMap(voFsItemOffline -> uploadOfflineItemObservable(voFsItemOffline))
                .map(baseDto -> {
                    // Narrows each upload reply's data to a JsonObject, while BaseDto.same carries
                    // the code and message over, so the reply matches the BaseDto<JsonObject>
                    // callback type.
                    JsonElement batchUploadJsonElement = baseDto.getData();
                    JsonObject batchUploadJsonObject = GsonUtils.toJsonObject(batchUploadJsonElement);
                    BaseDto<JsonObject> cleanBaseDto = BaseDto.same(baseDto);
                    cleanBaseDto.setData(batchUploadJsonObject);
                    return cleanBaseDto;
                })
                .subscribeOn(Schedulers.io())
                .subscribe(createObserver(new ResponseCallback<BaseDto<JsonObject>>() {

                    @Override
                    public void onNext(final BaseDto<JsonObject> cleanBaseDto) {
                        DebugLog.info(TAG, "uploadOfflineFsItemList|onNext:" + cleanBaseDto.toMessage());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        DebugLog.info(TAG, "uploadOfflineFsItemList|onComplete");
                        // This is the only place the latch counts down, so threads blocked in
                        // getDestTopListData or getShareSpaceListData resume only once the stream
                        // reaches onComplete.
                        syncLatch.countDown();
                    }

                    @Override
                    public boolean onFail(ApiException e) {
                        DebugLog.errorWithThrowable(TAG, "uploadOfflineFsItemList|onFail:", e);
                        // For codes 400021 and 400022 this returns true instead of delegating to
                        // super.onFail. The same pair of codes opens the size-limit screen in
                        // uploadShorthandItemObservable.
                        int errCode = e.getCode();
                        if (errCode == 400021 || errCode == 400022) {
                            return true;
                        }
                        return super.onFail(e);
                    }
                }));
    }

    /**
     * FsItem 转 VoFsItemOffline
     */
    public VoFsItemOffline convertToOfflineItem(FsItem fsItem, OpsInfo opsInfo, OfflineOpsConverter converter) {
        // A null docType becomes an empty string because a Java switch on a null String throws;
        // the empty value falls to default and logs an error.
        String docType = fsItem.getDocType();
        if (docType == null) {
            docType = "";
        }

        // Every docType gets id, fid, docType, name, parentFid and spaceType 1; the content fields
        // set below depend on docType and syncState.
        VoFsItemOffline voFsItemOffline = new VoFsItemOffline();
        voFsItemOffline.setId(fsItem.getId());
        voFsItemOffline.setFid(fsItem.getFid());
        voFsItemOffline.setDocType(docType);
        voFsItemOffline.setName(fsItem.getName());
        voFsItemOffline.setParentFid(fsItem.getParentFid());
        voFsItemOffline.setSpaceType(1);
        switch (docType) {
            case "shorthand":
            case "note":
                // Without OpsInfo the item still uploads with its metadata and no pending ops. For
                // shorthand this also makes uploadShorthandItemObservable skip the item request
                // unless the fid starts with "local".
                if (opsInfo == null) {
                    DebugLog.warn(TAG, "uploadOfflineFsItemList|fsItem has no OpsInfo|fid:" + fsItem.getFid());
                    voFsItemOffline.setPendingOps(null);
                    break;//ignore
                }
                voFsItemOffline.setV(opsInfo.getVersion());
                //指令处理
                if (TextUtils.isEmpty(opsInfo.getPendingOps())) {
                    // Empty pending ops also leave pendingOps null. Neither ops nor pendingOps is
                    // then set, even for a syncState 1 item whose content holds ops.
                    DebugLog.warn(TAG, "uploadOfflineFsItemList|fsItem OpsInfo ops is null|fid:" + fsItem.getFid());
                    voFsItemOffline.setPendingOps(null);
                } else {
                    // syncState 1 sends the full document by parsing the "ops" string inside the
                    // OpsInfo content JSON. Any other state sends pendingOps, plus the in-flight
                    // op when one is stored, together with the version.
                    if (fsItem.getSyncState() == 1) {
                        //creat api 使用ops
                        voFsItemOffline.setOps(converter.parse(JSON.parseObject(opsInfo.getContent()).getString("ops")).toOps());
                    } else {
                        //update api 使用pendingOps
                        voFsItemOffline.setPendingOps(converter.parse(opsInfo.getPendingOps()).toOps());
                        if (!TextUtils.isEmpty(opsInfo.getInflightOp())) {
                            voFsItemOffline.setInflightOp(converter.parse(opsInfo.getInflightOp()).toOp());
                        }
                        //增加_v
                        voFsItemOffline.setV(opsInfo.getVersion());
                    }
                }
                break;
            case "sheet":
                // A sheet with no OpsInfo uploads with metadata only.
                if (opsInfo == null) {
                    DebugLog.warn(TAG, "uploadOfflineFsItemList|fsItem has no OpsInfo|fid:" + fsItem.getFid());
                    break;//ignore
                }
                //表格状态，依赖state
                if (fsItem.getSyncState() == 1) {
                    //creat api 使用所有表格数据
                    String content = opsInfo.getContent();
                    // For a create, the whole stored workbook content is sent; empty content
                    // leaves workbook unset.
                    if (!TextUtils.isEmpty(content)) {
                        voFsItemOffline.setWorkbook(content);
                    }
                } else {
                    //update api 使用commands
                    String content = opsInfo.getOps();
                    // For an update, the stored ops string is sent as commands exactly as stored,
                    // without passing through the converter.
                    if (!TextUtils.isEmpty(content)) {
                        voFsItemOffline.setCommands(content);
                    }
                }
                break;
            // Any other docType is returned with only the common fields set above.
            default:
                DebugLog.error(TAG, "fsItem2VoFsItemOffline ERROR:" + docType);
        }
        return voFsItemOffline;
    }

    /**
     * 按操作日期分组生成列表数据，最多取 500 条
     */
    public List<DesktopItem> buildDesktopItems(Collection<FsItem> fsItems) {
        // Example: three items dated D1, D1, D2 yield header D1, item, item, header D2, item,
        // which is five entries. Only items count toward the limit, so headers can push the result
        // past 500 entries.
        List<DesktopItem> desktopItems = new ArrayList<>();
        Iterator<FsItem> iterator = fsItems.iterator();
        String lastDate = "";
        int count = 0;
        while (count < 500 && iterator.hasNext()) {
            FsItem fsItem = iterator.next();
            String date = DurationFormatter.formatDate(fsItem.getOperateTime().longValue());
            //日期变化时插入日期标题
            if (!lastDate.equals(date)) {
                desktopItems.add(DesktopItem.createDateHeader(date));
            }
            desktopItems.add(DesktopItem.fromFsItem(fsItem));
            count++;
            lastDate = date;
        }
        return desktopItems;
    }

    public final Observable<BaseDto<JsonElement>> uploadOfflineItemObservable(final VoFsItemOffline voFsItemOffline) {
        // The Gson JSON is both logged and sent as the request body; Gson's default settings omit
        // fields left null by convertToOfflineItem.
        String uploadItemJson = new Gson().toJson(voFsItemOffline);
        DebugLog.info(TAG, "getFsItemOfflineUploadObservable|uploadItemJson:" + uploadItemJson);
        Long userId = getUserManager().getUserId();
        String fid = voFsItemOffline.getFid();
        // The fid stays locked for the whole request, which makes the filter in
        // uploadOfflineFsItemList skip it. unlock takes no fid argument.
        DocCacheManager.lock(fid);
        // Shorthand items go through the audio-first path, which unlocks on next, error and
        // complete. Other types unlock on next and on error.
        if ("shorthand".equals(voFsItemOffline.getDocType())) {
            //云笔记
            return uploadShorthandItemObservable(voFsItemOffline, uploadItemJson, userId)
                    .doOnNext(jsonElementBaseDto -> {
                        //上传完成
                        DocCacheManager.unlock();
                        DebugLog.debug(TAG, "getShorthandFsItemOfflineUploadObservable doOnNext");
                    })
                    .doOnError((Consumer<Throwable>) e -> {
                        //上传失败
                        DocCacheManager.unlock();
                        DebugLog.debug(TAG, "getShorthandFsItemOfflineUploadObservable doOnError");
                    })
                    .doOnComplete(() -> {
                        //上传完成
                        DocCacheManager.unlock();
                        DebugLog.debug(TAG, "getShorthandFsItemOfflineUploadObservable doOnComplete");
                    });
        }
        return uploadItemRequest(voFsItemOffline, uploadItemJson, userId)
                .doOnNext(jsonElementBaseDto -> DocCacheManager.unlock())
                .doOnError((Consumer<Throwable>) e -> DocCacheManager.unlock());
    }

    public final Observable<BaseDto<JsonElement>> uploadItemRequest(VoFsItemOffline voFsItemOffline, String uploadItemJson, Long userId) {
        // doOnNext handles the server reply on whichever thread delivers it and opens and closes
        // its own Realm. A non-zero code only logs and leaves local data unchanged.
        return ApiServiceFactory.create(SpaceApi.class)
                .uploadOfflineItem(JsonBody.of(uploadItemJson))
                .doOnNext(new Consumer<BaseDto<JsonElement>>() {
                    @Override
                    public void accept(final BaseDto<JsonElement> batchUploadBaseDto) {
                        int code = batchUploadBaseDto.getCode();
                        if (code == 0) {
                            DebugLog.info(TAG, "uploadOfflineFsItemList|upload sucess:" + batchUploadBaseDto.getData());
                            Realm realm = getRealm();
                            OpsInfo opsInfo = null;
                            JsonObject result = GsonUtils.toJsonObject(batchUploadBaseDto.getData());
                            // The result's type picks the local action. Types 1 and 2 replace the
                            // local record with the server's detail, type 3 removes the local
                            // item, and any other value changes nothing.
                            int type = result.get("type").getAsInt();
                            String fid = voFsItemOffline.getFid();
                            FsItem fsItemLocal = getFsManager().getFsItemByFid(realm, fid);
                            switch (type) {
                                case 1:
                                case 2:
                                    JsonObject detailJson = result.get("detail").getAsJsonObject();
                                    DebugLog.warn(TAG, "uploadOfflineFsItemList|return type:" + type);
                                    // The record is rekeyed. Its new id is generated from the user
                                    // id and the server fid, which can differ from the local fid.
                                    String fidRemote = detailJson.get("fid").getAsString();
                                    //存入新fid
                                    String newId = FsItem.generateId(userId, fidRemote);
                                    FsUtils.putSyncParams(detailJson, userId, newId, 0);
                                    String fsRemoteItemJson = detailJson.toString();
                                    // OpsInfo is read under the old local id before the item JSON
                                    // is written under fidRemote.
                                    opsInfo = getFsManager().findOpsInfo(realm, fsItemLocal.getId());
                                    //更新fs
                                    getFsManager().updateFsItemJson(realm, fidRemote, fsRemoteItemJson);
                                    String docType = detailJson.get("docType").getAsString();
                                    if (opsInfo != null) {
                                        // When the fid is unchanged, note and shorthand ops are
                                        // replaced by the server's document ops and _v. Otherwise
                                        // the OpsInfo is only copied to the new id with its
                                        // existing content.
                                        if (("note".equals(docType) || "shorthand".equals(docType)) && TextUtils.equals(fidRemote, fid)) {
                                            JsonObject documentJson = result.get("document").getAsJsonObject();
                                            //更新ops内容
                                            int version = documentJson.get("_v").getAsInt();
                                            opsInfo = opsInfo.bornOpsInfo(newId, documentJson.get("ops").getAsJsonArray().toString(), version);
                                        } else {
                                            opsInfo = opsInfo.bornOpsInfo(newId);
                                        }
                                        getFsManager().saveOpsInfo(realm, opsInfo);
                                    }
                                    // When the fid changes, the old local row is removed, but only
                                    // after its ops, and for shorthand its audio record and file,
                                    // have been carried over to the new id.
                                    if (!TextUtils.equals(fidRemote, fid)) {
                                        if ("shorthand".equals(docType)) {
                                            //云笔记音频处理
                                            String audioObjectId = detailJson.get("audioObjectId").getAsString();
                                            ShorthandAudio shorthandAudio = getFsManager().findShorthandAudio(realm, fsItemLocal.getId());
                                            if (shorthandAudio != null) {
                                                ShorthandAudio shorthandAudioBorn = shorthandAudio.bornShorthandAudio(newId);
                                                getFsManager().saveShorthandAudio(realm, shorthandAudioBorn);
                                            }

                                            // The audio file is copied from the path built from
                                            // the old fid and local audioObjectId to the path
                                            // built from the server fid and audioObjectId. It is
                                            // then renamed to the server audioObjectId plus
                                            // ".opus".
                                            String fileShorthandPath = StoragePaths.getShorthandPath(fid, fsItemLocal.getAudioObjectId());
                                            String webShorthandPath = StoragePaths.getShorthandPath(fidRemote, audioObjectId);
                                            FileUtils2.copy(fileShorthandPath, webShorthandPath);
                                            FileUtils2.rename(webShorthandPath, audioObjectId + ".opus");
                                        }
                                        getFsManager().removeFsItem(realm, fid);
                                    }
                                    break;
                                case 3:
                                    getFsManager().removeFsItem(realm, fid);
                                    break;
                            }
                            realm.close();
                        } else {
                            DebugLog.info(TAG, "uploadOfflineFsItemList|upload fail:" + batchUploadBaseDto.toMessage());
                        }
                    }
                });
    }

    /**
     * 获取列表数据
     */
    public void getDestTopListData(final String scope, final ResponseCallback<BaseDto<List<DesktopItem>>> responseCallback) {
        // Starting a pass first ensures syncLatch is non-null before the await below; if a pass is
        // already running, the await waits for that one instead.
        DebugLog.info(TAG, "getDestTopListData run|scope:" + scope);
        uploadOfflineFsItemList();
        Observable.just(true)
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws InterruptedException {
                        //await until
                        DebugLog.info(TAG, "getDestTopListData|await");
                        // Blocks the subscribing thread until the upload pass reaches onComplete.
                        // The desktop fetch is only built after that, so pending local changes are
                        // sent before remote data is written.
                        syncLatch.await();
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Boolean aBoolean) {
                        DebugLog.info(TAG, "getDestTopListData|await end");
                        return getDesktopObservable(scope);
                    }
                })
                .compose(applySchedulers())
                .subscribe((Observer) createObserver(responseCallback));
    }

    /**
     * 上传单个离线 fs
     */
    public void uploadOfflineFsItem(OpsInfo opsInfo, ResponseCallback<BaseDto<JsonObject>> responseCallback) {
        DebugLog.info(TAG, "uploadOfflinefsItem run");
        Realm realm = getRealm();
        String id = opsInfo.getId();
        FsItem fsItem = getFsManager().findFsItemById(realm, id);
        // A shorthand item whose audio is still uploading is not uploaded here, and the callback
        // receives nothing in that case.
        if (FsItemManager.getInstance().isAudioUploading(fsItem)) {
            DebugLog.debug(TAG, "uploadOfflinefsItem AudioUploadEngine isRunning");
            realm.close();
            return;
        }
        // Conversion reads fields of the managed FsItem, so it has to run before the Realm is
        // closed.
        VoFsItemOffline voFsItemOffline = convertToOfflineItem(fsItem, opsInfo, new OfflineOpsConverter());
        realm.close();
        uploadOfflineItemObservable(voFsItemOffline)
                .compose(applySchedulers())
                .subscribe((Observer) createObserver(responseCallback));
    }

    /**
     * 云笔记,音频优先上传
     */
    @SuppressLint("CheckResult")
    public final Observable<BaseDto<JsonElement>> uploadShorthandItemObservable(final VoFsItemOffline voFsItemOffline, String uploadItemJson, Long userId) {
        return Observable.just(voFsItemOffline)
                .flatMap(voFsItemOffline1 -> {
                    // An item with no pending ops whose fid does not start with "local" needs no
                    // item request. A code-0 reply with no data is emitted instead, and the audio
                    // upload below still runs.
                    if (voFsItemOffline1 != null && voFsItemOffline1.getPendingOps() == null
                            && !voFsItemOffline1.getFid().startsWith("local")) {
                        return Observable.just(BaseDto.<JsonElement>create(0));//empty
                    }
                    //需要同步
                    return uploadItemRequest(voFsItemOffline, uploadItemJson, userId);
                })
                .flatMap(jsonElementBaseDto -> {
                    // When the reply has data, uploadItemRequest has stored the item under the id
                    // generated from the server fid, so that id is used for the lookup. Without
                    // data, the original local id is used.
                    if (jsonElementBaseDto.getCode() == 0) {
                        String tempId = voFsItemOffline.getId();
                        JsonElement item = jsonElementBaseDto.getData();
                        if (item != null) {
                            JsonObject result = GsonUtils.toJsonObject(item);
                            JsonObject detailJson = result.get("detail").getAsJsonObject();
                            String fidRemote = detailJson.get("fid").getAsString();
                            tempId = FsItem.generateId(userId, fidRemote);
                        }
                        // The Realm lookup and the audio upload continue on the Android main
                        // thread.
                        return Observable.just(tempId)
                                .observeOn(AndroidSchedulers.mainThread())
                                .flatMap(new Function<String, ObservableSource<BaseDto<JsonElement>>>() {
                                    @Override
                                    public ObservableSource<BaseDto<JsonElement>> apply(String s) {
                                        FsItem fsItemLocal = getFsManager().findFsItemById(getRealm(), s);
                                        return uploadShorthandAudio(fsItemLocal)
                                                .doOnNext(new Consumer<BaseDto<DtoAudioDetail>>() {
                                                    @Override
                                                    public void accept(BaseDto<DtoAudioDetail> baseDto) {
                                                        // After a successful audio upload the item is marked
                                                        // syncState 0; it is saved only when its state was
                                                        // something else.
                                                        if (baseDto.getCode() == 0) {
                                                            DebugLog.debug(TAG, "getShorthandFsItemOfflineUploadObservable state: " + fsItemLocal.getSyncState());
                                                            if (fsItemLocal.getSyncState() != 0) {
                                                                fsItemLocal.setSyncState(0);
                                                                getFsManager().saveFsItem(getRealm(), fsItemLocal);
                                                            }
                                                        }
                                                    }
                                                })
                                                .doOnError(new Consumer<Throwable>() {
                                                    @Override
                                                    public void accept(Throwable throwable) {
                                                        // Codes 400021 and 400022 open the size-limit screen
                                                        // at most once per calendar day. The last date shown
                                                        // is kept in Prefs as yyyy-MM-dd and compared as a
                                                        // string with today's date, and the error still
                                                        // propagates downstream.
                                                        if (throwable instanceof LimitSizeException) {
                                                            LimitSizeException exception = (LimitSizeException) throwable;
                                                            int code = exception.getCode();
                                                            if (code == 400021 || code == 400022) {
                                                                String message = exception.getMessage();
                                                                int accountLevel = exception.getAccountLevel();
                                                                long owner = exception.getOwner();

                                                                Prefs prefs = Prefs.getInstance();
                                                                String spDate = prefs.getString("list_shorthand_upload_date");
                                                                String nowDate = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));
                                                                DebugLog.debug(TAG, "upload shorthand audio limit size error" +
                                                                        " nowDate: " + nowDate + ", spDate: " + spDate);
                                                                if (!TextUtils.equals(nowDate, spDate)) {
                                                                    RouteNavigator.navToTranslucentSizeLimit(accountLevel, message, owner).navigation();
                                                                    prefs.put("list_shorthand_upload_date", nowDate);
                                                                }
                                                            }
                                                        }
                                                    }
                                                })
                                                .flatMap(new Function<BaseDto<DtoAudioDetail>, ObservableSource<BaseDto<JsonElement>>>() {
                                                    @Override
                                                    public ObservableSource<BaseDto<JsonElement>> apply(BaseDto<DtoAudioDetail> commentDtoBaseDto) {
                                                        // Whatever the audio reply holds, the item upload's
                                                        // reply is passed on, so subscribers see the item
                                                        // result rather than the audio detail.
                                                        DebugLog.debug(TAG, "getShorthandFsItemOfflineUploadObservable " + commentDtoBaseDto.getData());
                                                        return Observable.just(jsonElementBaseDto);
                                                    }
                                                });
                                    }
                                });
                    }
                    // A non-zero item reply skips the audio upload and passes through unchanged.
                    return Observable.just(jsonElementBaseDto);
                });
    }

    /**
     * 删除本地存在但是同步接口未取到的fid
     */
    public final Observable<BaseDto<JsonElement>> getDesktopObservable(String scope) {
        DebugLog.info(TAG, "getDesktopObserver run");
        return ApiServiceFactory.create(SpaceApi.class)
                .getDesktopList(scope)
                .doOnNext(baseDto -> {
                    JsonArray desktopRemoteList = GsonUtils.toJsonArray(baseDto.getData());
                    // An error code, missing data or an empty list writes and deletes nothing, so
                    // an empty remote list does not clear local desktop items.
                    if (baseDto.getCode() == 0 && desktopRemoteList != null &&
                            desktopRemoteList.size() != 0) {
                        int remoteSize = desktopRemoteList.size();
                        // The first and last entries' operateTime are read from the remote page.
                        // Only endTime feeds the local query; startTime is only logged.
                        long startTime = desktopRemoteList.get(0).getAsJsonObject()
                                .get("operateTime")
                                .getAsLong();
                        long endTime = desktopRemoteList.get(remoteSize - 1).getAsJsonObject()
                                .get("operateTime")
                                .getAsLong();
                        DebugLog.info(TAG, "getDesktopList doOnNext\n" +
                                " remote startTime:" + DurationFormatter.formatDateTime(startTime) +
                                "\nremote  endTime:" + DurationFormatter.formatDateTime(endTime) + "\n" +
                                "size:" + remoteSize);
                        Realm realm = getRealm();
                        // Local candidates for deletion are selected by scope and endTime before
                        // the remote items are written.
                        RealmQuery fsItemQuery = getFsManager().queryDesktopItems(realm, scope, endTime);
                        RealmResults desktopLocalList = fsItemQuery.findAll();
                        DebugLog.info(TAG, "getDesktopList|desktopLocalList size:" + desktopLocalList.size());
                        DebugLog.info(TAG, "getDesktopList|desktopRemoteList size:" + desktopRemoteList.size());
                        DebugLog.info(TAG, "getDesktopList|executeTransaction");
                        Long userId = getUserManager().getUserId();
                        long starttime2 = System.currentTimeMillis();
                        List<String> fidRemoteList = new ArrayList<>();
                        // All remote items are written in one explicit transaction, which is
                        // committed before the deletion pass.
                        realm.beginTransaction();
                        for (JsonElement remoteItem : desktopRemoteList) {
                            JsonObject remoteItemObject = remoteItem.getAsJsonObject();
                            String fidRemote = remoteItemObject.get("fid").getAsString();
                            FsItem fsLocal = getFsManager().findFsItemByFid(realm, fidRemote);
                            String id = FsItem.generateId(userId, fidRemote);
                            FsUtils.putSyncParams(remoteItemObject, userId, id, 0);
                            //本地为其他状态时不覆盖
                            boolean coverLocal = true;
                            if (fsLocal != null) {
                                // fs is exists [pre-sync]
                                switch (fsLocal.getSyncState()) {
                                    case 0:
                                        break;
                                    case 1:
                                        DebugLog.warn(TAG, "remote cover local add-state fs");
                                        break;
                                    // State 2 has no break, so it logs its warning and then runs
                                    // the state 3 branch, including the shorthand audio check.
                                    case 2:
                                        DebugLog.warn(TAG, "remote cover local update-state fs");
                                    case 3:
                                        DebugLog.warn(TAG, "remote cover local free-state fs");
                                        if ("shorthand".equals(fsLocal.getDocType())) {
                                            ShorthandAudio audioLocal = getFsManager().findShorthandAudio(realm, fsLocal.getId());
                                            if (audioLocal != null) {
                                                // When the local audio still has syncState 2, the
                                                // saved row gets syncState 2 in place of the value
                                                // putSyncParams wrote.
                                                if (audioLocal.getSyncState() == 2) {
                                                    //音频状态为 2 时沿用该状态
                                                    remoteItemObject.remove("syncState");
                                                    remoteItemObject.addProperty("syncState", 2);
                                                }
                                            }
                                        }
                                        break;
                                    default:
                                        coverLocal = false;
                                        break;
                                }
                            }
                            if (coverLocal) {
                                getFsManager().saveFsItemJson(realm, fidRemote, remoteItemObject.toString());
                            }
                            // Every remote fid is recorded, whether or not it was written, so no
                            // row the server listed is deleted below.
                            fidRemoteList.add(fidRemote);
                        }
                        realm.commitTransaction();

                        //对比list，删除在本地存在但是远程不存在的fs
                        for (Iterator iterator = desktopLocalList.iterator(); iterator.hasNext(); ) {
                            FsItem fsItemLocal = (FsItem) iterator.next();
                            // Example: with remote fids a and b, and local rows a in state 0, c in
                            // state 0 and d in state 1, only c is deleted; d survives because
                            // state 1 reaches continue.
                            if (!fidRemoteList.contains(fsItemLocal.getFid())) {
                                DebugLog.warn(TAG, "fsItemLocal not exist in remote;\nfid:" + fsItemLocal.getFid() + "\n syncState:" + fsItemLocal.getSyncState());
                                int syncState = fsItemLocal.getSyncState();
                                //仅删除状态为 0 或 2 的 fs
                                switch (syncState) {
                                    case 0:
                                    case 2:
                                        break;
                                    default:
                                        continue;
                                }
                                getFsManager().deleteFsItem(realm, fsItemLocal.getFid());
                            }
                        }
                        DebugLog.info(TAG, "getDesktopObserver|end");
                        realm.close();
                        DebugLog.info(TAG, "getDesktopList|executeTransaction end| cost" + (System.currentTimeMillis() - starttime2) + "ms");
                    }
                });
    }

    /**
     * 获取协同空间列表数据
     */
    public void getShareSpaceListData(final ResponseCallback<BaseDto<List<FsItem>>> responseCallback) {
        // Follows the same order as getDestTopListData: start or join an upload pass, await
        // syncLatch, then fetch.
        uploadOfflineFsItemList();
        Observable.just(true)
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws InterruptedException {
                        //await until
                        DebugLog.info(TAG, "getShareSpaceListData|await");
                        syncLatch.await();
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Boolean aBoolean) {
                        DebugLog.info(TAG, "getShareSpaceListData|await end");
                        return getShareSpaceObservable();
                    }
                })
                .compose(applySchedulers())
                .subscribe((Observer) createObserver(responseCallback));
    }

    /**
     * 删除本地存在但是同步接口未取到的fid
     */
    public final Observable<BaseDto<JsonElement>> getShareSpaceObservable() {
        return ApiServiceFactory.create(SpaceApi.class)
                .getShareSpaceList()
                .doOnNext(baseDto -> {
                    JsonArray shareSpaceRemoteList = GsonUtils.toJsonArray(baseDto.getData());
                    // Unlike the desktop fetch, the local list covers the whole shared space with
                    // no time bound. As there, an error code or an empty list changes nothing.
                    if (baseDto.getCode() == 0 && shareSpaceRemoteList != null &&
                            shareSpaceRemoteList.size() != 0) {
                        Realm realm = getRealm();
                        RealmQuery fsItemQuery = getFsManager().queryShareSpaceItems(realm);
                        RealmResults shareSpaceLocalList = fsItemQuery.findAll();
                        Long userId = getUserManager().getUserId();
                        List<String> fidRemoteList = new ArrayList<>();
                        realm.beginTransaction();
                        for (JsonElement remoteItem : shareSpaceRemoteList) {
                            JsonObject remoteItemObject = remoteItem.getAsJsonObject();
                            String fidRemote = remoteItemObject.get("fid").getAsString();
                            FsItem fsLocal = getFsManager().findFsItemByFid(realm, fidRemote);
                            String id = FsItem.generateId(userId, fidRemote);
                            FsUtils.putSyncParams(remoteItemObject, userId, id, 0);
                            //存在对比state
                            if (fsLocal != null) {
                                // Rows with no local copy and rows in syncState 0 to 3 are
                                // overwritten by the remote JSON. Any other state has no case and
                                // keeps its local data, though its fid is still recorded.
                                switch (fsLocal.getSyncState()) {
                                    case 1:
                                        //本地状态是新增而网端存在
                                        DebugLog.warn(TAG, "getShareSpaceObserver remote cover local add-state fs");
                                        getFsManager().saveFsItemJson(realm, fidRemote, remoteItemObject.toString());
                                        break;
                                    // Case 2 falls through into case 3, logging both warnings
                                    // before saving.
                                    case 2:
                                        //本地状态是更新而网端存在
                                        DebugLog.warn(TAG, "getShareSpaceObserver remote cover local update-state fs");
                                    case 3:
                                        //本地状态是更新free而网端存在
                                        DebugLog.warn(TAG, "getShareSpaceObserver remote cover local free-state fs");
                                        getFsManager().saveFsItemJson(realm, fidRemote, remoteItemObject.toString());
                                        break;
                                    case 0:
                                        getFsManager().saveFsItemJson(realm, fidRemote, remoteItemObject.toString());
                                        break;
                                }
                            } else {
                                //不存在直接存储
                                getFsManager().saveFsItemJson(realm, fidRemote, remoteItemObject.toString());
                            }
                            fidRemoteList.add(fidRemote);
                        }
                        realm.commitTransaction();
                        //对比list，删除在本地存在但是远程不存在的fs
                        for (Iterator iterator = shareSpaceLocalList.iterator(); iterator.hasNext(); ) {
                            FsItem fsItemLocal = (FsItem) iterator.next();
                            // Local rows missing from the remote list are deleted only in
                            // syncState 0 or 2; rows in any other state are kept.
                            if (!fidRemoteList.contains(fsItemLocal.getFid())) {
                                DebugLog.warn(TAG, "getShareSpaceObserver fsItemLocal not exist in remote;\nfid:" + fsItemLocal.getFid() + "\n syncState:" + fsItemLocal.getSyncState());
                                //仅删除状态为 0 或 2 的 fs
                                switch (fsItemLocal.getSyncState()) {
                                    case 0:
                                    case 2:
                                        getFsManager().deleteFsItem(realm, fsItemLocal.getFid());
                                        break;
                                }
                            }
                        }
                        DebugLog.info(TAG, "getShareSpaceObserver|end");
                        realm.close();
                    }
                });
    }

    /**
     * Unlike the desktop and shared-space fetches, every remote item is written without checking
     * local syncState. An empty but non-null list still runs the missing-item check below.
     */
    public Observable<BaseDto<List<String>>> fetchSpaceListObservable(String scope, int type) {
        DebugLog.info(TAG, "getSpaceListObservable2 run,spaceTab:" + type);
        return ApiServiceFactory.create(SpaceApi.class)
                .getSpaceList(scope, type)
                .doOnNext(baseDto -> {
                    if (baseDto.getCode() != 0){
                        DebugLog.error(TAG, "getSpaceListObservable2 error! dto:" + baseDto.toMessage());
                        return;
                    }
                    JsonArray desktopRemoteList = GsonUtils.toJsonArray(baseDto.getData());
                    if (desktopRemoteList == null){
                        return;
                    }

                    // All writes and deletions for one reply happen inside a single
                    // AccountManager.executeTransaction.
                    AccountManager.executeTransaction(realm -> {
                        Long userId = getUserManager().getUserId();

                        List<String> fidRemoteList = new ArrayList<>();
                        for (int i = 0; i < desktopRemoteList.size(); i++) {
                            JsonObject remoteItemObject = desktopRemoteList.get(i).getAsJsonObject();
                            String fidRemote = remoteItemObject.get("fid").getAsString();

                            String id = FsItem.generateId(userId, fidRemote);
                            FsUtils.putSyncParams(remoteItemObject, userId, id, 0);
                            getFsManager().saveFsItemJson(realm, fidRemote, remoteItemObject.toString());
                            fidRemoteList.add(fidRemote);
                        }
                        DebugLog.info(TAG, "getSpaceListObservable|fidRemoteList size:" + fidRemoteList.size());
                        // For tabs other than 2, FsItemRemoteDiff finds local rows of this scope
                        // and tab that are absent from the remote fids. Those in syncState 0, 2 or
                        // 3 are deleted, while state 1 rows and any other states are kept.
                        if (type != 2){
                            FsItemRemoteDiff remoteDiff = new FsItemRemoteDiff(realm, scope);
                            remoteDiff.setSpaceTab(type);
                            remoteDiff.setRemoteFids(fidRemoteList.toArray(new String[fidRemoteList.size()]));
                            for (FsItem fsItem : remoteDiff.findMissing()) {
                                DebugLog.warn(TAG, "getSpaceListObservable|fsItem not in remote list|fid:" + fsItem.getFid() + "|syncState:" + fsItem.getSyncState());
                                switch (fsItem.getSyncState()) {
                                    case 0:
                                    case 2:
                                    case 3:
                                        getFsManager().deleteFsItem(realm, fsItem.getFid());
                                        break;
                                }
                            }
                        }else {
                            // 收藏
                            String value = new Gson().toJson(fidRemoteList);
                            KeyValueStore.put(realm, userId, "keycolfids", value);
                        }
                        DebugLog.info(TAG, "getSpaceListObservable|end");
                    });
                })
                .map(baseDto -> {
                    // The reply keeps its code and message but carries an empty list, so callers
                    // learn only success or failure; the fetched data has already been written to
                    // Realm.
                    BaseDto<List<String>> baseDtoEmpty = BaseDto.same(baseDto);
                    baseDtoEmpty.setData(Collections.emptyList());
                    return baseDtoEmpty;
                });
    }

    /**
     * Returns the field itself, which is null before the first upload pass and is replaced by each
     * new pass.
     */
    public static CountDownLatch getSyncLatch() {
        return syncLatch;
    }

    /**
     * Returns the same reference as getSyncLatch; the field is not copied.
     */
    public static CountDownLatch getSyncLatchSnapshot() {
        return syncLatch;
    }

    /**
     * Static helpers that delegate to the instance methods and return a raw Observable, which
     * drops the element type.
     */
    public static Observable accessUploadItemRequest(FsListRepo repo, VoFsItemOffline voFsItemOffline, String uploadItemJson, Long userId) {
        return repo.uploadItemRequest(voFsItemOffline, uploadItemJson, userId);
    }

    public static Observable accessUploadShorthandAudio(FsListRepo repo, FsItem fsItem) {
        return repo.uploadShorthandAudio(fsItem);
    }

    public static Observable accessDesktopObservable(FsListRepo repo, String scope) {
        return repo.getDesktopObservable(scope);
    }

    public static Observable accessShareSpaceObservable(FsListRepo repo) {
        return repo.getShareSpaceObservable();
    }
}
