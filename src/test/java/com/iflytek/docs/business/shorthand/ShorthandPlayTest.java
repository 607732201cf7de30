package com.iflytek.docs.business.shorthand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.shorthand.ShorthandPlayActivity;
import com.iflytek.docs.business.edit.shorthand.ShorthandPlayFragment;
import com.iflytek.docs.business.edit.shorthand.ShorthandRecordActivity;
import com.iflytek.docs.business.edit.shorthand.ShorthandRecordFragment;
import com.iflytek.vflynote.opuslib.OpusEngine;

import org.junit.Test;

import java.io.File;

/** Jobs L5–L9: playback of a completed shorthand, its more menu, continuing and export. */
public class ShorthandPlayTest extends ShorthandTestBase {

    private static long durationOf(String path) {
        OpusEngine engine = new OpusEngine();
        engine.openOpusFile(path);
        long ms = engine.getTotalSeconds();
        engine.closeOpusFile();
        return ms;
    }

    @Test
    public void l7_continueRecordingAppendsToTheAudio() {
        ShorthandPlayActivity play = recordAndComplete(440);
        ShorthandPlayFragment page = (ShorthandPlayFragment) page(play);
        waitUntil(() -> page.audioFilePath != null);
        long before = durationOf(page.audioFilePath);

        tap(play.findViewById(R.id.iv_play_more));
        tap(dialogView(play, R.id.tv_recording));
        ShorthandRecordActivity screen = follow();
        loadPage(screen);
        ShorthandRecordFragment recorder = (ShorthandRecordFragment) page(screen);
        startRecording(recorder);
        say(660);
        waitUntil(() -> insertedTexts().size() == 2);
        tap(screen.findViewById(R.id.iv_complete));
        waitUntil(() -> !recorder.voiceRecorder.isRunning());

        assertEquals(page.audioFilePath, recorder.audioFilePath);
        assertTrue(durationOf(recorder.audioFilePath) >= before + 1200);
        // the new text comes after the audio that was there
        assertTrue(Long.parseLong(insertedTexts().get(1)[0]) >= before);
    }

    @Test
    public void l9_theAudioIsExportedToDownloads() {
        ShorthandPlayActivity play = recordAndComplete(440);
        ShorthandPlayFragment page = (ShorthandPlayFragment) page(play);

        tap(play.findViewById(R.id.iv_play_more));
        tap(dialogView(play, R.id.tv_download_audio));
        waitUntil(() -> !calls("handler.reportExportAudio").isEmpty());

        File exported = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                page.fsItem.getName() + ".mp3");
        // 16-bit mono PCM at 48 kHz: 96 bytes a millisecond after the 44-byte header
        assertEquals(durationOf(page.audioFilePath) * 96 + 44, exported.length());
    }
}
