/*
 * Keeps the desktop file list for one filter type: it asks FsListRepo for the list, then reads the
 * stored FsItem rows from Realm and turns them into DesktopItem values for desktopList.
 * fetchDesktopList blocks overlapping requests with the fetching flag, drops the previous Realm
 * listener, and on completion calls observeFsItems, which queries, registers a change listener and
 * publishes the current result. Refreshes come from refreshData, which also sets loading, or from
 * the network and resume hooks through a one-second throttle; onDestroy releases the listener.
 */
package com.iflytek.docs.business.desktop;

import androidx.lifecycle.MutableLiveData;

import com.iflytek.docs.App;
import com.iflytek.docs.R;
import com.iflytek.docs.business.fs.vm.FsListViewModel;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.libcommon.http.data.BaseDto;
import com.iflytek.libcommon.http.exception.ApiException;

import io.realm.OrderedCollectionChangeSet;

import java.util.Collections;
import java.util.List;

import unnamed.DebugLog;
import unnamed.FsListRepo;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.Realm;
import io.realm.RealmResults;
import unnamed.ResponseCallback;
import unnamed.DesktopItem;

public class DesktopViewModel extends FsListViewModel {

    /**
     * Starts as an empty list so observers never read null before the first query.
     */
    public MutableLiveData<List<DesktopItem>> desktopList = new MutableLiveData<>(Collections.emptyList());

    /**
     * Read at fetch and query time; changing it reloads nothing until the next fetch.
     */
    public MutableLiveData<String> filterType = new MutableLiveData<>();

    /**
     * Held so its change listener can be removed; null when no query is active.
     */
    public RealmResults<FsItem> realmResults;
    /**
     * Zero means throttledRefresh has never been called.
     */
    public long lastRefreshTime = 0L;
    public boolean fetching = false;

    @Override
    public void initRepositories() {
        registerRepository(new FsListRepo());
    }

    public void onRefreshReset() {
    }

    // 刷新桌面列表
    public void refreshData() {
        loading.setValue(true);  //刷新标志。
        fetchDesktopList();
    }


    // 获取桌面列表（最近、创建、收藏、协作）
    public final void fetchDesktopList() {
        // A call made while a request is running is dropped, not queued; the flag is reset only in
        // onComplete.
        if (fetching) {
            return;
        }

        fetching = true;
        // Detaching the old results first stops their listener from publishing a list for a stale
        // filter while the new request runs.
        releaseRealmList();
        getRepository(FsListRepo.class).getDestTopListData(filterType.getValue(),
                new ResponseCallback<BaseDto<List<DesktopItem>>>() {
                    @Override
                    public void onSuccess(BaseDto<List<DesktopItem>> response) {
                        Object data = response.data;
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // 请求结束后，从Realm读取并监听列表
                        observeFsItems();
                        fetching = false;
                        loading.setValue(false);
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public boolean onFail(ApiException e) {
                        DebugLog.errorWithThrowable("DesktopViewModel", "getDesktopListData onFail", e);
                        return true;
                    }
                });
    }


    // 从realm里面查询desktop的东西，并监听变化
    public final void observeFsItems() {
        Realm realm = getRealm();
        realm.refresh();  // 刷新
        // The filter is read again here, so it matches the request only if it did not change in
        // between.
        realmResults = getFsManager().queryDesktopItems(realm, filterType.getValue()).findAll();
        realmResults.addChangeListener(new OrderedRealmCollectionChangeListener<RealmResults<FsItem>>() {
            @Override
            public void onChange(RealmResults<FsItem> results, OrderedCollectionChangeSet
                    changeSet) { // 最后重新显示ui。
                DebugLog.info("DesktopViewModel", "desktop realm list onChange" + "|size:" + results.size());
                DebugLog.info("DesktopViewModel", "desktop realm list changeSet state:" + changeSet.getState().name());
                List<DesktopItem> desktopListData = getRepository(FsListRepo.class).buildDesktopItems(results);
                desktopList.setValue(desktopListData); // 显示desktop列表。

                DebugLog.info("DesktopViewModel", "desktop realm list onChange end");
            }
        });
        // A synchronous query's listener runs only on later changes: show what the fetch stored now.
        desktopList.setValue(getRepository(FsListRepo.class).buildDesktopItems(realmResults));
    }

    // 返回tab分类对应显示的文字
    public String getTabTitle(String tabType) {
        String title = "";
        // Switching on a null String throws NullPointerException; any value other than all or mine
        // returns an empty string.
        switch (tabType) {
            case "all":
                title = App.getAppContext().getResources().getString(R.string.desktop_tab_recent);
                break;
            case "mine":
                title = App.getAppContext().getResources().getString(R.string.desktop_tab_mine);
                break;
            default:
                break;
        }
        return title;
    }

    // 网络连接成功时，刷新桌面列表
    public void onNetConnectedRefresh() {
        DebugLog.info("DesktopViewModel", "onNetConnectedRefresh");
        throttledRefresh();
    }

    // 前后台切换时，刷新桌面列表
    public void onResumeRefresh() {
        DebugLog.info("DesktopViewModel", "onResumeRefresh");
        throttledRefresh();
    }

    // 距上次调用超过1秒才刷新
    public final void throttledRefresh() {
        // The first call only records the time. Example: calls at 5000 ms and 5500 ms fetch
        // nothing (500 is not over 1000), and a call at 7000 ms fetches. The time is updated on
        // every call, so the gap is measured from the previous call, whether it fetched or not.
        if (lastRefreshTime != 0 && System.currentTimeMillis() - lastRefreshTime > 1000) { //只读取超过1秒的
            fetchDesktopList();
        }
        lastRefreshTime = System.currentTimeMillis();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseRealmList();
    }

    public final void releaseRealmList() {
        if (realmResults != null) {
            // Removing listeners before dropping the reference stops Realm from calling back into
            // this view model after onDestroy.
            realmResults.removeAllChangeListeners();
            realmResults = null;
        }
    }
}
