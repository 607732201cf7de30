package com.iflytek.docs.business.shorthand;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import androidx.lifecycle.LiveData;

import com.iflytek.docs.business.edit.shorthand.viewmodel.ShorthandViewModel;
import com.iflytek.docs.business.fs.beans.VoDocCreate;
import com.iflytek.docs.business.fs.vm.FsOptViewModel;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.common.db.tables.ShorthandAudio;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import io.realm.Realm;
import standin.ShorthandRoutes;
import unnamed.AccountManager;
import unnamed.ApiServiceFactory;
import unnamed.DbHelper;
import unnamed.DownloadStateManager;
import unnamed.FsItemManager;
import unnamed.ShorthandAudioApi;
import unnamed.StoragePaths;

/** S2, L8, L11, L12: the audio's edit lock, its upload in 5 MiB parts and its ranged download. */
public class ShorthandSyncTest extends ShorthandTestBase {

    private FsItem shorthand() {
        VoDocCreate vo = new VoDocCreate();
        vo.parentFid = "0";
        vo.docType = "shorthand";
        vo.spaceType = 1;
        return local(((FsItem) await(new FsOptViewModel().createDoc(vo)).getData()).getFid());
    }

    private static ShorthandAudio audioRow(FsItem item) {
        Realm realm = AccountManager.getInstance().getRealm();
        realm.refresh();
        ShorthandAudio a = DbHelper.getInstance().findShorthandAudioById(realm, item.getId());
        return a == null ? null : realm.copyFromRealm(a);
    }

    @Test
    public void s2_theAudioGoesUpInFiveMibPartsAndComesBackWithARangedResumeOnAnotherDevice() throws Exception {
        FsItem item = shorthand();
        byte[] audio = new byte[12 * 1024 * 1024 + 7];
        new Random(3).nextBytes(audio);
        File file = new File(StoragePaths.getShorthandPath(item.getFid(), item.getAudioObjectId()));
        Files.write(file.toPath(), audio);
        // what recording does: the audio waits for upload
        new ShorthandViewModel().deleteShorthandAudio(item.getId());
        assertEquals(2, audioRow(item).getSyncState());

        FsItemManager.getInstance().upload(item);
        waitUntil(() -> audioRow(item).getSyncState() == 0);

        ShorthandRoutes.Audio stored = ShorthandRoutes.of(server).audios.get(item.getAudioObjectId());
        assertEquals(List.of("0000", "0001", "0002"), List.copyOf(stored.parts.keySet()));
        assertEquals(5 * 1024 * 1024, stored.parts.get("0001").length);
        assertArrayEquals(audio, stored.object);
        assertEquals(audio.length, stored.size);
        assertEquals(audio.length, audioRow(item).getSyncPosition());
        assertNull("the time report frees the lock", stored.lockId);

        // another device, whose download stopped after the first MiB
        AccountManager.getInstance().getRealm().executeTransaction(r -> r.where(ShorthandAudio.class).findAll().deleteAllFromRealm());
        Files.write(file.toPath(), Arrays.copyOf(audio, 1024 * 1024));
        LiveData<Pair<FsItem, Boolean>> download = DownloadStateManager.getInstance().download(item);
        waitUntil(() -> download.getValue() != null);

        assertTrue(download.getValue().second);
        assertEquals("bytes=1048576-" + (audio.length - 1), stored.ranges.get(stored.ranges.size() - 1));
        assertArrayEquals(audio, Files.readAllBytes(file.toPath()));
        assertEquals(0, audioRow(item).getSyncState());
        assertEquals(audio.length, audioRow(item).getSyncPosition());
    }

    @Test
    public void l11_theEditLockIsHeldByOneDeviceAtATimeAndWaitsForADownload() throws Exception {
        FsItem item = shorthand();
        String fid = item.getFid();
        String objectId = item.getAudioObjectId();
        String path = StoragePaths.getShorthandPath(fid, objectId);
        ShorthandViewModel vm = new ShorthandViewModel();
        ShorthandAudioApi otherDevice = ApiServiceFactory.create(ShorthandAudioApi.class);

        String lockId = await(vm.fetchAudioLock(fid, objectId, path));
        assertEquals(lockId, ShorthandRoutes.of(server).audios.get(objectId).lockId);
        assertEquals(400030, otherDevice.getShorthandAudioLock(fid, objectId, "another-device").blockingFirst().getCode());

        // leaving the recorder reports the time under the lock, which frees it
        vm.removeFsItem(item);
        waitUntil(() -> ShorthandRoutes.of(server).audios.get(objectId).lockId == null);
        assertEquals(0, otherDevice.getShorthandAudioLock(fid, objectId, "another-device").blockingFirst().getCode());

        // the server now holds audio this device lacks: no lock until it is downloaded
        ShorthandRoutes.of(server).audios.get(objectId).lockId = null;
        ShorthandRoutes.of(server).audios.get(objectId).size = 100;
        List<String> answers = new ArrayList<>();
        vm.fetchAudioLock(fid, objectId, path).observeForever(answers::add);
        waitUntil(() -> !answers.isEmpty());
        assertNull(answers.get(0));
        assertNull(ShorthandRoutes.of(server).audios.get(objectId).lockId);
    }
}
