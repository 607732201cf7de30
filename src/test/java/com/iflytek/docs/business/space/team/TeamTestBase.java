package com.iflytek.docs.business.space.team;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.docs.R;
import com.iflytek.docs.business.MainActivity;
import com.iflytek.docs.business.fs.FsTestBase;
import com.iflytek.docs.view.AppBottomBar;

import org.junit.Before;

import standin.TeamRoutes;
import unnamed.TaskManager;

/** Ann signed in with the team tab one tap away, and a fresh transfer queue. */
public abstract class TeamTestBase extends FsTestBase {
    protected TeamRoutes teams;

    @Before
    public void freshTransfers() {
        teams = TeamRoutes.of(server);
        TaskManager.instance = null;
    }

    /** The main screen on its team tab. */
    protected static TeamSpaceListFragment openTeamTab() {
        MainActivity main = openMain();
        AppBottomBar bar = main.findViewById(R.id.nav_view);
        bar.setSelectedItemId(bar.getMenu().getItem(2).getItemId());
        Fragment[] tab = new Fragment[1];
        waitUntil(() -> (tab[0] = main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
                .getPrimaryNavigationFragment()) instanceof TeamSpaceListFragment
                && !((TeamSpaceListFragment) tab[0]).binding.hasPendingBindings());
        return (TeamSpaceListFragment) tab[0];
    }

    /** The row views a list shows once laid out. */
    protected static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }
}
