package com.iflytek.docs.business.fs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.iflytek.docs.business.desktop.DesktopViewModel;
import com.iflytek.docs.business.fs.beans.VoDocCreate;
import com.iflytek.docs.business.fs.vm.FsOptViewModel;
import com.iflytek.docs.common.db.tables.FsItem;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import unnamed.AccountManager;
import unnamed.DesktopItem;
import unnamed.FsRepository;
import unnamed.SpaceFsRepository;
import com.iflytek.docs.business.space.OrderCondition;
import com.iflytek.libcommon.http.data.BaseDto;

/** Jobs C1, D3, E1, E2, E4, E8–E10 and S1, through the view models the screens use. */
public class FsJobsTest extends FsTestBase {
    private final FsOptViewModel opt = new FsOptViewModel();

    private FsItem folder(String name, String parent) {
        return created(opt.createFolder(name, parent));
    }

    private FsItem note(String name) {
        return note(name, "0");
    }

    @Test
    public void e2_aNewFolderIsListedInTheSpace() {
        FsItem plans = folder("Plans", "0");

        assertEquals(1, (int) plans.getType());
        assertTrue(folderNames("0").contains("Plans"));
    }

    @Test
    public void e4_aRenamedFolderShowsItsNewName() {
        FsItem plans = folder("Plans", "0");

        opt.renameItem(plans.getFid(), "Budget");
        waitUntil(() -> "Budget".equals(local(plans.getFid()).getName()));

        List<String> names = folderNames("0");
        assertTrue(names.contains("Budget"));
        assertFalse(names.contains("Plans"));
    }

    @Test
    public void e8_aDeletedFolderLeavesTheSpace() {
        FsItem plans = folder("Plans", "0");

        assertEquals(0, await(opt.batchDeleteItems(plans.getFid())).getCode());
        assertNull("the local row goes", local(plans.getFid()));
        assertFalse(folderNames("0").contains("Plans"));
    }

    @Test
    public void c1_theDesktopListsRecentDocsNewestFirst() {
        note("First");
        note("Second");
        folder("Not a doc", "0");
        DesktopViewModel vm = new DesktopViewModel();
        vm.filterType.setValue("all");

        vm.fetchDesktopList();
        waitUntil(() -> !vm.fetching && vm.desktopList.getValue().size() > 0);

        List<String> names = new ArrayList<>();
        for (DesktopItem item : vm.desktopList.getValue()) {
            if (item.fsItem != null) {
                names.add(item.fsItem.getName());
            }
        }
        assertEquals(List.of("Second", "First"), names);
    }

    @Test
    public void e9_e10_collectAndPinAreKeptOnBothSides() {
        FsItem doc = note("Q3 goals");

        assertTrue(await(opt.starItem(doc.getFid(), true)));
        assertTrue(local(doc.getFid()).isCollection());
        assertTrue(await(opt.unstarItem(doc.getFid(), true)));
        assertTrue(local(doc.getFid()).isTop());
        assertTrue(await(opt.starItem(doc.getFid(), false)));
        assertFalse(local(doc.getFid()).isCollection());

        FsItem reloaded = created(opt.fetchFsItem(doc.getFid()));
        assertTrue(reloaded.isTop());
    }

    @Test
    public void s1_aDocCreatedOfflineSyncsAndTakesTheServerFid() {
        VoDocCreate vo = new VoDocCreate();
        vo.parentFid = "0";
        vo.docType = "note";
        vo.spaceType = 1;
        Realm realm = AccountManager.getInstance().getRealm();
        String localFid = new FsRepository().createOfflineDoc(realm, vo).getFid();
        assertTrue(localFid.startsWith("local-"));

        DesktopViewModel vm = new DesktopViewModel();
        vm.filterType.setValue("all");
        vm.fetchDesktopList();
        waitUntil(() -> !vm.fetching);

        assertNull("the offline row is rebound", local(localFid));
        List<DesktopItem> shown = vm.desktopList.getValue();
        FsItem synced = null;
        for (DesktopItem item : shown) {
            if (item.fsItem != null) {
                synced = item.fsItem;
            }
        }
        assertNotNull(synced);
        assertNotEquals(localFid, synced.getFid());
        assertEquals(0, synced.getSyncState());
    }

    @Test
    public void d1_theCreatedByMeTabListsFoldersFirst() {
        FsItem doc = note("Q3 goals");
        FsItem plans = folder("Plans", "0");
        SpaceFsRepository repo = new SpaceFsRepository();
        OrderCondition order = OrderCondition.createDefault();
        order.folderUp = true;

        BaseDto<List<String>> page = call(cb -> repo.getSpaceListData("0", 3, 1, order, cb));

        assertEquals(List.of(plans.getFid(), doc.getFid()), page.getData());
        assertFalse("one page only", repo.getHasMore());
    }
}
