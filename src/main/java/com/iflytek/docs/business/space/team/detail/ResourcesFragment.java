/*
 * Folder list for one team space, reusing BaseFsFolderFragment with the SpaceMainViewModel built
 * by createSpaceViewModel. The fid from its arguments becomes the view model's parent folder.
 * Refresh and load-more are forwarded to the view model with that fid, and the base toolbar is
 * hidden.
 */
package com.iflytek.docs.business.space.team.detail;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.docs.business.space.BaseFsFolderFragment;
import com.iflytek.docs.business.space.SpaceMainViewModel;
import com.iflytek.docs.business.space.SpaceViewModel;
import com.iflytek.docs.common.db.tables.FsItem;

import java.util.List;

public class ResourcesFragment extends BaseFsFolderFragment {

    public SpaceMainViewModel spaceMainViewModel;
    public String fid;

    /**
     * The only place the fid argument is set; a fragment created another way has null arguments.
     */
    public static ResourcesFragment newInstance(String fid) {
        Bundle args = new Bundle();
        args.putString("fid", fid);
        ResourcesFragment fragment = new ResourcesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast relies on mSpaceViewModel being the SpaceMainViewModel that
        // createSpaceViewModel returns.
        this.spaceMainViewModel = (SpaceMainViewModel) mSpaceViewModel;

        this.fid = getArguments().getString("fid");
        spaceMainViewModel.parentFid.setValue(fid);
        spaceMainViewModel.listMode.setValue(2);

        onRefresh();
    }

    @Override
    public void onRefresh() {
        // tabType is set again on every refresh, before the list for fid reloads.
        spaceMainViewModel.tabType.setValue(5);
        spaceMainViewModel.refreshList(fid);
    }

    @Override
    public void loadMore() {
        spaceMainViewModel.loadMoreData(fid);
    }

    /**
     * Empty because loading starts in onActivityCreated through onRefresh instead.
     */
    @Override
    public void initData() {}

    /**
     * Empty, so the base class's item updates do nothing here.
     */
    @Override
    public void updateItems(List<FsItem> items) {}

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getToolBar().setVisibility(View.GONE);
    }

    @Override
    public SpaceViewModel createSpaceViewModel() {
        return createViewModel(SpaceMainViewModel.class);
    }
}
