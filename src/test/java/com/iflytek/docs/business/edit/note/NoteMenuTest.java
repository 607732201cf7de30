package com.iflytek.docs.business.edit.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.CatalogueDialog;
import com.iflytek.docs.business.edit.DocMessageDialog;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.databinding.LayoutTitleFindReplaceBinding;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.CollabRoutes;
import standin.DocsServer;

/**
 * Jobs J14–J16 and J18–J20, and the menu each role gets: the note editor's more menu
 * (EditMoreDialog) on a note opened from the desktop.
 */
public class NoteMenuTest extends NoteTestBase {

    /** The page reports a new role for the user, and the user acknowledges the notice it brings. */
    private static void pageGivesRole(NoteEditorFragment editor, String role, boolean edit) {
        send(editor.webView, "iflynote-editor-permission", "{\"role\":\"" + role + "\",\"remove\":false,"
                + "\"permission\":{\"read\":true,\"edit\":" + edit + ",\"annotate\":true}}");
        MaterialDialog notice = (MaterialDialog) ShadowDialog.getLatestDialog();
        notice.getActionButton(DialogAction.POSITIVE).performClick();
        idle(50);
    }

    private static String[] menu(NoteEditorFragment editor, int titles) {
        String[] all = editor.getResources().getStringArray(titles);
        return java.util.Arrays.stream(all).filter(t -> !t.isEmpty()
                && !t.equals(editor.getString(R.string.more_title_annotation))).toArray(String[]::new);
    }

    /** The titles the more menu shows now; the menu is closed again. */
    private static List<String> shownMenu(NoteEditorFragment editor) {
        DialogFragment more = openMore(editor);
        List<String> shown = titles(more);
        more.dismiss();
        idle(50);
        return shown;
    }

    @Test
    public void menusFollowTheRoleThePageReports() {
        newDoc("note", "Trip plan");
        NoteEditorFragment editor = open("Trip plan");
        List<String> owner = shownMenu(editor);
        assertEquals(List.of(menu(editor, R.array.edit_more_title_owner)), owner);
        assertTrue(owner.contains(editor.getString(R.string.more_title_delete)));
        assertFalse("no comments yet, so no comment entry", owner.contains(editor.getString(R.string.more_title_annotation)));

        pageGivesRole(editor, "admin", true);
        List<String> admin = shownMenu(editor);
        assertEquals(List.of(menu(editor, R.array.edit_more_title_admin)), admin);
        assertTrue(admin.contains(editor.getString(R.string.more_title_exit_collaborate)));
        assertFalse(admin.contains(editor.getString(R.string.more_title_delete)));

        pageGivesRole(editor, "editor", true);
        List<String> editing = shownMenu(editor);
        assertEquals(List.of(menu(editor, R.array.edit_more_title_editor_un_creator)), editing);
        assertFalse(editing.contains(editor.getString(R.string.more_title_move)));

        pageGivesRole(editor, "reader", false);
        assertTrue("a reader cannot edit", editor.isReadOnly());
        List<String> reading = shownMenu(editor);
        assertEquals(List.of(menu(editor, R.array.edit_more_title_reader)), reading);
        assertFalse(reading.contains(editor.getString(R.string.more_title_share)));
        assertFalse(reading.contains(editor.getString(R.string.more_title_history)));
    }

    @Test
    public void j14_theOutlineListsThePagesHeadingsAndScrollsToTheOneTapped() {
        newDoc("note", "Trip plan");
        NoteEditorFragment editor = open("Trip plan");
        choose(editor, R.string.more_title_catalogue);
        CatalogueDialog outline = (CatalogueDialog) editor.getChildFragmentManager().findFragmentByTag("CatalogueDialog");
        assertNotNull(outline);

        answer(editor.webView, "handler.getCatalogue",
                "[{\"id\":\"h-1\",\"level\":1,\"content\":\"Day one\"},{\"id\":\"h-2\",\"level\":2,\"content\":\"Morning hike\"}]");
        RecyclerView rows = outline.binding.catalogueList;
        idle(100);
        assertEquals(2, rows.getChildCount());
        assertTrue(showsText(rows.getChildAt(1), "Morning hike"));

        rows.getChildAt(1).performClick();
        idle(50);
        assertEquals(List.of("h-2"), lastCall(editor.webView, "handler.scrollToCatalogue"));
        assertTrue(outline.catalogues.get(1).isChecked);

        int asked = calls(editor.webView, "handler.getCatalogue").size();
        send(editor.webView, "iflynote-catalogue", "");
        assertEquals("a heading change on the page reloads the outline", asked + 1,
                calls(editor.webView, "handler.getCatalogue").size());
    }

    @Test
    public void j15_findAndReplaceSearchesStepsAndReplacesOnThePage() {
        newDoc("note", "Trip plan");
        NoteEditorFragment editor = open("Trip plan");
        choose(editor, R.string.more_title_find_replace);
        LayoutTitleFindReplaceBinding top = editor.binding.findReplaceLayout;
        idle(50);
        assertEquals(View.VISIBLE, top.getRoot().getVisibility());

        type(top.findInput, "boot");
        assertEquals(List.of("boot"), lastCall(editor.webView, "handler.search"));
        View bar = editor.binding.contentContainer;
        bar.findViewById(R.id.iv_next).performClick();
        bar.findViewById(R.id.iv_last).performClick();
        idle(50);
        assertEquals(1, calls(editor.webView, "handler.searchNext").size());
        assertEquals(1, calls(editor.webView, "handler.searchPrev").size());

        type(top.replaceInput, "shoe");
        bar.findViewById(R.id.tv_replace).performClick();
        idle(50);
        assertEquals(List.of("false", "shoe"), lastCall(editor.webView, "handler.replace"));
        bar.findViewById(R.id.tv_replace_all).performClick();
        idle(50);
        assertEquals(List.of("true", "shoe"), lastCall(editor.webView, "handler.replace"));

        top.getRoot().findViewById(R.id.tv_cancel).performClick();
        idle(50);
        assertEquals(1, calls(editor.webView, "handler.searchClear").size());
        assertEquals(BottomType.TYPE_EDIT, editor.binding.getBottomType());
        assertEquals("", top.findInput.getText().toString());
    }

    @Test
    public void j16_documentInfoShowsTheWordCountThePageReports() {
        newDoc("note", "Trip plan");
        NoteEditorFragment editor = open("Trip plan");
        send(editor.webView, "iflynote-editor-text-length",
                "{\"countCharsWithSpace\":23,\"countCharsWithoutSpaces\":19,\"countWords\":5}");

        choose(editor, R.string.more_title_doc_info);
        DocMessageDialog info = (DocMessageDialog) editor.getChildFragmentManager().findFragmentByTag("doc_message");
        assertNotNull(info);
        idle(50);
        assertEquals(View.VISIBLE, info.binding.llTextCount.getVisibility());
        // each count sits beside its caption
        String[][] counts = {{"字数", "5"}, {"字符数（不计空格）", "19"}, {"字符数（计空格）", "23"}};
        for (String[] count : counts) {
            View caption = find(info.binding.llTextCount, v -> v instanceof TextView && count[0].contentEquals(((TextView) v).getText()));
            assertEquals(count[1], ((TextView) ((ViewGroup) caption.getParent()).getChildAt(1)).getText().toString());
        }
    }

    @Test
    public void j18_j19_printAndExportStartAPdfOrWordExportOfTheNote() {
        newDoc("note", "Trip plan");
        NoteEditorFragment editor = open("Trip plan");
        List<String> messages = messagesOf(editor.fsOptViewModel.eventLiveData);

        choose(editor, R.string.more_title_print);
        assertTrue(messages.contains("正在导出"));
        assertEquals("exporting leaves the note's name alone", "Trip plan", local(editor.docId).getName());

        messages.clear();
        choose(editor, R.string.more_title_export_word);
        assertTrue(messages.contains("正在导出"));
        assertEquals("Trip plan", local(editor.docId).getName());
    }

    @Test
    public void j20_shareMoveCopyCollectAndDeleteActOnTheNote() {
        FsItem doc = newDoc("note", "Trip plan");
        NoteEditorFragment editor = open("Trip plan");

        choose(editor, R.string.more_title_share);
        assertNotNull(editor.getChildFragmentManager().findFragmentByTag("note_share"));

        choose(editor, R.string.more_title_move);
        Intent move = nextStarted();
        assertEquals("com.iflytek.docs.business.fs.move.FsMoveActivity", move.getComponent().getClassName());
        assertEquals(doc.getFid(), move.getStringExtra("fid"));

        choose(editor, R.string.more_title_copy);
        Intent copy = nextStarted();
        assertEquals(doc.getFid(), copy.getStringExtra("fid"));
        assertEquals(4096, copy.getIntExtra("key_select_folder_for", 0));

        choose(editor, R.string.more_title_collect);
        waitUntil(() -> local(doc.getFid()).isCollection());
        assertTrue("the entry now takes it back", shownMenu(editor).contains(editor.getString(R.string.more_title_un_collect)));

        choose(editor, R.string.more_title_delete);
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> local(doc.getFid()) == null);
        assertFalse("it went to the bin", folderNames("0").contains("Trip plan"));
    }

}
