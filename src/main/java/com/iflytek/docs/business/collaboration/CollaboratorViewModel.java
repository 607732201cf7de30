/*
 * Wraps the collaboration requests of a CollaborationApi repository, which is registered in
 * initRepositories. Each call returns a new LiveData at once and fills it later from the response
 * callback. A response counts as successful only when its code is 0. The role operations and
 * lookups leave their LiveData unset on any other code, and applyFileRole also shows a toast in
 * that case. The collaborator list calls always post a list, falling back to an empty one on a
 * non-zero code, null data or an error, and the paged fetches can show and hide the model's
 * loading indicator around the request.
 */
package com.iflytek.docs.business.collaboration;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.iflytek.docs.base.viewmodel.BaseViewModel;
import com.iflytek.docs.business.collaboration.model.CheckPermission;
import com.iflytek.docs.business.collaboration.model.CheckUpperRole;
import com.iflytek.docs.business.collaboration.model.Collaborator;
import com.iflytek.docs.business.collaboration.model.FsFileRoleVm;
import com.iflytek.docs.business.collaboration.model.UpperRole;
import com.iflytek.libcommon.http.data.BaseDto;
import com.iflytek.libcommon.http.exception.ApiException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.CollaborationApi;
import unnamed.ResponseCallback;

public class CollaboratorViewModel extends BaseViewModel {

    /**
     * Each call makes a new LiveData, so callers must observe the instance returned; repeated
     * calls do not share results.
     */
    public LiveData<BaseDto> updateFileRole(long fid, FsFileRoleVm vm) {
        final MutableLiveData<BaseDto> liveData = new MutableLiveData<>();
        getRepository(CollaborationApi.class).updateFileRole(fid, vm, new ResponseCallback<BaseDto<Object>>() {
            @Override
            public void onSuccess(BaseDto<Object> value) {
                // The whole BaseDto is posted rather than its data, so observers can read the code
                // and message. A non-zero code posts nothing.
                if (value.getCode() == 0) {
                    liveData.setValue(value);
                }
            }
        });
        return liveData;
    }

    /**
     * Posts only the response data. With code 0 and null data, observers still receive null.
     */
    public LiveData<CheckUpperRole> checkUpperRole(long fid, String userId) {
        final MutableLiveData<CheckUpperRole> liveData = new MutableLiveData<>();
        getRepository(CollaborationApi.class).checkUpperRole(fid, userId, new ResponseCallback<BaseDto<CheckUpperRole>>() {
            @Override
            public void onSuccess(BaseDto<CheckUpperRole> value) {
                if (value.getCode() == 0) {
                    liveData.setValue(value.getData());
                }
            }
        });
        return liveData;
    }

    public LiveData<CheckPermission> checkPermission(long fid, String userId, String role) {
        // The role string goes to the repository unchanged, along with the file id and user id.
        final MutableLiveData<CheckPermission> liveData = new MutableLiveData<>();
        getRepository(CollaborationApi.class).checkPermission(fid, userId, role, new ResponseCallback<BaseDto<CheckPermission>>() {
            @Override
            public void onSuccess(BaseDto<CheckPermission> value) {
                if (value.getCode() == 0) {
                    liveData.setValue(value.getData());
                }
            }
        });
        return liveData;
    }

    /**
     * Convenience form that always shows the loading indicator.
     */
    public LiveData<List<Collaborator>> getCollaborators(String fid, long page) {
        return fetchCollaborators(fid, page, true);
    }

    /**
     * onStart shows the indicator and onComplete hides it only when showLoading is true, so
     * callers can refresh without the indicator by passing false.
     */
    public LiveData<List<Collaborator>> fetchCollaborators(String fid, long page, boolean showLoading) {
        final MutableLiveData<List<Collaborator>> liveData = new MutableLiveData<>();
        getRepository(CollaborationApi.class).getCollaborators(fid, page, new ResponseCallback<BaseDto<List<Collaborator>>>() {
            @Override
            public void onStart() {
                if (showLoading) {
                    CollaboratorViewModel.this.showLoading();
                }
            }

            @Override
            public void onSuccess(BaseDto<List<Collaborator>> value) {
                int code = value.getCode();
                List<Collaborator> collaborator = value.getData();
                // Code 0 with a null list is handled like a failure. For example, code 0 with null
                // data posts an empty list, so observers never get null from this call.
                if (code == 0 && collaborator != null) {
                    liveData.setValue(collaborator);
                } else {
                    // Collections.emptyList is immutable, so observers must copy it before adding
                    // items.
                    liveData.setValue(Collections.emptyList());
                }
            }

            @Override
            public boolean onError(ApiException e) {
                // The empty list is posted before delegating, so observers receive it on errors
                // and the base error handling still runs. Its return value is passed through
                // unchanged.
                liveData.setValue(Collections.emptyList());
                return super.onError(e);
            }

            @Override
            public void onComplete() {
                if (showLoading) {
                    CollaboratorViewModel.this.hideLoading();
                }
            }
        });
        return liveData;
    }

    /**
     * Fetches a single collaborator but wraps it in a list, so it can feed the same list-based
     * observers as the paged fetches. The list holds one element on success and is empty
     * otherwise.
     */
    public LiveData<List<Collaborator>> getCollaborator(String fid, String email) {
        final MutableLiveData<List<Collaborator>> liveData = new MutableLiveData<>();
        getRepository(CollaborationApi.class).getCollaborator(fid, email, new ResponseCallback<BaseDto<Collaborator>>() {
            @Override
            public void onSuccess(BaseDto<Collaborator> value) {
                int code = value.getCode();
                Collaborator collaborator = value.getData();
                List<Collaborator> result;
                if (code == 0 && collaborator != null) {
                    // A hit goes into a mutable ArrayList, while a miss uses the immutable empty
                    // list.
                    result = new ArrayList<>();
                    result.add(collaborator);
                } else {
                    result = Collections.emptyList();
                }
                liveData.setValue(result);
            }

            @Override
            public boolean onError(ApiException e) {
                liveData.setValue(Collections.emptyList());
                return super.onError(e);
            }
        });
        return liveData;
    }

    /**
     * Like updateFileRole, this posts the whole BaseDto on code 0 and nothing otherwise.
     */
    public LiveData<BaseDto> removeFileRole(long fid, FsFileRoleVm vm) {
        final MutableLiveData<BaseDto> liveData = new MutableLiveData<>();
        getRepository(CollaborationApi.class).removeFileRole(fid, vm, new ResponseCallback<BaseDto<Object>>() {
            @Override
            public void onSuccess(BaseDto<Object> value) {
                if (value.getCode() == 0) {
                    liveData.setValue(value);
                }
            }
        });
        return liveData;
    }

    public LiveData<UpperRole> getUpperRole(long fid, String userId) {
        final MutableLiveData<UpperRole> liveData = new MutableLiveData<>();
        getRepository(CollaborationApi.class).getUpperRole(fid, userId, new ResponseCallback<BaseDto<UpperRole>>() {
            @Override
            public void onSuccess(BaseDto<UpperRole> value) {
                if (value.getCode() == 0) {
                    liveData.setValue(value.getData());
                }
            }
        });
        return liveData;
    }

    /**
     * A non-zero code leaves the LiveData unset, so the observer sees neither a list nor an empty
     * one. Null data with code 0 is posted as null.
     */
    public LiveData<List<UpperRole>> getUpperRoles(long fid, String userId, String name) {
        final MutableLiveData<List<UpperRole>> liveData = new MutableLiveData<>();
        getRepository(CollaborationApi.class).getUpperRoles(fid, userId, name, new ResponseCallback<BaseDto<List<UpperRole>>>() {
            @Override
            public void onSuccess(BaseDto<List<UpperRole>> value) {
                if (value.getCode() == 0) {
                    liveData.setValue(value.getData());
                }
            }
        });
        return liveData;
    }

    public LiveData<List<Collaborator>> getCollaboratorsPage(String fid, long page) {
        return fetchCollaboratorsPage(fid, page, true);
    }

    /**
     * Mirrors fetchCollaborators step for step; the only difference is that it calls
     * getCollaboratorsPage on the repository.
     */
    public LiveData<List<Collaborator>> fetchCollaboratorsPage(String fid, long page, boolean showLoading) {
        final MutableLiveData<List<Collaborator>> liveData = new MutableLiveData<>();
        getRepository(CollaborationApi.class).getCollaboratorsPage(fid, page, new ResponseCallback<BaseDto<List<Collaborator>>>() {
            @Override
            public void onStart() {
                if (showLoading) {
                    CollaboratorViewModel.this.showLoading();
                }
            }

            @Override
            public void onSuccess(BaseDto<List<Collaborator>> value) {
                int code = value.getCode();
                List<Collaborator> collaborator = value.getData();
                if (code == 0 && collaborator != null) {
                    liveData.setValue(collaborator);
                } else {
                    liveData.setValue(Collections.emptyList());
                }
            }

            @Override
            public boolean onError(ApiException e) {
                liveData.setValue(Collections.emptyList());
                return super.onError(e);
            }

            @Override
            public void onComplete() {
                if (showLoading) {
                    CollaboratorViewModel.this.hideLoading();
                }
            }
        });
        return liveData;
    }


    public LiveData<BaseDto> applyFileRole(long fid, FsFileRoleVm vm) {
        final MutableLiveData<BaseDto> liveData = new MutableLiveData<>();
        getRepository(CollaborationApi.class).applyFileRole(fid, vm, new ResponseCallback<BaseDto<Object>>() {
            @Override
            public void onSuccess(BaseDto<Object> value) {
                if (value.getCode() == 0) {
                    liveData.setValue(value);
                } else {
                    // Unlike the other role calls, a rejected apply shows the server message in a
                    // short toast. The LiveData still gets no value.
                    ToastUtils.showShort(value.getMessage());
                }
            }
        });
        return liveData;
    }

    public LiveData<BaseDto> revokeFileRole(long fid, FsFileRoleVm vm) {
        final MutableLiveData<BaseDto> liveData = new MutableLiveData<>();
        getRepository(CollaborationApi.class).revokeFileRole(fid, vm, new ResponseCallback<BaseDto<Object>>() {
            @Override
            public void onSuccess(BaseDto<Object> value) {
                if (value.getCode() == 0) {
                    liveData.setValue(value);
                }
            }
        });
        return liveData;
    }

    @Override
    public void initRepositories() {
        // Registers the CollaborationApi instance whose class every request method above passes to
        // getRepository.
        registerRepository(new CollaborationApi());
    }
}
