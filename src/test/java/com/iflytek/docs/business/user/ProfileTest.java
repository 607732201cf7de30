package com.iflytek.docs.business.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.iflytek.docs.R;
import com.iflytek.docs.business.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppPreferences;

/** Jobs N1–N7: the mine tab, the profile details and what they lead to. */
public class ProfileTest extends UserTestBase {

    @Test
    public void n1_theMineTabShowsTheServersUserUnpaidWithTheTimeLeft() {
        ann.shorthandMillis = (2 * 3600 + 5 * 60) * 1000L;
        MainActivity main = openMine();
        waitUntil(() -> !text(main, R.id.tv_duration).isEmpty() && !text(main, R.id.tv_nickname).isEmpty());
        assertEquals("Ann", text(main, R.id.tv_nickname));
        assertEquals("开通会员", text(main, R.id.tv_vip_entrance));
        assertEquals("开通会员，享受更多权益", text(main, R.id.tv_vip_content));
        assertEquals("2:05:00", text(main, R.id.tv_duration));
    }

    private UserDetailActivity openDetails(MainActivity main) {
        tap(main.findViewById(R.id.btn_mine_account));
        return follow();
    }

    @Test
    public void n2_n7_detailsShowTheProfileAndKeepThePushSwitch() {
        UserDetailActivity details = openDetails(openMine());
        assertTrue("on by default", details.mSwitchPersonalizedPush.isChecked());
        tap(details.mSwitchPersonalizedPush);
        waitUntil(() -> "Ann".contentEquals(details.tvNickName.getText()));
        assertEquals("已设置", details.tvPwd.getText().toString());
        assertFalse(AppPreferences.getInstance().getBoolean("personalized_push", true));

        UserDetailActivity again = open(new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class));
        assertFalse("the switch is kept", again.mSwitchPersonalizedPush.isChecked());
    }

    @Test
    public void n3_aNewNicknameReachesTheServerAndTheMineTab() {
        MainActivity main = openMine();
        slowTap(openDetails(main).findViewById(R.id.btn_nikename));
        NickNameAlertActivity alert = follow();
        type(alert.etInput, "Bob");
        slowTap(alert.btnSure);
        waitUntil(() -> "Bob".equals(ann.nickname));
        waitUntil(alert::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("Bob", storedUser(ann.uid).getNickname());
        assertEquals("the tab follows the stored user", "Bob", text(main, R.id.tv_nickname));
    }

    @Test
    public void n3_aBlankNicknameIsRefusedOnTheScreen() {
        NickNameAlertActivity alert = open(new Intent(RuntimeEnvironment.getApplication(), NickNameAlertActivity.class));
        assertEquals("the current name is filled in", "Ann", alert.etInput.getText().toString());
        assertFalse("unchanged: sure is off", alert.btnSure.isEnabled());
        type(alert.etInput, "  ");
        slowTap(alert.btnSure);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(alert.isFinishing());
        assertEquals("Ann", ann.nickname);
    }
}
