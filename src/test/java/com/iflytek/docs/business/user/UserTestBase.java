package com.iflytek.docs.business.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.iflytek.docs.R;
import com.iflytek.docs.business.MainActivity;
import com.iflytek.docs.business.fs.FsTestBase;
import com.iflytek.docs.common.db.tables.UserInfo;
import com.iflytek.docs.view.AppBottomBar;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager;
import unnamed.CameraManager;
import unnamed.UserRepository;

/**
 * Ann signed in as the login screen leaves her (her profile loaded), with a device media store
 * the run puts pictures into, and helpers for the mine tab and the app's bottom sheets.
 */
public abstract class UserTestBase extends FsTestBase {
    protected MediaStoreFake media;

    @Before
    public void loadProfile() {
        AccountManager.getInstance().getRealm().executeTransaction(r -> r.where(UserInfo.class).findAll().deleteAllFromRealm());
        call(new UserRepository()::refreshUserInfo);
        media = Robolectric.setupContentProvider(MediaStoreFake.class, MediaStore.AUTHORITY);
        // the scanner's camera is process-wide, as on a device; each test is a new process
        CameraManager.instance = null;
    }

    /** The main screen on its mine tab. */
    protected static MainActivity openMine() {
        MainActivity main = openMain();
        AppBottomBar bar = main.findViewById(R.id.nav_view);
        bar.setSelectedItemId(bar.getMenu().getItem(3).getItemId());
        idle(500);
        return main;
    }

    /** Taps the row of the bottom sheet the app shows last, found by its text. */
    protected static void pick(String item) {
        Dialog[] sheet = new Dialog[1];
        waitUntil(() -> (sheet[0] = ShadowDialog.getLatestDialog()) != null && sheet[0].isShowing());
        View row = sheet[0].getWindow().getDecorView().findViewWithTag(item);
        tap(row);
    }

    /** A tap half a second after the last, as the screens ignore faster repeats. */
    protected static void slowTap(View button) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        tap(button);
    }

    /** A finger held on the middle of the view until it counts as a long press. */
    protected static void longPress(View view) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        idle(1000);
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1000, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle(50);
    }

    /** The text of the last toast, the app's own (blankj's, a view) or the system's. */
    protected static String toast() {
        android.widget.Toast last = ShadowToast.getLatestToast();
        if (last != null && last.getView() != null) {
            return ((android.widget.TextView) last.getView().findViewById(android.R.id.message)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(android.app.Activity screen, int id) {
        return ((android.widget.TextView) screen.findViewById(id)).getText().toString();
    }

    /** A one-colour PNG in the folder. */
    protected static File picture(File folder, String name, int colour) {
        folder.mkdirs();
        File file = new File(folder, name);
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /**
     * The device's image store (MediaStore's images table) as the picker reads it and the gallery
     * save writes it: rows over files in external storage, newest first.
     */
    public static class MediaStoreFake extends ContentProvider {
        public final List<ContentValues> rows = new ArrayList<>();

        /** A picture in the album (its folder in Pictures), as the media scanner lists it. */
        public File add(String album, String name, int colour) {
            File file = picture(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), album), name, colour);
            ContentValues row = new ContentValues();
            row.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            row.put(MediaStore.Images.Media.SIZE, file.length());
            row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, album);
            row.put(MediaStore.Images.Media.DATE_ADDED, rows.size());
            insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
            return file;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = rows.size() - 1; i >= 0; i--) {
                ContentValues row = rows.get(i);
                if (selection != null && !args[0].equals(row.getAsString(MediaStore.Images.Media.BUCKET_DISPLAY_NAME))) {
                    continue;
                }
                Object[] values = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    values[c] = row.get(projection[c]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            ContentValues row = new ContentValues(values);
            if (!row.containsKey(MediaStore.Images.Media.DATA)) {
                File folder = new File(Environment.getExternalStorageDirectory(), row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
                folder.mkdirs();
                row.put(MediaStore.Images.Media.DATA, new File(folder, row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)).getAbsolutePath());
            }
            rows.add(row);
            Uri stored = ContentUris.withAppendedId(uri, rows.size());
            File file = new File(row.getAsString(MediaStore.Images.Media.DATA));
            shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(stored, () -> {
                try {
                    return new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    throw new AssertionError(e);
                }
            });
            return stored;
        }

        @Override
        public String getType(Uri uri) {
            return "image/*";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
