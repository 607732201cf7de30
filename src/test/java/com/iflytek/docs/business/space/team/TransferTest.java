package com.iflytek.docs.business.space.team;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.iflytek.docs.R;
import com.iflytek.docs.base.view.BaseBindingAdapter;
import com.iflytek.docs.business.photoselector.PhotoModel;
import com.iflytek.docs.business.photoselector.PhotoSelectorActivity;
import com.iflytek.docs.business.space.team.detail.FsResCreateDialog;
import com.iflytek.docs.business.space.team.detail.TeamSpaceDetailFragment;
import com.iflytek.docs.business.space.team.transfer.TransferActivity;
import com.iflytek.docs.business.space.team.transfer.TransferListFragment;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.databinding.LayoutTransferItemBindingImpl;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import standin.DocsServer;
import unnamed.RetrofitClient;
import unnamed.StoragePaths;

/** Jobs D8 and Q1–Q3: uploads into a space and downloads of its files, as the transfer screens show them. */
public class TransferTest extends TeamTestBase {
    private String design;

    @Before
    public void annOwnsASpace() {
        design = teams.space(ann, "Design");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static File localFile(String name, String text) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Taps a source of the space's create sheet; returns what the space asked Android to open for it. */
    private static ShadowActivity.IntentForResult pickFrom(TeamSpaceDetailFragment space, int source) {
        // screens opened before are no answer
        while (shadowOf(space.getActivity()).getNextStartedActivityForResult() != null) {
            continue;
        }
        tap(space.mBtnCreate);
        DialogFragment create = (DialogFragment) space.getChildFragmentManager().findFragmentByTag("create_dialog");
        waitUntil(() -> create.getDialog() != null && create.getDialog().isShowing());
        // the sheet's bindings attach its clicks on its first frame
        waitUntil(() -> create.getDialog().findViewById(source).hasOnClickListeners());
        tap(create.getDialog().findViewById(source));
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        waitUntil(() -> (asked[0] = shadowOf(space.getActivity()).getNextStartedActivityForResult()) != null);
        return asked[0];
    }

    private static void answer(TeamSpaceDetailFragment space, ShadowActivity.IntentForResult asked, Intent data) {
        shadowOf(space.getActivity()).receiveResult(asked.intent, Activity.RESULT_OK, data);
        idle(50);
    }

    private FsItem listed(TeamSpaceDetailFragment space, String name) {
        waitUntil(() -> fileNames(space).contains(name));
        for (FsItem item : filePage(space).mSpaceViewModel.dataLive.getValue()) {
            if (item.getName().equals(name)) {
                return item;
            }
        }
        throw new AssertionError(name);
    }

    /** The transfer screen on one of its lists (0 uploads, 1 downloads), opened from the space's transfer button. */
    private static TransferListFragment openTransfers(TeamSpaceDetailFragment space, int tab) {
        tap(space.mTransfer);
        TransferActivity transfers = follow();
        transfers.mTabLayout.getTabAt(tab).select();
        TransferListFragment[] list = new TransferListFragment[1];
        waitUntil(() -> (list[0] = (TransferListFragment) transfers.getSupportFragmentManager().findFragmentByTag("f" + tab)) != null
                && list[0].isResumed());
        return list[0];
    }

    @SuppressWarnings("unchecked")
    private static LayoutTransferItemBindingImpl firstRow(TransferListFragment list) {
        waitUntil(() -> list.items.size() > 0);
        return (LayoutTransferItemBindingImpl) ((BaseBindingAdapter.BaseBindingViewHolder) row(list.mRecycleView, 0)).binding;
    }

    private static void waitForSubtitle(TransferListFragment list, String end) {
        waitUntil(() -> firstRow(list).subtitleView.getText().toString().endsWith(end));
    }

    @Test
    public void d8_q1_aPickedFileIsUploadedIntoTheSpaceWhileTheBadgeCountsIt() throws Exception {
        TeamSpaceDetailFragment space = openSpace();
        ShadowActivity.IntentForResult asked = pickFrom(space, R.id.btn_upload_file);
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        answer(space, asked, new Intent().setData(Uri.fromFile(localFile("notes.txt", "meeting notes"))));

        waitUntil(() -> space.mTransfer.getVisibility() == View.VISIBLE && "1".equals(space.mTransfer.taskCountView.getText().toString()));
        FsItem notes = listed(space, "notes.txt");
        assertArrayEquals("meeting notes".getBytes(StandardCharsets.UTF_8), teams.bytesOf(notes.getFid()));
        waitUntil(() -> space.mTransfer.taskCountView.getVisibility() == View.GONE);

        TransferListFragment uploads = openTransfers(space, 0);
        assertEquals("notes.txt", firstRow(uploads).titleView.getText().toString());
        waitForSubtitle(uploads, "已完成");
    }

    @Test
    public void d8_photosPickedFromTheAlbumAreUploadedOneJobEach() throws Exception {
        TeamSpaceDetailFragment space = openSpace();
        ShadowActivity.IntentForResult asked = pickFrom(space, R.id.btn_upload_photo);
        assertEquals(PhotoSelectorActivity.class.getName(), asked.intent.getComponent().getClassName());
        ArrayList<PhotoModel> photos = new ArrayList<>();
        photos.add(new PhotoModel(localFile("a.jpg", "first").getPath()));
        photos.add(new PhotoModel(localFile("b.png", "second").getPath()));
        Bundle picked = new Bundle();
        picked.putSerializable("photos", photos);
        answer(space, asked, new Intent().putExtras(picked));

        listed(space, "a.jpg");
        listed(space, "b.png");
        assertEquals(2, unnamed.TaskManager.getInstance().jobs.size());
    }

    @Test
    public void q2_aFailedUploadIsRetriedFromTheUploadList() throws Exception {
        teams.maxStorage = 4;
        TeamSpaceDetailFragment space = openSpace();
        answer(space, pickFrom(space, R.id.btn_upload_file), new Intent().setData(Uri.fromFile(localFile("notes.txt", "meeting notes"))));
        TransferListFragment uploads = openTransfers(space, 0);
        waitForSubtitle(uploads, "传输失败");

        // room is made in the space, and the upload is tried again
        teams.maxStorage = 1024;
        tap(firstRow(uploads).selectIcon);
        waitForSubtitle(uploads, "已完成");
        listed(space, "notes.txt");
    }

    @Test
    public void aReaderSeesTheSpaceFilesButHisUploadIsRefused() throws Exception {
        teams.file(design, ann, "plan.txt", "first draft".getBytes(StandardCharsets.UTF_8));
        DocsServer.Account bob = server.addAccount("13800000022", "Secret123", "Bob");
        teams.join(design, ann, bob, "reader");
        signIn(bob);

        TeamSpaceDetailFragment space = openSpace();
        listed(space, "plan.txt");
        answer(space, pickFrom(space, R.id.btn_upload_file), new Intent().setData(Uri.fromFile(localFile("notes.txt", "meeting notes"))));
        waitForSubtitle(openTransfers(space, 0), "传输失败");
        assertEquals(List.of("plan.txt"), fileNames(space));
    }

    /**
     * Holds the first request to the route in the network until the test lets it go; it then
     * arrives if arrives says so. Each request that arrives is counted.
     */
    private void holdFirst(String method, String path, CountDownLatch held, CountDownLatch letGo,
                           AtomicBoolean arrives, AtomicInteger arrived) {
        DocsServer.Route[] route = new DocsServer.Route[1];
        route[0] = server.route(method, path, req -> {
            if (held.getCount() > 0) {
                held.countDown();
                try {
                    letGo.await();
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                if (!arrives.get()) {
                    throw new DocsServer.Fail(499, "connection closed");
                }
            }
            arrived.incrementAndGet();
            return route[0].handle(req);
        });
    }

    @Test
    public void q2_aStoppedUploadIsCancelledAndItsResumeUploadsOnce() throws Exception {
        CountDownLatch sending = new CountDownLatch(1);
        CountDownLatch letGo = new CountDownLatch(1);
        AtomicBoolean arrives = new AtomicBoolean();
        AtomicInteger uploaded = new AtomicInteger();
        holdFirst("POST", "/fs/upload", sending, letGo, arrives, uploaded);
        try {
            TeamSpaceDetailFragment space = openSpace();
            answer(space, pickFrom(space, R.id.btn_upload_file), new Intent().setData(Uri.fromFile(localFile("notes.txt", "meeting notes"))));
            waitUntil(() -> sending.getCount() == 0);
            TransferListFragment uploads = openTransfers(space, 0);
            tap(firstRow(uploads).selectIcon);
            waitForSubtitle(uploads, "已暂停");
            // the held upload arrives only if the app still waits for it
            arrives.set(RetrofitClient.httpClient.dispatcher().runningCalls().stream()
                    .anyMatch(call -> !call.isCanceled() && call.request().url().encodedPath().endsWith("fs/upload")));
            letGo.countDown();

            tap(firstRow(uploads).selectIcon);
            waitForSubtitle(uploads, "已完成");
            listed(space, "notes.txt");
            assertEquals(1, uploaded.get());
        } finally {
            letGo.countDown();
        }
    }

    @Test
    public void q3_aDownloadStoppedMidwayShowsStoppedAndResumesToDone() throws Exception {
        String plan = teams.file(design, ann, "plan.txt", "first draft".getBytes(StandardCharsets.UTF_8));
        // the first fetch of a stored file is held in the network until the test lets it go
        CountDownLatch fetching = new CountDownLatch(1);
        CountDownLatch letGo = new CountDownLatch(1);
        holdFirst("GET", "/cssp/object", fetching, letGo, new AtomicBoolean(true), new AtomicInteger());
        try {
            stopAndResume(plan, fetching, letGo);
        } finally {
            letGo.countDown();
        }
    }

    private void stopAndResume(String plan, CountDownLatch fetching, CountDownLatch letGo) throws IOException {
        TeamSpaceDetailFragment space = openSpace();
        waitUntil(() -> fileNames(space).contains("plan.txt"));
        press(filePage(space).mListView, 0, 600);
        choose((DialogFragment) filePage(space).getChildFragmentManager().findFragmentByTag("space_item_more"),
                space.getString(R.string.more_title_download));
        waitUntil(() -> fetching.getCount() == 0);

        TransferListFragment downloads = openTransfers(space, 1);
        assertEquals("plan.txt", firstRow(downloads).titleView.getText().toString());
        tap(firstRow(downloads).selectIcon);
        waitForSubtitle(downloads, "已暂停");
        letGo.countDown();
        idle(500);
        waitForSubtitle(downloads, "已暂停");

        tap(firstRow(downloads).selectIcon);
        waitForSubtitle(downloads, "已完成");
        File saved = new File(StoragePaths.getNetDiskPath(plan, "plan.txt"));
        assertEquals("first draft", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }
}
