/*
 * Hosts the edit navigation graph for the "/ui/edit" route. On creation it seeds an EditViewModel
 * with the file id and create flag taken from the intent. ARouter injection has to run before
 * those values are read, because fileId and isCreate hold null and false until then. Afterwards
 * fileId follows the model's text. Back on the no-permission destination finishes the activity
 * instead of navigating.
 */
package com.iflytek.docs.business.edit.note;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseNavigationActivity;
import com.iflytek.docs.business.edit.EditViewModel;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 承载编辑笔记的Activity
 * <p>
 * 笔记查看
 * path: /ui/edit
 * params: fid
 */
@Route(path = "/ui/edit")
public class NoteActivity extends BaseNavigationActivity {
    @Autowired(name = "fid")
    public String fileId;
    @Autowired(name = "create")
    public boolean isCreate;
    public EditViewModel editViewModel;

    @Override
    public int setNavigationRes() {
        return R.navigation.edit_nav_graph;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills fileId and isCreate, which the next three lines depend on.
        ARouter.getInstance().inject(this);
        editViewModel = createViewModel(EditViewModel.class);
        editViewModel.setText(fileId);
        editViewModel.setLoading(isCreate);
        // Whenever the model's text changes, fileId follows, so an id replaced in the model is
        // reflected here.
        editViewModel.getText().observe(this, s -> {
            fileId = s;
        });

    }

    @Override
    public void onBackPressed() {
        if (mNavController.getCurrentDestination().getId() == R.id.nonePermissionFragment) {
            // On this destination there is nothing to go back to inside the graph, so the activity
            // closes.
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean enableAppPermissionCheck() {
        return true;
    }
}
