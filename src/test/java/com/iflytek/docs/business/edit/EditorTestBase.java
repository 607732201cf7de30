package com.iflytek.docs.business.edit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.base.BaseEditorFragment;
import com.iflytek.docs.business.fs.FsTestBase;
import com.iflytek.docs.business.fs.beans.VoDocCreate;
import com.iflytek.docs.business.fs.vm.FsOptViewModel;
import com.iflytek.docs.common.db.tables.FsItem;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import unnamed.FsRepository;
import unnamed.JsBridge;

/**
 * Opens documents from the desktop as a user does and plays the editor page's side. Robolectric's
 * WebView runs no script, so a test sends the page's events through the object the page calls
 * (JSHandler.onJsEvent, from the WebView's bridge thread, as a WebView does) and reads the calls
 * the app evaluates in the page (handler.*), answering those that wait for a value as the page
 * would. Works for any editor screen built on BaseEditorFragment.
 */
@Config(shadows = EditorTestBase.PageShadow.class)
public abstract class EditorTestBase extends FsTestBase {

    /** A WebView that keeps every script the app evaluates in it, with its callback. */
    @Implements(WebView.class)
    public static class PageShadow extends ShadowWebView {
        public final List<String> scripts = new ArrayList<>();
        public final List<ValueCallback<String>> callbacks = new ArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            super.evaluateJavascript(script, callback);
            scripts.add(script);
            callbacks.add(callback);
        }
    }

    /** A document of the user's (docType note, sheet or shorthand), made on the server and named. */
    protected FsItem newDoc(String docType, String name) {
        VoDocCreate vo = new VoDocCreate();
        vo.parentFid = "0";
        vo.docType = docType;
        vo.spaceType = 1;
        FsItem doc = EditorTestBase.<FsItem>call(cb -> new FsRepository().createDoc(vo, cb)).getData();
        new FsOptViewModel().renameItem(doc.getFid(), name);
        waitUntil(() -> name.equals(local(doc.getFid()).getName()));
        return local(doc.getFid());
    }

    /**
     * Opens main, taps the document's row on the desktop and opens the screen the app asks for, as
     * a user opens a document. The controller lets a test leave the screen as Android would.
     */
    protected static <T extends Activity> ActivityController<T> openFromDesktop(String name) {
        Activity main = openMain();
        View[] row = new View[1];
        waitUntil(() -> (row[0] = rowNamed(main.getWindow().getDecorView(), name)) != null);
        row[0].performClick();
        return followScreen();
    }

    /** Waits for the app to ask for its next screen and opens it, keeping its controller. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> ActivityController<T> followScreen() {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        try {
            Class<T> screen = (Class<T>) Class.forName(next[0].getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(screen, next[0]).setup();
            idle(150);
            return controller;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Presses back; a screen that finishes is then paused, stopped and destroyed, as Android does. */
    protected static void pressBack(ActivityController<? extends Activity> screen) {
        screen.get().onBackPressed();
        idle(50);
        if (screen.get().isFinishing()) {
            screen.pause().stop().destroy();
            idle(50);
        }
    }

    /** The editor the screen shows: the current page of its navigation host. */
    protected static <F extends BaseEditorFragment<?>> F editorIn(FragmentActivity screen) {
        Fragment[] found = new Fragment[1];
        waitUntil(() -> {
            Fragment host = screen.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            found[0] = host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
            return found[0] instanceof BaseEditorFragment && ((BaseEditorFragment<?>) found[0]).webView != null;
        });
        @SuppressWarnings("unchecked") F editor = (F) found[0];
        return editor;
    }

    /**
     * Turns the device's network off or on, telling the app as the system does. The network
     * listeners of the screens (blankj's NetworkUtils) share one receiver for the whole process,
     * which an earlier test's app may hold registered, so it gets the news directly as well.
     */
    protected static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        try {
            Method receiver = Class.forName("com.blankj.utilcode.util.NetworkUtils$NetworkChangedReceiver")
                    .getDeclaredMethod("getInstance");
            receiver.setAccessible(true);
            ((BroadcastReceiver) receiver.invoke(null)).onReceive(RuntimeEnvironment.getApplication(), change);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle(50);
    }

    private static View rowNamed(View view, String name) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (showsText(list.getChildAt(i), name)) {
                    return list.getChildAt(i);
                }
            }
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = rowNamed(group.getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the view or one inside it shows the text. */
    protected static boolean showsText(View view, String text) {
        return find(view, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text)) != null;
    }

    /** The view tagged with the tag inside root, or null (menus tag their items with their titles). */
    protected static View tagged(View root, Object tag) {
        return find(root, v -> tag.equals(v.getTag()));
    }

    protected static PageShadow page(WebView webView) {
        return Shadow.extract(webView);
    }

    /** Sends one event as the page does: from the WebView's bridge thread, then lets the app run. */
    protected static void send(WebView webView, String event, String param) {
        JsBridge bridge = (JsBridge) page(webView).getJavascriptInterface("JSHandler");
        assertNotNull("the page's bridge is registered", bridge);
        Thread pageThread = new Thread(() -> bridge.onJsEvent(event, param), "JavaBridge");
        pageThread.start();
        try {
            pageThread.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle(50);
    }

    /** Every call to the page's function (say "handler.search") so far, each as its arguments. */
    protected static List<List<String>> calls(WebView webView, String function) {
        List<List<String>> found = new ArrayList<>();
        for (String script : page(webView).scripts) {
            if (script.startsWith(function + "(")) {
                found.add(arguments(script.substring(function.length())));
            }
        }
        return found;
    }

    /** The arguments of the last call to the function; fails when it was not called. */
    protected static List<String> lastCall(WebView webView, String function) {
        List<List<String>> found = calls(webView, function);
        assertFalse(function + " was called", found.isEmpty());
        return found.get(found.size() - 1);
    }

    /** Answers the last call to the function with the value the page returns (as JSON). */
    protected static void answer(WebView webView, String function, String value) {
        PageShadow shadow = page(webView);
        for (int i = shadow.scripts.size() - 1; i >= 0; i--) {
            if (shadow.scripts.get(i).startsWith(function + "(")) {
                shadow.callbacks.get(i).onReceiveValue(value);
                idle(50);
                return;
            }
        }
        throw new AssertionError(function + " was not called");
    }

    /** The literal arguments of a call "(a, 'b', \"c\")": strings unquoted, the rest as written. */
    static List<String> arguments(String call) {
        List<String> args = new ArrayList<>();
        int i = call.indexOf('(') + 1;
        int end = call.lastIndexOf(')');
        while (i < end) {
            char c = call.charAt(i);
            if (c == ' ' || c == ',') {
                i++;
            } else if (c == '\'' || c == '"') {
                StringBuilder s = new StringBuilder();
                for (i++; call.charAt(i) != c; i++) {
                    char d = call.charAt(i);
                    if (d == '\\') {
                        d = call.charAt(++i);
                        s.append(d == 'n' ? '\n' : d == 'r' ? '\r' : d);
                    } else {
                        s.append(d);
                    }
                }
                args.add(s.toString());
                i++;
            } else {
                int next = call.indexOf(',', i);
                next = next < 0 || next > end ? end : next;
                args.add(call.substring(i, next).trim());
                i = next;
            }
        }
        return args;
    }
}
