/*
 * Shared state and network actions for the note editor. LiveData fields carry the editor list,
 * JavaScript bridge, title, text, loading and network flags to observers, and each action method
 * returns a fresh LiveData that its one request fills. Requests go through repositories registered
 * in initRepositories and fetched by class. loadImage serves images from a local cache or
 * downloads and compresses them, using pendingKeys to keep one request per URL in flight. Every
 * setter uses setValue, so it must be called on the main thread.
 */
package com.iflytek.docs.business.edit;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.iflytek.docs.base.viewmodel.BaseViewModel;
import com.iflytek.docs.business.edit.beans.CopyObjectVm;
import com.iflytek.docs.business.member.LimitSizeException;
import com.iflytek.docs.model.Editor;
import com.iflytek.libcommon.http.data.BaseDto;
import com.iflytek.libcommon.http.exception.ApiException;
import com.just.agentweb.JsAccessEntrace;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import kotlin.Triple;
import top.zibin.luban.Luban;

import unnamed.AppContext;
import unnamed.CachePathUtils;
import unnamed.DocApi;
import unnamed.FileApi;
import unnamed.FileUtils2;
import unnamed.FsListRepo;
import unnamed.FsRepository;
import unnamed.ProgressCallback;
import unnamed.ResponseCallback;
import com.blankj.utilcode.util.NetworkUtils;

import unnamed.RouteNavigator;
import unnamed.UiEvent;
import unnamed.StoragePaths;

/**
 * 描述 笔记编辑共享viewModel
 */
public class EditViewModel extends BaseViewModel {

    /**
     * URLs whose load is still in progress; each exit path in loadImage removes its URL again.
     */
    public List<String> pendingKeys = new ArrayList<>();

    public MutableLiveData<List<Editor>> editors = new MutableLiveData<>();

    public MutableLiveData<JsAccessEntrace> jsAccessEntrace = new MutableLiveData<>();

    public MutableLiveData<String> title = new MutableLiveData<>();

    public MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public MutableLiveData<String> text = new MutableLiveData<>();

    public  MutableLiveData<Boolean> enabled = new MutableLiveData<>();

    public MutableLiveData<Boolean> visible = new MutableLiveData<>();

    public MutableLiveData<Object> result = new MutableLiveData<>();

    @Override
    public void initRepositories() {
        // Actions fetch these by class through getRepository; only uploadWithProgress checks the
        // result for null.
        registerRepository(new FsListRepo());
        registerRepository(new FileApi());
        registerRepository(new FsRepository());
        registerRepository(new DocApi());
    }

    // 复制文件到目录
    public LiveData<String> copyObject(String isExist, String theFirstId, String theSecondId ) {
        // Emits the copied object's id on code 0 and null otherwise. For quota codes 400021 and
        // 400022 with an object payload, it opens the size-limit screen, with accountLevel and
        // owner defaulting to 0 when absent. Other failure codes show the server message as a
        // toast.
        MutableLiveData<String> liveData = new MutableLiveData<>();
        CopyObjectVm copyObjectVm = new CopyObjectVm(isExist, theFirstId, theSecondId);
        getRepository(FsRepository.class).copyObject(copyObjectVm, new ResponseCallback<BaseDto<JsonElement>>(){

            @Override
            public void onSuccess(BaseDto<JsonElement> data) {
                int code = data.getCode();
                if (code == 0) {
                    JsonObject jsonObject = data.getData().getAsJsonObject();
                    liveData.setValue(jsonObject.get("desObjectId").getAsString());
                }else{
                    liveData.setValue(null);
                    if (code == 400022 || code == 400021) {
                        JsonElement orgMembers = data.getData();
                        if (orgMembers.isJsonObject()) {
                            JsonObject asJsonObject = orgMembers.getAsJsonObject();
                            int accountLevel = asJsonObject.has("accountLevel")?asJsonObject.get("accountLevel").getAsInt():0;
                            long owner = asJsonObject.has("owner")?asJsonObject.get("owner").getAsLong():0;
                            RouteNavigator.navToTranslucentSizeLimit(accountLevel, data.getMessage(), owner).navigation();
                        }
                    }else{
                        ToastUtils.showShort(data.getMessage());
                    }
                }
            }

            @Override
            public boolean onError(ApiException e) {
                // Request failures also emit null, so observers get one outcome either way. It
                // returns false rather than deferring to super.onError as the upload methods do.
                liveData.setValue(null);
                return false;
            }
        });
        return liveData;
    }

    public LiveData<Boolean> uploadFile(String fid, String filePath) {
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        final File file = new File(filePath);
        // Emits true on success and false on error; an error also deletes the local file.
        getRepository(FileApi.class).upload(file, fid, new ProgressCallback(){

            @Override
            public void onProgress(long current, long total, boolean done) {

            }

            @Override
            public void onSuccess(Object o) {
                liveData.setValue(true);
            }

            @Override
            public boolean onError(ApiException e) {
                liveData.setValue(false);
                file.delete();
                return super.onError(e);
            }
        });
        return liveData;
    }

    public LiveData<BaseDto<Triple<Integer, Integer, Long>>>  uploadWithProgress(String fid, String path, String mineType, String storeType) {

        // Each emitted BaseDto holds a Triple. While in progress the code is 201 with the percent
        // first, and success posts 100. On failure the percent is -1, with account level and owner
        // filled only for size-limit errors.
        MutableLiveData<BaseDto<Triple<Integer, Integer, Long>>> progressLiveData = new MutableLiveData<>();
        FileApi fileApi = getRepository(FileApi.class);
        // Returns the empty LiveData when FileApi is not registered, so observers then receive
        // nothing.
        if(null == fileApi)
            return progressLiveData;
        fileApi.uploadFile(fid, path, mineType, storeType, new ProgressCallback<BaseDto>() {

            @Override
            public  void onProgress(long current, long total, boolean done) {
                // For example, 512 of 2048 bytes gives 51200 / 2048 = 25, posted as code 201 with
                // 25. Values of 100 are held back here so that only onSuccess reports completion.
                int progress = (int) (current * 100 / total);
                if(100 > progress)
                    progressLiveData.setValue(BaseDto.create(201, null, new Triple<Integer, Integer, Long>(progress,null,null)));
            }

            @Override
            public void onSuccess(BaseDto data){
                progressLiveData.setValue(BaseDto.create(201, null, new Triple<Integer, Integer, Long>(100,null,null)));
            }

            @Override
            public boolean onError(ApiException e) {
                int code = e.getCode();
                // For codes 400021 and 400022, a value is posted only when the exception is a
                // LimitSizeException, and true is returned without calling super. Other codes post
                // their code and message, then defer to super.
                if (code == 400021
                        || code == 400022) {
                    if (e instanceof LimitSizeException) {
                        LimitSizeException limitSizeException = (LimitSizeException) e;
                        int level = limitSizeException.getAccountLevel();
                        long owner = limitSizeException.getOwner();
                        BaseDto baseDto = BaseDto.create(e.getCode(), e.getMessage(), new Triple<Integer, Integer, Long>(-1, level, owner));
                        progressLiveData.setValue(baseDto);
                    }
                    return true;
                } else {
                    progressLiveData.setValue(BaseDto.create(code, e.getMessage(), new Triple<Integer, Integer, Long>(-1, null, null)));
                }

                return super.onError(e);
            }

        });
        return progressLiveData;
    }

    public void setJsAccessEntrace(JsAccessEntrace jsAccessEntrace) {
        this.jsAccessEntrace.setValue(jsAccessEntrace);
    }

    public void setEditors(List<Editor> editors) {
        this.editors.setValue(editors);
    }

    public void setLoading(boolean loading) {
        this.loading.setValue(loading);
    }

    public LiveData<String> loadImage(String fid, String url) {
        MutableLiveData<String> liveData = new MutableLiveData<>();

        // A URL that is already loading gets a LiveData this call never fills; only the first
        // request's LiveData receives the result.
        if(pendingKeys.contains(url)) {
            return liveData;
        }

        pendingKeys.add(url);

        String path = StoragePaths.getThumbPath(fid);

        String fileName = CachePathUtils.fileNameOf(url);

        File file = new File(path, fileName);
        // A cached copy under the thumb path is returned at once, without touching the network.
        if(file.exists() && file.isFile()) {
            liveData.setValue(file.getAbsolutePath());
            pendingKeys.remove(url);
        } else {
            // The original goes to the user's image directory and its compressed form to the thumb
            // directory, both under the same file name.
            String imagePath = StoragePaths.getUserSubDir(fid, "image").getAbsolutePath() + File.separator +fileName;
            getRepository(FileApi.class).download(fid, "image", imagePath, new ProgressCallback<BaseDto>(){

                @Override
                public void onProgress(long current, long total, boolean done) {

                }

                @SuppressLint("CheckResult")
                @Override
                public void onSuccess(BaseDto data) {
                    if(data.getCode() == 0) {
                        String thumbPath = StoragePaths.getUserSubDir(fid, "thumb").getAbsolutePath();
                        Observable.just(imagePath).subscribeOn(Schedulers.io())
                                .map(s -> {
                                    Luban.Builder builder = Luban.with(AppContext.get());
                                    // Luban leaves files under 200 KB uncompressed and returns the
                                    // source path, which the equality check below detects.
                                    builder.ignoreBy(200);
                                    builder.setTargetDir(thumbPath);
                                    builder.load(s);
                                    return builder.get().get(0).getAbsolutePath();
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe((Consumer<String>) s -> {
                                    String thumbImage = thumbPath + File.separator + fileName;

                                    boolean result = false;
                                    // An unchanged path means no compression happened, so the
                                    // original is copied into the thumb directory. Otherwise the
                                    // compressed output is renamed to the cached file name. The
                                    // path is emitted only when that step succeeds.
                                    if(TextUtils.equals(imagePath, s)) {
                                        result = FileUtils2.copyFile(imagePath, thumbImage);
                                    } else {
                                        result = FileUtils2.rename(s, fileName);
                                    }

                                    if(result) {
                                        liveData.setValue(thumbImage);
                                    }

                                    pendingKeys.remove(url);
                                }, (Consumer<Throwable>) throwable -> {
                                    pendingKeys.remove(url);
                                });
                    } else {
                        pendingKeys.remove(url);
                    }
                }

                @Override
                public boolean onError(ApiException e) {
                    pendingKeys.remove(url);
                    return super.onError(e);
                }
            });
        }
        return liveData;
    }


    public void setText(String text) {
        this.text.setValue(text);
    }

    public void setTitle(String title) {
        this.title.setValue(title);
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<String> getText() {
        return text;
    }

    /**
     * The open document's id: the activity stores it through setText.
     */
    public LiveData<String> getDocIdLiveData() {
        // Returns the same object as getText, so it carries whatever setText last stored.
        return text;
    }

    public LiveData<List<Editor>> getEditors() {
        return editors;
    }

    public LiveData<String> getTitle() {
        return title;
    }

    public LiveData<JsAccessEntrace> getJsAccessEntrace() {
        return jsAccessEntrace;
    }

    /**
     * Whether the device was online when the editor opened; set true again once it reconnects.
     */
    public MutableLiveData<Boolean> networkAvailable = new MutableLiveData<>(NetworkUtils.isConnected());

    public LiveData<Boolean> getNetworkAvailable() {
        return networkAvailable;
    }

    public void refreshOnReconnect() {
        // The starting value is read once from NetworkUtils.isConnected() when the view model is
        // constructed. This sets true regardless of the current value, and setValue notifies
        // observers even when the value was already true.
        networkAvailable.setValue(true);
    }

    /**
     * Opens the activity's loading dialog with this text (event type 1), or updates its text when
     * it is already showing.
     */
    public void showProgress(String tip) {
        eventLiveData.setValue(new UiEvent(1, tip));
    }
}
