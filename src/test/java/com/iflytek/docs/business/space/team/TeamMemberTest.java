package com.iflytek.docs.business.space.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.iflytek.docs.R;
import com.iflytek.docs.business.MainActivity;
import com.iflytek.docs.business.member.TranslucentSizeLimitActivity;
import com.iflytek.docs.business.collaboration.CollaboratorAdapter;
import com.iflytek.docs.business.collaboration.model.Collaborator;
import com.iflytek.docs.business.space.team.detail.AddTeammateFragment;
import com.iflytek.docs.business.space.team.detail.TeamSpaceTeammateFragment;
import com.iflytek.docs.business.space.team.setting.SettingFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.DocsServer;

/** Job D10 through the teammates screens, and the role rules the screens offer and the stand-in keeps. */
public class TeamMemberTest extends TeamTestBase {
    private DocsServer.Account bob;
    private String design;

    @Before
    public void annOwnsASpace() {
        bob = server.addAccount("13800000022", "Secret123", "Bob");
        design = teams.space(ann, "Design");
    }

    private static TeamSpaceTeammateFragment openTeammates() {
        SettingFragment settings = openSettings();
        tap(settings.getView().findViewById(R.id.fl_teammate_manager));
        return shown(settings.getActivity(), TeamSpaceTeammateFragment.class);
    }

    /** Each row as name:role label, with whether its role can be tapped. */
    private static List<String> rows(List<Collaborator> people) {
        List<String> rows = new ArrayList<>();
        for (Collaborator c : people) {
            rows.add(c.getNickName() + ":" + c.getDescribe());
        }
        return rows;
    }

    private static void tapRoleOf(androidx.recyclerview.widget.RecyclerView list, List<Collaborator> people, String name) {
        for (int i = 0; i < people.size(); i++) {
            if (people.get(i).getNickName().equals(name)) {
                tap(((CollaboratorAdapter.ViewHolder) row(list, i)).binding.dropDownText);
                return;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    private static void confirm() {
        MaterialDialog[] shown = new MaterialDialog[1];
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && (shown[0] = (MaterialDialog) ShadowDialog.getLatestDialog()).isShowing());
        tap(shown[0].getActionButton(DialogAction.POSITIVE));
    }

    /** The add screen from the teammates screen: someone found by their phone, listed so, and given the role. */
    private static void add(TeamSpaceTeammateFragment teammates, String mobile, String listed, String role) {
        FragmentActivity screen = teammates.requireActivity();
        waitUntil(teammates.mTvAdd::isEnabled);
        tap(teammates.mTvAdd);
        AddTeammateFragment add = shown(screen, AddTeammateFragment.class);
        // the screen opens on the members it has, then searches
        waitUntil(() -> !add.collaborators.isEmpty());
        tap(add.binding.searchButton);
        type(add.binding.remindSearchBinding.searchEditText, mobile);
        waitUntil(() -> rows(add.collaborators).equals(List.of(listed)));
        tap(((CollaboratorAdapter.ViewHolder) row(add.binding.recyclerView, 0)).binding.dropDownText);
        choose((DialogFragment) add.getChildFragmentManager().findFragmentByTag("recent_dialog"), role);
    }

    @Test
    public void d10_theOwnerAddsAMemberByPhoneChangesTheirRoleAndRemovesThem() {
        TeamSpaceTeammateFragment teammates = openTeammates();
        waitUntil(() -> rows(teammates.collaborators).equals(List.of("Ann:所有者")));

        FragmentActivity screen = teammates.requireActivity();
        add(teammates, bob.mobile, "Bob:", "可编辑");

        TeamSpaceTeammateFragment back = shown(screen, TeamSpaceTeammateFragment.class);
        waitUntil(() -> rows(back.collaborators).equals(List.of("Ann:所有者", "Bob:可编辑")));
        assertEquals("成员（2）", back.mTvNum.getText().toString());

        tapRoleOf(back.mRecycleView, back.collaborators, "Bob");
        choose((DialogFragment) back.getChildFragmentManager().findFragmentByTag("permission_dialog"), "可查看");
        waitUntil(() -> rows(back.collaborators).equals(List.of("Ann:所有者", "Bob:可查看")));
        assertEquals("reader", teams.roleOf(design, bob.uid));

        tapRoleOf(back.mRecycleView, back.collaborators, "Bob");
        choose((DialogFragment) back.getChildFragmentManager().findFragmentByTag("permission_dialog"), "移除");
        confirm();
        waitUntil(() -> rows(back.collaborators).equals(List.of("Ann:所有者")));
        assertNull(teams.roleOf(design, bob.uid));
    }

    @Test
    public void d10_aNumberWithNoAccountIsInvitedAndJoinsOnceItRegisters() {
        TeamSpaceTeammateFragment teammates = openTeammates();
        FragmentActivity screen = teammates.requireActivity();
        add(teammates, "13900000099", "13900000099:", "可编辑");

        shown(screen, TeamSpaceTeammateFragment.class);
        DocsServer.Account eve = server.addAccount("13900000099", "Secret123", "Eve");
        assertEquals("editor", teams.roleOf(design, eve.uid));
    }

    /** The texts of a role sheet's rows. */
    private static List<String> options(DialogFragment sheet) {
        waitUntil(() -> sheet.getDialog() != null && sheet.getDialog().isShowing());
        List<String> texts = new ArrayList<>();
        ViewGroup rows = (ViewGroup) ((ViewGroup) sheet.getDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet)).getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i) instanceof TextView) {
                texts.add(((TextView) rows.getChildAt(i)).getText().toString());
            }
        }
        return texts;
    }

    private static List<Boolean> tappable(TeamSpaceTeammateFragment teammates) {
        List<Boolean> tappable = new ArrayList<>();
        for (int i = 0; i < teammates.collaborators.size(); i++) {
            tappable.add(((CollaboratorAdapter.ViewHolder) row(teammates.mRecycleView, i)).binding.dropDownText.isEnabled());
        }
        return tappable;
    }

    @Test
    public void anAdminManagesEditorsAndReadersOnlyAndLeavesForTheMainScreen() {
        DocsServer.Account carol = server.addAccount("13800000023", "Secret123", "Carol");
        DocsServer.Account dan = server.addAccount("13800000024", "Secret123", "Dan");
        teams.join(design, ann, carol, "admin");
        teams.join(design, ann, dan, "admin");
        teams.join(design, ann, bob, "editor");
        signIn(carol);

        TeamSpaceTeammateFragment teammates = openTeammates();
        waitUntil(() -> rows(teammates.collaborators).equals(List.of("Ann:所有者", "Carol:管理员", "Dan:管理员", "Bob:可编辑")));
        assertEquals(List.of(false, true, false, true), tappable(teammates));

        tapRoleOf(teammates.mRecycleView, teammates.collaborators, "Bob");
        DialogFragment bobsRoles = (DialogFragment) teammates.getChildFragmentManager().findFragmentByTag("permission_dialog");
        assertEquals(List.of("可编辑", "可查看", "移除"), options(bobsRoles));
        bobsRoles.dismiss();

        tapRoleOf(teammates.mRecycleView, teammates.collaborators, "Carol");
        choose((DialogFragment) teammates.getChildFragmentManager().findFragmentByTag("permission_dialog"), "退出空间");
        confirm();
        waitUntil(() -> teams.roleOf(design, carol.uid) == null);
        Intent next = nextScreen();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        TeamSpaceListFragment list = openTeamTab();
        // the tab's refresh drops the space she kept from before
        waitUntil(() -> local(design) == null);
        waitUntil(() -> list.teamSpaceAdapter.getItemCount() == 0);
    }

    @Test
    public void aReaderCannotAddMembers() {
        teams.join(design, ann, bob, "reader");
        signIn(bob);

        TeamSpaceTeammateFragment teammates = openTeammates();
        waitUntil(() -> rows(teammates.collaborators).equals(List.of("Ann:所有者", "Bob:可查看")));
        waitUntil(() -> !teammates.mTvAdd.isEnabled());
        assertEquals(List.of(false, true), tappable(teammates));
    }

    @Test
    public void anUnpaidSpaceFullOfMembersSendsTheOwnerToTheLimitScreen() {
        teams.maxMembers = 1;
        TeamSpaceTeammateFragment teammates = openTeammates();
        add(teammates, bob.mobile, "Bob:", "可查看");

        Intent next = nextScreen();
        assertEquals(TranslucentSizeLimitActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("免费版团队空间最多1名成员", next.getStringExtra("message"));
        assertNull(teams.roleOf(design, bob.uid));
    }
}
