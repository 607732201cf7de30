/*
 * Holds the current user's profile for the user screens and runs the profile requests: avatar
 * upload, avatar list and choice, nickname change, profile refresh and user guide fetch. Each
 * request goes through a repository registered in initRepositories, and most of them drive the
 * shared loading indicator from their onStart and onFinish callbacks. Results reach the views
 * through LiveData, either the long-lived fields or a fresh LiveData returned by each call.
 * observeUserInfo ties userInfoData to the stored user record through a Realm listener, which
 * onDestroy removes; uploadAvatar also writes into userInfoData directly.
 */
package com.iflytek.docs.business.user;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.iflytek.docs.base.viewmodel.BaseViewModel;
import com.iflytek.docs.business.setting.DtoUserGuide;
import com.iflytek.docs.common.db.tables.UserInfo;
import com.iflytek.docs.model.HeadItemBean;
import com.iflytek.libcommon.http.data.BaseDto;
import com.iflytek.libcommon.http.exception.ApiException;

import java.io.File;

import io.realm.RealmChangeListener;
import java.util.ArrayList;

import unnamed.DebugLog;
import unnamed.UserRepository;
import unnamed.UserManager;
import unnamed.FileApi;
import unnamed.ResponseCallback;
import unnamed.AccountManager;

public class UserViewModel extends BaseViewModel {
    /**
     * Fed by a successful avatar upload and by the Realm listener set in observeUserInfo, which
     * posts a detached copy of the stored user.
     */
    public MutableLiveData<UserInfo> userInfoData = new MutableLiveData<>();

    /**
     * The async Realm result from observeUserInfo, kept so onDestroy can remove its listeners; it
     * stays null until observeUserInfo runs.
     */
    public UserInfo userInfo;

    /**
     * True from the refresh request's onStart until its onFinish, and read through
     * isUserInfoRefreshing.
     */
    public boolean userInfoRefreshing;

    // 所有头像
    public MutableLiveData<ArrayList<HeadItemBean>> headItems = new MutableLiveData<>();
    /**
     * Set to true only by requestUpdate when the server accepts the chosen avatar; failures show
     * an error instead.
     */
    public MutableLiveData<Boolean> operationSuccess = new MutableLiveData<>();

    /**
     * 上传头像
     */
    public void uploadAvatar(String mImagePath) {
        // The path must name an existing file; otherwise a warning is logged, an error is shown
        // and no request is made.
        final File file = new File(mImagePath);
        if (!file.exists()) {
            DebugLog.warn("UserViewModel", "目标上传头像文件不存在！" + mImagePath);
            showError("目标文件不存在");
            return;
        }

        getRepository(UserRepository.class).uploadHeadPhoto(file, new ResponseCallback<BaseDto<UserInfo>>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(BaseDto<UserInfo> dto) {
                // A zero code saves and publishes the returned user. Only non-zero codes surface an error.
                if (dto.getCode() != 0) {
                    showError(dto.toMessage());
                } else {
                    UserManager.getInstance().saveUserInfo(null, dto.getData());
                    userInfoData.setValue(dto.getData());
                }
            }
        });
    }

    /**
     * Publishes the avatar list only on a zero code; any other code leaves headItems unchanged and
     * shows no message.
     */
    public void loadHeadItems() {
        getRepository(UserRepository.class).getHeadItems(new ResponseCallback<BaseDto<ArrayList<HeadItemBean>>>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(BaseDto<ArrayList<HeadItemBean>> dto) {
                if (dto.getCode() == 0) {
                    headItems.setValue(dto.getData());
                }
            }
        });
    }

    /**
     * position is passed on, after the callback, as the identifier of the chosen avatar.
     */
    public void requestUpdate(int position) {
        getRepository(UserRepository.class).useHeadPhotoById(new ResponseCallback<BaseDto<Object>>() {
            @Override
            public boolean onError(ApiException e) {
                return super.onError(e);
            }

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(BaseDto dto) {
                if (dto.getCode() == 0) {
                    operationSuccess.setValue(true);
                } else {
                    showError(dto.getMessage());
                }
            }
        }, position);
    }
    public LiveData<Integer> updateNickname(final String nickName) {
        // Observers see this preset value until an answer arrives. It is then replaced by the
        // exception code on a transport error, or by the server code on a response.
        final MutableLiveData<Integer> result = new MutableLiveData<>(9993);
        getRepository(UserRepository.class).updateNickname(new ResponseCallback<BaseDto<Object>>() {
            @Override
            public boolean onError(ApiException e) {
                result.setValue(e.getCode());
                return super.onError(e);
            }

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(BaseDto dto) {
                if (dto.getCode() == 0) {
                    // 更改成功则去本地保存用户名
                    UserInfo info = UserManager.getInstance().loadUserInfo(null);
                    info.setNickname(nickName);
                    UserManager.getInstance().saveUserInfo(null,info);
                } else {
                    showError(dto.toMessage());
                }
                // Posted for zero and non-zero codes alike, after the local save.
                result.setValue(dto.getCode());
            }
        }, nickName);
        return result;
    }

    public MutableLiveData<BaseDto<UserInfo>> refreshUserInfo() {
        // Each call gets its own LiveData, which receives the server response or an error
        // converted to the same BaseDto type.
        final MutableLiveData<BaseDto<UserInfo>> liveData = new MutableLiveData<>();

        getRepository(UserRepository.class).refreshUserInfo(new ResponseCallback<BaseDto<UserInfo>>() {
            @Override
            public boolean onError(ApiException e) {
                DebugLog.errorWithThrowable("UserViewModel", "用户信息刷新失败", e);
                // fromApiException wraps the failure, so observers handle a single type for both
                // paths.
                liveData.setValue(BaseDto.fromApiException(e));
                return super.onError(e);
            }

            @Override
            public void onStart() {
                // start refresh
                userInfoRefreshing = true;
            }

            @Override
            public void onFinish() {
                // end refresh
                userInfoRefreshing = false;
            }

            @Override
            public void onSuccess(BaseDto<UserInfo> dto) {
                liveData.setValue(dto);
            }
        });

        return liveData;
    }

    public void observeUserInfo() {
        // A logged-out session gets a saved empty record before the query's object is
        // dereferenced below without a null check. The async query calls the listener once when
        // the object has loaded, so the screens show the stored user at once.
        if (!UserManager.getInstance().isLoggedIn()) {
            UserManager.getInstance().saveEmptyUserInfo(null);
        }

        userInfo = UserManager.getInstance().queryUserInfo().findFirstAsync();
        userInfo.addChangeListener(new RealmChangeListener<UserInfo>() {
            @Override
            public void onChange(UserInfo element) {
                DebugLog.info("UserViewModel", "UserViewModel onChange");
                // Skips the callback when the object is missing or no longer valid, for example
                // after its record was deleted.
                if (element == null || !element.isValid()) {
                    return;
                }

                // copyFromRealm hands the views a detached copy, so they never hold the live Realm
                // object.
                userInfoData.setValue(AccountManager.getInstance().getDb().copyFromRealm(element));
            }
        });
    }

    public boolean isUserInfoRefreshing() {
        return userInfoRefreshing;
    }

    public MutableLiveData<BaseDto<DtoUserGuide>> fetchUserGuide() {
        final MutableLiveData<BaseDto<DtoUserGuide>> uiData = new MutableLiveData<>();
        getRepository(UserRepository.class).getUserGuide(new ResponseCallback<BaseDto<DtoUserGuide>>() {
            @Override
            public boolean onError(ApiException e) {
                // The error becomes a BaseDto on uiData, and true is returned without calling the
                // base onError, unlike the other requests here.
                BaseDto dto = BaseDto.fromApiException(e);
                uiData.setValue(dto);
                return true;
            }

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(BaseDto<DtoUserGuide> dto) {
                uiData.setValue(dto);
            }
        });
        return uiData;
    }

    @Override
    public void initRepositories() {
        // Registers the repositories that the request methods fetch with getRepository.
        registerRepository(new UserRepository());
        registerRepository(new FileApi());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // userInfo is null if observeUserInfo never ran. Removing the listeners stops posts to
        // userInfoData after destruction.
        if (userInfo != null) {
            userInfo.removeAllChangeListeners();
        }
    }

}
