package com.iflytek.docs.business.space.team;

import static org.junit.Assert.assertEquals;

import com.iflytek.docs.R;
import com.iflytek.docs.business.fs.vm.FsOptViewModel;
import com.iflytek.docs.common.db.tables.FsItem;

import android.content.Intent;

import com.iflytek.docs.business.space.team.detail.GuideDialog;
import com.iflytek.docs.business.space.team.detail.TeamSpaceDetailFragment;
import com.iflytek.docs.business.space.team.setting.TeamSpaceSettingActivity;

import com.iflytek.docs.base.view.BaseBindingAdapter;
import com.iflytek.docs.business.space.team.setting.SettingFragment;
import com.iflytek.docs.databinding.FragmentSpaceSettingBindingImpl;
import com.iflytek.docs.databinding.LayoutItemShareSpacePhotoBinding;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import standin.DocsServer;

/** Jobs D5–D13 through the team tab and the screens it opens. */
public class TeamSpaceTest extends TeamTestBase {

    private static List<String> names(TeamSpaceListFragment list) {
        List<String> names = new ArrayList<>();
        for (FsItem item : list.teamSpaceAdapter.getItems()) {
            names.add(item.getName() + ":" + item.getMemberNumber());
        }
        return names;
    }

    @Test
    public void d5_theTeamTabListsTheSpacesTheUserIsIn() {
        DocsServer.Account bob = server.addAccount("13800000022", "Secret123", "Bob");
        teams.join(teams.space(bob, "Sales"), bob, ann, "editor");
        teams.space(bob, "Bob's own");

        TeamSpaceListFragment list = openTeamTab();
        waitUntil(() -> list.teamSpaceAdapter.getItemCount() > 0);
        // a folder of her own space, stored beside the spaces, is no team space
        created(new FsOptViewModel().createFolder("Plans", "0"));
        idle(500);

        assertEquals(List.of("Sales:2"), names(list));
    }

    @Test
    public void d6_aNewSpaceGetsItsNameAndTheFirstCoverForItsLevel() {
        TeamSpaceListFragment list = openTeamTab();
        tap(list.getView().findViewById(R.id.iv_create));
        TeamSpaceInfoActivity info = follow();
        waitUntil(() -> info.photos.size() == 6);
        type(info.binding.nameInput, "Design");
        tap(info.binding.rightButton);

        waitUntil(info::isFinishing);
        waitUntil(() -> list.teamSpaceAdapter.getItemCount() == 1);
        assertEquals(List.of("Design:1"), names(list));
        assertEquals(server.url() + "teamspace/cover?n=3", list.teamSpaceAdapter.getItems().get(0).getPicture());
    }

    @Test
    public void d7_aSpaceOpensOnItsFilesAndItsNameLeadsToTheSettings() {
        String design = teams.space(ann, "Design");
        teams.file(design, ann, "plan.txt", "first draft".getBytes());
        TeamSpaceListFragment list = openTeamTab();
        waitUntil(() -> list.teamSpaceAdapter.getItemCount() == 1);

        tap(row(list.binding.recycleView, 0).itemView);
        TeamSpaceDetailFragment space = shown(follow(), TeamSpaceDetailFragment.class);
        waitUntil(() -> fileNames(space).contains("plan.txt"));
        assertEquals("Design", space.mTvName.getText().toString());

        tap(space.mTvName);
        GuideDialog guide = (GuideDialog) space.getChildFragmentManager().findFragmentByTag("guide_dialog");
        tap(guide.getDialog().findViewById(R.id.ll_setting));
        Intent settings = nextStarted();
        assertEquals(TeamSpaceSettingActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(design, settings.getStringExtra("fid"));
    }

    @Test
    public void d9_d6_theSettingsShowTheSpaceAndItsInfoIsEdited() {
        DocsServer.Account bob = server.addAccount("13800000022", "Secret123", "Bob");
        String design = teams.space(ann, "Design");
        teams.join(design, ann, bob, "reader");
        SettingFragment settings = openSettings();
        waitUntil(() -> "Design".equals(settings.binding.teamNameView.getText().toString()));
        assertEquals("免费版", ((FragmentSpaceSettingBindingImpl) settings.binding).mboundView4.getText().toString());

        tap(settings.getView().findViewById(R.id.fl_info_setting));
        TeamSpaceInfoActivity info = follow();
        waitUntil(() -> info.photos.size() == 6);
        type(info.binding.nameInput, "Design team");
        tap(((LayoutItemShareSpacePhotoBinding) ((BaseBindingAdapter.BaseBindingViewHolder) row(info.binding.recycleView, 3)).binding).avatar);
        tap(info.binding.rightButton);
        waitUntil(info::isFinishing);

        TeamSpaceListFragment list = openTeamTab();
        waitUntil(() -> names(list).equals(List.of("Design team:2")));
        assertEquals(server.url() + "teamspace/cover?n=4", list.teamSpaceAdapter.getItems().get(0).getPicture());
    }
}
