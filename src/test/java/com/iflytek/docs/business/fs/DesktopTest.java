package com.iflytek.docs.business.fs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.iflytek.docs.R;
import com.iflytek.docs.business.MainActivity;
import com.iflytek.docs.business.desktop.RecentFsListFragment;
import com.iflytek.docs.business.edit.note.NoteActivity;
import com.iflytek.docs.business.edit.sheet_.SheetEditActivity;
import com.iflytek.docs.business.space.FsFolderActivity;
import com.iflytek.docs.business.space.SpaceMainFragment2;
import com.iflytek.docs.business.space.beans.FsPostData;
import com.iflytek.docs.common.db.tables.FsItem;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import android.view.ViewGroup;

import standin.CollabRoutes;
import standin.DocsServer;
import unnamed.AppConfigs;
import unnamed.DocCacheManager;
import unnamed.LoadingDialog;

/** Jobs C1–C5 on the main screen's desktop tab, run as a user runs them. */
public class DesktopTest extends FsScreenTestBase {

    static {
        // The JDK server looks for idle connections each second instead of each 10 s (read as its
        // class loads), so a connection it would close at its default 30 s is gone by 31 s.
        System.setProperty("sun.net.httpserver.clockTick", "1000");
    }

    private static RecentFsListFragment recent(MainActivity main) {
        return fragment(main, RecentFsListFragment.class);
    }

    /** Bob's note "Team plan", which he shares with Ann, who is then signed in. */
    private FsItem noteBobShares() {
        DocsServer.Account bob = server.addAccount("13800000022", "Secret123", "Bob");
        signIn(bob);
        FsItem shared = doc("note", "Team plan", "0");
        CollabRoutes.of(server).file(shared.getFid(), bob.uid).roles.put(ann.uid, "editor");
        signIn(ann);
        return shared;
    }

    @Test
    public void c1_theDesktopListsRecentDocumentsAndTheMineFilterLeavesOutSharedOnes() {
        noteBobShares();
        doc("note", "Q3 goals", "0");
        doc("sheet", "Budget", "0");
        folder("Plans", "0");

        RecentFsListFragment recent = recent(openMain());
        waitForRows(recent.mListView, "Budget", "Q3 goals", "Team plan");

        press(recent.btnRecentFilter);
        ViewGroup filters = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(filters.getChildAt(1));
        waitForRows(recent.mListView, "Budget", "Q3 goals");
        assertEquals(text(R.string.desktop_tab_mine), recent.btnRecentFilter.getText().toString());
    }

    @Test
    public void c1_d1_aNoteSharedWithTheUserOutlastsTheSpaceTabsSync() {
        FsItem shared = noteBobShares();
        doc("note", "Q3 goals", "0");
        MainActivity main = openMain();
        waitForRows(recent(main).mListView, "Q3 goals", "Team plan");

        tap(main.navView.findViewById(AppConfigs.getDestinations().get("main/tabs/space").id));
        waitForRows(fragment(main, SpaceMainFragment2.class).mListView, "Q3 goals");
        tap(main.navView.findViewById(AppConfigs.getDestinations().get("main/tabs/desktop").id));
        assertNotNull("the shared note keeps its row", local(shared.getFid()));
        waitForRows(recent(main).mListView, "Q3 goals", "Team plan");
    }

    @Test
    public void c2_aPullAndAReturnToTheScreenBringWhatWasMadeElsewhere() throws InterruptedException {
        doc("note", "Q3 goals", "0");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle(500);
        RecentFsListFragment recent = recent(main.get());
        waitForRows(recent.mListView, "Q3 goals");

        noteElsewhere("From the web");
        pull(recent.refreshLayout);
        waitForRows(recent.mListView, "From the web", "Q3 goals");

        noteElsewhere("From the phone");
        Thread.sleep(1100); // the screen refreshes on return at most once a second (wall clock)
        main.pause().resume();
        waitForRows(recent.mListView, "From the phone", "From the web", "Q3 goals");
    }

    @Test
    public void c2_aPullAfterTheAppsConnectionsLayIdlePastTheJdkServersDefaultStillLoads() throws InterruptedException {
        doc("note", "Q3 goals", "0");
        RecentFsListFragment recent = recent(openMain());
        waitForRows(recent.mListView, "Q3 goals");

        Thread.sleep(32_000); // the app's pooled connections lie idle past the JDK server's default 30 s
        noteElsewhere("From the web");
        pull(recent.refreshLayout);
        waitForRows(recent.mListView, "From the web", "Q3 goals");
    }

    @Test
    public void c3_aTapOpensTheDocumentsEditorButNotWhileItSyncs() {
        FsItem goals = doc("note", "Q3 goals", "0");
        doc("sheet", "Budget", "0");
        RecyclerView list = recent(openMain()).mListView;

        press(row(list, "Q3 goals"));
        assertEquals(goals.getFid(), nextScreen(NoteActivity.class).getStringExtra("fid"));
        press(row(list, "Budget"));
        nextScreen(SheetEditActivity.class);

        DocCacheManager.lock(goals.getFid()); // the offline sync is uploading it
        press(row(list, "Q3 goals"));
        waitForToast("该文档正在同步，请稍后再试！");
        assertEquals(null, nextStarted());
        DocCacheManager.unlock();
    }

    @Test
    public void e4_aRenameFromTheMoreMenuShowsAndIsKept() {
        doc("note", "Q3 goals", "0");
        MainActivity main = openMain();
        RecyclerView list = recent(main).mListView;

        more(main, list, "Q3 goals", R.string.more_title_rename);
        enter("Q4 goals");

        waitForRows(list, "Q4 goals");
        assertEquals(List.of("Q4 goals"), serverNames("0"));
        assertTrue("the spinner showed while the rename ran",
                ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LoadingDialog));
        assertFalse("and is gone", main.loadingDialog.isShowing());
    }

    @Test
    public void e8_deleteAsksInTheWordsForADocumentAndMovesItToTheBin() {
        doc("note", "Q3 goals", "0");
        MainActivity main = openMain();
        RecyclerView list = recent(main).mListView;

        more(main, list, "Q3 goals", R.string.more_title_delete);
        MaterialDialog confirm = shownDialog();
        assertEquals(text(R.string.content_del_doc_confirm), shadowOf(confirm).getMessage().toString());
        tap(confirm.getActionButton(DialogAction.POSITIVE));

        waitForRows(list);
        assertTrue(serverNames("0").isEmpty());
        assertEquals(1, serverData("fs/recyclebin").getAsJsonArray().size());
    }

    @Test
    public void e9_collectAndUncollectMarkTheRowAndTheStandIn() {
        doc("note", "Q3 goals", "0");
        MainActivity main = openMain();
        RecyclerView list = recent(main).mListView;

        more(main, list, "Q3 goals", R.string.more_title_collect);
        waitUntil(() -> row(list, "Q3 goals").findViewById(R.id.iv_collect).getVisibility() == View.VISIBLE);
        assertEquals(1, serverData("fs/list?type=2&fid=0").getAsJsonArray().size());

        more(main, list, "Q3 goals", R.string.more_title_un_collect);
        waitUntil(() -> row(list, "Q3 goals").findViewById(R.id.iv_collect).getVisibility() == View.GONE);
        assertEquals(0, serverData("fs/list?type=2&fid=0").getAsJsonArray().size());
    }

    @Test
    public void c5_openParentOpensTheFolderFallsBackToTheLocalParentAndSelectsTheSpaceTab() {
        FsItem plans = folder("Plans", "0");
        doc("note", "Minutes", plans.getFid());
        doc("note", "Q3 goals", "0");
        MainActivity main = openMain();
        RecyclerView list = recent(main).mListView;

        more(main, list, "Minutes", R.string.more_title_open_parent_folder);
        FsPostData folder = (FsPostData) nextScreen(FsFolderActivity.class).getSerializableExtra("fs_folder");
        assertEquals(plans.getFid(), folder.getFid());

        serverDown();
        more(main, list, "Minutes", R.string.more_title_open_parent_folder);
        folder = (FsPostData) nextScreen(FsFolderActivity.class).getSerializableExtra("fs_folder");
        assertEquals("the local parent, as the stand-in cannot answer", plans.getFid(), folder.getFid());
        serverUp();

        more(main, list, "Q3 goals", R.string.more_title_open_parent_folder);
        waitUntil(() -> main.navView.getSelectedItemId() == AppConfigs.getDestinations().get("main/tabs/space").id);
    }
}
