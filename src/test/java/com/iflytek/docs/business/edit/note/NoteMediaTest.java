package com.iflytek.docs.business.edit.note;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.iflytek.docs.R;
import com.iflytek.docs.business.cssp.beans.VoSafetyChain;
import com.iflytek.docs.business.edit.download.DownloadFragment;
import com.iflytek.docs.business.edit.preview.ImageGalleryActivity;
import com.iflytek.docs.business.photoselector.PhotoModel;
import com.iflytek.docs.business.user.login.AccountTestBase;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.model.DtoSafetyChain;
import com.iflytek.libcommon.http.data.BaseDto;
import com.iflytek.libcommon.http.exception.ApiException;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import unnamed.CachePathUtils;
import unnamed.FileApi;
import unnamed.ProgressCallback;
import unnamed.StoragePaths;
import unnamed.UserRepository;

/**
 * Jobs J4, J5 and J8–J11: pictures and attachments in a note opened from the desktop, stored on
 * the stand-in and brought back from it, and the upload size rules of an unpaid account.
 */
public class NoteMediaTest extends NoteTestBase {

    @Before
    public void loadProfileAndAllowStorage() {
        // What the login loaded along with the token: the user's profile, kept by UserManager
        new UserRepository().getUserInfo().blockingFirst();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A photo on the phone: a PNG of one colour, in its camera folder. */
    private static File picture(String name, Color colour) throws IOException {
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(colour);
        g.fillRect(0, 0, 40, 30);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), name);
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Taps an item of the toolbar's More page (its id is its position) and waits for the screen it asks for. */
    private Intent tapMore(NoteEditorFragment editor, int item) {
        Fragment more = editor.binding.toolbar.isPanelShown()
                ? screen.get().getSupportFragmentManager().findFragmentByTag("f2")
                : NoteEditorTest.openToolbarTab(screen.get(), editor, 2);
        RecyclerView items = more.getView().findViewById(R.id.rv_more);
        idle(500);
        items.findViewById(item).performClick();
        Intent[] asked = new Intent[1];
        waitUntil(() -> (asked[0] = nextStarted()) != null);
        return asked[0];
    }

    /** Picks the photos in the photo picker the More page opens, as Android hands its result back. */
    private void pickPhotos(NoteEditorFragment editor, File... photos) {
        Intent picker = tapMore(editor, 0);
        assertEquals("com.iflytek.docs.business.photoselector.PhotoSelectorActivity", picker.getComponent().getClassName());
        ArrayList<PhotoModel> picked = new ArrayList<>();
        for (File photo : photos) {
            picked.add(new PhotoModel(photo.getAbsolutePath()));
        }
        Bundle result = new Bundle();
        result.putSerializable("photos", picked);
        result.putBoolean("isOriginal", true);
        shadowOf(screen.get()).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtras(result));
        idle(100);
    }

    /** Whether the page was told that the object reached this state. */
    private static boolean told(List<List<String>> statusCalls, String objectId, String status) {
        return statusCalls.stream().anyMatch(c -> c.get(0).equals(objectId) && c.get(1).equals(status));
    }

    /** Runs one transfer of the app's FileApi and waits for it to end well. */
    private static void transfer(java.util.function.Consumer<ProgressCallback<BaseDto>> start) {
        AtomicReference<Object> done = new AtomicReference<>();
        start.accept(new ProgressCallback<BaseDto>() {
            @Override
            public void onProgress(long current, long total, boolean finished) {
            }

            @Override
            public void onSuccess(BaseDto dto) {
                done.set(dto);
            }

            @Override
            public boolean onError(ApiException e) {
                done.set(e);
                return true;
            }
        });
        waitUntil(() -> done.get() != null);
        assertTrue("the stand-in takes the transfer: " + done.get(), done.get() instanceof BaseDto);
    }

    /** The bytes the stand-in keeps for the document's object, fetched through a signed URL as the app fetches them. */
    private static byte[] stored(String fid, String objectId) throws IOException {
        File into = File.createTempFile("stored", null);
        VoSafetyChain vo = new VoSafetyChain();
        vo.fid = fid;
        vo.objectId = objectId;
        transfer(done -> new FileApi().download(vo, into, done));
        return Files.readAllBytes(into.toPath());
    }

    /** An object the note already holds, uploaded from the phone as the editor uploads it; its object id. */
    private static String uploaded(String fid, String type, File file) {
        transfer(done -> new FileApi().uploadFile(fid, type, file.getName(), file.getAbsolutePath(), done));
        return type + "/" + file.getName();
    }

    @Test
    public void j4_aPickedPhotoIsInsertedAndUploadedAndThePageToldItsIdAndStatus() throws Exception {
        FsItem doc = newDoc("note", "Trip plan");
        NoteEditorFragment editor = open("Trip plan");
        File photo = picture("trail.png", Color.GREEN);

        pickPhotos(editor, photo);

        waitUntil(() -> !calls(editor.webView, "handler.insertImage").isEmpty());
        String objectId = lastCall(editor.webView, "handler.insertImage").get(0);
        assertTrue(objectId, objectId.startsWith("image/") && objectId.endsWith(".png"));
        waitUntil(() -> told(calls(editor.webView, "handler.updateImageStatus"), objectId, "success"));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), stored(doc.getFid(), objectId));
    }

    /** A file in the phone's Download folder. */
    private static File download(String name, byte[] content) throws IOException {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content);
        return file;
    }

    /** Attaches the file through the More page and the system's file picker. */
    private void attach(NoteEditorFragment editor, File file) {
        Intent picker = tapMore(editor, 2);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(screen.get()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle(100);
    }

    @Test
    public void j5_anAttachmentIsInsertedAndUploadedAndAFailedUploadIsRetriedFromThePage() throws Exception {
        FsItem doc = newDoc("note", "Trip plan");
        NoteEditorFragment editor = open("Trip plan");
        byte[] content = "Train 7:40, seat 12A".getBytes(StandardCharsets.UTF_8);
        File ticket = download("ticket.txt", content);
        int port = URI.create(server.url()).getPort();
        server.stop();

        attach(editor, ticket);

        List<String> inserted = lastCall(editor.webView, "handler.insertAttachment");
        String objectId = inserted.get(0);
        assertTrue(objectId, objectId.startsWith("attachment/") && objectId.endsWith(".txt"));
        assertEquals(List.of("ticket.txt", "" + content.length, "center"), inserted.subList(1, 4));
        waitUntil(() -> told(calls(editor.webView, "handler.updateAttachmentStatus"), objectId, "fail"));

        server.start(port);
        send(editor.webView, "iflynote-editor-retry-upload-attachment", "{\"objectId\":\"" + objectId
                + "\",\"name\":\"ticket.txt\",\"size\":\"" + content.length + "\"}");
        waitUntil(() -> told(calls(editor.webView, "handler.updateAttachmentStatus"), objectId, "success"));
        assertArrayEquals(content, stored(doc.getFid(), objectId));
    }

    /** The message of the size limit notice the app opens for a refused upload. */
    private static String sizeLimitMessage() {
        follow();
        return shadowOf(shownDialog()).getMessage().toString();
    }

    @Test
    public void anUnpaidAccountIsOfferedTheUpgradeForAnAttachmentOf100MbAndNothingIsInserted() throws Exception {
        newDoc("note", "Trip plan");
        NoteEditorFragment editor = open("Trip plan");
        File film = download("film.mp4", new byte[0]);
        try (RandomAccessFile sparse = new RandomAccessFile(film, "rw")) {
            sparse.setLength(100L << 20);
        }

        attach(editor, film);

        assertEquals(editor.getString(R.string.prompt_open_vip_for_upload_attachment),
                shadowOf(shownDialog()).getMessage().toString());
        assertTrue(calls(editor.webView, "handler.insertAttachment").isEmpty());
    }

    @Test
    public void theStandInRefusesAnAttachmentOver6MbAndCountsUploadsInTheUnpaidSpace() throws Exception {
        newDoc("note", "Trip plan");
        NoteEditorFragment editor = open("Trip plan");

        attach(editor, download("scan.txt", new byte[(6 << 20) + 1]));
        assertEquals("文件超过 6 MB，免费版无法上传，升级会员可上传更大的文件", sizeLimitMessage());
        String scan = lastCall(editor.webView, "handler.insertAttachment").get(0);
        assertTrue(told(calls(editor.webView, "handler.updateAttachmentStatus"), scan, "fail"));

        attach(editor, download("map.txt", new byte[6 << 20]));
        String map = lastCall(editor.webView, "handler.insertAttachment").get(0);
        waitUntil(() -> told(calls(editor.webView, "handler.updateAttachmentStatus"), map, "success"));
        attach(editor, download("guide.txt", new byte[5 << 20]));
        assertEquals("空间容量不足，免费版最多可用 10 MB，升级会员可获得更多空间", sizeLimitMessage());
    }

    @Test
    public void j8_mediaPastedFromAnotherNoteAreCopiedOnTheServerAndAForeignPictureIsUploadedAgain() throws Exception {
        FsItem trip = newDoc("note", "Trip plan");
        FsItem packing = newDoc("note", "Packing list");
        File ticket = download("ticket.txt", "Train 7:40".getBytes(StandardCharsets.UTF_8));
        String ticketId = uploaded(trip.getFid(), "attachment", ticket);
        File map = picture("map.png", Color.BLUE);
        File shown = new File(StoragePaths.getImageDir(trip.getFid()), "map.png");
        Files.copy(map.toPath(), shown.toPath());
        String mapId = uploaded(trip.getFid(), "image", shown);
        NoteEditorFragment editor = open("Packing list");

        send(editor.webView, "iflynote-editor-clipboard-attachment",
                "{\"srcObjectId\":\"" + ticketId + "\",\"desObjectId\":\"attachment/pasted-1.txt\"}");
        waitUntil(() -> !calls(editor.webView, "handler.updateCopyStatus").isEmpty());
        assertEquals(List.of("attachment/pasted-1.txt", "success", "100"), lastCall(editor.webView, "handler.updateCopyStatus"));
        assertArrayEquals(Files.readAllBytes(ticket.toPath()), stored(packing.getFid(), "attachment/pasted-1.txt"));

        send(editor.webView, "iflynote-editor-clipboard-image", "{\"objectId\":\"image/pasted-2\",\"src\":\""
                + CachePathUtils.toFileUri(shown.getAbsolutePath()) + "\",\"width\":40,\"height\":30}");
        waitUntil(() -> told(calls(editor.webView, "handler.updateImageStatus"), "image/pasted-2", "success"));
        assertArrayEquals(Files.readAllBytes(map.toPath()), stored(packing.getFid(), "image/pasted-2"));

        VoSafetyChain vo = new VoSafetyChain();
        vo.fid = trip.getFid();
        vo.objectId = mapId;
        String web = AccountTestBase.<DtoSafetyChain>call(cb -> new FileApi().getSafetyChain(vo, cb)).getData().safetyChain;
        send(editor.webView, "iflynote-editor-clipboard-image", "{\"objectId\":\"image/pasted-3\",\"src\":\"" + web + "\"}");
        waitUntil(() -> told(calls(editor.webView, "handler.updateImageStatus"), "image/pasted-3", "success"));
        assertArrayEquals(Files.readAllBytes(map.toPath()), stored(packing.getFid(), "image/pasted-3"));
    }

    @Test
    public void j9_aTappedPictureOpensInTheGalleryFromItsDownloadedOriginalAndIsSavedToPictures() throws Exception {
        FsItem trip = newDoc("note", "Trip plan");
        File map = picture("map.png", Color.BLUE);
        String mapId = uploaded(trip.getFid(), "image", map);
        NoteEditorFragment editor = open("Trip plan");

        send(editor.webView, "iflynote-editor-transfer-image", "{\"objectId\":\"" + mapId + "\"}");
        waitUntil(() -> !calls(editor.webView, "handler.objectId2src").isEmpty());
        assertEquals(mapId, lastCall(editor.webView, "handler.objectId2src").get(0));
        send(editor.webView, "iflynote-editor-image", "{\"index\":0,\"data\":[\"" + mapId + "\"]}");
        ImageGalleryActivity gallery = follow();

        assertEquals("1/1", gallery.binding.tvPagesIndicator.getText().toString());
        tap(gallery.binding.ivDownload);
        waitUntil(() -> ShadowToast.getLatestToast() != null
                && showsText(ShadowToast.getLatestToast().getView(), editor.getString(R.string.prompt_file_save_local)));
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "map.png");
        assertArrayEquals(Files.readAllBytes(map.toPath()), Files.readAllBytes(saved.toPath()));
    }

    /** What the note's screen shows now: the current page of its navigation host. */
    private <F extends Fragment> F shownPage(Class<F> page) {
        Fragment[] found = new Fragment[1];
        waitUntil(() -> page.isInstance(found[0] = screen.get().getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment()));
        return page.cast(found[0]);
    }

    @Test
    public void j10_aDownloadedAttachmentIsKeptOnThePhoneAndOpensInAnotherApp() throws Exception {
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain");
        installViewer("text/plain");
        FsItem trip = newDoc("note", "Trip plan");
        byte[] content = "Train 7:40, seat 12A".getBytes(StandardCharsets.UTF_8);
        String ticketId = uploaded(trip.getFid(), "attachment", download("ticket.txt", content));
        NoteEditorFragment editor = open("Trip plan");

        send(editor.webView, "iflynote-editor-download-attachment", "{\"objectId\":\"" + ticketId
                + "\",\"name\":\"ticket.txt\",\"size\":\"" + content.length + "\"}");
        DownloadFragment download = shownPage(DownloadFragment.class);

        waitUntil(() -> download.binding.downloadButton.getState() == 3);
        File kept = new File(StoragePaths.getAttachmentPath(trip.getFid(), ticketId, "ticket.txt"));
        assertArrayEquals(content, Files.readAllBytes(kept.toPath()));
        tap(download.binding.downloadButton);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        // the other app reads the kept file through the app's file provider (not closed: the
        // test JVM does not let Android close its descriptor)
        assertArrayEquals(content, screen.get().getContentResolver().openInputStream(view.getData()).readAllBytes());
    }

    @Test
    public void j10_aKeptAttachmentOpenedAgainShowsItsName() throws Exception {
        FsItem trip = newDoc("note", "Trip plan");
        byte[] content = "Train 7:40, seat 12A".getBytes(StandardCharsets.UTF_8);
        String ticketId = uploaded(trip.getFid(), "attachment", download("ticket.txt", content));
        String tapped = "{\"objectId\":\"" + ticketId + "\",\"name\":\"ticket.txt\",\"size\":\"" + content.length + "\"}";
        NoteEditorFragment editor = open("Trip plan");
        send(editor.webView, "iflynote-editor-download-attachment", tapped);
        DownloadFragment first = shownPage(DownloadFragment.class);
        waitUntil(() -> first.binding.downloadButton.getState() == 3);
        screen.get().onBackPressed();
        idle(300);

        send(editorIn(screen.get()).webView, "iflynote-editor-download-attachment", tapped);
        DownloadFragment again = shownPage(DownloadFragment.class);
        assertEquals(3, again.binding.downloadButton.getState());
        assertEquals("ticket.txt", again.binding.fileNameText.getText().toString());
    }

    /** Nothing in the app opens the preview: it is started by its route, as ARouter starts it. */
    @Test
    public void j11_theAttachmentPreviewLoadsThePreviewUrlTheStandInSigns() throws Exception {
        FsItem trip = newDoc("note", "Trip plan");
        byte[] content = "Train 7:40, seat 12A".getBytes(StandardCharsets.UTF_8);
        String ticketId = uploaded(trip.getFid(), "attachment", download("ticket.txt", content));

        ARouter.getInstance().build("/ui/attachment/preview").withString("fid", trip.getFid())
                .withString("objectId", ticketId).withString("name", "ticket.txt").navigation();
        AttachmentPreviewActivity preview = follow();

        assertEquals("ticket.txt", preview.mTvName.getText().toString());
        waitUntil(() -> preview.agentWeb != null);
        String url = page(preview.agentWeb.getWebCreator().getWebView()).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.url()));
        try (java.io.InputStream served = new URL(url).openStream()) {
            assertArrayEquals(content, served.readAllBytes());
        }
    }
}
