package com.iflytek.docs.business.fs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.docs.R;
import com.iflytek.docs.business.MainActivity;
import com.iflytek.docs.business.fs.beans.VoDocCreate;
import com.iflytek.docs.business.fs.vm.FsOptViewModel;
import com.iflytek.docs.common.db.tables.FsItem;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import unnamed.RetrofitClient;
import unnamed.UserManager;

/**
 * The file screens as a user meets them: the rows a list shows, a row's "more" menu and the
 * dialogs it opens, and what the stand-in holds afterwards.
 */
public abstract class FsScreenTestBase extends FsTestBase {
    protected final FsOptViewModel opt = new FsOptViewModel();

    /** A document made through the app's own create call, named as given. */
    protected FsItem doc(String docType, String name, String parent) {
        VoDocCreate vo = new VoDocCreate();
        vo.parentFid = parent;
        vo.docType = docType;
        vo.spaceType = 1;
        String fid = ((FsItem) await(opt.createDoc(vo)).getData()).getFid();
        waitUntil(() -> nextStarted() != null); // the call opens the new document's editor
        opt.renameItem(fid, name);
        waitUntil(() -> name.equals(local(fid).getName()));
        return local(fid);
    }

    protected FsItem folder(String name, String parent) {
        return created(opt.createFolder(name, parent));
    }

    /** The fragment of this class the screen shows, found among its fragments and theirs. */
    protected static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        T found = find(screen.getSupportFragmentManager(), type);
        assertNotNull(type.getSimpleName(), found);
        return found;
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /**
     * Taps a view whose handler drops a tap that comes within 500 ms of the one before
     * (ExitConfirmHelper, on the wall clock), as a person's taps do not.
     */
    protected static void press(View view) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        tap(view);
    }

    /**
     * Pulls the list down past the refresh threshold, as a finger does. The layout tells its
     * listener when its spinner's view animation ends, and Robolectric draws no frames to run it:
     * the listener hears the pull as it would then.
     */
    protected static void pull(SwipeRefreshLayout layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 10; y <= 1000; y += 30) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, 1000, 0));
        assertTrue("the pull starts the spinner", layout.isRefreshing());
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle(50);
    }

    /** The titles of the rows the list shows now. */
    protected static List<String> titles(RecyclerView list) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_note_title);
            if (title != null) {
                shown.add(title.getText().toString());
            }
        }
        return shown;
    }

    /** Waits until the list shows exactly these rows, in this order. */
    protected static void waitForRows(RecyclerView list, String... rows) {
        try {
            waitUntil(() -> titles(list).equals(List.of(rows)));
        } catch (AssertionError e) {
            throw new AssertionError("the list shows " + titles(list) + ", not " + List.of(rows), e);
        }
    }

    protected static View row(RecyclerView list, String title) {
        waitUntil(() -> titles(list).contains(title));
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_note_title);
            if (t != null && title.contentEquals(t.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(title);
    }

    /** Taps a row's "more" button and the menu entry with this title. */
    protected static void more(FragmentActivity screen, RecyclerView list, String title, int entry) {
        View button = row(list, title).findViewById(R.id.btn_fs_opt_more);
        press(button != null ? button : row(list, title).findViewById(R.id.btn_opt));
        chooseMore(screen, entry);
    }

    /** The bottom sheet (a dialog fragment) the screen shows now. */
    protected static Dialog shownSheet(FragmentActivity screen) {
        Dialog[] sheet = new Dialog[1];
        waitUntil(() -> (sheet[0] = shownDialogFragment(screen.getSupportFragmentManager())) != null);
        return sheet[0];
    }

    /** Taps the main screen's create button and one entry of the sheet it opens. */
    protected static void create(MainActivity main, int entry) {
        press(main.mBtnCreate);
        tap(shownSheet(main).findViewById(entry));
    }

    /** Taps the entry with this title in the "more" menu the screen shows. */
    protected static void chooseMore(FragmentActivity screen, int entry) {
        String title = screen.getString(entry);
        View item = shownSheet(screen).getWindow().getDecorView().findViewWithTag(title);
        assertNotNull("the menu offers " + title, item);
        tap(item);
    }

    private static Dialog shownDialogFragment(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                return ((DialogFragment) f).getDialog();
            }
            Dialog inner = f.isAdded() ? shownDialogFragment(f.getChildFragmentManager()) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The material dialog showing now. */
    protected static MaterialDialog shownMaterialDialog() {
        MaterialDialog[] shown = new MaterialDialog[1];
        waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            shown[0] = d instanceof MaterialDialog && d.isShowing() ? (MaterialDialog) d : null;
            return shown[0] != null;
        });
        return shown[0];
    }

    /** Types into the input dialog showing now and confirms it. */
    protected static void enter(String text) {
        MaterialDialog dialog = shownMaterialDialog();
        idle(50);
        EditText input = dialog.getCustomView().findViewById(R.id.et_input);
        type(input, text);
        tap(dialog.getActionButton(DialogAction.POSITIVE));
        idle(250);
    }

    /** The screen the app asks for next must be this one; it is not opened. */
    protected static Intent nextScreen(Class<? extends Activity> screen) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** What the stand-in answers the signed-in user on this path (its data), read as the app would. */
    protected JsonElement serverData(String pathAndQuery) {
        return serverCall("GET", pathAndQuery, null);
    }

    /** One request to the stand-in as the signed-in user, as another of the user's devices makes it. */
    protected JsonElement serverCall(String method, String pathAndQuery, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + pathAndQuery).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Authorization", "Bearer " + UserManager.getInstance().getToken().getAccessToken());
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                        .getAsJsonObject().get("data");
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private int port;

    /** The stand-in stops answering, as when the network is gone. */
    protected void serverDown() {
        port = URI.create(server.url()).getPort();
        server.stop();
    }

    /**
     * The stand-in answers again, with all it held. Connections the app kept to it are gone, as
     * after a network change.
     */
    protected void serverUp() {
        try {
            server.start(port);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        RetrofitClient.httpClient.connectionPool().evictAll();
    }

    /** A note made on another device: the stand-in holds it, this install has not seen it. */
    protected String noteElsewhere(String name) {
        String fid = serverCall("POST", "fs/doc", "{\"parentFid\":\"0\",\"docType\":\"note\",\"spaceType\":1}")
                .getAsJsonObject().get("fid").getAsString();
        serverCall("POST", "fs/rename", "{\"fid\":\"" + fid + "\",\"name\":\"" + name + "\"}");
        return fid;
    }

    /** The item of this name the stand-in lists in a folder of the personal space. */
    protected JsonObject serverItem(String folderFid, String name) {
        for (JsonElement e : serverData("fs/list?type=1&fid=" + folderFid).getAsJsonArray()) {
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(name + " is not in " + folderFid);
    }

    /** The names of the items the stand-in lists in a folder of the personal space. */
    protected List<String> serverNames(String folderFid) {
        List<String> names = new ArrayList<>();
        for (JsonElement e : serverData("fs/list?type=1&fid=" + folderFid).getAsJsonArray()) {
            names.add(e.getAsJsonObject().get("name").getAsString());
        }
        return names;
    }

    /** The text of the last toast; blankj's ToastUtils shows its text in a view of its own. */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(lastToast()));
    }

    protected static String text(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }
}
