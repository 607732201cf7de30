package com.iflytek.docs.business.user.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.iflytek.docs.App;
import com.iflytek.docs.AppTestBase;
import com.iflytek.docs.common.db.tables.UserInfo;
import com.iflytek.libcommon.http.data.BaseDto;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import io.realm.Realm;
import unnamed.AccountManager;
import unnamed.ResponseCallback;
import unnamed.SpStore;
import unnamed.UiEvent;

/** The app after consent (SDKs, network and database started), with helpers to wait for replies. */
public abstract class AccountTestBase extends AppTestBase {
    /** The screens follow and open started, so that finished ones can be ended as Android ends them. */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startAppAfterConsent() throws Exception {
        screens.clear();
        SpStore.getDefault().putBoolean("PRIVACY_ALREADY_AGREE", true);
        App.initSdk(RuntimeEnvironment.getApplication());
        // Bugly's crash handler, which initSdk installs, ends the process: here that is the whole
        // test run. An exception a background thread leaves uncaught is printed instead, as the
        // JVM does by default.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
    }

    /** Types into a field as a person does; the bindings that follow the text run on the next frame. */
    protected static void type(EditText field, String text) {
        field.performClick();
        field.requestFocus();
        field.setText(text);
        idle(50);
    }

    protected static void tap(View button) {
        assertTrue("the button can be tapped", button.isEnabled());
        button.performClick();
        idle(50);
    }

    /** Puts an app on the phone that views files of this MIME type. */
    protected static void installViewer(String mimeType) throws Exception {
        ComponentName viewer = new ComponentName("com.example.viewer", "com.example.viewer.ViewActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW, mimeType);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(viewer, filter);
    }

    /** Waits for the app to ask for its next screen, then opens it with that intent as Android would. */
    protected static <T extends Activity> T follow() {
        return open(nextScreen());
    }

    /** Opens the screen the intent names and lets its first frames run. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
            screens.add(controller);
            idle(150);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Ends the screens that finished, as Android does: paused, stopped and destroyed. */
    protected static void endFinished() {
        screens.removeIf(screen -> screen.get().isFinishing() && screen.pause().stop().destroy() != null);
        idle(50);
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

    /** Waits for a material dialog to show and returns the one shown last. */
    protected static MaterialDialog shownDialog() {
        MaterialDialog[] shown = new MaterialDialog[1];
        waitUntil(() -> (shown[0] = (MaterialDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof MaterialDialog && d.isShowing()).reduce((a, b) -> b).orElse(null)) != null);
        return shown[0];
    }

    /** The first value the live data gets, as the screen observing it would see it. */
    protected static <T> T await(androidx.lifecycle.LiveData<T> live) {
        AtomicReference<T> value = new AtomicReference<>();
        live.observeForever(value::set);
        waitUntil(() -> value.get() != null);
        return value.get();
    }
}
