/*
 * Drives the main space list, adding tabs, a list mode and paged server loading to the folder view
 * model. refreshList resets paging and requests page 1, and each page's ids are added to
 * loadedIds. When a request completes, the local query is replaced by one built from those ids, or
 * by a local-only query if no page arrived, and the results reach the screen through dataLive.
 * Tabs 3 and 4 sort and page remotely; other tabs re-run a local query.
 */
package com.iflytek.docs.business.space;

import androidx.lifecycle.MutableLiveData;

import com.iflytek.libcommon.http.data.BaseDto;
import com.iflytek.libcommon.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import unnamed.DebugLog;
import unnamed.FsItemQuery;
import unnamed.RealmResultsFsItemSnapshot;
import unnamed.ResponseCallback;
import unnamed.SpaceFsRepository;

public class SpaceMainViewModel extends SpaceViewModel {

	/**
	 * Initial values: list mode 1, tab 0, root folder "0", and no further pages until resetPaging
	 * sets hasMore.
	 */
	public MutableLiveData<Integer> listMode = new MutableLiveData<>(1);
	public MutableLiveData<Integer> tabType = new MutableLiveData<>(0);

	public MutableLiveData<String> parentFid = new MutableLiveData<>("0");

	public MutableLiveData<Boolean> hasMore = new MutableLiveData<>(false);

	/**
	 * Next page number to request; it starts at 1 and advances only after a page returns code 0.
	 */
	public int pageIndex = 1;
	public boolean pageLoading = false;

	/**
	 * Ids from every page loaded since the last reset, fed to the remote-ordered local query.
	 */
	public List<String> loadedIds = new ArrayList<>();


	public void onTabChanged(Integer newType) {
		tabType.setValue(newType);
		//重新加载数据
		refreshFirstPage();
	}


	/**
	 * 加载一页云端数据
	 */
	public final void loadPage(String parentFid, int pageMode) {
		// hasMore starts out false, so a page is fetched only after resetPaging has turned it on.
		if (!hasMore.getValue()) {
			DebugLog.info("SpaceViewModel", "loadDatas no more page");
			return;
		}
		DebugLog.info("SpaceViewModel", "loadDatas run|parentFid:" + parentFid);
		pageLoading = true;

		int tt = tabType.getValue();

		cancelQuery();

		SpaceFsRepository repository = getRepository(SpaceFsRepository.class);
		repository.getSpaceListData(parentFid, tt, pageMode, orderConditionLive.getValue()
			, new ResponseCallback<BaseDto<List<String>>>() {
				// 本次请求是否成功加载了一页数据
				boolean hasLoadedPage = false;

				@Override
				public boolean onError(ApiException ae) {
					return true;
				}

				@Override
				public void onSuccess(BaseDto<List<String>> nd) {
					if (nd.getCode() == 0) {
						pageIndex++;
						loadedIds.addAll(nd.getData());
						hasLoadedPage = true;
					}
				}

				@Override
				public void onComplete() {
					// 根据仓库的结果来判断是否还有更多...
					boolean more = repository.getHasMore();
					if (!more) {
						DebugLog.info("SpaceViewModel", " on success no more page");
						SpaceMainViewModel.this.hasMore.setValue(false);
					} else {
						SpaceMainViewModel.this.hasMore.setValue(true);
					}
					if (hasLoadedPage) {
						// 加载到数据，注册本地数据的监听...
						registerDataListener(parentFid);
					} else {
						registerOfflineDataListener(parentFid);
						// pageMode carries the page number, so 1 means the first page; a first
						// page that did not return code 0 ends paging even when the repository
						// reports more.
						if (pageMode == 1) {
							// 首页加载不到数据时不再加载更多
							SpaceMainViewModel.this.hasMore.setValue(false);
						}
					}
					pageLoading = false;
					loading.setValue(false);
				}
			});
	}


	/**
	 * 加载更多(分页加载)
	 */
	public void loadMoreData(String parentFid) {
		if (pageLoading) {
			showError("正在加载下一页");
			return;
		}
		int tt = tabType.getValue();
		// Only tabs 3 and 4 page from the server; other tabs return without loading.
		if (tt != 4 &&
			tt != 3
		) {
			return;
		}
		// E.g. after a refresh that loaded page 1, pageIndex is 2, so this requests page 2.
		loadPage(parentFid, pageIndex);
	}


	// 下拉刷新
	public void refreshList(String parentFid) {
		if (loading.getValue()) {
			return;
		}
		// Set here and cleared in the request's onComplete, which blocks a second refresh in the
		// meantime.
		loading.setValue(true);
		resetPaging();
		loadPage(parentFid, pageIndex);
	}


	// 注册本地数据查询
	public final void registerDataListener(String parentFid) {
		DebugLog.info("SpaceViewModel", "registerDataListener:" + parentFid);

		OrderCondition condition = getSpaceOptions().getOrderCondition();
		int tabType = this.tabType.getValue();
		int listMode = this.listMode.getValue();
		// Refreshed first so the query sees writes made since the last Realm refresh.
		getRealm().refresh();
		//查询本地文件列表，按条件排序显示...
		fsItemQuery = RealmResultsFsItemSnapshot.of(FsItemQuery.createQueryByType(
			parentFid,
			listMode, tabType, loadedIds, condition));
		fsItemQuery.observe((realmResults) -> {
			DebugLog.info("SpaceViewModel", "space tab " + String.valueOf(this.tabType.getValue()) + " list set data,size:" + realmResults.size());
			dataLive.setValue(realmResults);
		});
	}


	// 注册本地数据查询(已下载)
	public final void registerOfflineDataListener(String parentFid) {
		DebugLog.info("SpaceViewModel", "registerOfflineDataListener:" + parentFid);

		OrderCondition condition = getSpaceOptions().getOrderCondition();
		int tabType = this.tabType.getValue();
		int listMode = this.listMode.getValue();
		getRealm().refresh();
		fsItemQuery = RealmResultsFsItemSnapshot.of(FsItemQuery.createListQuery(parentFid, listMode, tabType, condition));
		fsItemQuery.observe((realmResults) -> {
			DebugLog.info("SpaceViewModel", "space tab " + String.valueOf(this.tabType.getValue()) + " list set offline data,size:" + realmResults.size());
			dataLive.setValue(realmResults);
		});
	}

	@Override
	public void refreshItems() {
		Integer tabType = this.tabType.getValue();
		String parentFid = this.parentFid.getValue();
		DebugLog.info("SpaceViewModel", "onSort:tabType" + tabType);
		// 远程排序
		if (tabType == 3 ||
			tabType == 4
		) {
			refreshList(parentFid);
		} else {
			// 本地排序
			cancelQuery();
			registerDataListener(parentFid);
		}
	}


	/**
	 * 重置分页相关属性
	 */
	public final void resetPaging() {
		loadedIds.clear();
		pageIndex = 1;
		hasMore.setValue(true);
	}


	public void loadMore() {
		loadMoreData("0");
	}


	public void refreshFirstPage() {
		refreshList("0");
	}


}
