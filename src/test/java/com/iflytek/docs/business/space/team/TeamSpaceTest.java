package com.iflytek.docs.business.space.team;

import static org.junit.Assert.assertEquals;

import com.iflytek.docs.R;
import com.iflytek.docs.business.fs.vm.FsOptViewModel;
import com.iflytek.docs.common.db.tables.FsItem;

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
}
