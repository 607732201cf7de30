/*
 * Wraps three CollaborationApi calls about a file's share link. Each call returns a new LiveData
 * at once and fills it when its callback runs. Because setValue is used, the callbacks must arrive
 * on the main thread.
 */
package com.iflytek.docs.business.edit;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.iflytek.docs.base.viewmodel.BaseViewModel;
import com.iflytek.docs.business.collaboration.model.ShareLinkInfo;
import com.iflytek.libcommon.http.data.BaseDto;

import okhttp3.RequestBody;

import unnamed.CollaborationApi;
import unnamed.ResponseCallback;

public class NoteShareViewModel extends BaseViewModel {

    public LiveData<ShareLinkInfo> fetchShareLink(long uid, String fid) {
        MutableLiveData<ShareLinkInfo> liveData = new MutableLiveData<>();
        CollaborationApi repository = getRepository(CollaborationApi.class);
        repository.getShareLink(uid, fid, new ResponseCallback<BaseDto<ShareLinkInfo>>() {
            @Override
            public void onResult(BaseDto<ShareLinkInfo> d) {
                // Only a code of 0 publishes data. Other codes show the server message and leave
                // the LiveData without a value, so observers never run.
                if (d.getCode() == 0) {
                    liveData.setValue(d.getData());
                } else {
                    ToastUtils.showShort(d.getMessage());
                }
            }
        });
        return liveData;
    }

    public LiveData<BaseDto> cancelShare(long uid, RequestBody body) {
        MutableLiveData<BaseDto> liveData = new MutableLiveData<>();
        CollaborationApi repository = getRepository(CollaborationApi.class);
        // Unlike fetchShareLink, cancel and create pass every response through, so callers receive
        // failures as well as successes.
        repository.cancelShare(uid, body, new ResponseCallback<BaseDto<Object>>() {
            @Override
            public void onResult(BaseDto d) {
                liveData.setValue(d);
            }
        });
        return liveData;
    }

    public LiveData<BaseDto> createShareLink(long uid, RequestBody body) {
        MutableLiveData<BaseDto> liveData = new MutableLiveData<>();
        CollaborationApi repository = getRepository(CollaborationApi.class);
        repository.createShareLink(uid, body, new ResponseCallback<BaseDto<Object>>() {
            @Override
            public void onResult(BaseDto d) {
                liveData.setValue(d);
            }
        });
        return liveData;
    }

    @Override
    public void initRepositories() {
        registerRepository(new CollaborationApi());
    }


}
