/*
 * Sends notice requests through UserRepository: fetchNoticeInfo asks for account settings, and
 * reportNotice sends a command for a shown, opened or closed notice. Each fetchNoticeInfo call
 * returns its own LiveData. That LiveData receives a value only when onSuccess gets a response
 * with isSuccess true; otherwise it stays empty.
 */
package com.iflytek.docs.business.notice;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonElement;

import com.iflytek.docs.base.viewmodel.BaseViewModel;
import com.iflytek.libcommon.http.data.BaseDto;
import com.iflytek.libcommon.http.exception.ApiException;

import unnamed.DebugLog;
import unnamed.ResponseCallback;
import unnamed.UserRepository;

/**
 * 获取通知信息
 */

public class NoticeViewModel extends BaseViewModel {

    @Override
    public void initRepositories() {
        // Registers the repository that both methods obtain through
        // getRepository(UserRepository.class).
        registerRepository(new UserRepository());
    }

    public LiveData<BaseDto<JsonElement>> fetchNoticeInfo() {
        final MutableLiveData<BaseDto<JsonElement>> liveData = new MutableLiveData<>();
        getRepository(UserRepository.class).getAccountSettings(new ResponseCallback<BaseDto<JsonElement>>() {

            @Override
            public void onSuccess(BaseDto<JsonElement> data) {
                // Unsuccessful responses set nothing, so observers get no callback rather than an
                // error value.
                if (data.isSuccess()) {
                    liveData.setValue(data);
                }
            }

            @Override
            public boolean onError(ApiException error) {
                return true;
            }
        });
        return liveData;
    }

    public void reportNotice(String noticeId, int type) {
        String method;
        // Type codes match those NoticeDialog posts; for example type 1 sends method "open" along
        // with the notice id.
        switch (type) {
            case 0:
                // 公告显示
                method = "show";
                break;
            case 1:
                // 公告被点击
                method = "open";
                break;
            case 2:
                // 公告关闭
                method = "close";
                break;
            // Any other type returns before a request is made.
            default:
                return;
        }

        getRepository(UserRepository.class).executeNoticeCommand(new ResponseCallback<BaseDto>() {
            @Override
            public void onSuccess(BaseDto data) {
                DebugLog.info("NoticeViewModel","on notice response result:" + data.toMessage());
            }

            @Override
            public boolean onError(ApiException error) {
                DebugLog.error("NoticeViewModel","on notice response error:" + error.getMessage());
                return true;
            }
        }, noticeId, method);
    }
}
