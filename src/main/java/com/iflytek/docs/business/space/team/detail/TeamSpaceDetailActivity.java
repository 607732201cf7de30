/*
 * Host for the team space detail navigation graph, opened through the route /ui/space/detail. It
 * copies the routed fid into TeamSpaceViewModel.previewUrlLiveData, where the detail and
 * add-teammate fragments read it.
 */
package com.iflytek.docs.business.space.team.detail;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseNavigationActivity;
import com.iflytek.docs.business.space.team.TeamSpaceViewModel;

import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/ui/space/detail")
public class TeamSpaceDetailActivity extends BaseNavigationActivity {
    public TeamSpaceViewModel teamSpaceViewModel;
    @Autowired(name = "fid")
    public String fid;

    @Override
    public int setNavigationRes() {
        return R.navigation.share_space_detail_nav_graph;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before fid is published below, or the view model would receive null.
        ARouter.getInstance().inject(this);
        teamSpaceViewModel = createViewModel(TeamSpaceViewModel.class);
        // Fragments read this value once when their views are created.
        teamSpaceViewModel.previewUrlLiveData.setValue(fid);
    }
}
