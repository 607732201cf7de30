/*
 * Lists the files of one folder inside a space. It titles itself with the folder name from the
 * post data its host supplies and loads the folder's content 200 ms after the activity is created.
 * It also hides both tab buttons and their lines.
 */
package com.iflytek.docs.business.space;

import com.blankj.utilcode.util.ToastUtils;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.docs.business.fs.ui.BaseSpaceFragment;


/**
 * 空间文件夹内的文件列表页
 */
public class SpaceFragment extends BaseSpaceFragment {

    @Override
    public void updateTabSelection(int curPosition) {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without post data it only shows a toast: no title is set and nothing is loaded.
        if (getPostData() == null) {
            ToastUtils.showShort("文件夹参数为空");
            return;
        }
        setTitle(getPostData().getName());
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
        btnTabSpaceCol.setVisibility(View.GONE);
        btnTabSpaceMine.setVisibility(View.GONE);
        lineCol.setVisibility(View.GONE);
        lineMine.setVisibility(View.GONE);
    }
}
