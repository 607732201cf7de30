/*
 * Hosts the collaboration screen. The activity inflates its layout and lets ARouter fill fileId
 * from the "fid" extra. It then passes the layout's nav_host_fragment, that fragment's
 * NavController and the collaboration_nav_graph resource to NavigationSetup.setup.
 */
package com.iflytek.docs.business.collaboration;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseActivity;

import unnamed.NavigationSetup;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/ui/collaboration")
public class CollaborationActivity extends BaseActivity {
    @Autowired(name = "fid")
    public String fileId;

    public String getFileId() {
        return fileId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collaboration);

        // Injection runs before the navigation setup below, so fileId is already set when
        // NavigationSetup.setup runs.
        ARouter.getInstance().inject(this);

        // This lookup needs setContentView to have run first, because the fragment lives in that
        // layout.
        Fragment navHostFragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);

        NavController navController = NavHostFragment.findNavController(navHostFragment);

        NavigationSetup.setup(this, navHostFragment.getChildFragmentManager(),
                navController, navHostFragment.getId(), R.navigation.collaboration_nav_graph);
    }
}
