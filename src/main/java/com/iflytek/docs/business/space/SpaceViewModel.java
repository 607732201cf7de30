/*
 * Base view model for a space folder list. It fetches the folder's children from the server, then
 * runs a local Realm query on that folder in the current order and publishes each result set
 * through dataLive. loadFolderList is skipped while loading is set, drops the running query first,
 * posts the response to dtoLive for the screen and clears loading on completion. fsItemQuery is
 * the live query; it is cancelled before being replaced and when the model is destroyed.
 */
package com.iflytek.docs.business.space;

import androidx.lifecycle.MutableLiveData;

import com.iflytek.docs.business.desktop.beans.LayoutType;
import com.iflytek.docs.business.fs.vm.FsListViewModel;
import com.iflytek.docs.business.space.beans.FsPostData;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.libcommon.http.data.BaseDto;
import com.iflytek.libcommon.http.exception.ApiException;

import java.util.List;

import unnamed.DebugLog;
import unnamed.FsItemQuery;
import unnamed.FsRepository;
import unnamed.RealmResultsFsItemSnapshot;
import unnamed.ResponseCallback;
import unnamed.SpaceFsRepository;
import unnamed.SpaceOptions;

public class SpaceViewModel extends FsListViewModel {

	public FsPostData postData;

	/**
	 * Created lazily by getSpaceOptions; the field has no initializer, so the instance created
	 * while the fields below are initialised is kept.
	 */
	public SpaceOptions spaceOptions;


	public MutableLiveData<LayoutType> layoutTypeLive = new MutableLiveData<>(
		getSpaceOptions().getLayoutType());
	// 排序条件
	public MutableLiveData<OrderCondition> orderConditionLive = new MutableLiveData<>(
		getSpaceOptions().getOrderCondition());

	public MutableLiveData<RealmResultsFsItemSnapshot<FsItem>> dataLive = new MutableLiveData<>();

	public MutableLiveData<BaseDto> dtoLive = new MutableLiveData<>();


	public RealmResultsFsItemSnapshot<FsItem> fsItemQuery;


	public void setPostData(FsPostData postData) {
		this.postData = postData;
	}


	@Override
	public void initRepositories() {
		registerRepository(new SpaceFsRepository());
		registerRepository(new FsRepository());
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		cancelQuery();
	}


	/**
	 * 请求文件夹下的文件列表
	 */
	public void loadFolderList() {
		if (loading.getValue()) {
			return;
		}
		DebugLog.info("SpaceViewModel", "getFolderListData run");

		cancelQuery();

		loading.setValue(true);

		SpaceFsRepository repository = getRepository(SpaceFsRepository.class);
		repository.getFsFolderListData(getPostData().getFid(),
			new ResponseCallback<BaseDto<List<FsItem>>>() {
				@Override
				public boolean onError(ApiException ae) {
					// A failed request still shows whatever the folder holds locally.
					observeItems();
					DebugLog.errorWithThrowable("SpaceViewModel", "==>getSpaceListDataByMine fail", ae);
					return true;
				}

				@Override
				public void onSuccess(BaseDto<List<FsItem>> nd) {
					// A non-zero code leaves the list query unchanged; FsFolderFragment reacts to
					// it through dtoLive.
					if (nd.code == 0) {
						observeItems();
					}
					dtoLive.setValue(BaseDto.same(nd));
				}

				@Override
				public void onComplete() {
					loading.setValue(false);
				}
			});
	}


	public FsPostData getPostData() {
		return postData;
	}


	public SpaceOptions getSpaceOptions() {
		if (spaceOptions == null) {
			spaceOptions = new SpaceOptions();
		}
		return spaceOptions;
	}

	/**
	 * 远程数据同步到本地后，进行查询
	 */
	public final void observeItems() {
		getRealm().refresh();
		fsItemQuery = RealmResultsFsItemSnapshot.of(FsItemQuery
			.createFolderQuery(getPostData().getFid(), orderConditionLive.getValue()));
		fsItemQuery.observe(realmResults -> {
			DebugLog.info("SpaceViewModel", "space data onChanged:" + realmResults.size());
			dataLive.setValue(realmResults);
		});
	}

	/**
	 * Rebuilds the local query without a server request; SpaceMainViewModel overrides this to page
	 * tabs 3 and 4 remotely.
	 */
	public void refreshItems() {
		cancelQuery();
		observeItems();
	}


	// 下拉刷新
	public void refresh() {
		loadFolderList();
	}


	public void cancelQuery() {
		if (fsItemQuery != null) {
			fsItemQuery.cancel();
		}
	}

}
