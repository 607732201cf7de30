package com.iflytek.docs.business.fs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.iflytek.docs.R;
import com.iflytek.docs.business.MainActivity;
import com.iflytek.docs.business.desktop.RecentFsListFragment;
import com.iflytek.docs.business.edit.note.NoteActivity;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.common.db.tables.OpsInfo;

import org.junit.Test;

import io.realm.Realm;
import unnamed.AccountManager;
import unnamed.DbHelper;
import unnamed.DocCacheManager;

/**
 * Job S1, the offline sync, and the rules the desktop's merge rests on: a document made offline is
 * uploaded and rebound to the stand-in's fid; one the stand-in no longer has is removed; rows the
 * stand-in's list lacks go, unless they were made offline and not yet sent (those the desktop
 * leaves out until they are).
 */
public class OfflineSyncTest extends FsScreenTestBase {

    /** Marks the document as changed offline, with one pending edit, as the editor leaves it. */
    private static void editOffline(String fid, String pendingOps) {
        Realm realm = AccountManager.getInstance().getRealm();
        realm.executeTransaction(r -> {
            FsItem item = DbHelper.getInstance().getFsItem(r, fid);
            item.setSyncState(2);
            OpsInfo ops = new OpsInfo();
            ops.setId(item.getId());
            ops.setPendingOps(pendingOps);
            ops.setVersion(1);
            r.copyToRealmOrUpdate(ops);
        });
    }

    private static RecentFsListFragment desktop(MainActivity main) {
        return fragment(main, RecentFsListFragment.class);
    }

    @Test
    public void s1_aNoteMadeWhileTheStandInIsDownIsUploadedAndTakesItsFid() {
        serverDown();
        MainActivity main = openMain();
        RecentFsListFragment desktop = desktop(main);
        create(main, R.id.btn_create_note);
        String localFid = nextScreen(NoteActivity.class).getStringExtra("fid");
        assertTrue(localFid.startsWith("local-"));
        assertEquals(1, local(localFid).getSyncState());

        serverUp();
        pull(desktop.refreshLayout);
        waitForRows(desktop.mListView, "文字文档");
        assertNull("the offline row is rebound", local(localFid));
        JsonArray held = serverData("fs/desktop?scope=all").getAsJsonArray();
        assertEquals(1, held.size());
        FsItem synced = local(held.get(0).getAsJsonObject().get("fid").getAsString());
        assertEquals(0, synced.getSyncState());

        pull(desktop.refreshLayout);
        idle(500);
        waitForRows(desktop.mListView, "文字文档");
    }

    @Test
    public void anEditedDocumentIsUploadedAndOneDeletedElsewhereIsRemoved() {
        FsItem kept = doc("note", "Kept", "0");
        FsItem gone = doc("note", "Gone", "0");
        editOffline(kept.getFid(), "[{\"op\":[{\"insert\":\"Hello\"}]}]");
        editOffline(gone.getFid(), "[{\"op\":[{\"insert\":\"Bye\"}]}]");
        serverCall("POST", "fs/delete", "[\"" + gone.getFid() + "\"]");

        RecyclerView list = desktop(openMain()).mListView;

        waitForRows(list, "Kept");
        assertNull(local(gone.getFid()));
        assertEquals(0, local(kept.getFid()).getSyncState());
        assertEquals(1, serverData("fs/search?text=Hello&page=1&pageSize=10").getAsJsonArray().size());
    }

    @Test
    public void rowsTheStandInNoLongerListsGoButOneMadeOfflineAndStillOpenStays() {
        doc("note", "Q3 goals", "0");
        FsItem elsewhere = doc("note", "Deleted elsewhere", "0");
        serverDown();
        MainActivity main = openMain();
        RecentFsListFragment desktop = desktop(main);
        create(main, R.id.btn_create_note);
        String draft = nextScreen(NoteActivity.class).getStringExtra("fid");
        DocCacheManager.open(draft); // its editor is open, so the sync leaves it
        waitForRows(desktop.mListView, "Deleted elsewhere", "Q3 goals");

        serverUp();
        serverCall("POST", "fs/delete", "[\"" + elsewhere.getFid() + "\"]");
        pull(desktop.refreshLayout);

        waitForRows(desktop.mListView, "Q3 goals");
        assertNull(local(elsewhere.getFid()));
        assertEquals(1, local(draft).getSyncState());
        DocCacheManager.close(draft);
    }
}
