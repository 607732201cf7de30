package com.iflytek.docs.business.ee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.iflytek.docs.R;
import com.iflytek.docs.business.user.login.AccountTestBase;
import com.iflytek.docs.model.UserAccount;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.DocsServer;
import unnamed.UserRepository;

/** Job B11: the edition sheet lists the accounts of the user's info and hands back the one picked. */
public class EditionEntranceTest extends AccountTestBase {

    @Test
    public void b11_theSheetListsBothEditionsMarksTheCurrentAndHandsBackThePickedOne() {
        DocsServer.Account ann = server.addAccount("13800000021", "Secret123", "Ann");
        ann.addUserAccount(ann.uid, "个人版", null);
        ann.addUserAccount(ann.uid + 1000, "星河企业版", "星河科技");
        signIn(ann);
        assertEquals(0, call(new UserRepository()::refreshUserInfo).getCode());

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<UserAccount> picked = new ArrayList<>();
        EditionEntranceDialog sheet = EditionEntranceDialog.newInstance();
        sheet.showWithListener(host.getSupportFragmentManager(), "edition", picked::add);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        List<View> rows = new ArrayList<>();
        collectRows(sheet.getDialog().getWindow().getDecorView(), rows);
        assertEquals(2, rows.size());
        assertEquals("个人版", ((TextView) rows.get(0).findViewById(R.id.tv_account_name)).getText().toString());
        assertEquals("the current account is marked", View.VISIBLE, rows.get(0).findViewById(R.id.iv_checked).getVisibility());
        assertEquals(View.GONE, rows.get(1).findViewById(R.id.iv_checked).getVisibility());

        rows.get(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(1, picked.size());
        assertEquals("星河企业版", picked.get(0).getAccountName());
        assertEquals(Long.valueOf(ann.uid + 1000), picked.get(0).getUid());
        assertFalse("the sheet closes", sheet.isAdded());
        assertNull(host.getSupportFragmentManager().findFragmentByTag("edition"));
    }

    private static void collectRows(View view, List<View> rows) {
        if (view.getId() == R.id.item_container) {
            rows.add(view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectRows(group.getChildAt(i), rows);
            }
        }
    }
}
