package com.iflytek.docs.business.edit.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

import com.afollestad.materialdialogs.DialogAction;

import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.annotate.reply.AnnotationInputView;
import com.iflytek.docs.business.edit.annotate.reply.AnnotationReplyDialog;
import com.iflytek.docs.business.edit.annotate.reply.AnnotationReplyFragment;
import com.iflytek.docs.databinding.LayoutItemAnnotationBinding;

import org.junit.Test;

import java.util.List;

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

    @Test
    public void j12_aCommentOnASelectionIsCreatedListedWithItsReplyAndDeleted() {
        newDoc("note", "Trip plan");
        NoteEditorFragment editor = open("Trip plan");
        Fragment more = NoteEditorTest.openToolbarTab(screen.get(), editor, 2);
        RecyclerView items = more.getView().findViewById(R.id.rv_more);
        idle(500);
        items.findViewById(6).performClick();
        waitUntil(() -> !calls(editor.webView, "handler.formatAnnotation").isEmpty());
        answer(editor.webView, "handler.formatAnnotation", "{\"annotationGid\":\"annotation/1\",\"isNew\":true}");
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
        idle(200);
        // the page hears of the deletion from the server and tells the app
        send(editor.webView, "iflynote-annotation-change", "{\"msgType\":\"annotation\",\"code\":0,\"data\":"
                + "{\"id\":\"" + dialog.getAnnotations("annotation/1").get(0).id
                + "\",\"annotationGid\":\"annotation/1\",\"operateType\":\"deleteOne\"}}");
        answer(editor.webView, "handler.getAnnotations", "[\"annotation/1\"]");
        assertEquals(List.of("annotation/1"), lastCall(editor.webView, "handler.unFormatAnnotation"));
        assertTrue("the comment and its reply are gone", await(editor.annotateViewModel.loadAnnotations(editor.docId, null)).isEmpty());
    }
}
