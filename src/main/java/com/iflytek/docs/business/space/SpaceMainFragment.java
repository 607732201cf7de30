/*
 * Top-level space list: fixed post data is set at construction and the title comes from
 * R.string.title_space_mine. Content loads 200 ms after activity creation, and the toolbar back
 * button is hidden.
 */
package com.iflytek.docs.business.space;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.docs.R;
import com.iflytek.docs.business.fs.ui.BaseSpaceFragment;
import com.iflytek.docs.business.space.beans.FsPostData;

public class SpaceMainFragment extends BaseSpaceFragment {

    public SpaceMainFragment() {
        // Set in the constructor, so the post data is already present before any lifecycle
        // callback, unlike SpaceFragment, which depends on its host.
        setPostData(FsPostData.create("0", null));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle(getResources().getString(R.string.title_space_mine));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadSpaceData();
            }
        }, 200);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAppToolBar.setBackBtnVisible(View.GONE);
    }
}
