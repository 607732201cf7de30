/*
 * Wraps MessageRepository calls in one-shot LiveData results and carries four event LiveData that
 * parent and child message fragments share. Each request method creates a fresh MutableLiveData,
 * starts the repository call, and sets the value from its callback. A non-zero response code
 * becomes null, false, or no value, depending on the method. The post methods and getters let one
 * fragment publish an event that others observe. Each event LiveData replays its latest value to
 * any observer that subscribes later.
 */
package com.iflytek.docs.business.message.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonElement;
import com.iflytek.docs.base.viewmodel.BaseViewModel;
import com.iflytek.docs.model.BusinessMessage;
import com.iflytek.docs.model.PagingResponse;
import com.iflytek.libcommon.http.data.BaseDto;
import com.iflytek.libcommon.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import unnamed.MessageRepository;
import unnamed.ResponseCallback;

public class MessageViewModel extends BaseViewModel {
    // Pass Event
    public MutableLiveData<Boolean> markAllReadEvent = new MutableLiveData<>();
    /**
     * The code posted here is read by the unread list, which clears only on 0.
     */
    public MutableLiveData<Integer> clearListEvent = new MutableLiveData<>();
    public MutableLiveData<BusinessMessage> messageReadEvent = new MutableLiveData<>();
    public MutableLiveData<Integer> refreshEvent = new MutableLiveData<>();


    /**
     * number and size pass straight to the repository. A non-zero code or an error yields null,
     * which the fragments treat as a failed load.
     */
    public LiveData<PagingResponse<BusinessMessage>> fetchMessages(int number, int size, Long lastCreateTime, int type) {
        MutableLiveData<PagingResponse<BusinessMessage>> result = new MutableLiveData<>();
        getRepository(MessageRepository.class).fetchMessages(number, size, lastCreateTime, type, new ResponseCallback<BaseDto<PagingResponse<BusinessMessage>>>() {
            @Override
            public void onSuccess(BaseDto<PagingResponse<BusinessMessage>> data) {
                if (data.getCode() == 0) {
                    result.setValue(data.getData());
                } else {
                    result.setValue(null);
                }
            }

            @Override
            public boolean onError(ApiException e) {
                result.setValue(null);
                // The value is set before the base error handling runs.
                return super.onError(e);
            }
        });
        return result;
    }

    /**
     * Only onSuccess is overridden, so after a request error the returned LiveData never emits and
     * observers never run.
     */
    public LiveData<Boolean> markReadBefore(long createTime) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        getRepository(MessageRepository.class).markReadBefore(createTime, new ResponseCallback<BaseDto<JsonElement>>() {
            @Override
            public void onSuccess(BaseDto<JsonElement> data) {
                result.setValue(data.getCode() == 0);
            }
        });
        return result;
    }

    /**
     * This emits true only for code 0; on a request error nothing is emitted.
     */
    public LiveData<Boolean> markReadByIds(List<String> ids) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        getRepository(MessageRepository.class).markReadByIds(ids, new ResponseCallback<BaseDto<JsonElement>>() {
            @Override
            public void onSuccess(BaseDto<JsonElement> data) {
                result.setValue(data.getCode() == 0);
            }
        });
        return result;
    }

    /**
     * Wraps one id in a list so single reads share the batch endpoint.
     */
    public LiveData<Boolean> markRead(String id) {
        List<String> ids = new ArrayList<>();
        ids.add(id);
        return markReadByIds(ids);
    }

    /**
     * LiveData.setValue must be called on the main thread, as must the other post methods.
     */
    public void postReadMessage(BusinessMessage message) {
        messageReadEvent.setValue(message);
    }

    public void postRefresh(int type) {
        refreshEvent.setValue(type);
    }

    public void postClearList(int code) {
        clearListEvent.setValue(code);
    }

    public void markAllRead() {
        markAllReadEvent.setValue(true);
    }

    public LiveData<BusinessMessage> getMessageReadEvent() {
        return messageReadEvent;
    }

    public LiveData<Boolean> getMarkAllReadEvent() {
        return markAllReadEvent;
    }

    public LiveData<Integer> getClearListEvent() {
        return clearListEvent;
    }

    /**
     * Unlike the other getters, this one returns the mutable type.
     */
    public MutableLiveData<Integer> getRefreshEvent() {
        return refreshEvent;
    }

    @Override
    public void initRepositories() {
        // getRepository later looks up this registered instance.
        registerRepository(new MessageRepository());
    }

    /**
     * This emits the server's unreadNum for code 0 and 0 on a request error. A non-zero code emits
     * nothing.
     */
    public LiveData<Integer> getUnreadCount() {
        MutableLiveData<Integer> result = new MutableLiveData<>();
        getRepository(MessageRepository.class).fetchUnreadCount(new ResponseCallback<BaseDto<JsonElement>>() {
            @Override
            public void onSuccess(BaseDto<JsonElement> data) {
                if (data.getCode() == 0) {
                    // This assumes the data is a JSON object containing an unreadNum number.
                    int num = data.getData().getAsJsonObject().get("unreadNum").getAsInt();
                    result.setValue(num);
                }
            }

            @Override
            public boolean onError(ApiException e) {
                result.setValue(0);
                return super.onError(e);
            }
        });

        return result;
    }
}
