/*
 * Fetches one page of a document's version history from FsRepository and exposes it through a new
 * LiveData on each call. A response with code 0 delivers its payload. A non-zero code or a request
 * failure shows an error and delivers null, which HistoryFragment turns into a "-1" status.
 * showDialog only controls the loading toast.
 */
package com.iflytek.docs.business.edit.history;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonElement;
import com.iflytek.docs.base.viewmodel.BaseViewModel;
import com.iflytek.libcommon.http.data.BaseDto;
import com.iflytek.libcommon.http.exception.ApiException;

import unnamed.CollaborationApi;
import unnamed.DebugLog;
import unnamed.FsRepository;
import unnamed.ResponseCallback;

/**
 * 数据模型
 */
public class HistoryViewModel extends BaseViewModel {
    public static final String TAG = HistoryViewModel.class.getSimpleName();

    @Override
    public void initRepositories() {
        // getRepository looks repositories up by class, so each one must be registered here first.
        registerRepository(new FsRepository());
        registerRepository(new CollaborationApi());
    }

    public MutableLiveData<JsonElement> fetchHistory(String docId, long timeStamp, boolean showDialog) {
        // A fresh instance per call means observers of an earlier page never receive later pages.
        MutableLiveData<JsonElement> mutableLiveData = new MutableLiveData<>();
        getRepository(FsRepository.class).fetchVersion(docId, timeStamp, new ResponseCallback<BaseDto<JsonElement>>() {
            @Override
            public void onStart() {
                super.onStart();
                if (showDialog) {
                    showToast("正在加载数据");
                }
            }

            @Override
            public void onSuccess(BaseDto<JsonElement> data) {
                if (data.getCode() == 0) {
                    mutableLiveData.setValue(data.getData());
                } else {
                    DebugLog.error(TAG, "获取数据失败：" + data.toString());
                    showError("获取数据失败");
                    // null is the failure signal consumers check for.
                    mutableLiveData.setValue(null);
                }
                hideLoading();
            }

            @Override
            public boolean onFailure(ApiException e) {
                DebugLog.errorWithThrowable(TAG, "获取数据失败：", e);
                showError("获取数据失败");
                hideLoading();
                mutableLiveData.setValue(null);
                // The superclass decides the returned flag after local handling.
                return super.onFailure(e);
            }
        });
        return mutableLiveData;
    }
}
