/*
 * Wraps SpaceApi requests for documents, folders, copies, uploads, exports and the recycle bin.
 * Results go to a ResponseCallback through observer(callback) after compose(scheduler()). When the
 * server accepts a change, the code copies it into the local Realm database through the DbHelper
 * from getFsManager(). Most local writes open a Realm, read or save FsItem or OpsInfo rows, and
 * close it inside the same callback. Long server jobs (copy, upload import and export) start with
 * one request that returns a request id. The code then polls every 2 or 3 seconds until a final
 * status disposes the observer's task. Offline edits are stored as OpsInfo, and the item's sync
 * state moves to 2 unless it is already 1.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.iflytek.docs.business.desktop.beans.DtoParentFolderInfo;
import com.iflytek.docs.business.edit.beans.CopyObjectVm;
import com.iflytek.docs.business.edit.beans.DtoFsExportInfo;
import com.iflytek.docs.business.edit.beans.VoUpdateNoteName;
import com.iflytek.docs.business.fs.beans.VoDocCreate;
import com.iflytek.docs.business.fs.beans.VoFolderCreate;
import com.iflytek.docs.business.fs.beans.VoUpdateName;
import com.iflytek.docs.business.fs.copy.DtoCopyFolderTree;
import com.iflytek.docs.business.fs.move.DtoFolderItem;
import com.iflytek.docs.business.member.LimitSizeException;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.common.db.tables.OpsInfo;
import com.iflytek.docs.model.DtoCopyProcess;
import com.iflytek.docs.model.DtoCopyResult;
import com.iflytek.docs.model.DtoProcess;
import com.iflytek.docs.model.DtoRecyclebinItem;
import com.iflytek.docs.model.DtoResult;
import com.iflytek.docs.model.DtoSearchItem;
import com.iflytek.libcommon.http.data.BaseDto;
import com.iflytek.libcommon.http.exception.ApiException;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BooleanSupplier;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.realm.Realm;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uses api(), getRealm(), getFsManager(), scheduler(), observer(), withLoading(), emitValue(),
 * complete() and emitError(), which come from BaseRepository, since none is declared here.
 */
public class FsRepository extends BaseRepository {

    /**
     * Calls getCopyResult every 2 seconds, starting 2 seconds after subscribe, with ticks numbered
     * 0, 1, 2 and so on. The stream never completes by itself, so the subscriber must dispose it,
     * as uploadFile's observer does once the status is final. Because of flatMap, a slow request
     * can overlap the next tick.
     */
    public Observable<BaseDto<DtoResult>> pollCopyProgress(String fid) {
        return Observable
                .interval(2, 2, TimeUnit.SECONDS)
                .flatMap(new Function<Long, ObservableSource<BaseDto<DtoResult>>>() {
                    @Override
                    public ObservableSource<BaseDto<DtoResult>> apply(Long aLong) {
                        DebugLog.debug("FsRepo", "getTimerCopyResultObservable aLong: " + aLong);
                        return api(SpaceApi.class).getCopyResult(fid);
                    }
                });
    }

    /**
     * Same 2-second poll as pollCopyProgress, but it calls copyResult with two ids. copyFsItem and
     * copyFsAsync pass the copy request id as the second argument.
     */
    public Observable<BaseDto<DtoCopyResult>> pollCopyProgressDetail(String fid, String parentFid) {
        return Observable
                .interval(2, 2, TimeUnit.SECONDS)
                .flatMap(new Function<Long, ObservableSource<BaseDto<DtoCopyResult>>>() {
                    @Override
                    public ObservableSource<BaseDto<DtoCopyResult>> apply(Long aLong) {
                        DebugLog.debug("FsRepo", "getTimerCopyResultObservable aLong: " + aLong);
                        return api(SpaceApi.class).copyResult(fid, parentFid);
                    }
                });
    }

    /**
     * Sends the view model straight to copyObject, with no polling and no local write.
     */
    public void copyObject(CopyObjectVm vm, ResponseCallback<BaseDto<JsonElement>> callback) {
        ApiServiceFactory.create(SpaceApi.class)
                .copyObject(vm)
                .compose(scheduler())
                .subscribe(observer(callback));
    }

    /**
     * Renames a note on the server. On code 0 the local FsItem takes the new name and the current
     * time as its modify time.
     */
    public void updateNoteName(VoUpdateNoteName name, ResponseCallback<BaseDto<Object>> callback) {
        ApiServiceFactory.create(SpaceApi.class).updateNoteName(JsonBody.toBody(name))
                .doOnNext(dto -> {
                    if (dto.getCode() == 0) {
                        DebugLog.info("FsRepo", "updateNoteName doOnNext:" + name.noteName);

                        // Opens a Realm for this write only and closes it after the save. The
                        // Realm from getRealm() is not kept between calls.
                        Realm realm = getRealm();
                        FsItem fsItem = getFsManager().getFsItem(realm, name.fid);
                        fsItem.setName(name.noteName);
                        fsItem.setModifyTime(System.currentTimeMillis());
                        getFsManager().saveFsItem(realm, fsItem);
                        realm.close();
                    }
                })
                .doOnError(throwable -> {
                    // 请求失败时修改本地标题，并标记为待同步
                    DebugLog.info("FsRepo", "updateNoteName doOnError:" + name.noteName);
                    // The error still reaches the callback after this local update. Sheets keep
                    // their old name. Other items keep sync state 1 if they have it, and otherwise
                    // become 2 so a later sync can send the name.
                    Realm realm = getRealm();
                    FsItem item = getFsManager().getFsItem(realm, name.fid);

                    if (!item.isSheet()) {
                        item.setName(name.noteName);
                        if (item.getSyncState() != 1) {
                            item.setSyncState(2);
                        }
                        item.setModifyTime(System.currentTimeMillis());
                        getFsManager().saveFsItem(realm, item);
                    }
                    realm.close();
                })
                .compose(scheduler())
                .subscribe(observer(callback));
    }

    /**
     * Creates a document on the server, stores the returned JSON as a local row, and hands the
     * stored FsItem to the callback.
     */
    public void createDoc(VoDocCreate create, ResponseCallback<BaseDto<FsItem>> callback) {
        ApiServiceFactory.create(SpaceApi.class).createDoc(JsonBody.toBody(create))
                .doOnNext(new Consumer<BaseDto<JsonElement>>() {
                    @Override
                    public void accept(BaseDto<JsonElement> jsonElementBaseDto) {
                        DebugLog.info("FsRepo", jsonElementBaseDto.toMessage());
                    }
                })
                .flatMap(new Function<BaseDto<JsonElement>, ObservableSource<BaseDto<FsItem>>>() {
                    @Override
                    public ObservableSource<BaseDto<FsItem>> apply(BaseDto<JsonElement> responseDto) {
                        // Builds the result from responseDto with BaseDto.same. Its data is then
                        // set to the stored FsItem, or stays null when the code is not 0.
                        BaseDto<FsItem> fsItemDto = BaseDto.same(responseDto);
                        JsonElement response = responseDto.getData();
                        JsonObject fs;
                        FsItem item = null;
                        // The assignment inside the condition reads the JSON object only after the
                        // code check passes.
                        if (responseDto.getCode() == 0 && (fs = response.getAsJsonObject()) != null) {
                            Realm realm = getRealm();
                            Long uid = UserManager.getInstance().getUid();
                            // The local id joins the current user id and the server fid.
                            // putSyncParams writes uid, that id and 0 into the JSON before it is
                            // stored, so findFsItem can load the row back by id.
                            String fid = fs.get("fid").getAsString();
                            String id = FsItem.generateId(uid, fid);
                            FsUtils.putSyncParams(fs, uid, id, 0);
                            String json = fs.toString();
                            getFsManager().saveFsJson(realm, fid, json);
                            // Reads the saved row back so the callback gets the FsItem as it now
                            // sits in Realm.
                            item = getFsManager().findFsItem(realm, id);
                            realm.close();
                        }
                        fsItemDto.setData(item);
                        return Observable.just(fsItemDto);
                    }
                })
                .compose(scheduler())
                .subscribe(observer(callback));
    }

    /**
     * Same store-and-reload flow as createDoc, but done in map. On code 0 the folder JSON gets
     * sync params, is saved under its fid, and is read back by its generated id.
     */
    public void createFolder(VoFolderCreate create, ResponseCallback<BaseDto<FsItem>> callback) {
        ApiServiceFactory.create(SpaceApi.class).createFolder(JsonBody.toBody(create))
                .map(new Function<BaseDto<JsonElement>, BaseDto<FsItem>>() {
                    @Override
                    public BaseDto<FsItem> apply(BaseDto<JsonElement> responseDto) {
                        BaseDto<FsItem> fsItemDto = BaseDto.same(responseDto);
                        if (responseDto.getCode() == 0) {
                            Realm realm = getRealm();
                            Long uid = UserManager.getInstance().getUid();
                            JsonObject fs = responseDto.getData().getAsJsonObject();
                            String fid = fs.get("fid").getAsString();
                            String id = FsItem.generateId(uid, fid);
                            FsUtils.putSyncParams(fs, uid, id, 0);
                            getFsManager().saveFsJson(realm, fid, fs.toString());
                            fsItemDto.setData(getFsManager().findFsItem(realm, id));
                            realm.close();
                        }
                        return fsItemDto;
                    }
                })
                .compose(scheduler())
                .subscribe(observer(callback));
    }


    /**
     * Renames a document or folder. The local update comes after compose(scheduler()), so it runs
     * on the thread scheduler() delivers on, unlike updateNoteName.
     */
    public void updateName(VoUpdateName name, ResponseCallback<BaseDto<FsItem>> callback) {
        ApiServiceFactory.create(SpaceApi.class).updateName(JsonBody.toBody(name))
                .compose(scheduler())
                .doOnNext(responseDto -> {
                    if (responseDto.getCode() == 0) {
                        Realm realm = getRealm();
                        FsItem fsItem = getFsManager().getFsItem(realm, name.fid);
                        fsItem.setName(name.name);
                        fsItem.setModifyTime(System.currentTimeMillis());
                        getFsManager().saveFsItem(realm, fsItem);
                        realm.close();
                    }
                })
                .subscribe(observer(callback));
    }

    /**
     * Stores the copied item only when code is 0 and the copy status is 3. Other statuses write
     * nothing, so a poll can return many times before anything is saved. The item gets sync state
     * 0, the current uid and an id rebuilt from uid and its fid, so it matches the ids that
     * generateId makes elsewhere.
     */
    public void insertCopyResult(@NonNull BaseDto<DtoCopyResult> copyResultBaseDto) {
        DebugLog.debug("FsRepo", "insertCopyResult code: " + copyResultBaseDto.getCode());
        if (copyResultBaseDto.getCode() == 0) {
            DtoCopyResult result = copyResultBaseDto.getData();
            if (result.getCopyProcess().status == 3) {
                Realm realm = getRealm();
                Long uid = UserManager.getInstance().getUid();
                FsItem fsItem = result.getFsItem();
                DebugLog.debug("FsRepo", "insertCopyResult fsItem: " + fsItem);
                fsItem.setSyncState(0);
                fsItem.setUid(uid);
                fsItem.setId(uid, fsItem.getFid());
                getFsManager().saveFsItem(realm, fsItem);
                realm.close();
            }
        }
    }

    public void searchItems(String text, int page, int pageSize, ResponseCallback<BaseDto<List<DtoSearchItem>>> callback) {
        ApiServiceFactory.create(SpaceApi.class).search(text, page, pageSize)
                .compose(scheduler())
                .subscribe(observer(callback));
    }

    /**
     * exportType 4 switches to exportFileConvert, which takes fileType. Other types ignore
     * fileType. Either way the first response goes to startExportTask, which polls if the export
     * is still running.
     */
    public void exportFs(String fid, int exportType, String fileType, ResponseCallback<BaseDto<DtoFsExportInfo>> callback) {
        Observable<BaseDto<DtoFsExportInfo>> exportResult = ApiServiceFactory.create(SpaceApi.class).exportFs(fid, exportType);
        if (exportType == 4) {
            exportResult = ApiServiceFactory.create(SpaceApi.class).exportFileConvert(fid, exportType, fileType);
        }

        exportResult.flatMap(this::startExportTask)
                .compose(scheduler())
                .subscribe(observer(callback));

    }

    public void fetchVersion(String fid, long docVersion, ResponseCallback<BaseDto<JsonElement>> callback) {
        ApiServiceFactory.create(SpaceApi.class).getVersion(fid, docVersion)
                .compose(scheduler())
                .subscribe(observer(callback));
    }

    /**
     * Stores the editor's unsent operations for a document. It returns early on a null OpsInfo or
     * an empty fid, and when no local FsItem exists for the fid.
     */
    public void saveOfflineData(String fid, OpsInfo opsInfo) {
        if (opsInfo == null
                || TextUtils.isEmpty(fid)) {
            return;
        }

        Realm realm = getRealm();
        DbHelper fsManager = getFsManager();
        FsItem fsItem = fsManager.getFsItem(realm, fid);

        if (fsItem == null) {
            realm.close();
            return;
        }

        // The OpsInfo is keyed by the FsItem's local id, not by the fid passed in.
        opsInfo.setId(fsItem.getId());
        // The literal text null and an empty JSON array are turned into real nulls, so they don't
        // count as pending work in the check below.
        if ("null".equals(opsInfo.getInflightOp())) {
            opsInfo.setInflightOp(null);
        }
        if ("[]".equals(opsInfo.getPendingOps())) {
            opsInfo.setPendingOps(null);
        }
        DebugLog.debug("FsRepo", "saveOfflineData OpsInfo: " + opsInfo);
        // The state moves to 2 only when there is in-flight or pending work and the state is
        // neither 1 nor 2. For example, state 0 with pendingOps ["x"] becomes 2, while state 0
        // with "[]" stays 0.
        int state = fsItem.getSyncState();
        if (state != 1
                && state != 2
                && (opsInfo.getInflightOp() != null || opsInfo.getPendingOps() != null)) {
            fsItem.setSyncState(2);
            fsManager.saveFsItem(realm, fsItem);
        }
        // OpsInfo is saved even when the sync state is unchanged.
        fsManager.saveOpsInfo(realm, opsInfo);
        realm.close();
    }

    /**
     * Uploads a file into a folder, then polls the import until it ends. The returned Disposable
     * lets the caller stop the polling.
     */
    public Disposable uploadFile(String currentFid, File file, ResponseCallback<BaseDto<DtoResult>> callback) {
        // The body has a part named file, carrying the file's name and bytes, and a form field
        // parentFid, carrying the target folder id.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody body = new MultipartBody.Builder().addFormDataPart("file", file.getName(), requestFile).addFormDataPart("parentFid", currentFid).build();
        return api(SpaceApi.class).upload(body).flatMap(new Function<BaseDto<DtoProcess>, ObservableSource<BaseDto<DtoResult>>>() {
            @Override
            public ObservableSource<BaseDto<DtoResult>> apply(BaseDto<DtoProcess> stringBaseDto) {
                // A non-zero upload code becomes an ApiException, so the callback gets an error
                // and no poll starts.
                if (stringBaseDto.getCode() == 0) {
                    DtoProcess dtoProcess = stringBaseDto.getData();
                    // Starts the 2-second poll with the request id from the upload response.
                    return pollCopyProgress(dtoProcess.getRequestId());
                }
                return Observable.error(new ApiException(stringBaseDto.getMessage(), stringBaseDto.getCode()));
            }
        })
                .compose(scheduler())
                .doOnNext(createSyncConsumer())
                .subscribeWith(new ResponseObserver<DtoResult>(callback) {
                    @Override
                    public void onResponse(BaseDto<DtoResult> dtoProcess) {
                        // Import status 3 or 4 ends the poll: handleResult passes the response on,
                        // task is disposed and onComplete is called. Any other status with code 0
                        // is dropped and polling continues. A non-zero code also ends it.
                        if (dtoProcess.getCode() == 0) {
                            DtoResult dtoResult = dtoProcess.getData();
                            if (dtoResult.getImportProcess().getStatus() == 3) {
                                handleResult(dtoProcess);
                                if (task != null && !task.isDisposed()) {
                                    task.dispose();
                                    onComplete();
                                }
                            } else if (dtoResult.getImportProcess().getStatus() == 4) {
                                handleResult(dtoProcess);
                                if (task != null && !task.isDisposed()) {
                                    task.dispose();
                                    onComplete();
                                }
                            }
                        } else {
                            handleResult(dtoProcess);
                            if (task != null && !task.isDisposed()) {
                                task.dispose();
                                onComplete();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Disposes task after the callback is told, so no more interval ticks
                        // fire.
                        super.onError(throwable);
                        if (task != null && !task.isDisposed()) {
                            task.dispose();
                        }
                    }
                }).task;
    }

    /**
     * Starts a server-side copy of fid into parentFid, polls the copy progress, and saves the copy
     * locally once it has finished.
     */
    public void copyFsItem(String fid, String parentFid, ResponseCallback<BaseDto<DtoCopyResult>> callback) {
        JsonObject object = new JsonObject();
        object.addProperty("fid", fid);
        object.addProperty("parentFid", parentFid);
        api(SpaceApi.class).copyFs(JsonBody.toBody(object.toString()))
                .flatMap(new Function<BaseDto<DtoCopyProcess>, ObservableSource<BaseDto<DtoCopyResult>>>() {
                    @Override
                    public ObservableSource<BaseDto<DtoCopyResult>> apply(BaseDto<DtoCopyProcess> stringBaseDto) {
                        int code = stringBaseDto.getCode();
                        DtoCopyProcess process = stringBaseDto.getData();

                        if (code == 0) {
                            // Code 0 starts the 2-second detail poll, with the copy request id as
                            // the second argument.
                            return pollCopyProgressDetail(fid, process.requestId);
                        } else {
                            String message = stringBaseDto.getMessage();
                            // Codes 400022 and 400021 become a LimitSizeException that carries
                            // accountLevel and owner from the response data. Every other non-zero
                            // code becomes a plain ApiException.
                            if (code == 400022
                                    || code == 400021) {
                                return Observable.error(new LimitSizeException(message, code, process.accountLevel, process.owner));
                            } else {
                                return Observable.error(new ApiException(message, code));
                            }
                        }
                    }
                })
                .compose(scheduler())
                .doOnNext(copyResultBaseDto -> {
                    insertCopyResult(copyResultBaseDto);
                })
                .subscribe(copyResultObserver(callback));
    }

    /**
     * Saves either editor ops or full content for a document in its OpsInfo row.
     */
    public void saveContentOrOps(String fid, String content, boolean isOps) {
        Realm realm = getRealm();
        DebugLog.debug("FsRepo", "saveContentOrOps -> thread: " + Thread.currentThread().getName() + ", realm: " + realm.getConfiguration().toString());
        DbHelper fsManager = getFsManager();
        FsItem fsItem = fsManager.getFsItem(realm, fid);
        // OpsInfo is keyed by the FsItem's id. The first save creates a new one with that id.
        OpsInfo opsInfo = fsManager.getOpsInfo(realm, fsItem.getId());
        if (opsInfo == null) {
            opsInfo = new OpsInfo();
            opsInfo.setId(fsItem.getId());
        }
        // Only an ops save sets sync state 2, and not over state 1. A content save leaves the
        // state alone. Both rows are saved every time.
        if (isOps) {
            opsInfo.setOps(content);
            if (fsItem.getSyncState() != 1) {
                fsItem.setSyncState(2);
            }
        } else {
            opsInfo.setContent(content);
        }
        fsManager.saveOpsInfo(realm, opsInfo);
        fsManager.saveFsItem(realm, fsItem);
        realm.close();
    }

    public void fetchFolderTree(String fid, ResponseCallback<BaseDto<DtoCopyFolderTree>> callback) {
        ApiServiceFactory.create(SpaceApi.class).fetchFolderTree(fid)
                .compose(scheduler())
                .subscribe(observer(callback));
    }

    /**
     * Stars or unstars an item on the server, then updates the local row.
     */
    public void setCollection(final String fid, final boolean isCollection, ResponseCallback<BaseDto<JsonElement>> callback) {
        // Observable.just lets the flag choose the request inside the stream: true posts a body
        // holding fid, false calls cancelCollection with the fid.
        Observable.just(isCollection)
                .flatMap(new Function<Boolean, Observable<BaseDto<JsonElement>>>() {
                    @Override
                    public Observable<BaseDto<JsonElement>> apply(Boolean flag) {
                        if (flag) {
                            JsonObject object = new JsonObject();
                            object.addProperty("fid", fid);
                            return api(SpaceApi.class).setCollection(JsonBody.toBody(object.toString()));
                        } else {
                            return api(SpaceApi.class).cancelCollection(fid);
                        }
                    }
                })
                .doOnNext(n -> {
                    // Waits 300 ms on the response thread before the local update and the callback
                    // run.
                    SystemClock.sleep(300);
                })
                .doOnNext(n -> {
                    // Only a code-0 response changes Realm. If no local item exists, nothing is
                    // written.
                    if (n.getCode() == 0) {
                        Realm realm = getRealm();
                        FsItem fsItem = getFsManager().getFsItem(realm, fid);
                        if (fsItem != null) {
                            fsItem.setCollection(isCollection);
                            if (!isCollection && fsItem.isFree()) {
                                // 自由同步文件取消星标后删除本地
                                getFsManager().deleteFsItem(realm, fid);
                            } else {
                                getFsManager().saveFsItem(realm, fsItem);
                            }
                        }
                        realm.close();
                    }
                })
                .compose(scheduler())
                .subscribe(observer(callback));
    }

    /**
     * Serializes the fids as a JSON array with Gson; for example, {"a","b"} is sent as ["a","b"].
     */
    public void batchUpdateItems(String[] fids, ResponseCallback<BaseDto<Object>> callback) {
        ApiServiceFactory.create(SpaceApi.class).batchUpdate(JsonBody.toBody(new Gson().toJson(fids)))
                .compose(scheduler())
                .subscribe(observer(callback));
    }


    /**
     * Changes only the local name. Unlike updateName, it sets no modify time and sends nothing to
     * the server.
     */
    public void renameLocal(String fid, String name) {
        Realm realm = getRealm();
        FsItem fsItem = getFsManager().getFsItem(realm, fid);
        fsItem.setName(name);
        getFsManager().saveFsItem(realm, fsItem);
        realm.close();
    }

    /**
     * Moves an item to a new parent folder and stores the server's updated JSON locally.
     */
    public void moveFsItem(String fid, String parentFid, ResponseCallback<BaseDto<JsonElement>> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("fid", fid);
        body.addProperty("parentFid", parentFid);
        api(SpaceApi.class).moveFs(JsonBody.toBody(body.toString()))
                .doOnNext(res -> {
                    if (res.getCode() == 0) {
                        Realm realm = getRealm();
                        // The response data holds the moved item's JSON. It gets sync params with
                        // an id built from the fid passed in, and is saved under that fid.
                        JsonObject fs = GsonUtils.toJsonObject(res.getData());

                        long uid = UserManager.getInstance().getUid();
                        FsUtils.putSyncParams(fs, uid, FsItem.generateId(uid, fid), 0);
                        getFsManager().saveFsJson(realm, fid, fs.toString());

                        realm.close();
                    }
                })
                .compose(scheduler())
                .subscribe(observer(callback));
    }

    /**
     * Same structure as setCollection, but with a 200 ms pause. Only the top flag is saved, and no
     * local row is deleted.
     */
    public void setTop(String fid, boolean top, ResponseCallback<BaseDto<JsonElement>> callback) {
        Observable.just(top)
                .flatMap(new Function<Boolean, Observable<BaseDto<JsonElement>>>() {
                    @Override
                    public Observable<BaseDto<JsonElement>> apply(Boolean flag) {
                        if (flag) {
                            JsonObject object = new JsonObject();
                            object.addProperty("fid", fid);
                            return api(SpaceApi.class).setTop(JsonBody.toBody(object.toString()));
                        } else {
                            return api(SpaceApi.class).cancelTop(fid);
                        }
                    }
                })
                .doOnNext(n -> {
                    SystemClock.sleep(200);
                })
                .doOnNext(n -> {
                    if (n.getCode() == 0) {
                        Realm realm = getRealm();
                        FsItem fsItem = getFsManager().getFsItem(realm, fid);
                        if (fsItem != null) {
                            fsItem.setTop(top);
                            getFsManager().saveFsItem(realm, fsItem);
                        }
                        realm.close();
                    }
                })
                .compose(scheduler())
                .subscribe(observer(callback));
    }

    /**
     * Fetches metadata through fetchAndCache, which stores it locally, then hands the data on as a
     * JsonObject with the same status.
     */
    public void fetchFsCache(String fid, ResponseCallback<BaseDto<JsonObject>> callback) {
        fetchAndCache(fid)
                .map(dto -> {
                    BaseDto<JsonObject> objectDto = BaseDto.same(dto);
                    objectDto.setData(GsonUtils.toJsonObject(dto.getData()));
                    return objectDto;
                })
                .compose(scheduler())
                .subscribe(observer(callback));
    }

    public void restoreItems(String[] fids, ResponseCallback<BaseDto<JsonElement>> callback) {
        ApiServiceFactory.create(SpaceApi.class).restore(JsonBody.toBody(new Gson().toJson(fids)))
                .compose(scheduler())
                .subscribe(observer(callback));
    }

    public void listRecyclebin(ResponseCallback<BaseDto<List<DtoRecyclebinItem>>> callback) {
        ApiServiceFactory.create(SpaceApi.class).listRecyclebin()
                .compose(scheduler())
                .subscribe(observer(callback));
    }

    /**
     * Ends copy polling on status 3 or 4, or on a non-zero code. handleResult passes the response
     * on, task is disposed and onComplete is called. Other statuses with code 0 are dropped, so
     * the interval keeps polling. onError also disposes task.
     */
    public ResponseObserver<DtoCopyResult> copyResultObserver(final ResponseCallback<BaseDto<DtoCopyResult>> callback) {
        return new ResponseObserver<DtoCopyResult>(callback) {
            @Override
            public void onResponse(BaseDto<DtoCopyResult> stringBaseDto) {
                if (stringBaseDto.getCode() == 0) {
                    DtoCopyResult dtoCopyResult = stringBaseDto.getData();
                    if (dtoCopyResult.getCopyProcess().status == 3) {
                        handleResult(stringBaseDto);
                        if (task != null && !task.isDisposed()) {
                            task.dispose();
                            onComplete();
                        }
                    } else if (dtoCopyResult.getCopyProcess().status == 4) {
                        handleResult(stringBaseDto);
                        if (task != null && !task.isDisposed()) {
                            task.dispose();
                            onComplete();
                        }
                    }
                } else {
                    handleResult(stringBaseDto);
                    if (task != null && !task.isDisposed()) {
                        task.dispose();
                        onComplete();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (task != null && !task.isDisposed()) {
                    task.dispose();
                }
            }
        };
    }

    /**
     * Import counterpart of insertCopyResult. On code 0 and import status 3, it saves the returned
     * FsItem with sync state 0, the current uid and an id built from uid and fid. uploadFile uses
     * it as a doOnNext step.
     */
    public final Consumer<BaseDto<DtoResult>> createSyncConsumer() {
        return new Consumer<BaseDto<DtoResult>>() {
            @Override
            public void accept(BaseDto<DtoResult> dtoProcess) {
                if (dtoProcess.getCode() == 0) {
                    DtoResult result = dtoProcess.getData();
                    if (result.getImportProcess().getStatus() == 3) {
                        Realm realm = getRealm();
                        Long uid = UserManager.getInstance().getUid();
                        FsItem fsItem = result.getFsItem();
                        DebugLog.debug("FsRepo", "getFsItemConsumer fsItem: " + fsItem);
                        fsItem.setSyncState(0);
                        fsItem.setUid(uid);
                        fsItem.setId(uid, fsItem.getFid());
                        getFsManager().saveFsItem(realm, fsItem);
                        realm.close();
                    }
                }
            }
        };
    }

    /**
     * Same as copyFsItem except that it starts the copy with copyFsCall. Error mapping, polling
     * and the local insert are the same.
     */
    @SuppressLint("CheckResult")
    public void copyFsAsync(String fid, String parentFid, ResponseCallback<BaseDto<DtoCopyResult>> callback) {
        JsonObject object = new JsonObject();
        object.addProperty("fid", fid);
        object.addProperty("parentFid", parentFid);
        api(SpaceApi.class).copyFsCall(JsonBody.toBody(object.toString()))
                .flatMap(new Function<BaseDto<DtoCopyProcess>, ObservableSource<BaseDto<DtoCopyResult>>>() {
                    @Override
                    public ObservableSource<BaseDto<DtoCopyResult>> apply(BaseDto<DtoCopyProcess> stringBaseDto) {
                        int code = stringBaseDto.getCode();
                        DtoCopyProcess process = stringBaseDto.getData();

                        if (code == 0) {
                            return pollCopyProgressDetail(fid, process.requestId);
                        } else {
                            String message = stringBaseDto.getMessage();
                            if (code == 400022
                                    || code == 400021) {
                                return Observable.error(new LimitSizeException(message, code, process.accountLevel, process.owner));
                            } else {
                                return Observable.error(new ApiException(message, code));
                            }
                        }
                    }
                })
                .compose(scheduler())
                .doOnNext(copyResultBaseDto -> {
                    insertCopyResult(copyResultBaseDto);
                })
                .subscribe(copyResultObserver(callback));
    }

    /**
     * Does the local removal inside a stream so it runs through scheduler(). The callback always
     * gets a code-0 dto.
     */
    public void removeLocalFs(String fid, ResponseCallback<BaseDto<Object>> callback) {
        Observable.just(fid).flatMap(new Function<String, Observable<BaseDto<Object>>>() {
            @Override
            public Observable<BaseDto<Object>> apply(String s) {
                Realm realm = getRealm();
                getFsManager().removeFsItem(realm, s);
                realm.close();
                return Observable.just(BaseDto.create(0));
            }
        }).compose(scheduler())
                .subscribe(observer(callback));
    }

    /**
     * After the server accepts, each fid is removed locally inside one AccountManager.withRealm
     * call. On a non-zero code, nothing local changes.
     */
    @SuppressLint("CheckResult")
    public void deleteItems(String[] fids, ResponseCallback<BaseDto<Object>> callback) {
        api(SpaceApi.class).deleteItems(JsonBody.toBody(new Gson().toJson(fids)))
                .doOnNext(n -> {
                    if (n.getCode() == 0) {
                        AccountManager.withRealm(realm -> {
                            for (String fid : fids) {
                                getFsManager().removeLocalFsItem(realm, fid);
                            }
                        });
                    }
                })
                .compose(scheduler())
                .subscribe(observer(callback));

    }

    public void listFolderItems(String fid, ResponseCallback<BaseDto<List<DtoFolderItem>>> callback) {
        ApiServiceFactory.create(SpaceApi.class).listFolder(fid)
                .compose(scheduler())
                .subscribe(observer(callback));
    }

    /**
     * Pauses 200 ms after the response, before it passes through scheduler() to the callback.
     */
    public void fetchParentFolder(String fid, ResponseCallback<BaseDto<DtoParentFolderInfo>> callback) {
        api(SpaceApi.class).getParentFolder(fid)
                .doOnNext(n -> SystemClock.sleep(200))
                .compose(scheduler())
                .subscribe(observer(callback));
    }

    /**
     * Sends the key as a JSON object with a single publicKey property.
     */
    public void requestPublicKey(String publicKey, ResponseCallback<BaseDto<JsonElement>> callback) {
        JsonObject entity = new JsonObject();
        entity.addProperty("publicKey", publicKey);
        api(SpaceApi.class).requestPublicKey(JsonBody.toBody(entity.toString()))
                .compose(scheduler())
                .subscribe(observer(callback));
    }

    /**
     * Checked by startExportTask's repeat condition and reset to 0 at each startExportTask call.
     * It is one field per repository instance, so exports on the same instance share it.
     */
    public int pollCount = 0;

    /**
     * Takes the first export response. On code 0 with status 1 or 2 it polls queryExport.
     * Otherwise it emits that response as the final result and completes.
     */
    public final Observable<BaseDto<DtoFsExportInfo>> startExportTask(BaseDto<DtoFsExportInfo> fstItemDto) {
        pollCount = 0;
        DebugLog.info("FsRepo", "startExportTask|" + fstItemDto.toString());

        // The start time is taken when this method is called, not when the Observable is
        // subscribed, and is passed to PollExportObserver.
        long startMillis = System.currentTimeMillis();

        return Observable.create(emitter -> {
            if (fstItemDto.getCode() == 0) {
                DtoFsExportInfo info = fstItemDto.getData();
                int status = info.status;
                if (status == 1 || status == 2) {
                    // repeatUntil calls this after each queryExport completes. It sleeps 3 s on
                    // that thread, then stops the repeat once pollCount is 35 or more; until then,
                    // queryExport is subscribed again.
                    BooleanSupplier condition = () -> {
                        SystemClock.sleep(3 * 1000);
                        return pollCount >= 35;
                    };

                    // PollExportObserver gets this repository and the emitter, so it, not this
                    // method, sends the poll results downstream.
                    ApiServiceFactory.create(SpaceApi.class).queryExport(info.fid, info.exportRequestId)
                            .repeatUntil(condition)   // 每次查询前等待3秒，直到计数达到35
                            .subscribe(new PollExportObserver(this, emitter, startMillis));
                } else {
                    emitValue(emitter, fstItemDto);
                    complete(emitter);
                }
            } else {
                emitValue(emitter, fstItemDto);
                complete(emitter);
            }
        });
    }

    public void fetchMeta(String fid, ResponseCallback<BaseDto<JsonElement>> callback) {
        api(SpaceApi.class).getFsInfo(fid)
                .compose(scheduler())
                .subscribe(observer(callback));
    }

    /**
     * Subscribes a new ResponseObserver directly, not through observer(callback).
     */
    public void fetchFsPage(String fid, ResponseCallback<BaseDto<JsonElement>> callback) {
        ApiServiceFactory.create(SpaceApi.class).fetchFsPage(fid)
                .compose(scheduler())
                .subscribe(new ResponseObserver<>(callback));
    }

    /**
     * Loads an FsItem from Realm and fetches it from the server only when no local row exists.
     */
    public void loadFsFile(String fid, ResponseCallback<BaseDto<FsItem>> callback) {
        // 本地不存在时先从服务器获取并缓存
        final Observable<BaseDto<FsItem>> table = Observable.just(fid)
                .map(f -> {
                    // The local lookup uses the account Realm. The item, possibly null, is wrapped
                    // in a code-0 dto so flatMap can choose a path.
                    Realm realm = AccountManager.getInstance().openRealm();
                    FsItem item = DbHelper.getInstance().getFsItem(realm, f);
                    realm.close();
                    return BaseDto.create(0, "", item);
                })
                .flatMap(new Function<BaseDto<FsItem>, ObservableSource<BaseDto<FsItem>>>() {
                    @Override
                    public ObservableSource<BaseDto<FsItem>> apply(BaseDto<FsItem> dto) {
                        if (dto.getData() == null) {
                            return fetchAndCache(fid)
                                    .map(json -> {
                                        if (json.isSuccess()) {
                                            JsonObject data = json.getData().getAsJsonObject();
                                            // Reads the row again by the fid from the response,
                                            // after fetchAndCache has stored it. If it is still
                                            // absent, the callback gets code 9992.
                                            String fid = data.get("fid").getAsString();
                                            Realm realm = AccountManager.getInstance().openRealm();
                                            FsItem item = DbHelper.getInstance().getFsItem(realm, fid);
                                            realm.close();
                                            if (item == null) {
                                                DebugLog.error("FsRepo", "loadFsFile|request fs not exist");
                                                return BaseDto.create(9992, "加载失败，目标不存在", null);
                                            } else {
                                                return BaseDto.success(item);
                                            }
                                        } else {
                                            // 错误
                                            DebugLog.error("FsRepo", "loadFsFile|fs not exist");
                                            // A failed fetch passes the server's status on through
                                            // BaseDto.same, with no data.
                                            return BaseDto.same(json);
                                        }
                                    });
                        } else {
                            return Observable.just(BaseDto.success(dto.getData()));
                        }
                    }
                });
        // withLoading wraps the whole lookup-and-fetch chain before it is scheduled and
        // subscribed.
        withLoading(table)
                .compose(scheduler())
                .subscribe(observer(callback));
    }

    /**
     * Static, and it opens the account Realm and DbHelper directly instead of through instance
     * helpers. On code 0 the metadata gets sync params, with an id from uid and the requested fid,
     * and is saved under that fid. The response itself passes on unchanged.
     */
    public static Observable<BaseDto<JsonElement>> fetchAndCache(final String fid) {
        return ApiServiceFactory.create(SpaceApi.class).getMeta(fid)
                .doOnNext(jsonBaseDto -> {
                    if (jsonBaseDto.getCode() == 0) {
                        Realm realm = AccountManager.getInstance().openRealm();
                        JsonObject item = GsonUtils.toJsonObject(jsonBaseDto.getData());
                        long uid = UserManager.getInstance().getUid();
                        FsUtils.putSyncParams(item, uid, FsItem.generateId(uid, fid), 0);
                        DbHelper.getInstance().saveFsJson(realm, fid, item.toString());
                        realm.close();
                    }
                });
    }

    /**
     * Builds an item from the create request with no server call and saves it in the caller's
     * Realm. The caller opens and closes that Realm.
     */
    public FsItem createOfflineDoc(Realm realm, VoDocCreate vo) {
        DebugLog.info("FsRepo", "docCreateOffline|" + vo);
        final FsItem item = FsItem.createDocOffline(vo);
        getFsManager().saveFsItem(realm, item);

        String docType = item.getDocType();
        if ("shorthand".equals(docType) || "note".equals(docType)) {
            // 速记和笔记需要初始化一个OpsInfo
            OpsInfo opsInfo = new OpsInfo();
            opsInfo.setId(item.getId());
            // Seeds the content with JSON whose ops array holds a newline with header 1, then a
            // plain newline.
            opsInfo.setContent("{\"ops\":[{\"insert\":\"\\n\",\"attributes\":{\"header\":1}},{\"insert\":\"\\n\"}]}");
            getFsManager().saveOpsInfo(realm, opsInfo);
        }

        // Reads the item back by fid only for the log line.
        DebugLog.info("FsRepo", "docCreateOffline|" + getFsManager().getFsItem(realm, item.getFid()));
        return item;
    }

    /**
     * Static forwarders to a given repository's inherited emit helpers, for code that holds the
     * repository but not its members. postValue and emitNextValue both call emitValue.
     */
    public static void emitComplete(FsRepository thiz, ObservableEmitter emitter) {
        thiz.complete(emitter);
    }

    public static void postValue(FsRepository thiz, ObservableEmitter emitter, Object value) {
        thiz.emitValue(emitter, value);
    }

    public static void emitFailure(
            FsRepository thiz,
            ObservableEmitter emitter,
            Throwable throwable) {

        thiz.emitError(emitter, throwable);
    }

    public static void emitNextValue(FsRepository thiz, ObservableEmitter emitter, Object value) {
        thiz.emitValue(emitter, value);
    }

}
