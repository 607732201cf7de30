/*
 * Holds the team space list state and wraps single server requests for the team space screens.
 * Most request methods create a fresh MutableLiveData, hand the FileUploader or FsRepository a
 * ResponseCallback that fills it, and return it at once, so the value arrives later. Some methods
 * post null or an empty value on failure, while others leave the result unset. For the list,
 * refreshList drops the old Realm listener, marks loading and fetches team spaces. In the
 * callback's onStart it registers an async Realm query whose change listener publishes into
 * fsItemsLiveData. The response body is not read, so the list reaches observers only through Realm
 * changes. onDestroy removes the listener.
 */
package com.iflytek.docs.business.space.team;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.iflytek.docs.business.collaboration.CollaboratorViewModel;
import com.iflytek.docs.business.space.team.beans.VoTeamSpaceInfo;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.model.PagingResponse;
import com.iflytek.docs.model.Photo;
import com.iflytek.docs.model.ShareSpaceOptRecord;
import com.iflytek.docs.model.ShareSpaceRight;
import com.iflytek.libcommon.http.data.BaseDto;
import com.iflytek.libcommon.http.exception.ApiException;

import java.util.Collections;
import java.util.List;

import unnamed.DebugLog;
import unnamed.FileUploader;
import unnamed.FsRepository;
import com.google.gson.JsonElement;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import unnamed.ResponseCallback;

public class TeamSpaceViewModel extends CollaboratorViewModel {

    public static final String TAG = "TeamSpaceViewModel";
    public MutableLiveData<String> previewUrlLiveData = new MutableLiveData<>();

    // 共享空间列表
    public MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>(false);
    public MutableLiveData<List<FsItem>> fsItemsLiveData = new MutableLiveData<>(Collections.emptyList());
    // 正在刷新列表中
    public boolean refreshing = false;
    // Realm 监听
    public RealmResults<FsItem> fsItemResults;

    @Override
    public void initRepositories() {
        super.initRepositories();
        registerRepository(new FileUploader());
        registerRepository(new FsRepository());
    }

    /**
     * On code 0 the string field previewUrl is read from the data object. Any other code posts an
     * empty string, and an error path posts nothing. The loading state wraps the request.
     */
    public LiveData<String> getPreviewUrl(String detailId) {
        MutableLiveData<String> result = new MutableLiveData<>();
        getRepository(FileUploader.class).getPreviewUrl(detailId, new ResponseCallback<BaseDto<JsonElement>>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoading();
            }

            @Override
            public void onSuccess(BaseDto<JsonElement> response) {
                if (response.getCode() == 0) {
                    JsonElement data = response.getData();
                    String previewUrl = data.getAsJsonObject().get("previewUrl").getAsString();
                    result.setValue(previewUrl);
                } else {
                    result.setValue("");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }
        });
        return result;
    }

    /**
     * Posts null on a non-zero code or an error. onError still returns the default handling from
     * super.
     */
    public LiveData<PagingResponse<ShareSpaceOptRecord>> fetchShareRecords(String spaceId, int page, int size, Long logicClock) {
        MutableLiveData<PagingResponse<ShareSpaceOptRecord>> result = new MutableLiveData<>();
        getRepository(FileUploader.class).fetchShareRecords(spaceId, page, size, logicClock, new ResponseCallback<BaseDto<PagingResponse<ShareSpaceOptRecord>>>() {

            @Override
            public void onSuccess(BaseDto<PagingResponse<ShareSpaceOptRecord>> responseDto) {
                if (responseDto.getCode() == 0) {
                    result.setValue(responseDto.getData());
                } else {
                    result.setValue(null);
                }
            }

            @Override
            public boolean onError(ApiException e) {
                result.setValue(null);
                return super.onError(e);
            }
        });
        return result;
    }

    /**
     * Posts the whole response whatever its code, so the caller must check the code and read the
     * created item.
     */
    public LiveData<BaseDto<FsItem>> createTeamSpace(String spaceName, String description, String picture) {
        MutableLiveData<BaseDto<FsItem>> result = new MutableLiveData<>();
        VoTeamSpaceInfo voTeamSpaceInfo = new VoTeamSpaceInfo();
        voTeamSpaceInfo.name = spaceName;
        voTeamSpaceInfo.description = description;
        voTeamSpaceInfo.picture = picture;
        getRepository(FileUploader.class).createTeamSpace(voTeamSpaceInfo, new ResponseCallback<BaseDto<FsItem>>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoading();
            }

            @Override
            public void onSuccess(BaseDto<FsItem> responseDto) {
                result.setValue(responseDto);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }
        });
        return result;
    }

    /**
     * No loading state and no onError override are set here, so a failed request leaves the result
     * without a value.
     */
    public LiveData<BaseDto<JsonElement>> updateTeamSpace(String spaceId, String spaceName, String description, String picture) {
        MutableLiveData<BaseDto<JsonElement>> result = new MutableLiveData<>();
        VoTeamSpaceInfo voTeamSpaceInfo = new VoTeamSpaceInfo();
        voTeamSpaceInfo.fid = spaceId;
        voTeamSpaceInfo.name = spaceName;
        voTeamSpaceInfo.description = description;
        voTeamSpaceInfo.picture = picture;
        getRepository(FileUploader.class).updateTeamSpace(voTeamSpaceInfo, new ResponseCallback<BaseDto<JsonElement>>() {
            @Override
            public void onSuccess(BaseDto<JsonElement> responseDto) {
                result.setValue(responseDto);
            }
        });
        return result;
    }

    /**
     * Only code 0 reaches observers. Other codes go to showError, so observers never see a failed
     * deletion.
     */
    public LiveData<BaseDto> deleteTeamSpace(String spaceId) {
        MutableLiveData<BaseDto> result = new MutableLiveData<>();
        getRepository(FsRepository.class).deleteItems(new String[]{spaceId}, new ResponseCallback<BaseDto<Object>>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoading();
            }

            @Override
            public void onSuccess(BaseDto<Object> responseDto) {
                if (responseDto.code == 0) {
                    result.setValue(responseDto);
                } else {
                    showError(responseDto.toMessage());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }
        });
        return result;
    }

    /**
     * Only a code 0 response posts a value; all other outcomes leave the LiveData empty.
     */
    public LiveData<ShareSpaceRight> getShareSpaceRight(String spaceId) {
        MutableLiveData<ShareSpaceRight> result = new MutableLiveData<>();
        getRepository(FileUploader.class).getShareSpaceRight(spaceId, new ResponseCallback<BaseDto<ShareSpaceRight>>() {
            @Override
            public void onSuccess(BaseDto<ShareSpaceRight> responseDto) {
                if (responseDto.getCode() == 0) {
                    result.setValue(responseDto.getData());
                }
            }
        });
        return result;
    }

    /**
     * A non-zero code, null data or an error each post an empty list, so observers get a list
     * rather than null in these cases.
     */
    public LiveData<List<Photo>> getPhotos(String spaceId) {
        MutableLiveData<List<Photo>> result = new MutableLiveData<>();
        getRepository(FileUploader.class).getPhotos(spaceId, new ResponseCallback<BaseDto<List<Photo>>>() {
            @Override
            public void onSuccess(BaseDto<List<Photo>> responseDto) {
                int code = responseDto.getCode();
                List<Photo> data = responseDto.getData();
                if (code == 0 && data != null) {
                    result.setValue(data);
                } else {
                    result.setValue(Collections.emptyList());
                }
            }

            @Override
            public boolean onError(ApiException e) {
                result.setValue(Collections.emptyList());
                return super.onError(e);
            }
        });
        return result;
    }

    /**
     * 刷新列表
     */
    public void refreshList() {
        if (refreshing) {
            return;
        }
        // Removing the previous listener first keeps one live query. Without it, each refresh
        // would add another listener posting to fsItemsLiveData.
        this.disposeFsItems();
        // The assignment expression sets the flag and posts the same value in one step.
        loadingLiveData.setValue(this.refreshing = true);
        getRepository(FileUploader.class)
                .fetchTeamSpaces(new ResponseCallback<BaseDto<List<FsItem>>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The Realm query and listener are registered when the request starts, and
                        // the loading flag is cleared at the same point.
                        TeamSpaceViewModel.observeItemsOf(TeamSpaceViewModel.this);
                        loadingLiveData.setValue(TeamSpaceViewModel.this.refreshing = false);
                    }

                    @Override
                    public void onSuccess(BaseDto<List<FsItem>> responseDto) {

                    }
                });
    }

    /**
     * 关闭共享空间列表监听
     */
    public final void disposeFsItems() {
        // Nulling the field makes a second call do nothing and lets observeFsItems start fresh.
        if (this.fsItemResults != null) {
            this.fsItemResults.removeAllChangeListeners();
            this.fsItemResults = null;
        }
    }

    /**
     * 监听团队空间列表变化
     */
    public final void observeFsItems() {
        Realm realm = getRealm();
        // Brings this Realm instance up to the latest committed data before the query is built.
        realm.refresh();

        // findAllAsync returns at once with results that load in the background. The change
        // listener fires when loading completes and again on each later change.
        this.fsItemResults = this.getFsManager()
                .queryShareSpaceItems(realm)
                .findAllAsync();

        this.fsItemResults.addChangeListener((RealmChangeListener<RealmResults<FsItem>>) results -> {
            DebugLog.info(TAG, "TeamSpace realm list onChange|size:" + results.size());
            // The managed results are posted as they are; the fragment copies them out of Realm
            // before diffing.
            this.fsItemsLiveData.setValue(results);
            DebugLog.info(TAG, "TeamSpace realm list onChange end");
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the Realm listener so it no longer posts after the view model is destroyed.
        this.disposeFsItems();
    }

    /**
     * Static entry point that the anonymous callback in refreshList uses to call observeFsItems on
     * this view model.
     */
    public static void observeItemsOf(TeamSpaceViewModel teamSpaceViewModel) {
        teamSpaceViewModel.observeFsItems();
    }
}
