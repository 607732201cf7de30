package com.iflytek.docs.business.search;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.widget.TextView;

import com.iflytek.docs.R;
import com.iflytek.docs.business.MainActivity;
import com.iflytek.docs.business.fs.FsTestBase;
import com.iflytek.docs.business.edit.note.NoteActivity;
import com.iflytek.docs.common.db.tables.FsItem;

import org.junit.Test;

/** Job G1: search from the desktop's search button. */
public class SearchTest extends FsTestBase {

    @Test
    public void g1_typingListsTheMatchesHighlightedAndATapOpensTheDoc() {
        FsItem plan = note("Quarterly plan", "0");
        note("Shopping list", "0");
        MainActivity main = openMain();
        tap(main.findViewById(R.id.btn_bar_search));
        SearchActivity search = follow();

        type(search.mSearchInput, "plan");
        // one match and the footer
        waitUntil(() -> search.mListView.getChildCount() == 2);
        TextView title = search.mListView.getChildAt(0).findViewById(R.id.tv_note_title);
        assertEquals("Quarterly plan", title.getText().toString());
        Spanned shown = (Spanned) title.getText();
        BackgroundColorSpan[] marks = shown.getSpans(0, shown.length(), BackgroundColorSpan.class);
        assertEquals(1, marks.length);
        assertEquals("plan", shown.subSequence(shown.getSpanStart(marks[0]), shown.getSpanEnd(marks[0])).toString());

        search.mListView.getChildAt(0).performClick();
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        assertEquals(NoteActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(plan.getFid(), next[0].getStringExtra("fid"));
    }
}
