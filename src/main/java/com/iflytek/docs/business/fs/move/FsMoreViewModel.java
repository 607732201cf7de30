/*
 * Backs the move-target screen. loadChildFolders fetches the folders under an fid into
 * childFolders. moveFolder moves the item identified by currentFid into folderItem. The activity
 * must set currentFid and folderItem before calling moveFolder, because the request reads both
 * fields. Both requests show a loading indicator and clear it when they finish.
 */
package com.iflytek.docs.business.fs.move;

import androidx.lifecycle.MutableLiveData;

import com.iflytek.docs.base.viewmodel.BaseViewModel;
import com.iflytek.libcommon.http.data.BaseDto;
import com.iflytek.libcommon.http.exception.ApiException;

import java.util.Collections;
import java.util.List;

import com.google.gson.JsonElement;
import unnamed.FsListRepo;
import unnamed.FsRepository;
import unnamed.ResponseCallback;

public class FsMoreViewModel extends BaseViewModel {

    /**
     * Observed by the activity; on an error code or a failed request it is set to an empty list
     * instead of keeping its old value.
     */
    public MutableLiveData<List<DtoFolderItem>> childFolders = new MutableLiveData<>();
    private MutableLiveData<List<DtoFolderItem>> routePathLiveData = new MutableLiveData<>();
    public DtoFolderItem folderItem;
    /**
     * fid of the item being moved, not of the folder being shown.
     */
    public String currentFid; //待移动项标识



    @Override
    public void initRepositories() {
        registerRepository(new FsListRepo());
        registerRepository(new FsRepository());
    }


    public void loadChildFolders(String fid) {
        getRepository(FsRepository.class).listFolderItems(fid, new ResponseCallback<BaseDto<List<DtoFolderItem>>>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(BaseDto<List<DtoFolderItem>> dto) {
                if (dto.getCode() == 0) {
                    childFolders.setValue(dto.getData());
                } else {
                    // The server error text is shown, and the empty list below still lets the
                    // screen render its empty state.
                    showError(dto.toMessage());
                    childFolders.setValue(Collections.emptyList());
                }
            }

            @Override
            public boolean onFailure(ApiException exception) {
                childFolders.setValue(Collections.emptyList());
                return super.onFailure(exception);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }
        });
    }

    public void setFolderItem(DtoFolderItem folderItem) {
        this.folderItem = folderItem;
    }

    public DtoFolderItem getFolderItem() {
        return folderItem;
    }

    public String getCurrentFid() {
        return currentFid;
    }

    public void setCurrentFid(String fid) {
        currentFid = fid;
    }

    /**
     * folderItem must be set first; folderItem.fid is read at once, so a null folderItem throws
     * before any request is made.
     */
    public MutableLiveData<BaseDto> moveFolder() {
        MutableLiveData<BaseDto> result = new MutableLiveData<>();
        getRepository(FsRepository.class).moveFsItem(currentFid, folderItem.fid, new ResponseCallback<BaseDto<JsonElement>>(){
            @Override
            public void onStart() {
                super.onStart();
                showLoading();
            }

            @Override
            public void onSuccess(BaseDto<JsonElement> dto) {
                // Both branches pass a message to showError: the plain message on code 0 and the
                // toMessage text otherwise.
                if (dto.getCode() == 0) {
                    showError(dto.getMessage());
                } else {
                    showError(dto.toMessage());
                }
                // The activity closes the move screens only when this result has code 0.
                result.setValue(BaseDto.same(dto));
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
