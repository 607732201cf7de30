package com.iflytek.docs.business.edit.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.docs.R;
import com.iflytek.docs.business.MainActivity;
import com.iflytek.docs.business.edit.toolbar.menu.TextFormatFragment;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.common.db.tables.OpsInfo;
import com.iflytek.docs.databinding.FragmentTextFormatBindingImpl;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.util.List;

import standin.CollabRoutes;
import standin.DocsServer;
import unnamed.UserManager;

/** Jobs J1–J3 and J6 on NoteActivity, opened from the desktop, with the page's side played. */
public class NoteEditorTest extends NoteTestBase {

    @Test
    public void j1_openingANoteStartsItsPageWithItsIdTokenNameAndRole() {
        FsItem doc = newDoc("note", "Trip plan");
        NoteEditorFragment editor = open("Trip plan");

        assertEquals(doc.getFid(), screen.get().fileId);
        assertEquals("file:///android_asset/editor/base/ifly-editor.html", page(editor.webView).getLastLoadedUrl());
        List<String> init = lastCall(editor.webView, "handler.initEditor");
        assertEquals(doc.getFid(), init.get(0));
        assertEquals("note", init.get(1));
        assertEquals(UserManager.getInstance().getAccessToken(), init.get(2));
        assertEquals("Trip plan", decoded(init.get(3)));
        assertEquals("owner", init.get(4));
        assertEquals("nothing cached yet", "null", init.get(5));
    }

    @Test
    public void j1_j3_j4_j5_aNoteReopensFromTheServersCopyWithEachEditItsFormatsAndItsMedia() {
        newDoc("note", "Trip plan");
        typeOnPage(open("Trip plan"), "Pack boots and socks\n");
        pressBack(screen);
        NoteEditorFragment editor = open("Trip plan");

        // The page reports each edit as it is made: a word typed in the middle, a deletion, bold,
        // a heading, then a picture and an attachment, each on a line of its own
        String image = "{'image':{'objectId':'image/trail.png','size':'1234','oriWidth':'640','oriHeight':'480','width':'320','height':'240'}}";
        String file = "{'attachment':{'objectId':'attachment/ticket.txt','type':'attachment','name':'ticket.txt','size':'20','align':'center'}}";
        JSONArray note = JSON.parseArray("[{'insert':'Pack '},{'insert':'warm','attributes':{'bold':true}},{'insert':' boots'},"
                + "{'insert':'\\n','attributes':{'header':1}},{'insert':" + image + "},{'insert':'\\n'},{'insert':" + file + "},{'insert':'\\n'}]");
        send(editor.webView, "iflydocs-editor-cache-update", pageCache(note,
                JSON.parseArray("[{'retain':5},{'insert':'warm '}]"),
                JSON.parseArray("[{'retain':15},{'delete':10}]"),
                JSON.parseArray("[{'retain':5},{'retain':4,'attributes':{'bold':true}}]"),
                JSON.parseArray("[{'retain':15},{'retain':1,'attributes':{'header':1}}]"),
                JSON.parseArray("[{'retain':16},{'insert':" + image + "},{'insert':'\\n'}]"),
                JSON.parseArray("[{'retain':18},{'insert':" + file + "},{'insert':'\\n'}]")));
        pressBack(screen);
        NoteEditorFragment reopened = open("Trip plan");

        assertEquals(note, JSON.parseArray(decoded(lastCall(reopened.webView, "handler.initEditor").get(5))));
    }

    @Test
    public void c3_j1_theServersCopyGoesToThoseWhoMayReadItAndTheCopyThePageReportsReopensOffline() {
        String written = "[{'insert':'Plan'},{'insert':'\\n','attributes':{'header':1}},{'insert':'Ship','attributes':{'bold':true}},{'insert':'\\n'}]";
        String fid = bobsTeamPlan(written, "reader");
        signIn(server.addAccount("13800000023", "Secret123", "Carl"));
        assertNull("refused to one it is not shared with", serverData("fs/document?fid=" + fid));
        signIn(ann);
        JsonObject copy = serverData("fs/document?fid=" + fid).getAsJsonObject();
        assertEquals(JsonParser.parseString(written), copy.get("ops"));
        assertEquals(1, copy.get("_v").getAsInt());

        // the page shows the server's copy and reports it as an edit's cache
        send(open("Team plan").webView, "iflydocs-editor-cache-update", new JSONObject().fluentPut("content", "{\"ops\":" + copy.get("ops") + "}")
                .fluentPut("inflightOp", null).fluentPut("pendingOps", "[]").fluentPut("version", 1).toJSONString());
        pressBack(screen);
        setOnline(false);
        List<String> init = lastCall(open("Team plan").webView, "handler.initEditor");

        assertEquals(copy.get("ops"), JsonParser.parseString(decoded(init.get(5))).getAsJsonObject().get("ops"));
        assertEquals("1", init.get(8));
    }

    @Test
    public void i1_j2_anEditorsEditsOfANoteSharedWithHerReachTheServerAndTheNoteStaysHers() {
        String fid = bobsTeamPlan(null, "editor");
        signIn(ann);

        typeOnPage(open("Team plan"), "Pack boots\n");
        pressBack(screen);
        open("Team plan");

        assertEquals("the sync took her edit to the server", 0, local(fid).getSyncState());
        assertTrue(serverData("fs/document?fid=" + fid).toString().contains("Pack boots"));
    }

    /** Bob's note Team plan, made on another device, holding written (null for nothing) and shared with Ann in role; Bob stays signed in. */
    private String bobsTeamPlan(String written, String role) {
        DocsServer.Account bob = server.addAccount("13800000022", "Secret123", "Bob");
        signIn(bob);
        String fid = serverCall("POST", "fs/doc", "{'parentFid':'0','docType':'note','spaceType':1}").getAsJsonObject().get("fid").getAsString();
        serverCall("POST", "fs/rename", "{'fid':'" + fid + "','name':'Team plan'}");
        if (written != null) {
            serverCall("POST", "fs/offline", "{'fid':'" + fid + "','pendingOps':[{'op':" + written + ",'v':0}]}");
        }
        CollabRoutes.of(server).file(fid, bob.uid).roles.put(ann.uid, role);
        return fid;
    }

    @Test
    public void j2_editsAreCachedAsPendingAndReachTheServerOnTheNextSync() {
        FsItem doc = newDoc("note", "Trip plan");
        NoteEditorFragment editor = open("Trip plan");

        typeOnPage(editor, "Pack boots\n");

        OpsInfo ops = cached(doc.getFid());
        assertTrue(ops.getPendingOps().contains("Pack boots"));
        assertEquals("pending edits mark the note unsynced", 2, local(doc.getFid()).getSyncState());
        assertEquals(editor.getString(R.string.save_file_offline_success), editor.avatarGroup.statusText.getText().toString());

        pressBack(screen);
        NoteEditorFragment reopened = open("Trip plan");

        assertEquals("the sync took the edits to the server", 0, local(doc.getFid()).getSyncState());
        List<String> init = lastCall(reopened.webView, "handler.initEditor");
        JSONArray snapshot = JSON.parseArray(decoded(init.get(5)));
        assertEquals("the page starts from the server's copy", "Pack boots\n", snapshot.getJSONObject(0).getString("insert"));
        assertEquals("null", init.get(7));
        assertEquals("1", init.get(8));
    }

    @Test
    public void j2_aNoteWrittenOfflineTakesItsServerFidOnReconnect() throws Exception {
        MainActivity main = openMain();
        int port = URI.create(server.url()).getPort();
        setOnline(false);
        server.stop();
        main.findViewById(R.id.btn_create).performClick();
        idle(100);
        DialogFragment create = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("fs_create");
        create.getDialog().findViewById(R.id.btn_create_note).performClick();
        NoteEditorFragment editor = loaded(followScreen());
        String localFid = screen.get().fileId;
        assertTrue(localFid.startsWith("local"));
        assertEquals(localFid, lastCall(editor.webView, "handler.initEditor").get(0));
        typeOnPage(editor, "Offline idea\n");
        assertEquals("still only on the phone", 1, local(localFid).getSyncState());

        server.start(port);
        setOnline(true);
        waitUntil(() -> !calls(editor.webView, "handler.updateLocalDocs").isEmpty());

        List<String> swapped = lastCall(editor.webView, "handler.updateLocalDocs");
        String fid = swapped.get(0);
        assertFalse(fid.startsWith("local"));
        assertEquals(UserManager.getInstance().getAccessToken(), swapped.get(1));
        assertEquals(fid, screen.get().fileId);
        assertEquals(fid, editor.docId);
        assertNull("the offline row is rebound", local(localFid));
        assertEquals(0, local(fid).getSyncState());
    }

    /** Taps into the text, then a tab of the toolbar; its page fragment is the activity's "f" + position. */
    static <F> F openToolbarTab(NoteActivity note, NoteEditorFragment editor, int position) {
        focus(editor);
        editor.binding.toolbar.layout.getTabAt(position).view.performClick();
        idle(200);
        assertTrue("the panel opens", editor.binding.toolbar.isPanelShown());
        Object[] page = new Object[1];
        waitUntil(() -> (page[0] = note.getSupportFragmentManager().findFragmentByTag("f" + position)) != null
                && ((androidx.fragment.app.Fragment) page[0]).getView() != null);
        @SuppressWarnings("unchecked") F f = (F) page[0];
        return f;
    }

    @Test
    public void j3_theToolbarFormatsAndFollowsTheFormatThePageReports() {
        newDoc("note", "Trip plan");
        NoteEditorFragment editor = open("Trip plan");
        TextFormatFragment text = openToolbarTab(screen.get(), editor, 0);
        FragmentTextFormatBindingImpl ui = (FragmentTextFormatBindingImpl) text.binding;
        send(editor.webView, "iflynote-editor-format", "{\"bold\":false,\"header\":0}");
        assertFalse(ui.mboundView1.isChecked());

        ui.mboundView1.performClick();
        idle(50);
        assertEquals(List.of("bold", "true"), lastCall(editor.webView, "handler.addFormat"));
        answer(editor.webView, "handler.getFormat", "{\"bold\":true,\"header\":0}");
        assertTrue("the page's answer checks bold", ui.mboundView1.isChecked());

        ui.mboundView8.performClick();
        idle(50);
        assertEquals(List.of("header", "1"), lastCall(editor.webView, "handler.addFormat"));
        send(editor.webView, "iflynote-editor-format", "{\"bold\":true,\"header\":1}");
        assertTrue("the format the page reports checks heading 1", ui.mboundView8.isChecked());
    }

    /** The More page takes one tap in half a second, as a person taps. */
    @Test
    public void j6_theMorePageInsertsALinkADividerAQuoteAndACodeBlock() {
        newDoc("note", "Trip plan");
        NoteEditorFragment editor = open("Trip plan");
        send(editor.webView, "iflynote-editor-format", "{\"blockquote\":false}");
        androidx.fragment.app.Fragment more = openToolbarTab(screen.get(), editor, 2);
        androidx.recyclerview.widget.RecyclerView items = more.getView().findViewById(R.id.rv_more);
        idle(100);

        items.findViewById(4).performClick();
        idle(500);
        assertEquals(1, calls(editor.webView, "handler.insertDivide").size());

        items.findViewById(5).performClick();
        idle(500);
        assertEquals(List.of("blockquote", "true"), lastCall(editor.webView, "handler.addFormat"));

        items.findViewById(3).performClick();
        idle(500);
        MaterialDialog link = (MaterialDialog) ShadowDialog.getLatestDialog();
        EditText name = link.getCustomView().findViewById(R.id.et_link_name);
        EditText address = link.getCustomView().findViewById(R.id.et_link_address);
        name.setText("Map");
        address.setText("maps.example/trail");
        link.getActionButton(DialogAction.POSITIVE).performClick();
        idle(500);
        assertEquals(List.of("Map", "http://maps.example/trail"), lastCall(editor.webView, "handler.insertLink"));

        items.findViewById(7).performClick();
        idle(500);
        assertEquals(List.of("code-block", "true"), lastCall(editor.webView, "handler.addFormat"));
        send(editor.webView, "iflynote-editor-format", "{\"codeBlock\":\"plain\"}");
        assertEquals("inside a code block only more and voice remain", 2, editor.binding.toolbar.layout.getTabCount());
    }
}
