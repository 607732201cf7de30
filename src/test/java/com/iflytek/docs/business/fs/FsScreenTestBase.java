package com.iflytek.docs.business.fs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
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
import com.iflytek.docs.R;
import com.iflytek.docs.business.MainActivity;
import com.iflytek.docs.business.desktop.RecentFsListFragment;
import com.iflytek.docs.business.file.preview.FilePreviewActivity;
import com.iflytek.docs.business.fs.beans.VoDocCreate;
import com.iflytek.docs.business.fs.vm.FsOptViewModel;
import com.iflytek.docs.business.member.TranslucentSizeLimitActivity;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.model.DtoResult;
import com.iflytek.libcommon.http.data.BaseDto;

import org.junit.Before;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.internal.operators.observable.ObservableInterval;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import unnamed.RetrofitClient;
import unnamed.StoragePaths;
import unnamed.UserRepository;

/**
 * The file screens as a user meets them: the rows a list shows, a row's "more" menu and the
 * dialogs it opens, files the user picks, and what the stand-in holds afterwards.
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

    @Before
    public void loadProfileAndAllowStorage() {
        // What the login loaded along with the token: the user's profile, kept by UserManager
        new UserRepository().getUserInfo().blockingFirst();
        // The user let the app use the phone's storage when it first asked
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A file in the phone's Download folder. */
    protected static File file(String name, byte[] content) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), "Download/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return file;
    }

    /** A document made on the server from a text file, as an import makes it. */
    protected FsItem imported(String name, String text, String parent) throws IOException {
        BaseDto<DtoResult> done = await(opt.importFile(parent, file(name, text.getBytes(StandardCharsets.UTF_8))));
        assertNotNull("imported: " + done.getCode(), done.getData().getFsItem());
        return done.getData().getFsItem();
    }

    /** The fragment of this class the screen shows, found among its fragments and theirs. */
    protected static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        T found = fragment(screen.getSupportFragmentManager(), type);
        assertNotNull(type.getSimpleName(), found);
        return found;
    }

    /** The first fragment of that kind the manager shows, at any depth, or null. */
    protected static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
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

    /** The view under root that shows the text (or carries it as its tag), or null. */
    protected static View viewWith(View root, String text) {
        return find(root, v -> text.equals(v.getTag()) || v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** The row of the list that shows the text, once the list shows it. */
    protected static View row(RecyclerView list, String text) {
        return row(list, View.NO_ID, text);
    }

    /** The row of the list whose view of that id (any view: NO_ID) shows the text, once the list shows it. */
    protected static View row(RecyclerView list, int id, String text) {
        View[] row = new View[1];
        waitUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View shown = id == View.NO_ID ? list.getChildAt(i) : list.getChildAt(i).findViewById(id);
                if (shown != null && viewWith(shown, text) != null) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    /** Opens the more menu of the desktop's row named so and returns the menu's dialog. */
    protected static Dialog moreOnDesktop(MainActivity main, String name) {
        RecentFsListFragment recent = fragment(main, RecentFsListFragment.class);
        press(row(recent.mListView, name).findViewById(R.id.btn_fs_opt_more));
        return shownSheet(main);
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

    /** Chooses the export in the desktop row's menu and follows the app to the preview of the file it saved. */
    protected static File export(MainActivity main, String name, int entry, FsItem item) {
        choose(moreOnDesktop(main, name), main.getString(entry));
        FilePreviewActivity preview = follow();
        assertEquals(main.getString(entry), preview.title);
        File file = new File(preview.filePath);
        assertEquals(StoragePaths.getUserSubDir(item.getFid(), "export"), file.getParentFile());
        return file;
    }

    /** Taps the main screen's create button and one entry of the sheet it opens. */
    protected static void create(MainActivity main, int entry) {
        press(main.mBtnCreate);
        tap(shownSheet(main).findViewById(entry));
    }

    /** Taps the entry with this title in the "more" menu the screen shows. */
    protected static void chooseMore(FragmentActivity screen, int entry) {
        choose(shownSheet(screen), screen.getString(entry));
    }

    /** Taps the entry of the shown menu titled so. */
    protected static void choose(Dialog menu, String title) {
        View entry = viewWith(menu.getWindow().getDecorView(), title);
        assertNotNull("the menu offers " + title, entry);
        tap(entry);
    }

    /** Follows the app to its size-limit notice and returns the notice's dialog. */
    protected static AlertDialog sizeLimitNotice() {
        TranslucentSizeLimitActivity notice = follow();
        MaterialDialog shown = shownDialog();
        assertFalse(notice.isFinishing());
        return shown;
    }

    /** Set once the app starts a polling timer (held by holdPolls). */
    protected volatile boolean polling;

    /** Holds the app's polling timers (RxJava's computation scheduler) until the test moves them on. */
    protected TestScheduler holdPolls() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setOnObservableAssembly(o -> {
            polling |= o instanceof ObservableInterval;
            return o;
        });
        return clock;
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

    /** Types into the input dialog showing now and confirms it. */
    protected static void enter(String text) {
        MaterialDialog dialog = shownDialog();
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

    /** The text of the last toast shown (blankj's ToastUtils puts it in a view of its own). */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View text = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return text instanceof TextView ? ((TextView) text).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(lastToast()));
    }

    protected static String text(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }
}
