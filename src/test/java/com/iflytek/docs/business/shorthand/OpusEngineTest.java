package com.iflytek.docs.business.shorthand;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.iflytek.docs.AppTestBase;
import com.iflytek.vflynote.opuslib.OpusEngine;

import org.junit.Test;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;

/** The native engine: what a recording writes is Ogg Opus that decodes back to the sound it got. */
public class OpusEngineTest extends AppTestBase {

    /** A 440 Hz tone, 16 kHz mono 16-bit, as the recorder delivers it. */
    static byte[] tone(int millis) {
        ByteBuffer pcm = ByteBuffer.allocate(millis * 32).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < millis * 16; i++) {
            pcm.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / 16000.0)));
        }
        return pcm.array();
    }

    /** Records the PCM as RecordController does: 1920-byte frames, then stop. */
    static void record(OpusEngine engine, String path, byte[] pcm) {
        assertEquals(1, engine.startRecording(path));
        ByteBuffer frame = ByteBuffer.allocateDirect(1920);
        for (int at = 0; at < pcm.length; at += 1920) {
            frame.clear();
            int n = Math.min(1920, pcm.length - at);
            frame.put(pcm, at, n);
            assertEquals(1, engine.writeFrame(frame, n, at + n == pcm.length ? 1 : 0));
        }
        engine.stopRecording();
    }

    @Test
    public void aRecordingDecodesBackToItsToneAndAContinuedOneKeepsWhatWasThere() throws Exception {
        File file = File.createTempFile("shorthand", ".opus");
        file.delete();
        OpusEngine engine = new OpusEngine();

        record(engine, file.getPath(), tone(3000));
        byte[] first = Files.readAllBytes(file.toPath());
        assertEquals("OggS", new String(first, 0, 4, "ISO-8859-1"));
        engine.openOpusFile(file.getPath());
        assertEquals(3000, engine.getTotalSeconds());
        ByteBuffer out = ByteBuffer.allocateDirect(16 * 1024).order(ByteOrder.LITTLE_ENDIAN);
        long samples = 0;
        int crossings = 0;
        short last = 0;
        while (engine.getFinished() == 0) {
            out.clear();
            engine.readOpusFile(out, 16);
            for (int i = 0; i < engine.getSize() / 2; i++, samples++) {
                short s = out.getShort(i * 2);
                if (samples > 4800 && (s >= 0) != (last >= 0)) {
                    crossings++;
                }
                last = s;
            }
        }
        assertEquals(engine.getTotalPcmDuration(), engine.getPcmOffset());
        engine.closeOpusFile();
        assertEquals(3000 * 48, samples);
        // a 440 Hz tone crosses zero 880 times a second: 2.9 s of it after the first 100 ms
        assertTrue("crossings " + crossings, Math.abs(crossings - 880 * 2.9) < 30);

        record(engine, file.getPath(), tone(2000));
        byte[] both = Files.readAllBytes(file.toPath());
        assertArrayEquals(first, Arrays.copyOf(both, first.length));
        engine.openOpusFile(file.getPath());
        assertEquals(5000, engine.getTotalSeconds());
        engine.closeOpusFile();
        file.delete();
    }
}
