package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.iflytek.docs.App;
import com.iflytek.docs.AppTestBase;
import com.iflytek.docs.business.WelcomeActivity;
import com.iflytek.docs.business.user.login.LoginActivity;
import com.iflytek.docs.common.db.tables.UserInfo;
import com.iflytek.docs.model.DtoTokenInfo;
import com.iflytek.libcommon.http.data.BaseDto;
import com.iflytek.libcommon.http.exception.ApiException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.DocsServer;

/** Job A10: an expired token is refreshed through the server and the request sent again; a failed refresh logs out. */
public class TokenRefreshTest extends AppTestBase {

    /** Signs in with a token the app holds as expired, so the next reply's 40102 refreshes it. */
    private DtoTokenInfo signInExpired(DocsServer.Account account) {
        DtoTokenInfo token = signIn(account);
        token.setExpireTime(0L);
        return token;
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheRequestRetried() {
        DocsServer.Account account = server.addAccount("13800000000", "secret1", "Ann");
        String oldAccess = signInExpired(account).getAccessToken();
        server.expire(oldAccess);

        BaseDto<UserInfo> info = ApiServiceFactory.create(AccountService.class).getUserInfo().blockingFirst();

        assertEquals(0, info.getCode());
        assertEquals("Ann", info.data.getNickname());
        assertNotEquals(oldAccess, UserManager.getInstance().getToken().getAccessToken());
    }

    private int failureCode() {
        try {
            ApiServiceFactory.create(AccountService.class).getUserInfo().blockingFirst();
            throw new AssertionError("request should fail");
        } catch (ApiException e) {
            return e.getCode();
        }
    }

    @Test
    public void aFailedRefreshFailsThisAndEveryLaterRequest() {
        DocsServer.Account account = server.addAccount("13800000001", "secret1", "Bob");
        DtoTokenInfo token = signInExpired(account);
        server.expire(token.getAccessToken());
        server.refreshTokens.clear();

        assertEquals("the refresh's own failure first", 40106, failureCode());
        assertEquals("then every later request", 9993, failureCode());
        assertTrue(ProxyHandler.refreshing);
    }

    @Test
    public void aFailedRefreshLogsOutToTheLoginScreen() {
        SpStore.getDefault().putBoolean("PRIVACY_ALREADY_AGREE", true);
        App.initSdk(RuntimeEnvironment.getApplication());
        DocsServer.Account account = server.addAccount("13800000002", "secret1", "Cy");
        server.expire(signInExpired(account).getAccessToken());
        server.refreshTokens.clear();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        ApiServiceFactory.create(AccountService.class).getUserInfo()
                .subscribe(new CallbackObserver<>(new ResponseCallback<BaseDto<UserInfo>>() {}));
        // the reply comes back on a network thread; the session guard gets its broadcast on the
        // main looper, behind the next frame
        for (long end = System.currentTimeMillis() + 10_000; UserManager.getInstance().getToken().getAccessToken() != null
                && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }

        assertNull(UserManager.getInstance().getToken().getAccessToken());
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
