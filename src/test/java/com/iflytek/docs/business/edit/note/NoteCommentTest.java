package com.iflytek.docs.business.edit.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.annotate.reply.AnnotationInputView;
import com.iflytek.docs.business.edit.annotate.reply.AnnotationReplyDialog;
import com.iflytek.docs.business.edit.annotate.reply.AnnotationReplyFragment;
import com.iflytek.docs.business.mention.MultipleMentionActivity;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.databinding.LayoutItemAnnotationBinding;
import com.iflytek.docs.model.Annotation;

import org.junit.Test;

import java.util.List;

import standin.CollabRoutes;
import standin.DocsServer;

/** Jobs J12 and J13: comments on a note opened from the desktop, with the pages' side played. */
public class NoteCommentTest extends NoteTestBase {

    /** Types the comment into an input's own page and taps its send button; the page hands the text over when asked. */
    private static void comment(AnnotationInputView input, String text) {
        send(input.webView, "iflynote-delta-length", "{\"length\":" + text.length() + "}");
        tap(input.binding.primaryIcon);
        answer(input.webView, "handler.getContentsToJSON", "{\"ops\":[{\"insert\":\"" + text + "\\n\"}]}");
    }

    /** Taps a comment mark on the page; the comments dialog opens once the page lists its marks. */
    private static AnnotationReplyDialog openComments(NoteEditorFragment editor, String gid) {
        AnnotationReplyDialog before = editor.annotationReplyDialog;
        int asked = calls(editor.webView, "handler.getAnnotations").size();
        send(editor.webView, "iflynote-editor-annotation", "{\"annotation\":\"" + gid + "\"}");
        waitUntil(() -> calls(editor.webView, "handler.getAnnotations").size() > asked);
        answer(editor.webView, "handler.getAnnotations", "[\"" + gid + "\"]");
        waitUntil(() -> editor.annotationReplyDialog != before && editor.annotationReplyDialog.getDialog() != null);
        return editor.annotationReplyDialog;
    }

    /** The comments of the group the dialog shows, as rows of its list once loaded. */
    private static RecyclerView rows(AnnotationReplyDialog dialog, int count) {
        RecyclerView[] list = new RecyclerView[1];
        waitUntil(() -> {
            for (Fragment f : dialog.getChildFragmentManager().getFragments()) {
                if (f instanceof AnnotationReplyFragment && f.getView() != null) {
                    list[0] = ((AnnotationReplyFragment) f).binding.recyclerView;
                }
            }
            return list[0] != null && list[0].getChildCount() == count;
        });
        idle(100); // the rows bind on the next frame
        return list[0];
    }

    /** Marks the selection for a comment from the More page; the page answers with the mark's id. */
    private void startComment(NoteEditorFragment editor, String gid) {
        Fragment more = NoteEditorTest.openToolbarTab(screen.get(), editor, 2);
        RecyclerView items = more.getView().findViewById(R.id.rv_more);
        idle(500);
        items.findViewById(6).performClick();
        waitUntil(() -> !calls(editor.webView, "handler.formatAnnotation").isEmpty());
        answer(editor.webView, "handler.formatAnnotation", "{\"annotationGid\":\"" + gid + "\",\"isNew\":true}");
    }

    @Test
    public void j12_aCommentOnASelectionIsCreatedListedWithItsReplyAndDeleted() {
        newDoc("note", "Trip plan");
        NoteEditorFragment editor = open("Trip plan");
        startComment(editor, "annotation/1");
        assertEquals(List.of("annotation/1", "true"), lastCall(editor.webView, "handler.toggleHighlightAnnotation"));

        comment(editor.binding.annotationInput, "Check the dates");
        waitUntil(() -> calls(editor.webView, "handler.getAnnotations").size() == 1);

        AnnotationReplyDialog dialog = openComments(editor, "annotation/1");
        RecyclerView thread = rows(dialog, 1);
        assertTrue(showsText(thread.getChildAt(0), "Check the dates"));
        thread.getChildAt(0).performClick();
        idle(50);
        comment(dialog.binding.inputView, "Booked for May");
        idle(200);
        tap(dialog.binding.getRoot().findViewById(R.id.tv_finish));

        dialog = openComments(editor, "annotation/1");
        thread = rows(dialog, 2);
        assertTrue(showsText(thread.getChildAt(0), "Check the dates"));
        assertTrue(showsText(thread.getChildAt(1), "Booked for May"));

        LayoutItemAnnotationBinding root = DataBindingUtil.getBinding(thread.getChildAt(0));
        tap(root.actionView);
        shownDialog().getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> await(editor.annotateViewModel.loadAnnotations(editor.docId, null)).isEmpty());
        // the page hears of the deletion from the server and tells the app
        send(editor.webView, "iflynote-annotation-change", "{\"msgType\":\"annotation\",\"code\":0,\"data\":"
                + "{\"id\":\"" + dialog.getAnnotations("annotation/1").get(0).id
                + "\",\"annotationGid\":\"annotation/1\",\"operateType\":\"deleteOne\"}}");
        answer(editor.webView, "handler.getAnnotations", "[\"annotation/1\"]");
        assertEquals("the dialog drops the mark", List.of("annotation/1"), lastCall(editor.webView, "handler.unFormatAnnotation"));
    }

    @Test
    public void j13_typingAtInACommentOpensTheMentionListFromTheStandInAndThePickIsInserted() {
        FsItem trip = newDoc("note", "Trip plan");
        newDoc("note", "Packing list");
        DocsServer.Account bob = server.addAccount("13800000022", "Secret123", "Bob");
        CollabRoutes.of(server).file(trip.getFid(), ann.uid).roles.put(bob.uid, "editor");
        NoteEditorFragment editor = open("Trip plan");
        startComment(editor, "annotation/1");
        AnnotationInputView input = editor.binding.annotationInput;

        send(input.webView, "iflynote-editor-remind-input-status", "{\"inputing\":true}");
        Intent asked = nextStarted();
        MultipleMentionActivity picker = open(asked);
        RecyclerView[] recent = new RecyclerView[1];
        // the recent tab: contacts (Bob, a collaborator) and documents (the user's other note), under titles
        waitUntil(() -> (recent[0] = picker.findViewById(R.id.recycle_view)) != null && recent[0].getChildCount() == 4);
        idle(100);
        assertTrue(showsText(recent[0].getChildAt(1), "Bob"));
        assertTrue(showsText(recent[0].getChildAt(3), "Packing list"));
        tap(recent[0].getChildAt(1));

        shadowOf(screen.get()).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle(100);
        assertEquals(List.of("Bob", "" + bob.uid, "null", "user"), lastCall(input.webView, "handler.insertMention"));
    }

    @Test
    public void thePageShowsTheServersCommentCountPerMarkAndMarksWithoutCommentsGetNone() {
        FsItem trip = newDoc("note", "Trip plan");
        NoteEditorFragment editor = open("Trip plan");
        String text = "{\"ops\":[{\"insert\":\"Noted\\n\"}]}";
        Annotation first = await(editor.annotateViewModel.createAnnotation(trip.getFid(), "annotation/a", text, null));
        await(editor.annotateViewModel.createAnnotation(trip.getFid(), "annotation/a", text, first.id));
        await(editor.annotateViewModel.createAnnotation(trip.getFid(), "annotation/b", text, null));

        send(editor.webView, "iflynote-loading-dismiss", "");
        waitUntil(() -> !calls(editor.webView, "handler.getAnnotations").isEmpty());
        answer(editor.webView, "handler.getAnnotations", "[\"annotation/a\",\"annotation/b\",\"annotation/c\"]");
        waitUntil(() -> !calls(editor.webView, "handler.loadAnnotationMark").isEmpty());

        JSONArray counts = JSON.parseArray(decoded(lastCall(editor.webView, "handler.loadAnnotationMark").get(0)));
        assertEquals(2, counts.size());
        assertEquals("annotation/a", counts.getJSONObject(0).getString("annotationGid"));
        assertEquals("2", counts.getJSONObject(0).getString("count"));
        assertEquals("annotation/b", counts.getJSONObject(1).getString("annotationGid"));
        assertEquals("1", counts.getJSONObject(1).getString("count"));
        assertTrue("the more menu now offers the comments",
                titles(openMore(editor)).contains(editor.getString(R.string.more_title_annotation)));
    }
}
