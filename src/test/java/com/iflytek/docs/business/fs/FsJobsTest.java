package com.iflytek.docs.business.fs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.iflytek.docs.business.fs.beans.VoDocCreate;
import com.iflytek.docs.business.fs.copy.FsCopyViewModel;
import com.iflytek.docs.business.fs.move.DtoFolderItem;
import com.iflytek.docs.business.fs.move.FsMoreViewModel;
import com.iflytek.docs.business.fs.vm.FsOptViewModel;
import com.iflytek.docs.business.recyclebin.RecyclebinViewModel;
import com.iflytek.docs.business.search.SearchViewModel;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.model.DtoRecyclebinItem;
import com.iflytek.docs.model.DtoSearchItem;

import org.junit.Test;

import java.util.List;

/** Jobs E5, E6, E8 with F1–F3, and G1, through the view models the screens use. */
public class FsJobsTest extends FsTestBase {
    private final FsOptViewModel opt = new FsOptViewModel();

    private FsItem folder(String name, String parent) {
        return created(opt.createFolder(name, parent));
    }

    private FsItem note(String name) {
        VoDocCreate vo = new VoDocCreate();
        vo.parentFid = "0";
        vo.docType = "note";
        vo.spaceType = 1;
        FsItem doc = (FsItem) await(opt.createDoc(vo)).getData();
        String fid = doc.getFid();
        opt.renameItem(fid, name);
        waitUntil(() -> name.equals(local(fid).getName()));
        return local(fid);
    }

    @Test
    public void e5_aMovedDocLeavesTheRootForTheFolder() {
        FsItem plans = folder("Plans", "0");
        FsItem doc = note("Q3 goals");
        FsMoreViewModel move = new FsMoreViewModel();
        move.setCurrentFid(doc.getFid());
        DtoFolderItem target = new DtoFolderItem();
        target.fid = plans.getFid();
        move.setFolderItem(target);

        assertEquals(0, await(move.moveFolder()).getCode());

        assertTrue(folderNames(plans.getFid()).contains("Q3 goals"));
        assertFalse(folderNames("0").contains("Q3 goals"));
    }

    @Test
    public void e6_aCopyAppearsBesideTheOriginal() {
        FsItem plans = folder("Plans", "0");
        FsItem doc = note("Q3 goals");

        assertTrue(await(new FsCopyViewModel().copyFile(doc.getFid(), plans.getFid())));

        assertEquals(1, folderNames(plans.getFid()).size());
        assertTrue(folderNames("0").contains("Q3 goals"));
    }

    private List<DtoRecyclebinItem> bin(RecyclebinViewModel vm) {
        vm.items.setValue(null);
        vm.loadRecyclebin();
        return await(vm.items);
    }

    @Test
    public void e8_f2_aDeletedFolderGoesToTheBinAndRestoreBringsItBack() {
        FsItem plans = folder("Plans", "0");

        assertEquals(0, await(opt.batchDeleteItems(plans.getFid())).getCode());
        assertNull("the local row goes", local(plans.getFid()));
        assertFalse(folderNames("0").contains("Plans"));

        RecyclebinViewModel vm = new RecyclebinViewModel();
        List<DtoRecyclebinItem> items = bin(vm);
        assertEquals(1, items.size());
        assertEquals("Plans", items.get(0).name);

        items.get(0).selected = true;
        vm.items.setValue(items);
        vm.recoverSelected();
        waitUntil(() -> vm.items.getValue() != items);
        assertTrue(vm.items.getValue().isEmpty());
        assertTrue(folderNames("0").contains("Plans"));
    }

    @Test
    public void f3_deletingForGoodEmptiesTheBin() {
        FsItem plans = folder("Plans", "0");
        await(opt.batchDeleteItems(plans.getFid()));
        RecyclebinViewModel vm = new RecyclebinViewModel();
        List<DtoRecyclebinItem> items = bin(vm);

        vm.toggleSelectAll();
        vm.deleteSelected();
        waitUntil(() -> vm.items.getValue() != items);

        assertTrue(vm.items.getValue().isEmpty());
        assertFalse(folderNames("0").contains("Plans"));
    }

    @Test
    public void g1_searchFindsADocByName() {
        note("Quarterly plan");
        note("Shopping list");
        SearchViewModel vm = new SearchViewModel();

        vm.search("plan");
        waitUntil(() -> vm.results.getValue() != null);

        List<DtoSearchItem> found = vm.results.getValue();
        assertEquals(1, found.size());
        assertEquals("Quarterly plan", found.get(0).name);
    }
}
