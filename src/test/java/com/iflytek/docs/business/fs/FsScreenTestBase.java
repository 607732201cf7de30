package com.iflytek.docs.business.fs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.iflytek.docs.business.MainActivity;
import com.iflytek.docs.business.desktop.RecentFsListFragment;
import com.iflytek.docs.business.fs.vm.FsOptViewModel;
import com.iflytek.docs.business.member.TranslucentSizeLimitActivity;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.model.DtoResult;
import com.iflytek.libcommon.http.data.BaseDto;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserRepository;
import io.reactivex.internal.operators.observable.ObservableInterval;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Ways to the file screens a user takes: the desktop's rows, their more menu, rows of other lists. */
public abstract class FsScreenTestBase extends FsTestBase {
    protected final FsOptViewModel opt = new FsOptViewModel();

    @Before
    public void loadProfileAndAllowStorage() {
        // What the login loaded along with the token: the user's profile, kept by UserManager
        new UserRepository().getUserInfo().blockingFirst();
        // The user let the app use the phone's storage when it first asked
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    protected FsItem folder(String name, String parent) {
        return created(opt.createFolder(name, parent));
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

    /** The first fragment of that kind the activity shows, at any depth. */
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

    /** The view under root that shows the text (or carries it as its tag), or null. */
    protected static View viewWith(View root, String text) {
        if (text.equals(root.getTag()) || root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWith(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of the list that shows the text, once the list shows it. */
    protected static View row(RecyclerView list, String text) {
        return row(list, com.iflytek.docs.R.id.tv_name, text);
    }

    /** The row of the list whose view of that id shows the text, once the list shows it. */
    protected static View row(RecyclerView list, int id, String text) {
        View[] row = new View[1];
        waitUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View shown = list.getChildAt(i).findViewById(id);
                if (shown != null && viewWith(shown, text) != null) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    private static long lastMoreTap;

    /** Opens the more menu of the desktop's row named so and returns the menu's dialog. */
    protected static Dialog moreOnDesktop(MainActivity main, String name) {
        RecentFsListFragment recent = fragment(main.getSupportFragmentManager(), RecentFsListFragment.class);
        View row = row(recent.mListView, com.iflytek.docs.R.id.tv_note_title, name);
        // The list drops a tap that follows the last one within half a second, as a double tap
        waitUntil(() -> System.currentTimeMillis() - lastMoreTap > 600);
        tap(row.findViewById(com.iflytek.docs.R.id.btn_fs_opt_more));
        lastMoreTap = System.currentTimeMillis();
        return shownDialog(recent.getChildFragmentManager());
    }

    /** The dialog of the dialog fragment the manager shows last. */
    protected static Dialog shownDialog(FragmentManager fm) {
        DialogFragment[] shown = new DialogFragment[1];
        waitUntil(() -> {
            for (Fragment f : fm.getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                    shown[0] = (DialogFragment) f;
                }
            }
            return shown[0] != null;
        });
        return shown[0].getDialog();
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
        AlertDialog[] shown = new AlertDialog[1];
        waitUntil(() -> (shown[0] = (AlertDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof MaterialDialog && d.isShowing()).findFirst().orElse(null)) != null);
        assertFalse(notice.isFinishing());
        return shown[0];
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

    /** The text of the last toast shown (blankj's ToastUtils puts it in a view of its own). */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View text = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return text instanceof TextView ? ((TextView) text).getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}
