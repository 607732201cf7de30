/*
 * Upload tab of the transfer screen: it sets the upload empty prompt and feeds each list from
 * TaskManager's jobs live data into the base updateItems diff.
 */
package com.iflytek.docs.business.space.team.transfer;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.docs.R;

import unnamed.TaskManager;

public class UploadListFragment extends TransferListFragment {

    /**
     * Creates the page with an empty argument bundle.
     */
    public static UploadListFragment newInstance(){
        Bundle args = new Bundle();
        UploadListFragment fragment = new UploadListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEmptyView.setPrompt(getString(R.string.no_uploading_task));

        // Bound to the view lifecycle, so updates stop when the view is destroyed.
        TaskManager.getInstance().getJobsLiveData().observe(getViewLifecycleOwner(), this::updateItems);

    }

}
