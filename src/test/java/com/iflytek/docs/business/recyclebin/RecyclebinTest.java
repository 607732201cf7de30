package com.iflytek.docs.business.recyclebin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.iflytek.docs.R;
import com.iflytek.docs.business.MainActivity;
import com.iflytek.docs.business.fs.FsTestBase;
import com.iflytek.docs.business.fs.vm.FsOptViewModel;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.view.AppBottomBar;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Jobs F1–F3: the recycle bin as the mine tab opens it. */
public class RecyclebinTest extends FsTestBase {
    private final FsOptViewModel opt = new FsOptViewModel();
    private MainActivity main;

    /** Deletes what the names say as the item menu does, then opens the bin from the mine tab. */
    private RecyclebinActivity openBin(FsItem... deleted) {
        for (FsItem item : deleted) {
            assertEquals(0, await(opt.batchDeleteItems(item.getFid())).getCode());
        }
        main = openMain();
        AppBottomBar bar = main.findViewById(R.id.nav_view);
        bar.setSelectedItemId(bar.getMenu().getItem(3).getItemId());
        idle(500);
        tap(main.findViewById(R.id.btn_mine_recycle));
        RecyclebinActivity bin = follow();
        waitUntil(() -> !shown(bin).isEmpty());
        return bin;
    }

    private static List<String> shown(RecyclebinActivity bin) {
        List<String> names = new ArrayList<>();
        RecyclerView list = bin.mListView;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_note_title);
            if (title != null) {
                names.add(title.getText().toString());
            }
        }
        return names;
    }

    /** The row showing the name. */
    private static View row(RecyclebinActivity bin, String name) {
        RecyclerView list = bin.mListView;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_note_title);
            if (title != null && name.contentEquals(title.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }



    @Test
    public void f1_theBinListsWhatWasDeletedNewestFirst() {
        FsItem plans = created(opt.createFolder("Plans", "0"));
        FsItem old = created(opt.createFolder("Old", "0"));

        RecyclebinActivity bin = openBin(plans, old);

        assertEquals(List.of("Old", "Plans"), shown(bin));
        assertEquals(View.VISIBLE, bin.mBottomLayout.getVisibility());
        assertEquals(bin.getString(R.string.recyclebin), bin.mAppToolbar.getTitleView().getText().toString());
    }

    @Test
    public void f2_restoreBringsTheDocBackToItsFolderAndTheDesktopWithTheTipOnlyOnce() {
        FsItem plans = created(opt.createFolder("Plans", "0"));
        FsItem goals = note("Q3 goals", plans.getFid());
        FsItem old = note("Old notes", "0");
        RecyclebinActivity bin = openBin(goals, old);
        assertNull(local(goals.getFid()));

        tap(row(bin, "Q3 goals"));
        assertEquals(String.format(bin.getString(R.string.tip_recyclebin_select_count), 1),
                bin.mAppToolbar.getTitleView().getText().toString());
        tap(bin.findViewById(R.id.btn_recover));
        MaterialDialog tip = shownDialog();
        assertEquals(bin.getString(R.string.tip_recyclebin_revert), shadowOf(tip).getMessage().toString());
        tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> shown(bin).size() == 1);

        assertTrue(folderNames(plans.getFid()).contains("Q3 goals"));
        bin.finish();
        AppBottomBar bar = main.findViewById(R.id.nav_view);
        bar.setSelectedItemId(bar.getMenu().getItem(0).getItemId());
        waitUntil(() -> local(goals.getFid()) != null);

        ShadowDialog.reset();
        tap(row(bin, "Old notes"));
        tap(bin.findViewById(R.id.btn_recover));
        waitUntil(() -> shown(bin).isEmpty());
        assertNull("the tip shows once for the user", ShadowDialog.getLatestDialog());
    }

    @Test
    public void f3_deleteForGoodAfterSelectAllEmptiesTheBinAndTheServerForgetsThem() {
        FsItem plans = created(opt.createFolder("Plans", "0"));
        FsItem goals = note("Q3 goals", "0");
        RecyclebinActivity bin = openBin(plans, goals);

        tap(bin.btnCheckAll);
        tap(bin.findViewById(R.id.btn_del_real));
        MaterialDialog confirm = shownDialog();
        assertEquals(bin.getString(R.string.tip_recyclebin_delete), shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the list is loaded again from the server
        waitUntil(() -> bin.emptyView.getVisibility() == View.VISIBLE);

        assertEquals("已彻底删除", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, bin.mBottomLayout.getVisibility());
        assertTrue(folderNames("0").isEmpty());
    }

    @Test
    public void selectionFollowsTheRowsAndSelectAllAndNothingSelectedDoesNothing() {
        RecyclebinActivity bin = openBin(created(opt.createFolder("Plans", "0")), note("Q3 goals", "0"));
        String selectAll = bin.getString(R.string.select_all);
        String none = bin.getString(R.string.recyclebin);

        tap(bin.findViewById(R.id.btn_recover));
        tap(bin.findViewById(R.id.btn_del_real));
        assertNull("nothing selected: no tip, no confirmation", ShadowDialog.getLatestDialog());

        tap(row(bin, "Plans"));
        assertTrue(row(bin, "Plans").findViewById(R.id.iv_check).isSelected());
        assertEquals(selectAll, bin.btnCheckAll.getText().toString());
        tap(row(bin, "Q3 goals"));
        assertEquals("the last row selects all", bin.getString(R.string.unselect_all), bin.btnCheckAll.getText().toString());
        assertEquals(String.format(bin.getString(R.string.tip_recyclebin_select_count), 2),
                bin.mAppToolbar.getTitleView().getText().toString());

        tap(bin.btnCheckAll);
        assertEquals(selectAll, bin.btnCheckAll.getText().toString());
        assertEquals(none, bin.mAppToolbar.getTitleView().getText().toString());
        assertFalse(row(bin, "Q3 goals").findViewById(R.id.iv_check).isSelected());

        tap(row(bin, "Q3 goals"));
        tap(bin.findViewById(R.id.btn_recover));
        assertNotNull("the tip was not used up by the empty tap", ShadowDialog.getLatestDialog());
    }
}
