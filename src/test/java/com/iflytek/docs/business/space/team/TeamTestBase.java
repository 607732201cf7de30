package com.iflytek.docs.business.space.team;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.docs.R;
import com.iflytek.docs.business.MainActivity;
import com.iflytek.docs.business.fs.FsTestBase;
import com.iflytek.docs.view.AppBottomBar;

import com.iflytek.docs.business.space.team.detail.GuideDialog;
import com.iflytek.docs.business.space.team.detail.ResourcesFragment;
import com.iflytek.docs.business.space.team.setting.SettingFragment;
import com.iflytek.docs.business.space.team.detail.TeamSpaceDetailFragment;
import com.iflytek.docs.common.db.tables.FsItem;

import org.junit.Before;

import java.util.ArrayList;
import java.util.List;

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

    /** The team tab, then the space it lists opened (the user is in one). */
    protected static TeamSpaceDetailFragment openSpace() {
        return openSpace(openTeamTab());
    }

    /** The space the team list shows (the user is in one), opened from it. */
    protected static TeamSpaceDetailFragment openSpace(TeamSpaceListFragment list) {
        waitUntil(() -> list.teamSpaceAdapter.getItemCount() == 1);
        tap(row(list.binding.recycleView, 0).itemView);
        return shown(follow(), TeamSpaceDetailFragment.class);
    }

    /** A space's settings, as its name and the guide lead there. */
    protected static SettingFragment openSettings() {
        return openSettings(openSpace());
    }

    protected static SettingFragment openSettings(TeamSpaceDetailFragment space) {
        tap(space.mTvName);
        GuideDialog guide = (GuideDialog) space.getChildFragmentManager().findFragmentByTag("guide_dialog");
        tap(guide.getDialog().findViewById(R.id.ll_setting));
        return shown(follow(), SettingFragment.class);
    }

    /** The screen a navigation activity shows, once it is that one. */
    protected static <T extends Fragment> T shown(FragmentActivity activity, Class<T> screen) {
        Fragment[] shown = new Fragment[1];
        waitUntil(() -> screen.isInstance(shown[0] = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment()) && shown[0].isResumed());
        return screen.cast(shown[0]);
    }

    /** A space's file page, once loaded. */
    protected static ResourcesFragment filePage(TeamSpaceDetailFragment space) {
        ResourcesFragment[] page = new ResourcesFragment[1];
        waitUntil(() -> (page[0] = (ResourcesFragment) space.getChildFragmentManager().findFragmentByTag("f0")) != null
                && page[0].mSpaceViewModel.dataLive.getValue() != null);
        return page[0];
    }

    /** The names a space's file page shows. */
    protected static List<String> fileNames(TeamSpaceDetailFragment space) {
        List<String> names = new ArrayList<>();
        for (FsItem item : filePage(space).mSpaceViewModel.dataLive.getValue()) {
            names.add(item.getName());
        }
        return names;
    }

    /** A finger on a row of a file list, lifted after so long (a tap, or a long press past half a second). */
    protected static void press(RecyclerView list, int position, long holdMillis) {
        View child = row(list, position).itemView;
        float x = child.getLeft() + 1;
        float y = child.getTop() + child.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        idle(holdMillis);
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle(50);
    }

    /** Taps the row of a bottom sheet (ModifyDialog, the more menus) that shows the text. */
    protected static void choose(DialogFragment sheet, String text) {
        waitUntil(() -> sheet.getDialog() != null && sheet.getDialog().isShowing());
        ArrayList<View> found = new ArrayList<>();
        sheet.getDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !text.equals(((TextView) v).getText().toString()));
        assertEquals(text, 1, found.size());
        // the row that takes the tap holds the text
        View row = found.get(0);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        tap(row);
    }

    /** The row views a list shows once laid out and bound. */
    protected static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.ViewHolder[] row = new RecyclerView.ViewHolder[1];
        waitUntil(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return !list.hasPendingAdapterUpdates() && (row[0] = list.findViewHolderForAdapterPosition(position)) != null;
        });
        // the rows' bindings run on the next frame
        idle(50);
        return row[0];
    }
}
