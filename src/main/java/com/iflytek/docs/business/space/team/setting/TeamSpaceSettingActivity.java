/*
 * Hosts the team space settings navigation graph. On create it pulls the space id ("fid") out of
 * the route extras through ARouter injection. It then publishes that id in the view model's
 * previewUrlLiveData, where the graph's fragments read it as their space id.
 */
package com.iflytek.docs.business.space.team.setting;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseNavigationActivity;
import com.iflytek.docs.business.space.team.TeamSpaceViewModel;
import com.iflytek.docs.common.utils.StatusBarUtil;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 *  团队空间设置界面
 */
@Route(path = "/ui/space/setting")
public class TeamSpaceSettingActivity extends BaseNavigationActivity {

    /**
     * Set by ARouter injection from the "fid" extra; null if the route did not supply it.
     */
    @Autowired(name = "fid")
    public String fid;

    public TeamSpaceViewModel viewModel;

    @Override
    public int setNavigationRes() {
        return R.navigation.space_setting_nav_graph;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The status bar is made transparent before super.onCreate.
        StatusBarUtil.setStatusBarTransparent(this);
        super.onCreate(savedInstanceState);
        // Injection must come before setValue below, or null would be published as the space id.
        ARouter.getInstance().inject(this);

        viewModel = createViewModel(TeamSpaceViewModel.class);
        // setValue is synchronous, so a later getValue on this same instance returns the id at
        // once.
        viewModel.previewUrlLiveData.setValue(fid);
    }

}
