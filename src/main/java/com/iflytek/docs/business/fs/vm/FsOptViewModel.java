/*
 * Connects screens to file and document operations. Each public method builds a request, hands it
 * to one of the repositories registered in initRepositories along with an anonymous
 * ResponseCallback, and reports the outcome in one of two ways: through a new LiveData it returns,
 * or through the base class's loading, toast and error helpers. Because every call creates its own
 * LiveData, an observer must subscribe to the object returned by that particular call. Export runs
 * in two stages: exportFileNamed asks the server for an export, and on a finished reply
 * downloadExportFile saves the file locally and posts it. The only mutable state shared across
 * calls is lastSilentRefreshTime, which throttles refreshItemSilently.
 */
package com.iflytek.docs.business.fs.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.iflytek.docs.R;
import com.iflytek.docs.base.viewmodel.BaseViewModel;
import com.iflytek.docs.business.desktop.beans.DtoParentFolderInfo;
import com.iflytek.docs.business.edit.beans.DtoFsExportInfo;
import com.iflytek.docs.business.edit.beans.VoUpdateNoteName;
import com.iflytek.docs.business.fs.beans.VoDocCreate;
import com.iflytek.docs.business.fs.beans.VoFolderCreate;
import com.iflytek.docs.business.fs.beans.VoUpdateName;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.common.db.tables.OpsInfo;
import com.iflytek.docs.model.DtoResult;
import com.iflytek.libcommon.http.data.BaseDto;
import com.iflytek.libcommon.http.exception.ApiException;

import java.io.File;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import unnamed.AccountManager;
import unnamed.DebugLog;
import unnamed.FileApi;
import unnamed.FileUploader;
import unnamed.FsListRepo;
import unnamed.FsRepository;
import unnamed.ProgressCallback;
import unnamed.ResourceUtils;
import unnamed.ResponseCallback;
import unnamed.RouteNavigator;
import unnamed.StoragePaths;
import unnamed.ToastUtils2;

public class FsOptViewModel extends BaseViewModel {

    @Override
    public void initRepositories() {
        // Registers the four repository classes that the getRepository calls below ask for:
        // FsRepository, FsListRepo, FileApi and FileUploader.
        registerRepository(new FsRepository());
        registerRepository(new FsListRepo());
        registerRepository(new FileApi());
        registerRepository(new FileUploader());
    }

    /**
     * Sends the new name and reports nothing back to the caller. The loading dialog is shown in
     * onStart and hidden in onComplete, and only a reply with a nonzero code produces a visible
     * error.
     */
    public void renameItem(String fid, String name) {
        FsRepository fsRepo = getRepository(FsRepository.class);
        VoUpdateName voUpdateName = new VoUpdateName();
        voUpdateName.name = name;
        voUpdateName.fid = fid;
        fsRepo.updateName(voUpdateName, new ResponseCallback<BaseDto<FsItem>>() {

            @Override
            public void onComplete() {
                super.onComplete();
                hideLoading();
            }

            @Override
            public void onSuccess(BaseDto<FsItem> fsItemBaseDto) {
                // A code-0 reply is ignored, so a successful rename gives the caller no signal.
                if (fsItemBaseDto.code != 0) {
                    showError(fsItemBaseDto.toMessage());
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                showLoading();
            }
        });
    }

    /**
     * Despite the batch name, exactly one fid is sent, wrapped in a single-element array.
     */
    public LiveData<BaseDto> batchDeleteItems(String fid) {
        MutableLiveData<BaseDto> result = new MutableLiveData<>();
        FsRepository fsRepo = getRepository(FsRepository.class);
        fsRepo.deleteItems(new String[]{fid}, new ResponseCallback<BaseDto<Object>>() {
            @Override
            public void onComplete() {
                super.onComplete();
                hideLoading();
            }

            @Override
            public void onSuccess(BaseDto<Object> objectBaseDto) {
                // The returned LiveData receives a value only on code 0. On any other code the
                // error is shown and observers never fire.
                if (objectBaseDto.code == 0) {
                    result.setValue(objectBaseDto);
                } else {
                    showError(objectBaseDto.toMessage());
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                showLoading();
            }
        });
        return result;
    }

    /**
     * Posts the reply whatever its code, so the observer must check the code itself. Loading is
     * shown and hidden around the request.
     */
    public LiveData<BaseDto<FsItem>> fetchFsItem(String fid) {
        MutableLiveData<BaseDto<FsItem>> result = new MutableLiveData<>();
        FsRepository repo = getRepository(FsRepository.class);
        repo.loadFsFile(fid, new ResponseCallback<BaseDto<FsItem>>() {
            @Override
            public void onComplete() {
                super.onComplete();
                hideLoading();
            }

            @Override
            public void onSuccess(BaseDto<FsItem> fsData) {
                result.setValue(fsData);
            }

            @Override
            public void onStart() {
                super.onStart();
                showLoading();
            }
        });
        return result;

    }

    /**
     * Unlike most methods here, this one overrides onFail so that the observer is notified on a
     * failed request as well as on a server reply.
     */
    public LiveData<BaseDto<DtoParentFolderInfo>> fetchParentFolder(String fid) {
        FsRepository repository = getRepository(FsRepository.class);
        MutableLiveData<BaseDto<DtoParentFolderInfo>> liveData = new MutableLiveData<>();
        repository.fetchParentFolder(fid, new ResponseCallback<BaseDto<DtoParentFolderInfo>>() {
            @Override
            public void onComplete() {
                hideLoading();
            }

            @Override
            public void onSuccess(BaseDto<DtoParentFolderInfo> parentFolderInfo) {
                liveData.setValue(parentFolderInfo);
            }

            @Override
            public boolean onFail(ApiException e) {

                // Turns the exception into a dto and overwrites its code with 9993 before posting.
                // Returning true here means super.onFail is not called.
                BaseDto<DtoParentFolderInfo> dto = BaseDto.fromApiException(e);
                dto.setCode(9993);
                liveData.setValue(dto);
                return true;
            }

            @Override
            public void onStart() {
                showLoading();
            }
        });
        return liveData;

    }

    /**
     * Shows no loading UI. A failed request posts BaseDto.create(9998) and then still runs the
     * base failure handling, so observers get a value in both cases.
     */
    public MutableLiveData<BaseDto<JsonElement>> fetchItemStatus(String fid) {
        MutableLiveData<BaseDto<JsonElement>> result = new MutableLiveData<>();
        getRepository(FsRepository.class).fetchFsPage(fid, new ResponseCallback<BaseDto<JsonElement>>() {
            @Override
            public void onSuccess(BaseDto<JsonElement> dtoFsItemBaseDto) {
                result.setValue(dtoFsItemBaseDto);
            }

            @Override
            public boolean onFail(ApiException e) {
                result.setValue(BaseDto.create(9998));
                return super.onFail(e);
            }
        });
        return result;
    }

    /**
     * On code 0 the LiveData carries the "openPageLink" string read from the reply's data object.
     * On any other code a toast shows the server message and the LiveData is left unset.
     */
    public LiveData<String> fetchOpenPageLink(String fid) {
        FsRepository fsRepo = getRepository(FsRepository.class);
        MutableLiveData<String> mutableLiveData = new MutableLiveData<>();
        fsRepo.fetchMeta(fid, new ResponseCallback<BaseDto<JsonElement>>() {
            @Override
            public void onSuccess(BaseDto<JsonElement> dtoFsItemBaseDto) {
                if (dtoFsItemBaseDto.getCode() == 0) {
                    // Assumes that the data is a JSON object and that it contains an
                    // "openPageLink" field.
                    JsonObject objectWrapper = dtoFsItemBaseDto.getData().getAsJsonObject();
                    mutableLiveData.setValue(objectWrapper.get("openPageLink").getAsString());
                } else {
                    ToastUtils2.show(dtoFsItemBaseDto.getMessage());
                }
            }

            @Override
            public boolean onFail(ApiException e) {
                return super.onFail(e);
            }
        });
        return mutableLiveData;
    }


    /**
     * Double quotes are stripped from fid before it is passed to requestPublicKey. For example, a
     * fid of "\"abc\"" is sent as abc.
     */
    public MutableLiveData<BaseDto<JsonElement>> fetchItemDetail(String fid) {
        MutableLiveData<BaseDto<JsonElement>> result = new MutableLiveData<>();
        FsRepository repository = getRepository(FsRepository.class);
        repository.requestPublicKey(fid.replace("\"", ""), new ResponseCallback<BaseDto<JsonElement>>() {
            @Override
            public void onSuccess(BaseDto<JsonElement> fsMetaData) {
                result.setValue(fsMetaData);
            }

            @Override
            public boolean onFail(ApiException e) {
                // Like fetchItemStatus, a failure posts a dto with code 9998 and then defers to
                // super.onFail.
                result.setValue(BaseDto.create(9998));
                return super.onFail(e);
            }
        });
        return result;
    }

    /**
     * Wraps fetchFsCache with the loading dialog and posts the reply unchanged.
     */
    public LiveData<BaseDto<JsonObject>> fetchItemInfo(String fid) {
        MutableLiveData<BaseDto<JsonObject>> result = new MutableLiveData<>();
        FsRepository fsRepo = getRepository(FsRepository.class);
        fsRepo.fetchFsCache(fid, new ResponseCallback<BaseDto<JsonObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
                hideLoading();
            }

            @Override
            public void onSuccess(BaseDto<JsonObject> fsMetaData) {
                result.setValue(fsMetaData);
            }

            @Override
            public void onStart() {
                super.onStart();
                showLoading();
            }
        });
        return result;
    }

    public long lastSilentRefreshTime = 0L; //静默刷新最后一次完成时间
    public void refreshItemSilently(String fid) {
        // The 15-second window is measured from the last completed refresh, not from the last
        // start. On the first call lastSilentRefreshTime is 0, so the interval equals the current
        // epoch milliseconds and the request goes ahead. A call made 10000 ms after the previous
        // completion returns immediately.
        long interval = System.currentTimeMillis() - lastSilentRefreshTime;
        //15s内不重复刷新
        if (interval < 15000L) return;

        DebugLog.info("FsOptViewModel", "request FsItem Silence ==> start");
        FsRepository fsRepo = getRepository(FsRepository.class);
        // The reply is discarded, and failures are swallowed by returning true, so the only
        // effects are whatever fetchFsCache does itself and the timestamp update.
        fsRepo.fetchFsCache(fid, new ResponseCallback<BaseDto<JsonObject>>() {

            @Override
            public void onSuccess(BaseDto<JsonObject> content) {}

            @Override
            public void onComplete() {
                DebugLog.info("FsOptViewModel", "request FsItem Silence ==> complete");
                // Writing the timestamp here, rather than before the request, means calls made
                // while a request is still in flight are not throttled.
                lastSilentRefreshTime = System.currentTimeMillis();
            }

            @Override
            public boolean onFail(ApiException e) {
                return true;
            }
        });
    }

    /**
     * Forwards the boolean to repository.setTop. The result is read from a success flag kept on
     * the callback object itself.
     */
    public LiveData<Boolean> unstarItem(String fid, boolean collection) {
        FsRepository repository = getRepository(FsRepository.class);
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        repository.setTop(fid, collection, new ResponseCallback<BaseDto<JsonElement>>() {
            // Starts false, and only a reply with code 0 sets it to true. Whatever value it holds
            // when onComplete runs is what gets posted.
            public boolean success = false;

            @Override
            public void onSuccess(BaseDto<JsonElement> baseDto) {
                if (baseDto.getCode() == 0) {
                    success = true;
                }
            }

            @Override
            public void onComplete() {
                hideLoading();
                // Posting from onComplete rather than onSuccess lets the observer receive false
                // for a nonzero code as well as true for success.
                result.setValue(success);
            }

            @Override
            public void onStart() {
                showLoading();
            }
        });
        return result;
    }

    /**
     * Same flag pattern as unstarItem, but it calls setCollection with the given boolean.
     */
    public LiveData<Boolean> starItem(String fid, boolean starred) {
        FsRepository repository = getRepository(FsRepository.class);
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        repository.setCollection(fid, starred, new ResponseCallback<BaseDto<JsonElement>>() {
            public boolean success = false;
            @Override
            public void onSuccess(BaseDto<JsonElement> objB) {
                if (objB.getCode() == 0) {
                    success = true;
                }
            }

            @Override
            public void onComplete() {
                hideLoading();
                result.setValue(success);
            }

            @Override
            public void onStart() {
                showLoading();
            }
        });
        return result;
    }

    /**
     * 新建文件夹
     *
     * @param fileName 文件夹名
     * @param parent   父目录id
     */
    public MutableLiveData<BaseDto<FsItem>> createFolder(String fileName, String parent) {
        // Posts the server reply whatever its code. A failed request shows a network toast and
        // leaves the LiveData unset.
        MutableLiveData<BaseDto<FsItem>> result = new MutableLiveData<>();
        FsRepository fsFileRepository = getRepository(FsRepository.class);
        VoFolderCreate voFolderCreate = new VoFolderCreate();

        voFolderCreate.name = fileName;
        voFolderCreate.parentFid = parent;
        // spaceType is always 1 for folders created through this method.
        voFolderCreate.spaceType = 1;

        fsFileRepository.createFolder(voFolderCreate, new ResponseCallback<BaseDto<FsItem>>() {
            @Override
            public void onComplete() {
                super.onComplete();
                hideLoading();
            }

            @Override
            public void onSuccess(BaseDto<FsItem> fileItemBaseDto) {
                result.setValue(fileItemBaseDto);
            }

            @Override
            public boolean onFail(ApiException e) {
                // Returning true skips super.onFail, so this toast is the only failure feedback.
                ToastUtils2.show("创建失败，请检查网络连接");
                return true;
            }

            @Override
            public void onStart() {
                super.onStart();
                showLoading();
            }
        });
        return result;
    }

    /**
     * Uploads a single OpsInfo through FsListRepo. Only a code-0 reply is posted to the LiveData.
     * A nonzero code shows the server message instead, and the observer is not notified.
     */
    public LiveData<BaseDto<JsonObject>> submitOpsInfo(OpsInfo opsInfo) {
        MutableLiveData<BaseDto<JsonObject>> liveData = new MutableLiveData<>();
        FsListRepo repository = getRepository(FsListRepo.class);
        repository.uploadOfflineFsItem(opsInfo, new ResponseCallback<BaseDto<JsonObject>>() {

            @Override
            public void onComplete() {
                super.onComplete();
                hideLoading();
            }

            @Override
            public void onSuccess(BaseDto<JsonObject> baseDto) {
                // On a non-zero code, the loading dialog is closed here as well as in onComplete.
                if (baseDto.getCode() != 0) {
                    showError(baseDto.toMessage());
                    hideLoading();
                } else {
                    liveData.setValue(baseDto);
                }
            }

            @Override
            public boolean onFail(ApiException e) {
                hideLoading();
                // Codes 400021 and 400022 are swallowed without calling super.onFail, and every
                // other code goes through the base failure handling. In both branches the loading
                // dialog has already been hidden.
                int code = e.getCode();
                switch (code) {
                    case 400022:
                    case 400021:
                        return true;
                    default:
                        return super.onFail(e);
                }
            }

            @Override
            public void onStart() {
                showLoading();
            }
        });
        return liveData;
    }

    /**
     * 导出文件
     *
     * @param fid  文档id
     * @param name 文档名
     */
    public MutableLiveData<File> exportFile(String fid, String name, int targetType) {
        // Exports under no explicit target name, passing null as targetName.
        return exportFileNamed(fid, name, targetType, null);
    }

    /**
     * 导出文件
     */
    public MutableLiveData<File> exportFileNamed(String fid, String name, int targetType, String targetName) {
        // The returned LiveData is filled only by downloadExportFile, after a finished export has
        // been downloaded. Any failure along the way leaves it unset.
        MutableLiveData<File> result = new MutableLiveData<>();
        ResponseCallback<BaseDto<DtoFsExportInfo>> downloadCallback = new ResponseCallback<BaseDto<DtoFsExportInfo>>() {
            @Override
            public void onSuccess(BaseDto<DtoFsExportInfo> exportInfoBaseDto) {
                // Proceeds only when the code is 0 and the export status is 3. For example, code 0
                // with status 2 takes the error branch and shows "导出失败". The download then uses
                // the downloadSafetyChain from the reply and the caller's name parameter, not
                // targetName.
                if (exportInfoBaseDto.getCode() == 0 && exportInfoBaseDto.getData().status == 3) {
                    downloadExportFile(result, fid, exportInfoBaseDto.getData().downloadSafetyChain, name);
                } else {
                    showError("导出失败");
                    DebugLog.error("FsOptViewModel", "导出失败：" + exportInfoBaseDto.toString());
                    hideLoading();
                }
            }

            @Override
            public boolean onFail(ApiException e) {
                DebugLog.errorWithThrowable("FsOptViewModel", "导出失败：", e);
                showError("导出失败");
                hideLoading();
                return true;
            }

            // No loading dialog here. The start is signalled by a toast only.
            @Override
            public void onStart() {
                super.onStart();
                showToast("正在导出");
            }
        };
        FsRepository fsRepo = getRepository(FsRepository.class);
        // targetName may be null, as it is when called through exportFile.
        fsRepo.exportFs(fid, targetType, targetName, downloadCallback);
        return result;
    }

    /**
     * Creates a document (from a template when doc.fromTemplateId is set) and opens it. The
     * returned LiveData carries the reply, so the caller can close its screen on code 0.
     */
    public LiveData<BaseDto> createDoc(VoDocCreate doc) {
        // Unlike createDocument, this has no onFail override, so a failed request reaches only the
        // base handling and the LiveData stays unset. There is also no loading UI.
        MutableLiveData<BaseDto> result = new MutableLiveData<>();
        FsRepository repo = getRepository(FsRepository.class);
        repo.createDoc(doc, new ResponseCallback<BaseDto<FsItem>>() {
            @Override
            public void onSuccess(BaseDto<FsItem> fsBaseDto) {
                if (fsBaseDto.code == 0) {
                    RouteNavigator.navToFsItem(fsBaseDto.getData())
                            .withBoolean("create", true)
                            .navigation();
                } else {
                    ToastUtils2.show(fsBaseDto.toMessage());
                }
                // Posted after navigation has started, so on code 0 the observer sees the reply
                // while the new document screen is already opening.
                result.setValue(fsBaseDto);
            }
        });
        return result;
    }

    /**
     * 创建文档
     *
     * @param doc 文档信息
     */
    public void createDocument(VoDocCreate doc) {
        // Fire-and-forget creation with no LiveData and no loading UI. The screen that opens
        // depends on the document type, and a failed request falls back to creating the document
        // offline.
        FsRepository repo = getRepository(FsRepository.class);
        repo.createDoc(doc, new ResponseCallback<BaseDto<FsItem>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onSuccess(BaseDto<FsItem> fsBaseDto) {
                if (fsBaseDto.code == 0) {
                    FsItem item = fsBaseDto.getData();
                    // A "shorthand" document opens the route "/ui/shorthand/record" with
                    // create=true and its fid. Every other type goes through
                    // RouteNavigator.navToFsItem.
                    if ("shorthand".equals(item.getDocType())) {
                        ARouter.getInstance().build("/ui/shorthand/record")
                                .withBoolean("create", true)
                                .withString("fid", item.getFid())
                                .navigation();
                    } else {
                        RouteNavigator.navToFsItem(item)
                                .withBoolean("create", true)
                                .navigation();
                    }
                } else {
                    ToastUtils2.show(fsBaseDto.toMessage());
                }
            }

            @Override
            public boolean onFail(ApiException e) {
                FsRepository fsRepo = repo;
                // On failure the document is created locally with the current account's Realm. The
                // same routing as a success then applies, and returning true skips super.onFail.
                FsItem fi = fsRepo.createOfflineDoc(AccountManager.getInstance().getRealm(), doc);

                if ("shorthand".equals(fi.getDocType())) {
                    ARouter.getInstance().build("/ui/shorthand/record")
                            .withBoolean("create", true)
                            .withString("fid", fi.getFid())
                            .navigation();
                } else {
                    RouteNavigator.navToFsItem(fi)
                            .withBoolean("create", true)
                            .navigation();
                }
                return true;
            }

            @Override
            public void onStart() {
                super.onStart();
            }
        });
    }

    /**
     * 重命名笔记
     *
     * @param fid      文档ID
     * @param noteName 笔记标题
     */
    public void renameNote(String fid, String noteName) {
        // Fire-and-forget: the reply is ignored and failures are swallowed by returning true, so
        // the caller never learns the outcome.
        VoUpdateNoteName checkName = new VoUpdateNoteName();
        checkName.noteName = noteName;
        checkName.fid = fid;
        FsRepository fsRepository = getRepository(FsRepository.class);
        fsRepository.updateNoteName(checkName, new ResponseCallback<BaseDto<Object>>() {
            @Override
            public void onSuccess(BaseDto<Object> baseDto) {
            }

            @Override
            public boolean onFail(ApiException e) {
                return true;
            }
        });
    }

    public void moveItem(String fid, String name) {
        FsRepository repository = getRepository(FsRepository.class);
        // Delegates directly to renameLocal with the given fid and name.
        repository.renameLocal(fid, name);
    }

    /**
     * 删除文档
     *
     * @param fid 文档ID
     */
    public MutableLiveData<BaseDto> deleteItem(String fid) {
        // Posts BaseDto.same of the reply, whatever its code. With no onFail override, a failed
        // request leaves the LiveData unset.
        MutableLiveData<BaseDto> result = new MutableLiveData<>();
        getRepository(FsRepository.class).removeLocalFs(fid, new ResponseCallback<BaseDto<Object>>() {
            @Override
            public void onSuccess(BaseDto<Object> baseDto) {
                result.setValue(BaseDto.same(baseDto));
            }
        });
        return result;
    }

    public void setItemFlag(String fid, String fileContent, boolean contentOnly) {
        // A synchronous delegation to saveContentOrOps, passing contentOnly through unchanged.
        getRepository(FsRepository.class).saveContentOrOps(fid, fileContent, contentOnly);
    }

    public void saveOpsInfo(String fid, OpsInfo opsInfo) {
        // Hands the OpsInfo to the repository's saveOfflineData for this fid.
        getRepository(FsRepository.class).saveOfflineData(fid, opsInfo);
    }

    public void syncOps() {
        // Unlike submitOpsInfo, this uploads through FsListRepo.uploadOfflineFsItemList without
        // any callback or LiveData.
        getRepository(FsListRepo.class).uploadOfflineFsItemList();
    }

    /**
     * 导入文件
     *
     * @param file     目标文件
     */
    public LiveData<BaseDto<DtoResult>> importFile(String location, File file) {
        // Both paths post to the returned LiveData. A reply is posted as it is, and a failure is
        // posted as BaseDto.create with the exception's code, so the observer always gets a code
        // to inspect. The start is signalled by a toast rather than a loading dialog.
        MutableLiveData<BaseDto<DtoResult>> result = new MutableLiveData<>();
        FsRepository repo = getRepository(FsRepository.class);
        repo.uploadFile(location, file, new ResponseCallback<BaseDto<DtoResult>>() {
            @Override
            public void onComplete() {
                super.onComplete();
                hideLoading();
            }

            @Override
            public void onSuccess(BaseDto<DtoResult> resultDto) {
                result.setValue(resultDto);
            }

            @Override
            public void onStart() {
                super.onStart();
                showToast(ResourceUtils.getString(R.string.toast_importing));
            }

            @Override
            public boolean onFail(ApiException e) {
                DebugLog.debug("FsOptViewModel", "onFail e: " + e.getMessage());
                // The exception's code becomes the dto code. For example, an ApiException with
                // code 500 is posted as BaseDto.create(500).
                result.setValue(BaseDto.create(e.getCode()));
                hideLoading();
                return true;
            }
        });
        return result;
    }

    /**
     * Called from exportFileNamed once the export is finished, and it posts the saved File to the
     * same LiveData. The loading dialog is hidden in onComplete, and a failure shows the exception
     * message after "导出失败，".
     */
    public final void downloadExportFile(MutableLiveData<File> result, String fid, String downloadSafetyChain, String name) {
        final File dir = StoragePaths.getUserSubDir(fid, "export");
        // The caller's name is replaced with the value StoragePaths.getUniqueFileName returns for
        // the per-fid "export" directory, and that value becomes the saved file's name.
        name = StoragePaths.getUniqueFileName(name, dir);
        final File saveFile = new File(dir, name);

        DebugLog.info("FsOptViewModel", "export file save path:" + saveFile.getAbsolutePath());

        FileApi fileApi = getRepository(FileApi.class);
        // Progress updates are ignored. The target File is fixed before the download starts, and
        // the same object is posted on success.
        fileApi.download(saveFile, downloadSafetyChain, new ProgressCallback() {

            @Override
            public void onProgress(long current, long total, boolean finished) {

            }

            @Override
            public void onComplete() {
                super.onComplete();
                hideLoading();
            }

            @Override
            public void onSuccess(Object o) {
                result.setValue(saveFile);
            }

            @Override
            public boolean onFail(ApiException e) {
                showError("导出失败，" + e.getMessage());
                return super.onFail(e);
            }

            @Override
            public void onStart() {
                super.onStart();
                showToast("正在下载");
            }
        });
    }

    /**
     * The online preview URL of a document's attachment; an empty string when the server answers
     * with a nonzero code.
     */
    public LiveData<String> getPreviewUrl(String fid, String objectId) {
        // Loading is hidden in onFinish here, where the other methods use onComplete.
        MutableLiveData<String> result = new MutableLiveData<>();
        getRepository(FileUploader.class).getPreviewUrl(fid, objectId, new ResponseCallback<BaseDto<JsonElement>>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoading();
            }

            @Override
            public void onSuccess(BaseDto<JsonElement> response) {
                if (response.getCode() == 0) {
                    // Assumes that the data is a JSON object and that it holds a string
                    // "previewUrl".
                    result.setValue(response.getData().getAsJsonObject().get("previewUrl").getAsString());
                } else {
                    result.setValue("");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }
        });
        return result;
    }
}
