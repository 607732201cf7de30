/*
 * Asks the safety-chain repository for the entry of an object within a fid and reports it through
 * a new LiveData on each call. A response with code 0 is published, a failure publishes null, and
 * a non-zero code publishes nothing.
 */
package com.iflytek.docs.business.edit;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.iflytek.docs.base.viewmodel.BaseViewModel;
import com.iflytek.docs.business.cssp.beans.VoSafetyChain;
import com.iflytek.docs.model.DtoSafetyChain;
import com.iflytek.libcommon.http.data.BaseDto;
import com.iflytek.libcommon.http.exception.ApiException;

import unnamed.ApiCallback;
import unnamed.SafetyChainRepository;

public class DownLoadViewModel extends BaseViewModel {

    public LiveData<BaseDto<DtoSafetyChain>> fetchSafetyChain(String objectId, String fid) {
        MutableLiveData<BaseDto<DtoSafetyChain>> result = new MutableLiveData<>();
        VoSafetyChain voSafetyChain = new VoSafetyChain();
        voSafetyChain.fid = fid;
        voSafetyChain.objectId = objectId;
        getRepository(SafetyChainRepository.class).getSafetyChain(voSafetyChain, new ApiCallback<BaseDto<DtoSafetyChain>>() {
            @Override
            public void onSuccess(BaseDto<DtoSafetyChain> entity) {
                // With any non-zero code no value is set, so observers of this LiveData are never
                // called.
                if (entity.getCode() == 0) {
                    result.setValue(entity);
                }
            }

            @Override
            public boolean onFailure(ApiException e) {
                // Null tells observers the request failed, before the default failure handling
                // runs.
                result.setValue(null);
                return super.onFailure(e);
            }
        });
        return result;
    }

    @Override
    public void initRepositories() {
        addRepository(new SafetyChainRepository());
    }
}
