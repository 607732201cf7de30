/*
 * File list fragment whose paging, refresh and tab filtering are all delegated to a
 * SpaceMainViewModel. It observes that model's hasMore and tabType to update the list footer and
 * adapter, and uses the adapter in owner mode.
 */
package com.iflytek.docs.business;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.iflytek.docs.business.space.BaseFsFolderFragment;
import com.iflytek.docs.business.space.SpaceMainViewModel;
import com.iflytek.docs.business.space.SpaceViewModel;
import com.iflytek.docs.business.space.adapter.SpaceAdapter2;
import com.iflytek.docs.common.db.tables.FsItem;

import java.util.List;

public class SpecialFsListFragment extends BaseFsFolderFragment {


    public void onFilterSelected(int filterType) {
        this.getSpaceViewModel().onTabChanged(filterType);
    }

    public void loadData() {
        this.getSpaceViewModel().loadMore();
    }

    /**
     * The list was pulled past its end: the next page is loaded.
     */
    @Override
    public void onLoadComplete() {
        // Reaching the end of the list requests the next page from the view model.
        loadData();
    }

    @Override
    public boolean hasToolBar() {
        return false;
    }


    @Override
    public int getFolderType() {
        // Folder type is the current tab type held in the view model's tabType LiveData.
        return this.getSpaceViewModel().tabType.getValue();
    }

    @Override
    public void updateItems(List<FsItem> items) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.getSpaceViewModel().hasMore.observe(this.getViewLifecycleOwner(), hasMore -> {
            // The no-more footer shows only once the view model reports there are no more pages.
            this.mNoMoreAdapter.setNoMoreVisible(!hasMore);
        });
        this.getSpaceViewModel().tabType.observe(this.getViewLifecycleOwner(), type -> {
            ((SpaceAdapter2) this.mNoMoreAdapter.getWrappedAdapter()).setSpaceType(type);
        });
        ((SpaceAdapter2) this.mNoMoreAdapter.getWrappedAdapter()).setOwnerMode(true);
    }

    @Override
    public void onRefresh() {
        this.getSpaceViewModel().refreshFirstPage();
    }

    public SpaceMainViewModel spaceMainViewModel;

    @Override
    public SpaceViewModel createSpaceViewModel() {
        // The base class keeps this result in mSpaceViewModel, which getSpaceViewModel casts back
        // to SpaceMainViewModel.
        return this.createViewModel(SpaceMainViewModel.class);
    }


    public final SpaceMainViewModel getSpaceViewModel() {
        // The cast result is cached; while mSpaceViewModel is still null, the cache stays null and
        // the cast is retried on the next call.
        if (this.spaceMainViewModel == null) {
            this.spaceMainViewModel = (SpaceMainViewModel) this.mSpaceViewModel;
        }
        return this.spaceMainViewModel;
    }
}
