package com.iflytek.docs.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.iflytek.docs.AppTestBase;
import com.iflytek.docs.R;
import com.iflytek.docs.business.space.FsFolderActivity;
import com.iflytek.docs.business.user.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;


import standin.DocsServer;

/**
 * A new user's way in on a phone of 360 by 740 dp, drawn as a phone draws it: from the launcher
 * through consent, the guide and sign-in to the main screen's tabs, its create sheet and a new
 * folder. Each step is a touch on the screen at the middle of a control, which must have a size,
 * lie on the screen and get the touch itself (not a view over it).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneWalkTest extends AppTestBase {

    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle(500);
        return activity;
    }

    /** A finger on the middle of the control: it must be on the screen, and the click must be its own. */
    private static void touch(View control) throws InterruptedException {
        String name = control instanceof TextView ? "\"" + ((TextView) control).getText() + "\"" : control.toString();
        assertTrue(name + " is shown", control.isShown());
        assertTrue(name + " has a size", control.getWidth() > 0 && control.getHeight() > 0);
        View window = control.getRootView();
        int[] at = new int[2];
        control.getLocationInWindow(at);
        float x = at[0] + control.getWidth() / 2f;
        float y = at[1] + control.getHeight() / 2f;
        assertTrue(name + " lies on the screen", x >= 0 && y >= 0 && x < window.getWidth() && y < window.getHeight());
        boolean[] reached = new boolean[1];
        View.AccessibilityDelegate own = control.getAccessibilityDelegate();
        control.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int type) {
                reached[0] |= type == AccessibilityEvent.TYPE_VIEW_CLICKED || type == AccessibilityEvent.TYPE_VIEW_FOCUSED;
                if (own != null) {
                    own.sendAccessibilityEvent(host, type);
                } else {
                    super.sendAccessibilityEvent(host, type);
                }
            }
        });
        Thread.sleep(510); // the app drops a tap within 500 ms of the one before, as a person's are not
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, y, 0));
        idle(100);
        control.setAccessibilityDelegate(own);
        assertTrue(name + " gets the touch", reached[0] || control.isFocused());
        idle(400);
    }

    private static void type(EditText field, String text) throws InterruptedException {
        touch(field);
        field.setText(text);
        idle(50);
    }

    private static View window(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    private static Dialog shownDialog() {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        idle(300);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aNewUserSignsInAndReachesTheTabsTheCreateSheetAndANewFolderByTouch() throws Exception {
        DocsServer.Account ann = server.addAccount("13800000031", "Secret123", "Ann");
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent consent = nextScreen();
        Activity privacy = open(consent);
        touch(privacy.findViewById(R.id.tv_agree));
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace()); // not Bugly's, which ends the run
        shadowOf(welcome).receiveResult(consent, shadowOf(privacy).getResultCode(), null);
        idle(1600);

        Activity guide = open(nextScreen());
        touch(guide.findViewById(R.id.tv_skip));
        LoginActivity login = (LoginActivity) open(nextScreen());
        type(login.binding.accountInput, ann.mobile);
        type(login.binding.passwordInput, ann.password);
        touch(login.binding.privacyCheckBox);
        touch(login.binding.loginButton);

        Intent mainIntent = nextScreen();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
        MainActivity main = (MainActivity) open(mainIntent);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.navView).getChildAt(0);
        for (int i = tabs.getChildCount() - 1; i >= 0; i--) {
            touch(tabs.getChildAt(i));
            assertEquals(tabs.getChildAt(i).getId(), main.navView.getSelectedItemId());
        }
        touch(main.mBtnCreate);
        touch(window(shownDialog()).findViewById(R.id.btn_create_folder));
        MaterialDialog input = (MaterialDialog) shownDialog();
        type(input.getCustomView().findViewById(R.id.et_input), "Plans");
        touch(input.getActionButton(DialogAction.POSITIVE));
        assertEquals(FsFolderActivity.class.getName(), nextScreen().getComponent().getClassName());

        touch(tabs.getChildAt(1));
        View[] title = new View[1];
        waitUntil(() -> (title[0] = find(main.getWindow().getDecorView(), v -> v.isShown() && v instanceof TextView
                && "Plans".contentEquals(((TextView) v).getText()))) != null);
        View row = title[0];
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        touch(row.findViewById(R.id.btn_fs_opt_more));
        ViewGroup entries = window(shownDialog()).findViewById(R.id.item_container);
        touch(entries.getChildAt(entries.getChildCount() - 1));
        String asked = main.getString(R.string.title_del_confirm);
        assertNotNull("deleting asks first", find(window(shownDialog()), v -> v instanceof TextView && asked.contentEquals(((TextView) v).getText())));
    }
}
