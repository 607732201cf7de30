package com.iflytek.docs.business.user.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.iflytek.docs.App;
import com.iflytek.docs.AppTestBase;
import com.iflytek.docs.common.db.tables.UserInfo;
import com.iflytek.libcommon.http.data.BaseDto;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import io.realm.Realm;
import unnamed.AccountManager;
import unnamed.ResponseCallback;
import unnamed.SpStore;
import unnamed.UiEvent;

/** The app after consent (SDKs, network and database started), with helpers to wait for replies. */
public abstract class AccountTestBase extends AppTestBase {

    @Before
    public void startAppAfterConsent() throws Exception {
        SpStore.getDefault().putBoolean("PRIVACY_ALREADY_AGREE", true);
        App.initSdk(RuntimeEnvironment.getApplication());
    }

    /**
     * Runs the main looper until the condition holds, as the app's callbacks come back on it. The
     * clock moves on 10 ms a round, as delayed work (frames, broadcasts) runs only as it advances.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Makes one repository call and returns the reply its callback gets. */
    protected static <T> BaseDto<T> call(Consumer<ResponseCallback<BaseDto<T>>> request) {
        AtomicReference<BaseDto<T>> reply = new AtomicReference<>();
        request.accept(new ResponseCallback<BaseDto<T>>() {
            @Override
            public void onSuccess(BaseDto<T> dto) {
                reply.set(dto);
            }
        });
        waitUntil(() -> reply.get() != null);
        return reply.get();
    }

    /** The messages a view model shows (toasts, errors), in order. */
    protected static List<String> messagesOf(androidx.lifecycle.LiveData<UiEvent> events) {
        List<String> messages = new ArrayList<>();
        events.observeForever(e -> {
            if (e.getMessage() != null) {
                messages.add(e.getMessage());
            }
        });
        return messages;
    }

    protected static UserInfo storedUser(long uid) {
        Realm realm = AccountManager.getInstance().getRealm();
        UserInfo u = realm.where(UserInfo.class).equalTo("uid", uid).findFirst();
        return u == null ? null : realm.copyFromRealm(u);
    }

    /** The first value the live data gets, as the screen observing it would see it. */
    protected static <T> T await(androidx.lifecycle.LiveData<T> live) {
        AtomicReference<T> value = new AtomicReference<>();
        live.observeForever(value::set);
        waitUntil(() -> value.get() != null);
        return value.get();
    }
}
