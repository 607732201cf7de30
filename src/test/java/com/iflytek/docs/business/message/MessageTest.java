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
import com.iflytek.docs.model.PagingResponse;
import com.iflytek.libcommon.http.data.BaseDto;

import org.junit.Before;
import org.junit.Test;


import standin.CollabRoutes;
import standin.DocsServer;
import standin.MessageRoutes;
import unnamed.LoginRepository;

/**
 * Jobs M1–M3 through MessageViewModel, called as the message lists (AbsMsgListFragment: pages of
 * 20, then continuing after the last message's time) and MainActivity's badge call it.
 */
public class MessageTest extends AccountTestBase {

    private static final int ALL = 0;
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

    private void received(int count) {
        for (int i = 1; i <= count; i++) {
            MessageRoutes.of(server).post(ann.uid, 1, "notice " + i, null);
        }
    }

    @Test
    public void m1_allAndUnreadListsComeInPagesNewestFirst() {
        received(25);
        logIn(ann);

        PagingResponse<BusinessMessage> first = await(messages.fetchMessages(1, 20, null, ALL));
        assertEquals(20, first.results.length);
        assertEquals("notice 25", first.results[0].text);
        assertEquals(2, first.pageCount);
        PagingResponse<BusinessMessage> rest = await(messages.fetchMessages(1, 20, first.results[19].createTime, ALL));
        assertEquals(5, rest.results.length);
        assertEquals("notice 1", rest.results[4].text);
        assertEquals(1, rest.pageCount);

        assertTrue(await(messages.markRead(first.results[0].id)));
        PagingResponse<BusinessMessage> unread = await(messages.fetchMessages(1, 20, null, MessageRoutes.TYPE_UNREAD));
        assertEquals(24, unread.total);
        assertEquals("notice 24", unread.results[0].text);
    }

    @Test
    public void m2_oneThenAllAreMarkedRead() {
        received(3);
        logIn(ann);
        BusinessMessage[] all = await(messages.fetchMessages(1, 20, null, ALL)).results;

        assertTrue(await(messages.markRead(all[1].id)));
        assertEquals(Integer.valueOf(2), await(messages.getUnreadCount()));
        assertTrue(await(messages.markReadBefore(all[0].createTime)));

        assertEquals(Integer.valueOf(0), await(messages.getUnreadCount()));
        for (BusinessMessage m : await(messages.fetchMessages(1, 20, null, ALL)).results) {
            assertTrue(m.read);
        }
    }

    @Test
    public void m3_beingAddedToADocumentShowsOnTheBadge() {
        logIn(ann);
        CollabRoutes.of(server).file("doc-1", ann.uid);
        await(new InviteViewModel().addCollaborator(ann.uid, new FsFileRoleVm("doc-1", bob.uid, "editor")));
        assertEquals("nothing for the one who added", Integer.valueOf(0), await(messages.getUnreadCount()));

        logIn(bob);

        assertEquals(Integer.valueOf(1), await(messages.getUnreadCount()));
        BusinessMessage m = await(messages.fetchMessages(1, 20, null, ALL)).results[0];
        assertFalse(m.read);
        assertTrue(m.jump);
        assertEquals(1, m.jumpType);
        assertEquals("doc-1", m.content.fid);
        assertEquals("Ann", m.content.operatorName);
    }
}
