package com.iflytek.docs.business.edit.note;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.EditorTestBase;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.common.db.tables.OpsInfo;

import org.junit.After;
import org.robolectric.android.controller.ActivityController;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import unnamed.AccountManager;
import unnamed.DbHelper;

/** The note editor (NoteActivity) opened from the desktop, with helpers to use its screen. */
public abstract class NoteTestBase extends EditorTestBase {
    protected ActivityController<NoteActivity> screen;

    /** The note's screen goes with the test, so its timers and pages stop reaching into the next test's app. */
    @After
    public void closeNote() {
        if (screen != null && !screen.get().isDestroyed()) {
            screen.pause().stop().destroy();
        }
    }

    /** Opens the note from the desktop and lets its page load, as the page reports it. */
    protected NoteEditorFragment open(String name) {
        return loaded(openFromDesktop(name));
    }

    /** The editor of the opened note screen, once its page has loaded, as the page reports it. */
    protected NoteEditorFragment loaded(ActivityController<NoteActivity> opened) {
        screen = opened;
        NoteEditorFragment editor = editorIn(screen.get());
        send(editor.webView, "iflynote-editor-load-dom-done", "");
        waitUntil(() -> !calls(editor.webView, "handler.initEditor").isEmpty());
        return editor;
    }

    /**
     * Taps into the text, as the page reports it, and waits for the editing bar the focus brings
     * (the bar shows and hides on timers).
     */
    protected static void focus(NoteEditorFragment editor) {
        send(editor.webView, "iflynote-editor-focus", "");
        waitUntil(() -> Boolean.TRUE.equals(editor.binding.getReadOnly()));
    }

    /** Taps the header's more button; the menu opens once the page answers for its comments. */
    protected static DialogFragment openMore(NoteEditorFragment editor) {
        editor.binding.headerLayout.getRoot().findViewById(R.id.iv_more).performClick();
        idle(50);
        answer(editor.webView, "handler.getAnnotations", "[]");
        DialogFragment more = (DialogFragment) editor.getChildFragmentManager().findFragmentByTag("edit_more");
        assertNotNull("the more menu opens", more);
        return more;
    }

    /** The titles the more menu shows, in order. */
    protected static List<String> titles(DialogFragment more) {
        List<String> titles = new ArrayList<>();
        collectTitles(more.getDialog().getWindow().getDecorView(), titles);
        return titles;
    }

    private static void collectTitles(View view, List<String> titles) {
        if (view instanceof com.iflytek.docs.view.MoreItemView) {
            titles.add((String) view.getTag());
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTitles(group.getChildAt(i), titles);
            }
        }
    }

    /** Opens the more menu and taps the entry with this title. */
    protected static void choose(NoteEditorFragment editor, int title) {
        Dialog menu = openMore(editor).getDialog();
        View item = tagged(menu.getWindow().getDecorView(), editor.getString(title));
        assertNotNull(editor.getString(title) + " is in the menu", item);
        item.performClick();
        idle(100);
        assertTrue("the menu closes", !menu.isShowing());
    }

    /**
     * The user types the text at the end of the note: the page reports its cache as it does after
     * an edit, the document it was started with and the text, the edit pending.
     */
    protected static void typeOnPage(NoteEditorFragment editor, String text) {
        Object shown = JSON.parse(decoded(lastCall(editor.webView, "handler.initEditor").get(5)));
        JSONArray doc = shown == null ? new JSONArray() : shown instanceof JSONArray ? (JSONArray) shown : ((JSONObject) shown).getJSONArray("ops");
        int length = 0;
        for (Object op : doc) {
            Object insert = ((JSONObject) op).get("insert");
            length += insert instanceof String ? ((String) insert).length() : 1;
        }
        JSONArray edit = new JSONArray();
        if (length > 0) {
            edit.add(new JSONObject().fluentPut("retain", length));
        }
        edit.add(new JSONObject().fluentPut("insert", text));
        doc.add(new JSONObject().fluentPut("insert", text));
        send(editor.webView, "iflydocs-editor-cache-update", pageCache(doc, edit));
    }

    protected static String decoded(String arg) {
        return URLDecoder.decode(arg, StandardCharsets.UTF_8);
    }

    protected static OpsInfo cached(String fid) {
        Realm realm = AccountManager.getInstance().getRealm();
        realm.refresh();
        FsItem item = DbHelper.getInstance().getFsItem(realm, fid);
        OpsInfo ops = item == null ? null : DbHelper.getInstance().getOpsInfo(realm, item.getId());
        return ops == null ? null : realm.copyFromRealm(ops);
    }
}
