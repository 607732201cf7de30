package com.iflytek.docs.business.edit.note;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;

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
     * The user types the text into the empty page: the page reports its cache as it does after an
     * edit, the text as a Quill delta with the edit pending.
     */
    protected static void typeOnPage(NoteEditorFragment editor, String text) {
        JSONArray insert = new JSONArray();
        insert.add(new JSONObject().fluentPut("insert", text));
        JSONObject content = new JSONObject().fluentPut("ops", insert);
        JSONArray pending = new JSONArray();
        pending.add(new JSONObject().fluentPut("op", insert).fluentPut("v", 0));
        send(editor.webView, "iflydocs-editor-cache-update", new JSONObject().fluentPut("content", content.toJSONString())
                .fluentPut("pendingOps", pending.toJSONString()).fluentPut("inflightOp", null)
                .fluentPut("version", 0).fluentPut("needCacheStatus", true).toJSONString());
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
