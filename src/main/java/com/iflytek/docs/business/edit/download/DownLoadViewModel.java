/*
 * Registers a FileApi and a FileRepository and wraps one callback call on each in a fresh LiveData
 * that the caller observes. Every call returns its own MutableLiveData, so an observer sees only
 * the result of its own request.
 */
package com.iflytek.docs.business.edit.download;

import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.iflytek.docs.base.viewmodel.BaseViewModel;
import com.iflytek.docs.business.cssp.beans.VoSafetyChain;
import com.iflytek.docs.model.DtoSafetyChain;
import com.iflytek.libcommon.http.data.BaseDto;
import com.iflytek.libcommon.http.exception.ApiException;

import java.io.InputStream;

import unnamed.FileApi;
import unnamed.FileRepository;
import unnamed.ResponseCallback;

public class DownLoadViewModel extends BaseViewModel {

    @Override
    public void initRepositories() {
        registerRepository(new FileApi());
        registerRepository(new FileRepository());
    }

    public LiveData<BaseDto<DtoSafetyChain>> getSafetyChain(String objectId, String fid) {
        MutableLiveData<BaseDto<DtoSafetyChain>> liveData = new MutableLiveData<>();

        VoSafetyChain vo = new VoSafetyChain();
        vo.fid = fid;
        vo.objectId = objectId;

        // Only a response with code 0 sets a value; any other code leaves the LiveData empty and
        // its observers never fire. On an error the value is null, so observers must check for
        // null; the base error handling still runs through super.
        getRepository(FileApi.class).getSafetyChain(vo, new ResponseCallback<BaseDto<DtoSafetyChain>>() {
            @Override
            public void onSuccess(BaseDto<DtoSafetyChain> dto) {
                if (dto.getCode() == 0) {
                    liveData.setValue(dto);
                }
            }

            @Override
            public boolean onError(ApiException e) {
                liveData.setValue(null);
                return super.onError(e);
            }
        });

        return liveData;
    }

    /**
     * Passes the date and the stream to FileRepository.uploadStream and emits the Uri from the
     * result. Only onSuccess is overridden, so on failure no value is ever set.
     */
    public LiveData<Uri> downloadFile(String date, InputStream inputStream) {
        MutableLiveData<Uri> liveData = new MutableLiveData<>();
        getRepository(FileRepository.class).uploadStream(date, inputStream, new ResponseCallback<BaseDto<Uri>>() {
            @Override
            public void onSuccess(BaseDto<Uri> dto) {
                liveData.setValue(dto.getData());
            }
        });
        return liveData;
    }
}
