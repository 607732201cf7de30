package com.iflytek.docs.business.fs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.docs.R;
import com.iflytek.docs.business.MainActivity;
import com.iflytek.docs.business.desktop.RecentFsListFragment;
import com.iflytek.docs.business.edit.note.NoteActivity;
import com.iflytek.docs.business.edit.sheet_.SheetEditActivity;
import com.iflytek.docs.common.db.tables.FsItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.view.ViewGroup;

import standin.CollabRoutes;
import standin.DocsServer;
import unnamed.DocCacheManager;

/** Jobs C1–C5 on the main screen's desktop tab, run as a user runs them. */
public class DesktopTest extends FsScreenTestBase {

    private static RecentFsListFragment recent(MainActivity main) {
        return fragment(main, RecentFsListFragment.class);
    }

    @Test
    public void c1_theDesktopListsRecentDocumentsAndTheMineFilterLeavesOutSharedOnes() {
        DocsServer.Account bob = server.addAccount("13800000022", "Secret123", "Bob");
        signIn(bob);
        FsItem shared = doc("note", "Team plan", "0");
        CollabRoutes.of(server).file(shared.getFid(), bob.uid).roles.put(ann.uid, "editor");
        signIn(ann);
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
}
