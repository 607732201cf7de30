package com.iflytek.docs.business.collaboration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import com.iflytek.docs.business.collaboration.model.CheckPermission;
import com.iflytek.docs.business.collaboration.model.Collaborator;
import com.iflytek.docs.business.collaboration.model.FsFileRoleVm;
import com.iflytek.docs.business.collaboration.model.InviteCodeCreateVm;
import com.iflytek.docs.business.collaboration.model.InviteLinkInfo;
import com.iflytek.docs.business.collaboration.model.ShareLinkInfo;
import com.iflytek.docs.business.collaboration.model.UpperRole;
import com.iflytek.docs.business.user.entity.LoginReqData;
import com.iflytek.docs.business.user.login.AccountTestBase;
import com.iflytek.docs.model.DtoTokenInfo;
import com.iflytek.libcommon.http.data.BaseDto;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.DocsServer;
import unnamed.CollaborationApi;
import unnamed.LoginRepository;

/**
 * Jobs I1–I7 through CollaboratorViewModel and InviteViewModel, called as the collaborator list,
 * invite screen and link dialog call them. The share dialog's NoteShareViewModel is not joined
 * yet, so I7 makes its repository calls.
 */
public class CollaborationTest extends AccountTestBase {

    private static final String FID = "doc-1";
    private DocsServer.Account ann;
    private DocsServer.Account bob;

    @Before
    public void annOwnsADocument() {
        ann = server.addAccount("13800000101", "Secret123", "Ann");
        bob = server.addAccount("13800000102", "Secret123", "Bob");
        logIn(ann);
        standin.CollabRoutes.of(server).file(FID, ann.uid);
    }

    private void logIn(DocsServer.Account a) {
        LoginRepository login = new LoginRepository();
        BaseDto<DtoTokenInfo> reply = call(cb -> login.login(new LoginReqData(a.mobile, a.password, "password"), cb));
        assertEquals(0, reply.getCode());
        login.saveToken(reply.data);
    }

    private List<String> rows(CollaboratorViewModel vm) {
        List<String> rows = new ArrayList<>();
        for (Collaborator c : await(vm.getCollaborators(FID, ann.uid))) {
            rows.add(c.getNickName() + ":" + c.getRole());
        }
        return rows;
    }

    private Collaborator rowOf(List<Collaborator> list, long uid) {
        for (Collaborator c : list) {
            if (c.getUid() == uid) {
                return c;
            }
        }
        return null;
    }

    @Test
    public void i1_i5_theOwnerFindsSomeoneByPhoneAndAddsThem() {
        CollaboratorViewModel list = new CollaboratorViewModel();
        InviteViewModel invite = new InviteViewModel();
        assertEquals(List.of("Ann:owner"), rows(list));
        assertTrue("the owner may invite", await(list.checkPermission(ann.uid, FID, "updateCollaborator")).getResult());

        Collaborator found = await(list.getCollaborator(FID, bob.mobile)).get(0);
        assertEquals("not a collaborator yet", "", found.getRole());
        Collaborator.Control edit = found.getControl().get(0);
        BaseDto<?> added = await(invite.addCollaborator(ann.uid, new FsFileRoleVm(FID, found.getUid(), edit.getControlRole())));

        assertEquals(0, added.getCode());
        assertEquals(List.of("Ann:owner", "Bob:editor"), rows(list));
    }

    @Test
    public void i2_theOwnerChangesARoleThenRemovesTheCollaborator() {
        CollaboratorViewModel list = new CollaboratorViewModel();
        await(new InviteViewModel().addCollaborator(ann.uid, new FsFileRoleVm(FID, bob.uid, "editor")));
        Collaborator row = rowOf(await(list.getCollaborators(FID, ann.uid)), bob.uid);

        // the role rows of the dialog, then its remove row, as CollaboratorHandler sends them
        Collaborator.Control viewOnly = row.getControl().get(1);
        await(list.revokeFileRole(ann.uid, new FsFileRoleVm(FID, bob.uid, viewOnly.getControlRole())));
        assertEquals(List.of("Ann:owner", "Bob:reader"), rows(list));
        Collaborator.Control remove = rowOf(await(list.getCollaborators(FID, ann.uid)), bob.uid).getControl().get(2);
        assertEquals("Remove collaborator", remove.getDescribe());
        await(list.removeFileRole(ann.uid, new FsFileRoleVm(FID, bob.uid, "reader")));

        assertEquals(List.of("Ann:owner"), rows(list));
    }

    @Test
    public void i3_theOwnerSetsTheInheritedPermission() {
        CollaboratorViewModel list = new CollaboratorViewModel();
        assertTrue(await(list.checkUpperRole(ann.uid, FID)).isModify());
        List<UpperRole> choices = await(list.getUpperRoles(ann.uid, "upper", FID));
        UpperRole other = choices.get(1);
        assertFalse(other.getDescribe().equals(await(list.getUpperRole(ann.uid, FID)).getDescribe()));

        await(list.updateFileRole(ann.uid, new FsFileRoleVm(FID, ann.uid, other.getControlRole())));

        assertEquals(other.getDescribe(), await(list.getUpperRole(ann.uid, FID)).getDescribe());
    }

    @Test
    public void i4_anotherAccountJoinsThroughTheInviteLinkWithItsRole() throws Exception {
        InviteViewModel invite = new InviteViewModel();
        InviteLinkInfo first = await(invite.getInviteLink(FID, ann.uid)).getData();
        // LinkPermissionDialog: editors; then the screen's reset gives a new code
        InviteLinkInfo editors = await(invite.updateInviteLink(ann.uid, new InviteCodeCreateVm(3, FID, "editor")));
        assertEquals(first.getInviteCode(), editors.getInviteCode());
        InviteLinkInfo reset = await(invite.resetInviteLink(ann.uid, new InviteCodeCreateVm(0, FID, editors.getRole()))).getData();
        assertFalse(reset.getInviteCode().equals(first.getInviteCode()));

        assertEquals("the old link no longer works", 400004, openInvite(first.getInviteCode(), bob));
        assertEquals(0, openInvite(reset.getInviteCode(), bob));

        assertEquals(List.of("Ann:owner", "Bob:editor"), rows(new CollaboratorViewModel()));
    }

    /** What the invite link's page does for the signed-in account that opens it: the reply's code. */
    private int openInvite(String code, DocsServer.Account who) throws Exception {
        String token = server.issueToken(who).get("accessToken").getAsString();
        Request request = new Request.Builder()
                .url(server.url() + "collaboration/invite/accept")
                .header("Authorization", "Bearer " + token)
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"inviteCode\":\"" + code + "\"}"))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return com.google.gson.JsonParser.parseString(response.body().string()).getAsJsonObject().get("code").getAsInt();
        }
    }

    @Test
    public void i6_aCollaboratorExitsAndTheOwnerCannot() {
        await(new InviteViewModel().addCollaborator(ann.uid, new FsFileRoleVm(FID, bob.uid, "reader")));
        logIn(bob);
        CollaboratorViewModel list = new CollaboratorViewModel();
        Collaborator mine = rowOf(await(list.getCollaborators(FID, bob.uid)), bob.uid);
        assertTrue(mine.isMine());
        assertEquals("Exit collaboration", mine.getControl().get(0).getDescribe());
        assertFalse(await(list.checkPermission(bob.uid, FID, "updateCollaborator")).getResult());

        assertEquals(0, await(list.applyFileRole(bob.uid, new FsFileRoleVm(FID, bob.uid, "reader"))).getCode());

        assertTrue("no longer on the list", await(list.getCollaborators(FID, bob.uid)).isEmpty());
    }

    @Test
    public void i7_aPublicShareLinkIsMadeAndCancelled() {
        CollaborationApi api = new CollaborationApi();
        assertFalse(shareLink(api).isStatus());

        assertEquals(0, call(cb -> api.createShareLink(ann.uid, shareBody(), cb)).getCode());
        ShareLinkInfo on = shareLink(api);
        assertTrue(on.isStatus());
        assertNotNull(on.link);
        assertEquals(0, call(cb -> api.cancelShare(ann.uid, shareBody(), cb)).getCode());

        assertFalse(shareLink(api).isStatus());
    }

    private ShareLinkInfo shareLink(CollaborationApi api) {
        BaseDto<ShareLinkInfo> reply = call(cb -> api.getShareLink(ann.uid, FID, cb));
        return reply.data;
    }

    /** NoteShareDialog's body: {sharer:0, fid}. */
    private static RequestBody shareBody() {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{\"sharer\":0,\"fid\":\"" + FID + "\"}");
    }
}
