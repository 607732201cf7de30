/*
 * Hosts the edit navigation graph for one document and passes the fid and create values it
 * receives through routing to a shared EditViewModel, which fragments in the graph read. The
 * activity's own fid then follows the view model's fid LiveData, so a fid set later replaces the
 * value from the intent.
 */
package com.iflytek.docs.business.edit;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseNavigationActivity;

import unnamed.RouterManager;

@Route(path = "/ui/edit")
public class EditActivity extends BaseNavigationActivity  {
    public EditViewModel viewModel;
    @Autowired(name = "fid")
    public String fid;
    @Autowired(name = "create")
    public boolean create;

    @Override
    public int setNavigationRes() {
        return R.navigation.edit_nav_graph;
    }

    @Override
    public boolean enableAppPermissionCheck() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // On the no-permission screen, back closes the whole activity rather than navigating back
        // from that screen.
        if (mNavController.getCurrentDestination().getId() == R.id.nonePermissionFragment) {
            finish();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注入路由参数
        RouterManager.getInstance().inject(this);

        viewModel = createViewModel(EditViewModel.class);
        // Routing injection must run first, or fid is still null and create still false when
        // handed to the view model.
        viewModel.setFid(fid);
        viewModel.setCreate(create);
        viewModel.getFidLiveData().observe(this, v -> {
            fid = v;
        });
    }
}
