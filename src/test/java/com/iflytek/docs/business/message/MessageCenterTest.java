package com.iflytek.docs.business.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.iflytek.docs.R;
import com.iflytek.docs.business.MainActivity;
import com.iflytek.docs.business.edit.note.NoteActivity;
import com.iflytek.docs.business.fs.FsTestBase;
import com.iflytek.docs.business.message.fragment.AbsMsgListFragment;
import com.iflytek.docs.business.message.fragment.AllMsgListFragment;
import com.iflytek.docs.business.message.fragment.UnreadMsgListFragment;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.model.BusinessMessage;
import com.iflytek.docs.view.AppBottomBar;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import standin.MessageRoutes;

/** Jobs M1–M4 and C6's message button: the message centre the desktop opens, and the badge. */
public class MessageCenterTest extends FsTestBase {
    private MainActivity main;

    private void received(int count) {
        for (int i = 1; i <= count; i++) {
            MessageRoutes.of(server).post(ann.uid, 1, "notice " + i, null);
        }
    }

    /** Opens the centre from the desktop's message button, with its first list loaded. */
    private MessageCenterFragment openCenter() {
        main = openMain();
        tap(main.findViewById(R.id.btn_bar_message));
        MessageCenterActivity screen = follow();
        MessageCenterFragment center = (MessageCenterFragment) screen.getSupportFragmentManager().findFragmentById(android.R.id.content);
        waitUntil(() -> list(center, AllMsgListFragment.class) != null && !list(center, AllMsgListFragment.class).binding.refreshLayout.isRefreshing());
        idle(100);
        return center;
    }

    private static AbsMsgListFragment list(MessageCenterFragment center, Class<?> type) {
        for (Fragment f : center.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return (AbsMsgListFragment) f;
            }
        }
        return null;
    }

    /** The headlines the list holds, and shows in its rows. */
    private static List<String> shown(AbsMsgListFragment list) {
        List<String> texts = new ArrayList<>();
        for (BusinessMessage m : list.getMessages()) {
            texts.add(m.text);
        }
        RecyclerView rows = list.binding.messageList;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView headline = rows.getChildAt(i).findViewById(R.id.tv_message_headline);
            if (headline != null) {
                assertEquals(texts.get(rows.getChildAdapterPosition(rows.getChildAt(i))), headline.getText().toString());
            }
        }
        return texts;
    }

    private static AbsMsgListFragment unreadTab(MessageCenterFragment center) {
        center.binding.tabLayout.getTabAt(1).view.performClick();
        waitUntil(() -> list(center, UnreadMsgListFragment.class) != null
                && !list(center, UnreadMsgListFragment.class).binding.refreshLayout.isRefreshing());
        idle(100);
        return list(center, UnreadMsgListFragment.class);
    }

    private int badge() {
        ImageView button = main.findViewById(R.id.btn_bar_message);
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void m1_bothTabsListPagesOfTwentyThatLoadMoreAndRefresh() {
        received(25);
        MessageCenterFragment center = openCenter();
        AbsMsgListFragment all = list(center, AllMsgListFragment.class);
        assertEquals(center.getString(R.string.message_center), center.binding.titleView.getText().toString());

        List<String> first = shown(all);
        assertEquals(20, first.size());
        assertEquals("notice 25", first.get(0));
        RecyclerView rows = all.binding.messageList;
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        waitUntil(() -> all.getMessages().size() == 25);
        assertEquals("notice 1", shown(all).get(24));

        MessageRoutes.of(server).post(ann.uid, 1, "notice 26", null);
        all.onRefresh();
        waitUntil(() -> all.getMessages().size() == 20 && "notice 26".equals(all.getMessages().get(0).text));
        assertEquals(20, shown(unreadTab(center)).size());
    }

    @Test
    public void m2_m4_aTapMarksReadAndOpensTheDocAndMarkAllClearsTheUnreadTabAndTheBadge() {
        FsItem doc = note("Q3 goals", "0");
        received(2);
        JsonObject about = new JsonObject();
        about.addProperty("fid", doc.getFid());
        about.addProperty("fileName", "Q3 goals");
        MessageRoutes.of(server).post(ann.uid, 1, "Bob shared a doc", about);
        MessageCenterFragment center = openCenter();
        assertEquals(R.drawable.selector_new_message, badge());
        AbsMsgListFragment all = list(center, AllMsgListFragment.class);
        assertEquals("Bob shared a doc", shown(all).get(0));

        View row = all.binding.messageList.getChildAt(0);
        row.performClick();
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        assertEquals(NoteActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(doc.getFid(), next[0].getStringExtra("fid"));
        waitUntil(() -> all.getMessages().get(0).read);
        assertEquals(List.of("notice 2", "notice 1"), shown(unreadTab(center)));

        tap(center.binding.settingsIcon);
        AbsMsgListFragment unread = list(center, UnreadMsgListFragment.class);
        waitUntil(() -> unread.getMessages().isEmpty() && unread.binding.emptyContainer.getVisibility() == View.VISIBLE);

        tap(center.binding.backIcon);
        assertTrue(center.requireActivity().isFinishing());
        AppBottomBar bar = main.findViewById(R.id.nav_view);
        bar.setSelectedItemId(bar.getMenu().getItem(1).getItemId());
        idle(300);
        bar.setSelectedItemId(bar.getMenu().getItem(0).getItemId());
        waitUntil(() -> badge() == R.drawable.selector_old_message);
    }
}
