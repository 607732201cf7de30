/*
 * Hosts the change-mobile navigation graph as a routed activity; a back press closes the activity
 * outright rather than using the default back handling.
 */
package com.iflytek.docs.business.user.accountsetting;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseNavigationActivity;

@Route(path = "/ui/change/mobile")
public class ChangeMobileActivity extends BaseNavigationActivity {

    @Override
    public int setNavigationRes() {
        return R.navigation.change_mobile_graph;
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
