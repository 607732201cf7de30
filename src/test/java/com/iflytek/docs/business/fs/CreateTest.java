package com.iflytek.docs.business.fs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.iflytek.docs.R;
import com.iflytek.docs.business.MainActivity;
import com.iflytek.docs.business.desktop.RecentFsListFragment;
import com.iflytek.docs.business.edit.note.NoteActivity;
import com.iflytek.docs.business.edit.sheet_.SheetEditActivity;
import com.iflytek.docs.business.edit.shorthand.ShorthandRecordActivity;
import com.iflytek.docs.business.space.FsFolderActivity;
import com.iflytek.docs.business.space.beans.FsPostData;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Jobs E1 and E2 from the main screen's create button, run as a user runs them. */
public class CreateTest extends FsScreenTestBase {

    private List<String> desktopDocTypes() {
        List<String> types = new ArrayList<>();
        for (JsonElement e : serverData("fs/desktop?scope=all").getAsJsonArray()) {
            types.add(e.getAsJsonObject().get("docType").getAsString());
        }
        return types;
    }

    @Test
    public void e1_aNoteASheetAndAShorthandAreMadeListedAndOpened() {
        MainActivity main = openMain();
        RecyclerView list = fragment(main, RecentFsListFragment.class).mListView;

        create(main, R.id.btn_create_note);
        Intent note = nextScreen(NoteActivity.class);
        assertTrue("the editor opens the new document", note.getBooleanExtra("create", false));
        create(main, R.id.btn_create_sheet);
        nextScreen(SheetEditActivity.class);
        create(main, R.id.btn_create_shorthand);
        String shorthand = nextScreen(ShorthandRecordActivity.class).getStringExtra("fid");

        assertEquals(List.of("shorthand", "sheet", "note"), desktopDocTypes());
        assertEquals(shorthand, serverData("fs/desktop?scope=all").getAsJsonArray().get(0)
                .getAsJsonObject().get("fid").getAsString());
        waitUntil(() -> titles(list).size() == 3);
    }

    @Test
    public void e2_aNamedFolderIsMadeAndOpenedAnEmptyNameMakesNoneALongOneIsCut() {
        MainActivity main = openMain();

        create(main, R.id.btn_create_folder);
        enter("");
        idle(500);
        assertNull("nothing opens", nextStarted());
        assertTrue(serverNames("0").isEmpty());

        create(main, R.id.btn_create_folder);
        MaterialDialog dialog = shownDialog();
        idle(50);
        EditText input = dialog.getCustomView().findViewById(R.id.et_input);
        for (int i = 0; i < 105; i++) {
            input.append("a");
        }
        assertEquals(100, input.length());
        waitForToast("最多输入100个字符");
        tap(dialog.getActionButton(DialogAction.POSITIVE));
        idle(250);
        nextScreen(FsFolderActivity.class);
        assertEquals(List.of("a".repeat(100)), serverNames("0"));

        create(main, R.id.btn_create_folder);
        enter("Plans");
        FsPostData opened = (FsPostData) nextScreen(FsFolderActivity.class).getSerializableExtra("fs_folder");
        assertEquals("Plans", opened.getTitle());
        assertTrue(serverNames("0").contains("Plans"));
    }
}
