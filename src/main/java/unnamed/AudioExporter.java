package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.iflytek.vflynote.opuslib.OpusEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

import io.reactivex.schedulers.Schedulers;

/**
 * Exports a shorthand's Opus recording to a file the user can keep: the recording is decoded
 * through OpusEngine and its 16-bit PCM written out. No MP3 encoder is part of the tree, so the
 * PCM goes into a WAV (RIFF) container, whatever name the caller gives the file.
 */
public class AudioExporter {

    public static final String TAG = "AudioExporter";

    /** The engine's PCM positions count 48 samples per millisecond. */
    public static final int SAMPLE_RATE = 48000;

    public static final int BUFFER_SIZE = 16 * 1024;

    public static class Holder {
        public static final AudioExporter INSTANCE = new AudioExporter();
    }

    public static AudioExporter getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Decodes on the io scheduler and posts the progress in percent, 0 first and 100 once the
     * file is complete. A failure is logged, the partial file deleted and no further value posted.
     */
    public LiveData<Integer> export(String srcPath, String destPath) {
        MutableLiveData<Integer> progress = new MutableLiveData<>();
        Schedulers.io().scheduleDirect(() -> {
            OpusEngine engine = new OpusEngine();
            boolean opened = false;
            try (FileOutputStream out = new FileOutputStream(destPath)) {
                progress.postValue(0);
                engine.openOpusFile(srcPath);
                opened = true;
                long total = engine.getTotalPcmDuration();
                // The header is written with zero lengths and completed once the data is known.
                out.write(wavHeader(0));
                ByteBuffer buffer = ByteBuffer.allocateDirect(BUFFER_SIZE);
                byte[] chunk = new byte[BUFFER_SIZE];
                long dataLength = 0;
                int lastPercent = 0;
                while (engine.getFinished() == 0) {
                    buffer.clear();
                    engine.readOpusFile(buffer, 16);
                    int size = Math.min(engine.getSize(), BUFFER_SIZE);
                    if (size <= 0) {
                        break;
                    }
                    buffer.get(chunk, 0, size);
                    out.write(chunk, 0, size);
                    dataLength += size;
                    if (total > 0) {
                        int percent = (int) Math.min(99, engine.getPcmOffset() * 100 / total);
                        if (percent > lastPercent) {
                            lastPercent = percent;
                            progress.postValue(percent);
                        }
                    }
                }
                out.close();
                try (RandomAccessFile file = new RandomAccessFile(destPath, "rw")) {
                    file.write(wavHeader(dataLength));
                }
                progress.postValue(100);
            } catch (IOException | RuntimeException | UnsatisfiedLinkError e) {
                DebugLog.error(TAG, "export failed: " + e);
                new File(destPath).delete();
            } finally {
                if (opened) {
                    engine.closeOpusFile();
                }
            }
        });
        return progress;
    }

    /**
     * A 44-byte RIFF header for mono 16-bit PCM at SAMPLE_RATE holding dataLength bytes.
     */
    public static byte[] wavHeader(long dataLength) {
        int channels = 1;
        int bits = 16;
        long byteRate = (long) SAMPLE_RATE * channels * bits / 8;
        ByteBuffer header = ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        header.put(new byte[]{'R', 'I', 'F', 'F'});
        header.putInt((int) (36 + dataLength));
        header.put(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '});
        header.putInt(16);
        header.putShort((short) 1);
        header.putShort((short) channels);
        header.putInt(SAMPLE_RATE);
        header.putInt((int) byteRate);
        header.putShort((short) (channels * bits / 8));
        header.putShort((short) bits);
        header.put(new byte[]{'d', 'a', 't', 'a'});
        header.putInt((int) dataLength);
        return header.array();
    }
}
