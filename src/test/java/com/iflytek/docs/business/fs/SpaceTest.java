package com.iflytek.docs.business.fs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.iflytek.docs.R;
import com.iflytek.docs.business.MainActivity;
import com.iflytek.docs.business.edit.note.NoteActivity;
import com.iflytek.docs.business.fs.ui.FsCreateDialog;
import com.iflytek.docs.business.space.FsFolderActivity;
import com.iflytek.docs.business.space.FsFolderFragment;
import com.iflytek.docs.business.space.SpaceMainFragment2;
import com.iflytek.docs.business.space.beans.FsPostData;
import com.iflytek.docs.business.space.team.detail.FsResCreateDialog;
import com.iflytek.docs.common.db.tables.FsItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;

import standin.TeamRoutes;
import unnamed.AppConfigs;

/** Jobs D1–D4 and E10, and the "more" menu of the space tab and a folder, run as a user runs them. */
public class SpaceTest extends FsScreenTestBase {

    /** The main screen with its space tab chosen in the bottom bar. */
    private static SpaceMainFragment2 openSpace(MainActivity main) {
        tap(main.navView.findViewById(AppConfigs.getDestinations().get("main/tabs/space").id));
        idle(500);
        return fragment(main, SpaceMainFragment2.class);
    }

    /** The folder's screen, opened as its route opens it. */
    private static FsFolderActivity openFolder(FsItem folder, int spaceType) {
        return open(new Intent(RuntimeEnvironment.getApplication(), FsFolderActivity.class)
                .putExtra("fs_folder", FsPostData.create(folder.getFid(), folder.getName(), spaceType)));
    }

    /** Picks a list from the tab button's menu. */
    private static void chooseTab(SpaceMainFragment2 space, int tab) {
        tap(space.btnTab);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(tab));
        idle(50);
    }

    /** Picks an entry of the sort menu. */
    private static void sortBy(SpaceMainFragment2 space, int entry) {
        press(space.getView().findViewById(R.id.btn_space_sort));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry));
    }

    @Test
    public void d1_allCreatedByMeAndFavouritesList() {
        FsItem plans = folder("Plans", "0");
        doc("note", "Q3 goals", "0");
        doc("sheet", "Budget", "0");
        FsItem minutes = doc("note", "Minutes", plans.getFid());
        await(opt.starItem(minutes.getFid(), true));
        SpaceMainFragment2 space = openSpace(openMain());

        waitForRows(space.mListView, "Plans", "Budget", "Q3 goals");
        chooseTab(space, 3);
        waitForRows(space.mListView, "Plans", "Minutes", "Budget", "Q3 goals");
        assertEquals(text(R.string.space_tab_created), space.btnTab.getText().toString());
        chooseTab(space, 4);
        waitForRows(space.mListView, "Minutes");
        chooseTab(space, 1);
        waitForRows(space.mListView, "Plans", "Budget", "Q3 goals");
    }

    @Test
    public void d2_sortByCreationByNameWithoutFoldersFirstAndSwitchToAGrid() {
        folder("Archive", "0");
        FsItem goals = doc("note", "Q3 goals", "0");
        doc("sheet", "Budget", "0");
        opt.renameItem(goals.getFid(), "Goals");
        waitUntil(() -> "Goals".equals(local(goals.getFid()).getName()));
        SpaceMainFragment2 space = openSpace(openMain());
        waitForRows(space.mListView, "Archive", "Goals", "Budget");

        sortBy(space, R.id.btn_orderby_create_time);
        waitForRows(space.mListView, "Archive", "Budget", "Goals");
        assertEquals(text(R.string.create_time), space.tvSpaceSort.getText().toString());
        sortBy(space, R.id.btn_orderby_folderup);
        waitForRows(space.mListView, "Budget", "Goals", "Archive");
        sortBy(space, R.id.btn_orderby_name);
        waitForRows(space.mListView, "Archive", "Budget", "Goals");
        assertEquals(text(R.string.file_name), space.tvSpaceSort.getText().toString());

        tap(space.getView().findViewById(R.id.btn_space_layout));
        assertTrue(space.mListView.getLayoutManager() instanceof GridLayoutManager);
        waitForRows(space.mListView, "Archive", "Budget", "Goals");
    }

    @Test
    public void e10_pinAndUnpinMoveTheRowAndAreKept() {
        doc("note", "Q3 goals", "0");
        doc("note", "Budget", "0");
        MainActivity main = openMain();
        SpaceMainFragment2 space = openSpace(main);
        waitForRows(space.mListView, "Budget", "Q3 goals");

        more(main, space.mListView, "Q3 goals", R.string.more_title_top);
        waitForRows(space.mListView, "Q3 goals", "Budget");
        assertEquals(View.VISIBLE, row(space.mListView, "Q3 goals").findViewById(R.id.iv_top).getVisibility());
        assertTrue(serverItem("0", "Q3 goals").get("top").getAsBoolean());

        more(main, space.mListView, "Q3 goals", R.string.more_title_un_top);
        waitForRows(space.mListView, "Budget", "Q3 goals");
    }

    @Test
    public void e8_aFolderIsDeletedWithTheFolderWordingFromTheSpaceTab() {
        folder("Plans", "0");
        MainActivity main = openMain();
        SpaceMainFragment2 space = openSpace(main);

        more(main, space.mListView, "Plans", R.string.more_title_delete);
        MaterialDialog confirm = shownDialog();
        assertEquals(text(R.string.content_del_folder_confirm), shadowOf(confirm).getMessage().toString());
        tap(confirm.getActionButton(DialogAction.POSITIVE));

        waitForRows(space.mListView);
        assertTrue(serverNames("0").isEmpty());
    }

    @Test
    public void d3_d4_aFolderOpensWithItsChildrenAndItsCreateButtonMakesADocumentInIt() {
        FsItem plans = folder("Plans", "0");
        doc("note", "Minutes", plans.getFid());
        SpaceMainFragment2 space = openSpace(openMain());

        press(row(space.mListView, "Plans"));
        FsFolderActivity folder = open(nextScreen(FsFolderActivity.class));
        RecyclerView children = fragment(folder, FsFolderFragment.class).mListView;
        waitForRows(children, "Minutes");

        press(folder.findViewById(R.id.btn_create));
        assertNotNull(folder.getSupportFragmentManager().findFragmentByTag("fs_create"));
        tap(shownSheet(folder).findViewById(R.id.btn_create_note));
        nextScreen(NoteActivity.class);
        waitUntil(() -> serverNames(plans.getFid()).size() == 2);
        waitUntil(() -> titles(children).size() == 2);
    }

    @Test
    public void d4_aFolderMadeInATeamSpaceOffersUploadsAsWell() {
        FsItem shared = folder("Shared", TeamRoutes.of(server).space(ann, "Design"));
        // opened as the app opens a folder it has made, with the folder's space type
        FsFolderActivity folder = openFolder(shared, shared.getSpaceType());

        press(folder.findViewById(R.id.btn_create));
        assertTrue(folder.getSupportFragmentManager().findFragmentByTag("create_dialog") instanceof FsResCreateDialog);
        assertNotNull(shownSheet(folder).findViewById(R.id.btn_upload_file));
        assertTrue(folder.getSupportFragmentManager().findFragmentByTag("fs_create") == null);
    }

    @Test
    public void e4_aFolderRenamedFromItsOwnMoreButtonShowsTheNewTitle() {
        FsFolderActivity folder = openFolder(folder("Plans", "0"), 1);
        FsFolderFragment fragment = fragment(folder, FsFolderFragment.class);

        press(fragment.moreButton);
        chooseMore(folder, R.string.more_title_rename);
        enter("Budget");

        waitUntil(() -> "Budget".equals(fragment.getToolBar().getTitleView().getText().toString()));
        assertEquals(List.of("Budget"), serverNames("0"));
    }
}
