/*
 * Wraps CollaborationApi calls for the invite screen and the link-permission dialog. Each method
 * creates a new MutableLiveData, starts the request, returns the LiveData, and sets a value from
 * the callback. A value set before anyone observes is kept and delivered when an observer
 * attaches. The methods differ in what they let through. Some pass the whole reply for codes 0 and
 * 400020 so the caller can show the account dialog. Some emit only the data on code 0 and
 * otherwise show a toast or stay silent. getCollaborators always emits a list.
 */
package com.iflytek.docs.business.collaboration;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.iflytek.docs.base.viewmodel.BaseViewModel;
import com.iflytek.docs.business.collaboration.model.Collaborator;
import com.iflytek.docs.business.collaboration.model.FsFileRoleVm;
import com.iflytek.docs.business.collaboration.model.InviteCodeCreateVm;
import com.iflytek.docs.business.collaboration.model.InviteLinkInfo;
import com.iflytek.libcommon.http.data.BaseDto;
import com.iflytek.libcommon.http.exception.ApiException;

import java.util.Collections;
import java.util.List;

import unnamed.CollaborationApi;
import unnamed.ResponseCallback;
import com.google.gson.JsonElement;

/**
 * The repository registered here is what every getRepository(CollaborationApi.class) call below
 * resolves to.
 */
public class InviteViewModel extends BaseViewModel {
    @Override
    public void initRepositories() {
        registerRepository(new CollaborationApi());
    }

    /**
     * 重置邀请链接
     */
    public LiveData<BaseDto<InviteLinkInfo>> resetInviteLink(long userId, InviteCodeCreateVm vm) {
        final MutableLiveData<BaseDto<InviteLinkInfo>> liveData = new MutableLiveData<>();
        CollaborationApi api = getRepository(CollaborationApi.class);
        api.createInviteCode(userId, vm, new ResponseCallback<BaseDto<InviteLinkInfo>>() {
            @Override
            public void onSuccess(BaseDto<InviteLinkInfo> data) {
                int code = data.getCode();
                // Only 0 and 400020 reach the caller. Other codes are shown as a toast, the
                // LiveData never emits, and the caller's observer is not called.
                if (code == 0 || code == 400020) {
                    liveData.setValue(data);
                } else {
                    ToastUtils.showShort(data.getMessage());
                }
            }
        });
        return liveData;
    }

    /**
     * 获取邀请链接
     */
    public LiveData<BaseDto<InviteLinkInfo>> getInviteLink(String fileId, long userId) {
        final MutableLiveData<BaseDto<InviteLinkInfo>> liveData = new MutableLiveData<>();
        CollaborationApi api = getRepository(CollaborationApi.class);
        api.getInviteLink(fileId, userId, new ResponseCallback<BaseDto<InviteLinkInfo>>() {
            @Override
            public void onSuccess(BaseDto<InviteLinkInfo> data) {
                int code = data.getCode();
                // Same filter as resetInviteLink: 0 and 400020 are passed on, anything else
                // becomes a toast.
                if (code == 0 || code == 400020) {
                    liveData.setValue(data);
                } else {
                    ToastUtils.showShort(data.getMessage());
                }
            }
        });
        return liveData;
    }

    /**
     * 获取协作者列表
     */
    public LiveData<List<Collaborator>> getCollaborators(String fileId, long uid, final boolean needProgress) {
        // Always emits exactly one list per reply path. needProgress decides whether onStart and
        // onComplete show and hide the shared loading overlay.
        final MutableLiveData<List<Collaborator>> liveData = new MutableLiveData<>();
        getRepository(CollaborationApi.class).getCollaborators(fileId, uid, new ResponseCallback<BaseDto<List<Collaborator>>>() {

            @Override
            public void onComplete() {
                if (needProgress) {
                    hideLoading();
                }
            }

            @Override
            public void onStart() {
                if (needProgress) {
                    showLoading();
                }
            }

            @Override
            public void onSuccess(BaseDto<List<Collaborator>> listBaseDto) {
                int code = listBaseDto.getCode();
                List<Collaborator> list = listBaseDto.getData();
                // Code 0 with null data is treated as a failure: an empty list is emitted and the
                // message is shown.
                if (code == 0 && list != null) {
                    liveData.setValue(list);
                } else {
                    liveData.setValue(Collections.<Collaborator>emptyList());
                    ToastUtils.showShort(listBaseDto.getMessage());
                }
            }

            @Override
            public boolean onError(ApiException e) {
                // An empty list is emitted first, so the screen clears, and then the base error
                // handling runs and its result is returned.
                liveData.setValue(Collections.<Collaborator>emptyList());
                return super.onError(e);
            }
        });
        return liveData;
    }

    /**
     * 添加协作者
     */
    public LiveData<BaseDto<JsonElement>> addCollaborator(long userId, FsFileRoleVm vm) {
        final MutableLiveData<BaseDto<JsonElement>> liveData = new MutableLiveData<>();
        getRepository(CollaborationApi.class).addCollaborator(userId, vm, new ResponseCallback<BaseDto<JsonElement>>() {

            @Override
            public void onSuccess(BaseDto<JsonElement> jsonElementBaseDto) {
                // Every reply is passed on unfiltered, and the caller branches on its code.
                liveData.setValue(jsonElementBaseDto);
            }
        });
        return liveData;
    }

    public LiveData<BaseDto<JsonElement>> getCollaboratorRole(long userId, FsFileRoleVm vm) {
        final MutableLiveData<BaseDto<JsonElement>> liveData = new MutableLiveData<>();
        getRepository(CollaborationApi.class).getCollaboratorRole(userId, vm, new ResponseCallback<BaseDto<JsonElement>>() {
            @Override
            public void onSuccess(BaseDto<JsonElement> jsonElementBaseDto) {
                liveData.setValue(jsonElementBaseDto);
            }
        });
        return liveData;
    }

    /**
     * 更新文件邀请码
     */
    public LiveData<InviteLinkInfo> updateInviteLink(long uid, InviteCodeCreateVm vm) {
        final MutableLiveData<InviteLinkInfo> liveData = new MutableLiveData<>();
        getRepository(CollaborationApi.class).updateInviteCode(uid, vm, new ResponseCallback<BaseDto<InviteLinkInfo>>() {
            @Override
            public void onSuccess(BaseDto<InviteLinkInfo> linkInfoBaseDto) {
                // Only code 0 emits the new link info. Other codes are dropped silently, so the
                // dialog's change observer is not called.
                if (linkInfoBaseDto.getCode() == 0) {
                    liveData.setValue(linkInfoBaseDto.getData());
                }
            }
        });
        return liveData;
    }

    /**
     * 获取邀请链接
     */
    public LiveData<InviteLinkInfo> fetchInviteLink(String fileId, long uid) {
        final MutableLiveData<InviteLinkInfo> liveData = new MutableLiveData<>();
        getRepository(CollaborationApi.class)
                .fetchInviteLink(fileId, uid, new ResponseCallback<BaseDto<InviteLinkInfo>>() {
                    @Override
                    public void onSuccess(BaseDto<InviteLinkInfo> data) {
                        // Code 0 emits the link info; any other code shows the server message and
                        // emits nothing.
                        if (data.getCode() == 0) {
                            liveData.setValue(data.getData());
                        } else {
                            ToastUtils.showShort(data.getMessage());
                        }
                    }
                });
        return liveData;
    }

    /**
     * 更新协作者权限
     */
    public LiveData<BaseDto> updateCollaborator(long userId, FsFileRoleVm vm) {
        final MutableLiveData<BaseDto> liveData = new MutableLiveData<>();
        getRepository(CollaborationApi.class)
                .updateCollaborator(userId, vm, new ResponseCallback<BaseDto<Object>>() {
                    @Override
                    public void onSuccess(BaseDto<Object> linkInfoBaseDto) {
                        // Only code 0 emits, so callers observing this react to successful updates
                        // only.
                        if (linkInfoBaseDto.getCode() == 0) {
                            liveData.setValue(linkInfoBaseDto);
                        }
                    }
                });
        return liveData;
    }

}
