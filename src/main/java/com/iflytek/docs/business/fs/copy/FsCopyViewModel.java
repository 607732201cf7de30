/*
 * Runs copy requests and folder-tree loading through FsRepository and turns each asynchronous
 * callback into a new LiveData that the caller observes. copyFile and copyToNote follow one
 * pattern. Each shows a toast on start. Each reports success only when the response code is 0 and
 * the returned copy process has status 3. On failure each opens a size-limit screen or shows a
 * toast, and copyToNote also opens the created item on success. loadFolderTree passes the raw
 * response through and substitutes a placeholder response on failure. folderItem is only stored
 * and returned for the caller.
 */
package com.iflytek.docs.business.fs.copy;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.iflytek.docs.R;
import com.iflytek.docs.base.viewmodel.BaseViewModel;
import com.iflytek.docs.business.fs.move.DtoFolderItem;
import com.iflytek.docs.business.member.LimitSizeException;
import com.iflytek.docs.model.DtoCopyProcess;
import com.iflytek.docs.model.DtoCopyResult;
import com.iflytek.libcommon.http.data.BaseDto;
import com.iflytek.libcommon.http.exception.ApiException;

import unnamed.FsRepository;
import unnamed.ResourceUtils;
import unnamed.ResponseCallback;
import unnamed.RouteNavigator;

public class FsCopyViewModel extends BaseViewModel {

    /**
     * Target folder chosen by the UI; only the setter and getter below touch it.
     */
    public DtoFolderItem folderItem;


    @Override
    public void initRepositories() {
        // Registered here so that getRepository(FsRepository.class) in each request method below
        // can find an instance.
        registerRepository(new FsRepository());
    }


    public void setFolderItem(DtoFolderItem folderItem) {
        this.folderItem = folderItem;
    }

    public DtoFolderItem getFolderItem() {
        return this.folderItem;
    }


    /**
     * 复制到文件夹
     */
    public LiveData<Boolean> copyFile(String sourceFid, String targetFid) {
        // A new LiveData per call, so an observer sees only the outcome of its own request;
        // onSuccess or onFailure sets it.
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        getRepository(FsRepository.class).copyFsItem(sourceFid, targetFid, new ResponseCallback<BaseDto<DtoCopyResult>>() {
            @Override
            public void onStart() {
                super.onStart();
                showToast(ResourceUtils.getString(R.string.toast_copying));
            }


            @Override
            public void onSuccess(BaseDto<DtoCopyResult> dto) {
                // success stays false unless every level is present: code 0, non-null data, a
                // non-null copy process, and that status; for example, code 0 with a process at
                // status 1 gives false and shows the server message.
                boolean success = false;

                if (dto.getCode() == 0) {
                    DtoCopyResult copyResult = dto.getData();
                    if (copyResult != null) {
                        DtoCopyProcess process = copyResult.getCopyProcess();
                        // 状态 3 表示复制完成
                        success = (process != null && process.status == 3);
                    }
                }

                result.setValue(success);

                if (success) {
                    ToastUtils.showShort(R.string.prompt_copy_created);
                } else {
                    // Every non-success path, including code 0 with an unfinished process, shows
                    // the server's message as is.
                    ToastUtils.showShort(dto.getMessage());
                }
            }

            @Override
            public boolean onFailure(ApiException exception) {
                showLoading();
                // Failure resolves the LiveData to false, so the observer is not left without a
                // value.
                result.setValue(false);

                int code = exception.getCode();
                String msg = exception.getMessage();

                // For these two codes no toast is shown; the size-limit screen opens only when the
                // exception is a LimitSizeException, using its account level and owner.
                if (code == 400021 || code == 400022) {
                    if (exception instanceof LimitSizeException) {
                        LimitSizeException limitException = (LimitSizeException) exception;
                        RouteNavigator.navToTranslucentSizeLimit(limitException.getAccountLevel(), msg, limitException.getOwner()).navigation();
                    }
                    return true;
                }
                ToastUtils.showShort(msg);
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Clears the loading indicator once the request finishes.
                hideLoading();
            }
        });
        return result;
    }

    /**
     * 复制为笔记
     */
    public LiveData<Boolean> copyToNote(String sourceFid, String targetFid) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        // Same flow as copyFile, but through copyFsAsync, with its own start toast and navigation
        // to the new item on success.
        getRepository(FsRepository.class).copyFsAsync(sourceFid, targetFid, new ResponseCallback<BaseDto<DtoCopyResult>>() {
            @Override
            public void onStart() {
                super.onStart();
                showToast(ResourceUtils.getString(R.string.toast_shorthand_to_note));
            }

            @Override
            public void onSuccess(BaseDto<DtoCopyResult> dto) {
                boolean success = false;
                if (dto.getCode() == 0) {
                    DtoCopyResult copyResult = dto.getData();
                    if (copyResult != null) {
                        DtoCopyProcess process = copyResult.getCopyProcess();
                        // 状态 3 表示复制完成
                        success = (process != null && process.status == 3);
                    }
                }

                result.setValue(success);

                if (success) {
                    ToastUtils.showShort(R.string.prompt_note_created);
                    // getData() cannot be null here, because success only becomes true after the
                    // null check above.
                    RouteNavigator.navToLinkedItem(dto.getData().getFsItem()).navigation();
                } else {
                    ToastUtils.showShort(dto.getMessage());
                }
            }

            @Override
            public boolean onFailure(ApiException exception) {
                showLoading();
                result.setValue(false);

                int code = exception.getCode();
                String msg = exception.getMessage();

                if (code == 400021 || code == 400022) {
                    if (exception instanceof LimitSizeException) {
                        LimitSizeException limitException = (LimitSizeException) exception;
                        RouteNavigator.navToTranslucentSizeLimit(limitException.getAccountLevel(), msg, limitException.getOwner()).navigation();
                    }
                    return true;
                }
                ToastUtils.showShort(exception.getMessage());
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }
        });
        return result;
    }


    /**
     * 加载文件夹树
     */
    public LiveData<BaseDto<DtoCopyFolderTree>> loadFolderTree(String fid) {
        // Unlike the copy methods, this method shows the loading indicator when the request
        // starts.
        MutableLiveData<BaseDto<DtoCopyFolderTree>> result = new MutableLiveData<>();

        getRepository(FsRepository.class).fetchFolderTree(fid, new ResponseCallback<BaseDto<DtoCopyFolderTree>>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoading();
            }

            @Override
            public void onSuccess(BaseDto<DtoCopyFolderTree> dto) {
                // Non-zero codes are passed through unchanged as well, so the observer must check
                // getCode itself.
                result.setValue(dto);
            }

            @Override
            public boolean onFailure(ApiException exception) {
                // On failure the observer still receives a BaseDto, created with code 9993, so a
                // single observer path can handle both outcomes by checking the code.
                BaseDto<DtoCopyFolderTree> dto = BaseDto.create(9993);
                result.setValue(dto);
                return super.onFailure(exception);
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
