package com.iflytek.docs.business.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.iflytek.docs.business.collaboration.InviteViewModel;
import com.iflytek.docs.business.collaboration.model.FsFileRoleVm;
import com.iflytek.docs.business.message.viewmodel.MessageViewModel;
import com.iflytek.docs.business.user.entity.LoginReqData;
import com.iflytek.docs.business.user.login.AccountTestBase;
import com.iflytek.docs.model.BusinessMessage;
import com.iflytek.docs.model.DtoTokenInfo;
import com.iflytek.libcommon.http.data.BaseDto;

import org.junit.Before;
import org.junit.Test;


import standin.CollabRoutes;
import standin.DocsServer;
import unnamed.LoginRepository;

/**
 * Job M3 through MessageViewModel as MainActivity's badge calls it: adding a collaborator leaves
 * the added user a message that opens the document.
 */
public class MessageTest extends AccountTestBase {

    private DocsServer.Account ann;
    private DocsServer.Account bob;
    private MessageViewModel messages;

    @Before
    public void twoAccounts() {
        ann = server.addAccount("13800000301", "Secret123", "Ann");
        bob = server.addAccount("13800000302", "Secret123", "Bob");
        messages = new MessageViewModel();
    }

    private void logIn(DocsServer.Account a) {
        LoginRepository login = new LoginRepository();
        BaseDto<DtoTokenInfo> reply = call(cb -> login.login(new LoginReqData(a.mobile, a.password, "password"), cb));
        login.saveToken(reply.data);
    }

    @Test
    public void m3_beingAddedToADocumentShowsOnTheBadge() {
        logIn(ann);
        CollabRoutes.of(server).file("doc-1", ann.uid);
        await(new InviteViewModel().addCollaborator(ann.uid, new FsFileRoleVm("doc-1", bob.uid, "editor")));
        assertEquals("nothing for the one who added", Integer.valueOf(0), await(messages.getUnreadCount()));

        logIn(bob);

        assertEquals(Integer.valueOf(1), await(messages.getUnreadCount()));
        BusinessMessage m = await(messages.fetchMessages(1, 20, null, 0)).results[0];
        assertFalse(m.read);
        assertTrue(m.jump);
        assertEquals(1, m.jumpType);
        assertEquals("doc-1", m.content.fid);
        assertEquals("Ann", m.content.operatorName);
    }
}
