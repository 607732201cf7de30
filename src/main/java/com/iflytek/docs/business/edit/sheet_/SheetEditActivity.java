/*
 * Hosts the sheet editor's navigation graph, copies the launch extras into fields, and pushes them
 * into a shared EditViewModel when the activity is created.
 */
package com.iflytek.docs.business.edit.sheet_;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseNavigationActivity;
import com.iflytek.docs.business.edit.EditViewModel;

import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.ScreenUtils;

@Route(path = "/ui/sheet_edit")
public class SheetEditActivity extends BaseNavigationActivity {

    @Autowired(name = "fid")
    public String fileId;

    @Autowired(name = "create")
    public boolean createMode;

    public EditViewModel viewModel;

    @Override
    public boolean enableAppPermissionCheck() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // On the no-permission screen, back closes the activity outright instead of going back
        // through the navigation graph; on any other screen, a change made through ScreenUtils is
        // undone first.
        if (mNavController.getCurrentDestination().getId() != R.id.nonePermissionFragment) {
            if (ScreenUtils.needsRestore()) {
                ScreenUtils.restore(this);
            }
            super.onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the view model calls below, since it fills fileId and createMode from
        // the intent.
        ARouter.getInstance().inject(this);
        viewModel = createViewModel(EditViewModel.class);
        viewModel.setText(fileId);
        viewModel.setLoading(createMode);
        // Keeps fileId matching the view model's text, so a later change to the id there is seen
        // by this activity.
        viewModel.getText().observe(this, s -> this.fileId = s);
    }

    @Override
    public int setNavigationRes() {
        return R.navigation.sheet_edit_nav_graph;
    }
}
