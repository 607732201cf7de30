package com.iflytek.docs.business.edit.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.iflytek.docs.R;
import com.iflytek.docs.common.db.tables.FsItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import unnamed.UserManager;

/** Jobs J21–J23 and the dispatch of the page's other events, on a note opened from the desktop. */
public class NoteEventsTest extends NoteTestBase {

    @Test
    public void j21_coEditorsThePageListsShowAsAvatarsThatOpenTheirList() {
        FsItem doc = newDoc("note", "Trip plan");
        NoteEditorFragment editor = open("Trip plan");
        int before = editor.avatarGroup.avatarContainer.getChildCount();

        send(editor.webView, "iflynote-editor-userlist",
                "[{\"uid\":\"20001\",\"name\":\"Bob\",\"headPhotoUrl\":\"\"},{\"uid\":\"20002\",\"name\":\"Cy\",\"headPhotoUrl\":\"\"}]");
        assertEquals(before + 2, editor.avatarGroup.avatarContainer.getChildCount());

        editor.avatarGroup.performClick();
        idle(300);
        Fragment shown = editorHost().getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(shown instanceof TeammateFragment);
        TeammateFragment team = (TeammateFragment) shown;
        assertEquals("Bob, Cy and the user", 3, team.editors.size());
        screen.get().onBackPressed();
        idle(300);

        NoteEditorFragment back = editorIn(screen.get());
        back.binding.headerLayout.getRoot().findViewById(R.id.iv_invite_collaborator).performClick();
        idle(50);
        Intent collaboration = nextStarted();
        assertEquals("com.iflytek.docs.business.collaboration.CollaborationActivity",
                collaboration.getComponent().getClassName());
        assertEquals(doc.getFid(), collaboration.getStringExtra("fid"));
    }

    private Fragment editorHost() {
        return screen.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    /** The user's token runs out, on the phone's clock and on the server's. */
    private void expireToken() {
        UserManager.getInstance().getToken().setExpireTime(0L);
        server.expire(UserManager.getInstance().getAccessToken());
    }

    @Test
    public void j22_anExpiredTokenIsRefreshedAndHandedToThePage() {
        newDoc("note", "Trip plan");
        NoteEditorFragment editor = open("Trip plan");
        String old = UserManager.getInstance().getAccessToken();
        expireToken();

        send(editor.webView, "iflynote-token-invalid", "");
        waitUntil(() -> !calls(editor.webView, "handler.refreshToken").isEmpty());

        String renewed = lastCall(editor.webView, "handler.refreshToken").get(0);
        assertNotEquals(old, renewed);
        assertEquals(renewed, UserManager.getInstance().getAccessToken());
        assertEquals(Long.valueOf(ann.uid), server.accessTokens.get(renewed));
    }

    @Test
    public void j22_whenTheTokenCannotBeRefreshedTheUserIsLoggedOut() {
        newDoc("note", "Trip plan");
        NoteEditorFragment editor = open("Trip plan");
        expireToken();
        server.refreshTokens.clear();

        send(editor.webView, "iflynote-token-invalid", "");
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);

        assertEquals("com.iflytek.docs.business.user.login.LoginActivity", next[0].getComponent().getClassName());
        assertFalse(UserManager.getInstance().isTokenValid());
        assertTrue(calls(editor.webView, "handler.refreshToken").isEmpty());
    }

    @Test
    public void j23_linksOpenInTheBrowserOrTheLinkEditorAndLinkedNotesOpenTheirEditor() {
        FsItem list = newDoc("note", "Packing list");
        newDoc("note", "Trip plan");
        NoteEditorFragment editor = open("Trip plan");

        send(editor.webView, "iflynote-editor-link", "{\"href\":\"https://maps.example/trail\",\"isOpenBrowser\":true}");
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://maps.example/trail", browser.getDataString());

        send(editor.webView, "iflynote-editor-link", "{\"name\":\"Map\",\"href\":\"https://maps.example/trail\",\"isOpenBrowser\":false}");
        MaterialDialog edit = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(edit.isShowing());
        assertEquals("Map", ((EditText) edit.getCustomView().findViewById(R.id.et_link_name)).getText().toString());
        edit.getActionButton(DialogAction.NEGATIVE).performClick();
        idle(50);

        send(editor.webView, "iflynote-editor-mention-informat", "{\"fid\":\"" + list.getFid() + "\",\"type\":\"note\"}");
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        assertEquals(NoteActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(list.getFid(), next[0].getStringExtra("fid"));
    }

    @Test
    public void j23_aLinkNoAppOnThePhoneOpensLeavesTheNoteOpen() {
        newDoc("note", "Trip plan");
        NoteEditorFragment editor = open("Trip plan");
        // as on a phone, starting a screen no app offers fails
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        send(editor.webView, "iflynote-editor-link", "{\"href\":\"maps.example/trail\",\"isOpenBrowser\":true}");
        assertFalse(screen.get().isFinishing());
        assertSame(editor, editorIn(screen.get()));
    }

    @Test
    public void pageEventsReachTheirHandlers() {
        FsItem doc = newDoc("note", "Trip plan");
        NoteEditorFragment editor = open("Trip plan");

        send(editor.webView, "iflynote-sync-state", "{\"state\":\"fail\"}");
        assertEquals(editor.getString(R.string.save_file_fail), editor.avatarGroup.statusText.getText().toString());

        send(editor.webView, "iflynote-show-toast", "{\"content\":\"Reconnected\"}");
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertTrue("the page's message is shown", showsText(ShadowToast.getLatestToast().getView(), "Reconnected"));

        send(editor.webView, "iflynote-sharedb-error", "");
        assertEquals("the page is asked to reload its snapshot", 1, calls(editor.webView, "handler.getLatestSnapshot").size());

        send(editor.webView, "iflynote-save-title", "{\"content\":\"Trip plan, final\"}");
        assertEquals("Trip plan, final", local(doc.getFid()).getName());

        send(editor.webView, "iflynote-editor-annotation", "{\"annotation\":null}");
        assertTrue("a comment tap blurs the page", calls(editor.webView, "handler.blur").size() > 0);
    }

    @Test
    public void pageEventsThatEndTheEditingCloseTheNote() {
        FsItem doc = newDoc("note", "Trip plan");
        NoteEditorFragment editor = open("Trip plan");

        send(editor.webView, "iflynote-content-error", "");
        MaterialDialog upgrade = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(upgrade.isShowing());
        upgrade.dismiss();
        assertFalse(screen.get().isFinishing());

        send(editor.webView, "iflynote-editor-permission",
                "{\"role\":\"editor\",\"remove\":true,\"permission\":{\"read\":false,\"edit\":false}}");
        MaterialDialog removed = (MaterialDialog) ShadowDialog.getLatestDialog();
        removed.getActionButton(DialogAction.POSITIVE).performClick();
        idle(50);

        assertTrue(screen.get().isFinishing());
        assertNull("the note is gone from the phone", local(doc.getFid()));
    }
}
