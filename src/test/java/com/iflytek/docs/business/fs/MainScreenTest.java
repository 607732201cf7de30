package com.iflytek.docs.business.fs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.iflytek.docs.R;
import com.iflytek.docs.business.MainActivity;
import com.iflytek.docs.business.desktop.RecentFsListFragment;
import com.iflytek.docs.business.search.SearchActivity;
import com.iflytek.docs.business.setting.UserGuideActivity;

import org.junit.Test;

import unnamed.AppConfigs;

/** Jobs A8 (the main shell's create button and Back) and C6 (the desktop's toolbar and guide link). */
public class MainScreenTest extends FsScreenTestBase {

    private static int tab(String key) {
        return AppConfigs.getDestinations().get(key).id;
    }

    @Test
    public void a8_theCreateButtonLeavesWithTheMineTabAndBackReturnsToTheDesktopThenExits() {
        MainActivity main = openMain();
        assertFalse(main.mBtnCreate.isOrWillBeHidden());

        tap(main.navView.findViewById(tab("main/tabs/mine")));
        idle(500);
        assertTrue(main.mBtnCreate.isOrWillBeHidden());

        main.onBackPressed();
        idle(500);
        assertEquals(tab("main/tabs/desktop"), main.navView.getSelectedItemId());
        assertFalse(main.mBtnCreate.isOrWillBeHidden());

        main.onBackPressed();
        waitForToast(text(R.string.tip_exit_app));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void c6_searchAndTheGuideOpenFromTheDesktop() {
        MainActivity main = openMain();
        RecentFsListFragment recent = fragment(main, RecentFsListFragment.class);
        waitUntil(() -> recent.emptyView.getVisibility() == View.VISIBLE);

        press(main.findViewById(R.id.btn_bar_search));
        nextScreen(SearchActivity.class);
        ViewGroup empty = recent.emptyView;
        press(empty.getChildAt(empty.getChildCount() - 1));
        nextScreen(UserGuideActivity.class);
    }
}
