package com.iflytek.docs.business.photoselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.ListView;

import com.iflytek.docs.R;
import com.iflytek.docs.business.user.UserTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.AlbumInfo;

/**
 * Jobs O1 and O2: the photo picker over the device's pictures, opened as the import and insert
 * menus open it, its album list, and the preview that numbers the picks.
 */
public class PhotoSelectorTest extends UserTestBase {

    private static PhotoSelectorActivity openPicker(int photos) {
        PhotoSelectorActivity picker = open(new Intent(RuntimeEnvironment.getApplication(), PhotoSelectorActivity.class));
        waitUntil(() -> picker.mGvPhotos.getChildCount() == photos);
        return picker;
    }

    /** Taps the number badge of the grid's cell. */
    private static void pickCell(PhotoSelectorActivity picker, int cell) {
        tap(picker.mGvPhotos.getChildAt(cell).findViewById(R.id.tv_number_grid));
    }

    /** Hands the screen's result back to the one that asked for it, as Android does when it closes. */
    private static void returnResult(Activity caller, Intent request, Activity screen) {
        assertTrue(screen.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle(100);
    }

    @SuppressWarnings("unchecked")
    private static List<String> paths(Intent result) {
        List<String> paths = new ArrayList<>();
        for (PhotoModel photo : (ArrayList<PhotoModel>) result.getSerializableExtra("photos")) {
            paths.add(photo.getOriginalPath());
        }
        return paths;
    }

    @Test
    public void o1_albumsListTheDevicesPicturesAndAPickIsReturned() {
        media.add("Camera", "a.png", Color.RED);
        media.add("Camera", "b.png", Color.GREEN);
        File shot = media.add("Screenshots", "c.png", Color.BLUE);
        PhotoSelectorActivity picker = openPicker(3);
        assertEquals(picker.getString(R.string.photoselector_recent_photos), picker.mTitle.getText().toString());

        tap(picker.findViewById(R.id.title_left));
        Intent request = nextStarted();
        AlbumSelectorActivity albums = open(request);
        ListView list = albums.mLvAblum;
        waitUntil(() -> list.getAdapter().getCount() == 3);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            names.add(((AlbumInfo) list.getAdapter().getItem(i)).getName());
        }
        assertEquals(List.of(picker.getString(R.string.photoselector_recent_photos), "Screenshots", "Camera"), names);
        list.performItemClick(list.getChildAt(1), 1, 1);
        returnResult(picker, request, albums);
        waitUntil(() -> picker.mGvPhotos.getChildCount() == 1);
        assertEquals("Screenshots", picker.mTitle.getText().toString());

        pickCell(picker, 0);
        tap(picker.mTvNumber);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(List.of(shot.getAbsolutePath()), paths(shadowOf(picker).getResultIntent()));
    }

    @Test
    public void o2_thePreviewNumbersAtMostNinePicksWithTheOriginalSizeToggle() {
        List<String> files = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            files.add(0, media.add("Camera", "p" + i + ".png", Color.rgb(20 * i, 0, 0)).getAbsolutePath());
        }
        PhotoSelectorActivity picker = openPicker(10);
        for (int cell = 8; cell >= 0; cell--) {
            pickCell(picker, cell);
        }
        assertEquals(picker.getString(R.string.photoselector_sure) + "(9)", picker.mTvNumber.getText().toString());

        tap(picker.mGvPhotos.getChildAt(9));
        Intent request = nextStarted();
        PhotoPreviewActivity preview = open(request);
        assertEquals("10 / 10", preview.mTvPercent.getText().toString());
        tap(preview.findViewById(R.id.rl_photo_number));
        assertEquals("a tenth pick is refused", picker.getString(R.string.photoselector_max_img_limit), toast());
        assertEquals("", preview.mTvNumber.getText().toString());
        tap(preview.findViewById(R.id.fl_photo_size));
        assertTrue(preview.mCbSize.isChecked());
        tap(preview.mTvSure);
        returnResult(picker, request, preview);

        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue("original size", result.getBooleanExtra("isOriginal", false));
        assertEquals(new HashSet<>(files.subList(0, 9)), new HashSet<>(paths(result)));
    }
}
