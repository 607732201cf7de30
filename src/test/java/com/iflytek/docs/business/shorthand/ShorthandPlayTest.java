package com.iflytek.docs.business.shorthand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Environment;
import android.view.Surface;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.util.MimeTypes;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.note.NoteActivity;
import com.iflytek.docs.business.edit.shorthand.ShorthandPlayActivity;
import com.iflytek.docs.business.edit.shorthand.ShorthandPlayFragment;
import com.iflytek.docs.business.edit.shorthand.ShorthandRecordActivity;
import com.iflytek.docs.business.edit.shorthand.ShorthandRecordFragment;
import com.iflytek.docs.business.fs.copy.FolderTreeActivity2;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.vflynote.opuslib.OpusEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.io.File;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.github.jaredmdobson.concentus.OpusDecoder;
import io.github.jaredmdobson.concentus.OpusException;
import standin.SpaceRoutes;

/** Jobs L5–L9: playback of a completed shorthand (decoded by the device's Opus decoder), speed, continuing and export. */
public class ShorthandPlayTest extends ShorthandTestBase {

    private final List<Short> played = Collections.synchronizedList(new ArrayList<>());

    /** The device's Opus decoder (Android has one, Robolectric none): packets decoded by Concentus. */
    @Before
    public void installOpusDecoder() {
        MediaFormat opus = MediaFormat.createAudioFormat(MimeTypes.AUDIO_OPUS, 48000, 1);
        // Robolectric finds a codec's config by the name it is created by: the decoder is named by its type
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(MimeTypes.AUDIO_OPUS)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(opus).build()).build());
        // the player's list of decoders is kept between tests: one a screen of an earlier test asked for without it stays
        MediaCodecUtil.clearDecoderInfoCache();
        ShadowMediaCodec.addDecoder(MimeTypes.AUDIO_OPUS, new ShadowMediaCodec.CodecConfig(64 * 1024, 5760 * 2 * 2,
                new ShadowMediaCodec.CodecConfig.Codec() {
                    private OpusDecoder decoder;
                    private int channels = 1;

                    @Override
                    public void onConfigured(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
                        channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                        try {
                            decoder = new OpusDecoder(48000, channels);
                        } catch (OpusException e) {
                            throw new IllegalStateException(e);
                        }
                    }

                    @Override
                    public void process(ByteBuffer in, ByteBuffer out) {
                        byte[] packet = new byte[in.remaining()];
                        in.get(packet);
                        short[] pcm = new short[5760 * channels];
                        try {
                            int samples = packet.length == 0 ? 0 : decoder.decode(packet, 0, packet.length, pcm, 0, 5760, false);
                            out.order(ByteOrder.LITTLE_ENDIAN);
                            for (int i = 0; i < samples * channels; i++) {
                                out.putShort(pcm[i]);
                            }
                        } catch (OpusException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }));
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
            ByteBuffer pcm = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
            while (pcm.remaining() >= 2) {
                played.add(pcm.getShort());
            }
        });
    }

    @After
    public void removeOpusDecoder() {
        ShadowMediaCodec.clearCodecs();
        ShadowMediaCodecList.reset();
        ShadowAudioTrack.resetTest();
    }

    /** The loudest sample played and the pitch of what was played loud (crossings a second / 2). */
    private long[] loudestAndPitch() {
        int max = 0;
        int crossings = 0;
        int loud = 0;
        int side = 0;
        synchronized (played) {
            for (short s : played) {
                max = Math.max(max, Math.abs(s));
                loud += Math.abs(s) > 1000 ? 1 : 0;
                int now = s > 1000 ? 1 : s < -1000 ? -1 : side;
                crossings += now != side && side != 0 ? 1 : 0;
                side = now;
            }
        }
        return new long[]{max, loud == 0 ? 0 : Math.round(crossings * 48000.0 / 2 / loud)};
    }

    @Test
    public void l5_playbackDecodesAndPlaysTheRecordingAndATappedSentenceSeeksToIt() {
        ShorthandPlayActivity play = recordAndComplete(440, 660);
        ShorthandPlayFragment page = (ShorthandPlayFragment) page(play);
        waitUntil(() -> page.player != null);

        tap(play.findViewById(R.id.iv_play_control));
        // the recorded tones come out of the speaker, decoded
        waitUntil(() -> loudestAndPitch()[0] > 4000);
        long pitch = loudestAndPitch()[1];
        assertTrue("pitch " + pitch, pitch >= 400 && pitch <= 700);
        long second = Long.parseLong(insertedTexts().get(1)[0]);
        bridge(page).onJsEvent("iflynote-editor-shorthand-text-clicked",
                "{\"startTime\":" + second + ",\"endTime\":" + (second + 500) + "}");
        idle(100);

        long at = page.player.player.getCurrentPosition();
        assertTrue("at " + at + " of " + page.audioDuration + ", sentence at " + second, at >= second);
        assertTrue(calls("handler.highlight(").size() > 0);
        // and a tap pauses it
        waitUntil(() -> page.player.isPlaying());
        tap(play.findViewById(R.id.iv_play_control));
        assertFalse(page.player.isPlaying());
    }

    @Test
    public void l6_theSpeedDialogChangesThePlaybackSpeed() {
        ShorthandPlayActivity play = recordAndComplete(440);
        ShorthandPlayFragment page = (ShorthandPlayFragment) page(play);
        waitUntil(() -> page.player != null);

        tap(play.findViewById(R.id.tv_playback_speed));
        tapRow(dialogView(play, 0), "1.5X");

        assertEquals(1.5f, page.player.player.getPlaybackParameters().speed, 0f);
        assertEquals("1.5X", ((TextView) play.findViewById(R.id.tv_playback_speed)).getText().toString());
    }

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
        tapRow(dialogView(play, 0), "继续录音");
        ShorthandRecordActivity screen = follow();
        loadPage(screen);
        ShorthandRecordFragment recorder = (ShorthandRecordFragment) page(screen);
        startRecording(recorder);
        say(660);
        awaitTexts(2);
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
        tapRow(dialogView(play, 0), "导出音频");
        waitUntil(() -> !calls("handler.reportExportAudio").isEmpty());

        File exported = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                page.fsItem.getName() + ".mp3");
        // 16-bit mono PCM at 48 kHz: 96 bytes a millisecond after the 44-byte header
        assertEquals(durationOf(page.audioFilePath) * 96 + 44, exported.length());
    }

    /** The content the page was started with last (handler.initEditor's snapshot), as a delta. */
    private static JSONArray shownContent() {
        String init = last(calls("handler.initEditor("));
        return JSON.parseArray(URLDecoder.decode(init.split(" , ")[5].replace("\"", ""), StandardCharsets.UTF_8));
    }

    @Test
    public void l1_l10_e7_theTextAndATypedWordReachTheServerAndConvertToTextCopiesThemIntoANoteThatOpens() {
        ShorthandPlayActivity play = recordAndComplete(440);
        ShorthandPlayFragment page = (ShorthandPlayFragment) page(play);
        // a word typed at the end of the sentence, reported by the page with the sentence still pending
        JSONArray said = sentences();
        JSONArray shorthand = JSON.parseArray("[{'insert':'" + said.getJSONObject(0).getString("insert") + " ok'},"
                + said.getJSONObject(1) + "]");
        bridge(page).onJsEvent("iflydocs-editor-cache-update", pageCache(shorthand, said,
                JSON.parseArray("[{'retain':" + said.getJSONObject(0).getString("insert").length() + "},{'insert':' ok'}]")));
        back(play);
        endFinished();

        // reopened from the desktop, whose sync took the edits to the server: the server's copy
        View desktop = openMain().getWindow().getDecorView();
        waitUntil(() -> find(desktop, v -> v instanceof TextView && page.fsItem.getName().contentEquals(((TextView) v).getText())) != null);
        tapRow(desktop, page.fsItem.getName());
        play = follow();
        loadPage(play);
        assertEquals(shorthand, shownContent());

        tap(play.findViewById(R.id.iv_play_more));
        tapRow(dialogView(play, 0), "转为文字");
        FolderTreeActivity2 tree = follow();
        waitUntil(() -> tree.findViewById(R.id.tv_copy).isEnabled());
        tap(tree.findViewById(R.id.tv_copy));

        Intent[] editor = new Intent[1];
        waitUntil(() -> (editor[0] = nextStarted()) != null);
        assertEquals(NoteActivity.class.getName(), editor[0].getComponent().getClassName());
        FsItem note = local(editor[0].getStringExtra("fid"));
        assertEquals("note", note.getDocType());
        assertEquals(page.fsItem.getName() + " 副本", note.getName());
        assertEquals(shorthand, JSON.parseArray(SpaceRoutes.of(server).snapshot(note.getFid()).get("ops").toString()));
        assertTrue(tree.isFinishing());
    }

    @Test
    public void l13_theMoreMenuFindsAndReplacesOnThePage() {
        ShorthandPlayActivity play = recordAndComplete(440);
        ShorthandPlayFragment page = (ShorthandPlayFragment) page(play);

        tap(play.findViewById(R.id.iv_more));
        tapRow(dialogView(play, 0), play.getString(R.string.more_title_find_replace));
        type(page.binding.layoutReplace.findInput, "tone");
        assertTrue(last(calls("handler.search(")).contains("tone"));
        type(page.binding.layoutReplace.replaceInput, "pitch");
        tap(play.findViewById(R.id.tv_replace_all));
        String replace = last(calls("handler.replace("));
        assertTrue(replace, replace.startsWith("handler.replace(true") && replace.contains("pitch"));
    }

    private static String last(List<String> calls) {
        assertFalse(calls.isEmpty());
        return calls.get(calls.size() - 1);
    }
}
