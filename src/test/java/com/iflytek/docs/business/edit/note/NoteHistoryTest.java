package com.iflytek.docs.business.edit.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.history.HistoryFragment;

import org.junit.Test;

import java.util.List;

import standin.NoteRoutes;

/** Job J17: the history of a note opened from the desktop, with the history page's side played. */
public class NoteHistoryTest extends NoteTestBase {

    /** Types on the page, leaves the note and opens it again from the desktop, whose sync saves the edit. */
    private NoteEditorFragment save(NoteEditorFragment editor, String text) {
        typeOnPage(editor, text);
        pressBack(screen);
        return open("Trip plan");
    }

    /** The page the app gave the history page last: its versions and whether there are older ones. */
    private static JSONObject shownPage(WebView history) {
        List<String> inserted = lastCall(history, "handler.insertHistoryData");
        assertEquals("0", inserted.get(0));
        return JSON.parseObject(inserted.get(1));
    }

    @Test
    public void j17_theHistoryListsTheSavesPageByPageAndRevertingAsksTheEditorToRevert() {
        NoteRoutes.of(server).versionPage = 1;
        newDoc("note", "Trip plan");
        NoteEditorFragment editor = save(save(open("Trip plan"), "Day one\n"), "Day two\n");

        choose(editor, R.string.more_title_history);
        Fragment[] shown = new Fragment[1];
        waitUntil(() -> (shown[0] = screen.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment()) instanceof HistoryFragment);
        HistoryFragment history = (HistoryFragment) shown[0];
        assertEquals("file:///android_asset/editor/history/history.html", page(history.webView).getLastLoadedUrl());
        // the page finishes loading, as the WebView tells its client
        page(history.webView).getWebViewClient().onPageFinished(history.webView, page(history.webView).getLastLoadedUrl());
        waitUntil(() -> !calls(history.webView, "handler.insertHistoryData").isEmpty());

        JSONObject newest = shownPage(history.webView);
        assertTrue(newest.getBooleanValue("hasMore"));
        JSONObject second = newest.getJSONArray("versions").getJSONObject(0);
        assertEquals("[{\"insert\":\"Day one\\nDay two\\n\"}]", second.getJSONArray("ops").toJSONString());
        send(history.webView, "iflynote-history-load-more", "{\"timestamp\":" + second.getLongValue("time") + "}");
        waitUntil(() -> calls(history.webView, "handler.insertHistoryData").size() == 2);
        JSONObject older = shownPage(history.webView);
        assertFalse(older.getBooleanValue("hasMore"));
        JSONObject first = older.getJSONArray("versions").getJSONObject(0);
        assertEquals(1, first.getJSONArray("ops").size());

        String content = new JSONObject().fluentPut("ops", first.getJSONArray("ops")).toJSONString();
        send(history.webView, "iflynote-history-revert", new JSONObject().fluentPut("time", first.getLongValue("time"))
                .fluentPut("targetVersion", content).toJSONString());
        DialogFragment choice = (DialogFragment) history.getParentFragmentManager().findFragmentByTag("revert_select");
        Dialog sheet = choice.getDialog();
        tagged(sheet.getWindow().getDecorView(), history.getString(R.string.history_revert)).performClick();
        shownDialog().getActionButton(DialogAction.POSITIVE).performClick();
        idle(100);

        assertEquals(List.of(content), lastCall(editor.webView, "handler.revertHistoryVersion"));
        assertTrue("back on the note", editorIn(screen.get()) == editor);
    }
}
