package com.iflytek.docs.business.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.iflytek.docs.business.user.entity.LoginReqData;
import com.iflytek.docs.common.db.tables.UserInfo;
import com.iflytek.docs.model.CancelInfo;
import com.iflytek.docs.model.DtoTokenInfo;
import com.iflytek.libcommon.http.data.BaseDto;

import org.junit.Test;

import standin.DocsServer;
import unnamed.LoginRepository;
import unnamed.UserManager;
import unnamed.UserRepository;

/**
 * Jobs B4–B8. Their screens (PasswordSettingActivity, ChangeMobileActivity, CancellationActivity and
 * AccountSettingModel) do not compile yet, so the tests make the repository calls those screens make,
 * in the same order and with the same arguments.
 */
public class AccountSettingTest extends AccountTestBase {

    private final LoginRepository login = new LoginRepository();
    private final UserRepository user = new UserRepository();

    private BaseDto<Object> sendCode(String phone, String type) {
        return call(cb -> login.registerWithCode(phone, type, cb));
    }

    /** Step one of the password screen: a code of the scene's type, checked by the server. */
    private String codeChecked(String phone, String type) {
        assertEquals(0, sendCode(phone, type).getCode());
        String code = server.smsCodes.get(phone);
        assertEquals(0, call(cb -> login.loginWithCode(phone, code, cb)).getCode());
        return code;
    }

    private int passwordLogin(String phone, String password) {
        BaseDto<DtoTokenInfo> reply = call(cb -> login.login(new LoginReqData(phone, password, "password"), cb));
        if (reply.getCode() == 0) {
            login.saveToken(reply.data);
        }
        return reply.getCode();
    }

    @Test
    public void b4_registerWithACodeThenThePasswordLogsIn() {
        String code = codeChecked("13800000011", "register");

        BaseDto<Object> registered = call(cb -> user.loginWithAccount(cb, "13800000011", code, "android", "Newpass12"));

        assertEquals(0, registered.getCode());
        assertEquals(0, passwordLogin("13800000011", "Newpass12"));
        assertTrue(UserManager.getInstance().isTokenValid());
    }

    @Test
    public void b4_aRegisteredNumberGets400104AndAWrongCodeIsRefused() {
        server.addAccount("13800000012", "Secret123", "Ann");
        assertEquals("the screen offers to log in instead", 400104, sendCode("13800000012", "register").getCode());

        assertEquals(0, sendCode("13800000013", "register").getCode());
        String wrong = server.smsCodes.get("13800000013").equals("000000") ? "111111" : "000000";
        assertEquals(400001, call(cb -> login.loginWithCode("13800000013", wrong, cb)).getCode());
        assertEquals(400001, call(cb -> user.loginWithAccount(cb, "13800000013", wrong, "android", "Newpass12")).getCode());
        assertNull(server.findByMobile("13800000013"));
    }

    @Test
    public void b5_aForgottenPasswordIsResetAndOnlyTheNewOneLogsIn() {
        server.addAccount("13800000014", "Oldpass12", "Ann");
        String code = codeChecked("13800000014", "forget");

        assertEquals(0, call(cb -> user.registerByMobile(cb, "13800000014", code, "android", "Newpass12", "forget")).getCode());

        assertEquals(400103, passwordLogin("13800000014", "Oldpass12"));
        assertEquals(0, passwordLogin("13800000014", "Newpass12"));
        assertEquals("a code is good once", 400001,
                call(cb -> user.registerByMobile(cb, "13800000014", code, "android", "Other123", "forget")).getCode());
    }

    @Test
    public void b6_anAccountWithoutPasswordSetsOneWhileLoggedIn() {
        DocsServer.Account ann = server.addAccount("13800000015", null, "Ann");
        signIn(ann);
        assertFalse(call(user::refreshUserInfo).data.isHasPassword());
        assertEquals(400102, passwordLogin("13800000015", "Newpass12"));

        String code = codeChecked("13800000015", "update");
        assertEquals(0, call(cb -> user.registerByMobile(cb, "13800000015", code, "android", "Newpass12", "update")).getCode());

        assertTrue(call(user::refreshUserInfo).data.isHasPassword());
        assertEquals(0, passwordLogin("13800000015", "Newpass12"));
    }

    private void logIn(String phone, String password) {
        assertEquals(0, passwordLogin(phone, password));
    }

    @Test
    public void b7_theBoundMobileChangesWithCodesFromBothNumbers() {
        server.addAccount("13800000016", "Secret123", "Ann");
        logIn("13800000016", "Secret123");
        String oldCode = codeChecked("13800000016", "changeMobile");
        assertEquals(0, sendCode("13800000017", "register").getCode());
        String newCode = server.smsCodes.get("13800000017");

        BaseDto<Object> changed = call(cb -> user.changeMobile(cb, newCode, oldCode, "13800000017", "13800000016"));

        assertEquals(0, changed.getCode());
        UserInfo info = call(user::refreshUserInfo).data;
        assertEquals("13800000017", info.getMobile());
        assertEquals("13800000017", storedUser(info.getUid()).getMobile());
        assertEquals(400101, passwordLogin("13800000016", "Secret123"));
        assertEquals(0, passwordLogin("13800000017", "Secret123"));
    }

    @Test
    public void b8_applyingForCancellationShowsAsApplied() {
        server.addAccount("13800000018", "Secret123", "Ann");
        logIn("13800000018", "Secret123");
        CancelInfo before = call(user::getCancelInfo).data;
        assertFalse(before.isCanceled());
        assertFalse("no third-party binding blocks it", before.isBindThird());

        assertEquals(400002, call(cb -> user.checkMobile(cb, "123")).getCode());
        assertEquals(0, call(cb -> user.checkMobile(cb, "13900000018")).getCode());

        CancelInfo after = call(user::getCancelInfo).data;
        assertTrue(after.isCanceled());
        assertEquals("the number to tell", "13900000018", after.getMobile());
    }
}
