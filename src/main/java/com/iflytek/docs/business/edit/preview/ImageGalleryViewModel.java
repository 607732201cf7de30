/*
 * Wraps two asynchronous requests over the repositories registered in initRepositories, which
 * getRepository depends on. Each call creates a new MutableLiveData, starts the request and
 * returns the LiveData at once; the callback fills in the value later. uploadImage saves a stream
 * into the system Pictures directory. getSafetyChain asks for a URL for a file of a given
 * document, keyed by fid and object id.
 */
package com.iflytek.docs.business.edit.preview;

import android.net.Uri;
import android.os.Environment;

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

public class ImageGalleryViewModel extends BaseViewModel {

    @Override
    public void initRepositories() {
        registerRepository(new FileApi());
        registerRepository(new FileRepository());
    }

    /**
     * 保存到系统图片目录
     * @param fileName 文件名
     * @param pictureStream 输入流
     * */
    public LiveData<Uri> uploadImage(String fileName, InputStream pictureStream) {
        final MutableLiveData<Uri> liveData = new MutableLiveData<>();
        getRepository(FileRepository.class).saveFile(fileName, Environment.DIRECTORY_PICTURES, pictureStream,
                new ResponseCallback<BaseDto<Uri>>() {
                    @Override
                    public void onSuccess(BaseDto<Uri> outUri) {
                        // Only the success path sets a value; the Uri comes from the response
                        // data.
                        liveData.setValue(outUri.getData());
                    }
                });
        return liveData;
    }

    /**
     * The activity passes the image's file name as objectId.
     */
    public LiveData<String> getSafetyChain(String fid, String objectId) {
        final MutableLiveData<String> liveData = new MutableLiveData<>();

        VoSafetyChain voSafetyChain = new VoSafetyChain();
        voSafetyChain.objectId = objectId;
        voSafetyChain.fid = fid;
        getRepository(FileApi.class).getSafetyChain(voSafetyChain, new ResponseCallback<BaseDto<DtoSafetyChain>>() {
            @Override
            public void onSuccess(BaseDto<DtoSafetyChain> importDocumentDto) {
                // Code 0 delivers the safetyChain string. Any other code delivers null, so
                // observers are still called.
                if(importDocumentDto.getCode() == 0) {
                    liveData.setValue(importDocumentDto.getData().safetyChain);
                } else {
                    liveData.setValue(null);
                }
                hideLoading();
            }

            @Override
            public boolean onFailure(ApiException e) {
                hideLoading();
                // hideLoading runs here as well as in onSuccess and onFinish. The failure result
                // from super is passed on unchanged.
                return super.onFailure(e);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }
        });
        return liveData;
    }
}
