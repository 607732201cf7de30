/*
 * Connects the shorthand screen to a ShorthandAudioSync repository registered in initRepositories,
 * turning its callback-based calls into LiveData results or calls that return nothing. Each fetch
 * method creates a fresh MutableLiveData, starts the request and returns at once, so a value
 * arrives later and only if a callback sets it. Separately, initUserInfo attaches a Realm change
 * listener to the first stored UserInfo and forwards its updates into userInfoLiveData, and
 * onDestroy removes all listeners from that object. User updates are only delivered after
 * initUserInfo has run.
 */
package com.iflytek.docs.business.edit.shorthand.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.iflytek.docs.base.viewmodel.BaseViewModel;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.common.db.tables.ShorthandAudio;
import com.iflytek.docs.common.db.tables.UserInfo;
import com.iflytek.docs.model.DtoAudioLock;
import com.iflytek.libcommon.http.data.BaseDto;
import com.iflytek.libcommon.http.exception.ApiException;

import unnamed.DebugLog;
import io.realm.RealmChangeListener;
import unnamed.ResponseCallback;
import unnamed.ShorthandAudioSync;
import unnamed.UserManager;

/**
 * 语记vm
 */
public class ShorthandViewModel extends BaseViewModel {
    public static final String logTag = ShorthandViewModel.class.getSimpleName();

    /**
     * Written with postValue from the Realm listener, so it can be fed from any thread. userInfo
     * keeps the managed object so its listeners can be removed later.
     */
    public MutableLiveData<UserInfo> userInfoLiveData = new MutableLiveData<>();
    public UserInfo userInfo;



    @Override
    public void initRepositories() {
        registerRepository(new ShorthandAudioSync());
    }

    @Override
    public void onDestroy() {
        // Listeners are removed from the same UserInfo instance that initUserInfo subscribed to.
        // If initUserInfo was never called the field is null and nothing is removed.
        super.onDestroy();
        //移除监听
        if (userInfo != null) {
            userInfo.removeAllChangeListeners();
        }
    }


    public LiveData<UserInfo> getUserInfoLiveData() {
        return userInfoLiveData;
    }


    public void initUserInfo() {
        // Expects a stored UserInfo to exist, because the listener is attached directly to the
        // findFirst result.
        userInfo = UserManager.getInstance().queryUserInfo().findFirst();
        userInfo.addChangeListener((RealmChangeListener<UserInfo>)
                element -> userInfoLiveData.postValue(element));
    }




    /**
     * Fills the result with the data of the repository's fetchServerTime response. A value is set
     * only when the response code is 0; otherwise the returned LiveData never emits.
     */
    public LiveData<Long> fetchTotalDuration() {
        MutableLiveData<Long> result = new MutableLiveData<>();
        getRepository(ShorthandAudioSync.class).fetchServerTime(new ResponseCallback<BaseDto<Long>>() {
            @Override
            public void onSuccess(BaseDto<Long> dto) {
                if (dto.getCode() == 0) {
                    result.setValue(dto.getData());
                }
            }
        });
        return result;
    }

    public ShorthandAudio findShorthandAudio(String recognizeId) {
        return getRepository(ShorthandAudioSync.class).findAudio(recognizeId);
    }

    /**
     * 删除录音
     */
    public void deleteShorthandAudio(String recognizeId) {
        // Passes the recognize id to the repository's markSyncPending and returns nothing to the
        // caller.
        getRepository(ShorthandAudioSync.class).markSyncPending(recognizeId);
    }

    /**
     * 获取录音可编辑锁
     */
    public LiveData<String> fetchAudioLock(String fileId, String recognizedId, String recordFileName) {
        // On response code 0 the lock id is emitted even when it is empty or null. A toast with
        // the response message appears unless the code is 0 and the id is non-empty. For example,
        // code 0 with an empty id emits "" and also shows the toast. On an ApiException the toast
        // shows the exception message, and returning super.onError keeps the base callback's
        // handling.
        MutableLiveData<String> result = new MutableLiveData<>();
        getRepository(ShorthandAudioSync.class).lockAudio(fileId, recognizedId, recordFileName, new ResponseCallback<BaseDto<DtoAudioLock>>() {
            @Override
            public void onSuccess(BaseDto<DtoAudioLock> dto) {
                if (dto.getCode() == 0) {
                    String lockId =dto.getData().getLockId();
                    result.setValue(lockId);
                    if (!TextUtils.isEmpty(lockId)){
                        return;
                    }
                }
                ToastUtils.showShort(dto.getMessage());

            }

            @Override
            public boolean onError(ApiException t) {
                ToastUtils.showShort(t.getMessage());
                return super.onError(t);
            }
        });
        return result;
    }


    /**
     * 释放录音可编辑锁
     */
    public void logAudioLock(String fileId, String recognizedId) {
        // The result is only logged: the response code and lock data go to the debug log under
        // logTag, and the caller gets nothing back.
        getRepository(ShorthandAudioSync.class).releaseAudioLock(fileId, recognizedId, new ResponseCallback<BaseDto<DtoAudioLock>>() {
            @Override
            public void onSuccess(BaseDto<DtoAudioLock> dto) {
                int code = dto.getCode();
                DtoAudioLock audioLock = dto.getData();
                DebugLog.debug(logTag, "getShorthandAudioLock code: "
                        + code + ", audioLock: " + audioLock);
            }
        });
    }


    /**
     * 查询录音可编辑锁
     */
    public LiveData<Boolean> queryAudioLockStatus(String fileId, String recognizedId, String recordFileName) {
        // A null Boolean from the repository and any ApiException both emit false. So once either
        // callback runs, observers receive a non-null value.
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        getRepository(ShorthandAudioSync.class).isAudioSynced(fileId, recognizedId, recordFileName, new ResponseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                result.setValue(aBoolean == null ? false : aBoolean);
            }

            @Override
            public boolean onError(ApiException t) {
                result.setValue(false);
                return super.onError(t);
            }
        });
        return result;
    }


    /**
     * 删除录音可编辑锁
     */
    public void removeFsItem(FsItem fsItem) {
        // Passes the item straight to the repository's releaseLock.
        ShorthandAudioSync audioSync= getRepository(ShorthandAudioSync.class);
        audioSync.releaseLock(fsItem);
    }

}
