package com.iflytek.docs.business.edit.sheet_;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.JsonObject;
import com.iflytek.docs.R;
import com.iflytek.docs.business.MainActivity;
import com.iflytek.docs.business.fs.FsScreenTestBase;
import com.iflytek.docs.business.fs.beans.VoDocCreate;
import com.iflytek.docs.business.fs.vm.FsOptViewModel;
import com.iflytek.docs.common.db.tables.FsItem;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Method;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Set;

import unnamed.JsBridge;

/**
 * Ann opens a sheet from her desktop list, as a user does, into SheetEditActivity. Robolectric's
 * WebView runs no script, so the test plays the sheet page: it reads the handler.* calls the app
 * evaluates (RecordingWebView) and answers them, and sends the page's events through the JSHandler
 * bridge, as ifly-sheet.html does.
 */
@Config(shadows = RecordingWebView.class)
public abstract class SheetTestBase extends FsScreenTestBase {
    protected FsItem sheet;
    /** The main screen the sheet was opened from. */
    protected MainActivity main;
    protected SheetEditActivity screen;
    protected SheetEditFragment editor;
    protected RecordingWebView page;
    /** The page's key pair for the key exchange. */
    protected KeyPair pageKeys;
    private ActivityController<SheetEditActivity> controller;

    /** The network listener list outlives the app between tests; the next app registers afresh. */
    @Before
    public void forgetNetworkListeners() throws Exception {
        Class<?> receiver = Class.forName(NetworkUtils.class.getName() + "$NetworkChangedReceiver");
        Method instance = receiver.getDeclaredMethod("getInstance");
        instance.setAccessible(true);
        java.lang.reflect.Field listeners = receiver.getDeclaredField("mListeners");
        listeners.setAccessible(true);
        ((Set<?>) listeners.get(instance.invoke(null))).clear();
    }

    @After
    public void closeSheet() {
        if (controller != null) {
            controller.pause().stop().destroy();
            idle(100);
        }
    }

    /** Leaves the sheet with the back key; Android then ends its screen. */
    protected void leaveSheet() {
        screen.onBackPressed();
        controller.pause().stop().destroy();
        controller = null;
        idle(100);
    }

    protected void openSheet() throws Exception {
        openSheet(true);
    }

    /** Ann's new sheet, opened from the desktop list. */
    protected void openSheet(boolean pageHasKey) throws Exception {
        VoDocCreate vo = new VoDocCreate();
        vo.parentFid = "0";
        vo.docType = "sheet";
        vo.spaceType = 1;
        openSheet((FsItem) await(new FsOptViewModel().createDoc(vo)).getData(), pageHasKey);
    }

    /**
     * Ann's sheet, opened from the desktop list: the page loads, answers the key exchange with
     * its public key (or none, while it has none yet) and, once the app starts it, shows Sheet1 with
     * A1 selected.
     */
    protected void openSheet(FsItem item, boolean pageHasKey) throws Exception {
        sheet = item;
        main = openMain();
        RecyclerView list = main.findViewById(R.id.view_recyclelist);
        tap(row(list, sheet.getName()));
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        controller = Robolectric.buildActivity(SheetEditActivity.class, next[0]).setup();
        screen = controller.get();
        idle(150);
        for (Fragment host : screen.getSupportFragmentManager().getFragments()) {
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                if (f instanceof SheetEditFragment) {
                    editor = (SheetEditFragment) f;
                }
            }
        }
        page = Shadow.extract(editor.webView);
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(2048);
        pageKeys = gen.generateKeyPair();
        waitUntil(() -> !calls("getPublicKey").isEmpty());
        answer("getPublicKey", json("{'publicKey':'"
                + (pageHasKey ? Base64.getEncoder().encodeToString(pageKeys.getPublic().getEncoded()) : "") + "'}"));
        waitUntil(() -> !calls("initSheet").isEmpty());
        showSheets("*Sheet1");
        send("iflynote-editor-permission", "{'role':'owner','remove':false,'permission':{'read':true,'edit':true}}");
        send("iflynote-loading-dismiss", "{}");
        select("", "A1");
        idle(300);
    }

    /** The page's list of sheets: a name starting with "*" is the active one, with "-" a hidden one. */
    protected void showSheets(String... names) {
        StringBuilder sb = new StringBuilder("{'sheets':[");
        for (int i = 0; i < names.length; i++) {
            String name = names[i].replaceAll("^[*-]", "");
            sb.append(i > 0 ? "," : "").append("{'name':'").append(name).append("','displayName':'").append(name)
                    .append("','active':").append(names[i].startsWith("*")).append(",'visible':")
                    .append(!names[i].startsWith("-")).append('}');
        }
        send("iflynote-sheet-sheets", sb.append("]}").toString());
    }

    /** The page selects a cell: its value and name, then its style. */
    protected void select(String value, String cell) {
        send("iflynote-sheet-selection-changed", "{'value':'" + value + "','placeholder':'" + cell + "'}");
        send("iflynote-sheet-style", "{'bold':false,'textColor':'gray','backColor':'white','maxColName':'A'}");
    }

    /** Sends one page event through the JSHandler bridge; ' stands for " in the JSON. */
    protected void send(String event, String param) {
        ((JsBridge) page.getJavascriptInterface("JSHandler")).onJsEvent(event, json(param));
        idle(200);
    }

    /** Sends a page event whose content is a JSON text of its own (a workbook, a command list). */
    protected void sendContent(String event, String content) {
        JsonObject param = new JsonObject();
        param.addProperty("content", json(content));
        ((JsBridge) page.getJavascriptInterface("JSHandler")).onJsEvent(event, param.toString());
        idle(200);
    }

    protected static String json(String text) {
        return text.replace('\'', '"');
    }

    /** The scripts the app evaluated that call handler.method, in order. */
    protected List<String> calls(String method) {
        List<String> scripts = new ArrayList<>();
        for (RecordingWebView.Call c : page.calls) {
            if (c.script.startsWith("handler." + method + "(")) {
                scripts.add(c.script);
            }
        }
        return scripts;
    }

    /** The arguments of the last call of handler.method, as the page gets them (null for null). */
    protected List<String> lastArgs(String method) {
        List<String> all = calls(method);
        assertNotNull("handler." + method + " was called", all.isEmpty() ? null : all);
        String script = all.get(all.size() - 1);
        String text = script.substring(script.indexOf('(') + 1, script.lastIndexOf(')'));
        List<String> args = new ArrayList<>();
        StringBuilder arg = null;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (arg != null) {
                if (c == '\\') {
                    char e = text.charAt(++i);
                    arg.append(e == 'n' ? '\n' : e == 'r' ? '\r' : e);
                } else if (c == '\'') {
                    args.add(arg.toString());
                    arg = null;
                } else {
                    arg.append(c);
                }
            } else if (c == '\'') {
                arg = new StringBuilder();
            } else if (text.startsWith("null", i)) {
                args.add(null);
                i += 3;
            } else if (Character.isLetterOrDigit(c)) {
                int end = i;
                while (end < text.length() && Character.isLetterOrDigit(text.charAt(end))) {
                    end++;
                }
                args.add(text.substring(i, end));
                i = end - 1;
            }
        }
        return args;
    }

    /** The page answers the last call of handler.method that waits for a reply. */
    protected void answer(String method, String value) {
        RecordingWebView.Call call = null;
        for (RecordingWebView.Call c : page.calls) {
            if (c.script.startsWith("handler." + method + "(") && c.callback != null) {
                call = c;
            }
        }
        assertNotNull("handler." + method + " waits for the page", call);
        call.callback.onReceiveValue(value);
        idle(200);
    }

    /** Connects or disconnects the device, as the system tells the app (which checks a second later). */
    protected static void network(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Waits for a row of the list to show the text (or more), and returns it. */
    protected static View row(ViewGroup list, String text) {
        View[] row = new View[1];
        waitUntil(() -> (row[0] = rowWithText(list, text)) != null);
        return row[0];
    }

    /** The row of a list, laid out, whose views show the text (or more); null if none. */
    private static View rowWithText(ViewGroup list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (showsText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean showsText(View view, String text) {
        return find(view, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text)) != null;
    }
}

