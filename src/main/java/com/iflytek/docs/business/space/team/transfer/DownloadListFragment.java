/*
 * Download tab of the transfer screen: it sets the empty prompt and feeds each emitted list of
 * file tasks from TaskManager into the shared list diff in updateItems.
 */
package com.iflytek.docs.business.space.team.transfer;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.docs.R;

import unnamed.TaskManager;

public class DownloadListFragment extends TransferListFragment {

    /**
     * Creates the page with an empty argument bundle.
     */
    public static DownloadListFragment newInstance(){
        Bundle args = new Bundle();
        DownloadListFragment fragment = new DownloadListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEmptyView.setPrompt(getString(R.string.no_downloading_task));

        // Bound to the view lifecycle, so updates stop when the view is destroyed. Each emission
        // replaces the whole displayed list.
        TaskManager.getInstance().getFileTasksLiveData().observe(getViewLifecycleOwner(), this::updateItems);

    }
}
