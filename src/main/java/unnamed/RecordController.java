/*
 * Records audio with VoiceRecorder and encodes it through OpusEngine into the file given to start.
 * It relays recorder events to a listener on the main thread. recorderListener copies each data
 * chunk, writes the previous chunk to the encoder and holds the new one back, so that onStop can
 * write it with the last flag. Chunks are also cached in pcmQueue up to a byte cap. Events reach
 * callback through handler messages 1 to 5, and status codes reach statusListener directly.
 * callback and outputPath are set only after start succeeds.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.vflynote.opuslib.OpusEngine;
import com.iflytek.vflynote.opuslib.recorder.AudioTime;
import com.iflytek.vflynote.opuslib.recorder.RecordError;
import com.iflytek.vflynote.opuslib.recorder.VoiceRecorder;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;

public class RecordController {
    public static final String TAG = "kd1";
    public VoiceRecorder.RecordListener callback = null;
    /**
     * Copies of raw PCM chunks, emptied at each recording start. It is a thread-safe queue.
     */
    public ConcurrentLinkedQueue<byte[]> pcmQueue = new ConcurrentLinkedQueue<>();
    /**
     * Running total of bytes offered to cachePcm since the last clearCache, including chunks
     * dropped past the cap.
     */
    public int queuedBytes = 0;
    public OpusEngine opusEngine = new OpusEngine();
    public String outputPath = null;
    /**
     * Staging buffer for the encoder. writeFrames fills it to its 1920-byte capacity before each
     * writeFrame call, except on the final chunk.
     */
    public ByteBuffer frameBuffer = ByteBuffer.allocateDirect(1920);
    public static volatile RecordController recorderController = null;
    public RecordStatusListener statusListener = null;
    public AudioTime audioTime = new AudioTime();
    /**
     * Message codes: 1 start, 2 pause (arg1 1 means paused), 3 data bundle, 4 error, 5 stop. All
     * are dropped while callback is null.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (callback == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    callback.onStart();
                    break;
                case 2:
                    callback.onPause(msg.arg1 == 1);
                    break;
                case 3:
                    Bundle bundle = (Bundle) msg.obj;
                    byte[] data = bundle.getByteArray("data");
                    // Offset is always 0 here because onData put a copied array into the bundle.
                    int offset = bundle.getInt("offset");
                    int length = bundle.getInt("length");
                    int volume = bundle.getInt("volume");
                    callback.onData(data, offset, length, volume);
                    break;
                case 4:
                    callback.onError((RecordError) msg.obj);
                    break;
                case 5:
                    callback.onStop();
                    break;
            }
        }
    };

    public RecordController() {
        // Elapsed-time updates are forwarded as status 2004 with the progress string.
        audioTime.setCallback(new AudioTime.TimeCallback() {
            @Override
            public void onTimeUpdate(String progress) {
                DebugLog.info(TAG, "onStep|progress=" + progress);
                if (statusListener != null) {
                    statusListener.onStatus(2004, progress);
                }
            }
        });
    }

    /**
     * 获取录音实例
     */
    public static RecordController getInstance() {
        if (recorderController == null) {
            synchronized (RecordController.class) {
                if (recorderController == null) {
                    recorderController = new RecordController();
                }
            }
        }
        return recorderController;
    }

    public VoiceRecorder recorder = new VoiceRecorder(16000, 40);
    public VoiceRecorder.RecordListener recorderListener = new VoiceRecorder.RecordListener() {

        // The latest chunk not yet encoded. Holding it back lets onStop pass it to writeFrames
        // with last set to true.
        public ByteBuffer head = null;

        @Override
        public void onStart() {
            DebugLog.debug(TAG, "onRecordStart");
            audioTime.start();
            if (statusListener != null) {
                statusListener.onStatus(2002);
            }
            handler.sendEmptyMessage(1);
            // Each recording start empties the PCM cache and resets the byte count. head isn't
            // reset here.
            clearCache();
        }

        @Override
        public void onPause(boolean isPause) {
            DebugLog.debug(TAG, "onRecordPause:" + isPause);
            audioTime.setPause(isPause);
            Message.obtain(handler, 2, isPause ? 1 : 0, 0).sendToTarget();
        }

        @Override
        public void onStop() {
            DebugLog.debug(TAG, "onRecordStop");
            // The pending chunk is written before opusEngine.stopRecording so it reaches the
            // encoder.
            if (head != null) {
                writeFrames(head, true);
            }
            audioTime.stop();
            opusEngine.stopRecording();
            // Status 2001 with the file name is sent before the stop message is queued.
            dispatchFileSaved();
            DebugLog.debug(TAG, "onRecordStop end");
            handler.sendEmptyMessage(5);
        }

        @Override
        public void onData(byte[] buffer, int offset, int length, int volume) {
            // Copied once so the handler bundle and the encoder buffer don't share the caller's
            // array.
            byte[] data = new byte[length];
            System.arraycopy(buffer, offset, data, 0, length);
            ByteBuffer currentBuffer = ByteBuffer.allocateDirect(length);
            currentBuffer.put(data, 0, length);
            currentBuffer.rewind();
            if (head != null) {
                // Writes the previous chunk, not this one, so one chunk always stays pending for
                // onStop.
                writeFrames(head, false);
            }
            head = currentBuffer;
            cachePcm(buffer, offset, length);
            Bundle bundle = new Bundle();
            bundle.putByteArray("data", data);
            bundle.putInt("offset", 0);
            bundle.putInt("length", length);
            bundle.putInt("volume", volume);
            Message.obtain(handler, 3, bundle).sendToTarget();
        }

        @Override
        public void onError(RecordError error) {
            DebugLog.debug(TAG, error.toString());
            if (statusListener != null) {
                statusListener.onStatus(2003);
            }
            // Runs the full stop path (flush, encoder stop, status 2001, message 5) before queuing
            // message 4, so the listener gets onStop before onError.
            onStop();
            Message.obtain(handler, 4, error).sendToTarget();
        }

    };

    /**
     * 开始录音
     *
     * @param filePath 文件输出路径
     * @param listener 录音状态监听
     * @return 成功返回0, 否则返回错误码
     */
    public int start(String filePath, VoiceRecorder.RecordListener listener) {
        // filePath must name a parent directory: getParentFile returns null for a bare file name.
        File dest = new File(filePath);
        File parent = dest.getParentFile();
        if (!parent.exists()) {
            parent.mkdirs();
        }
        // The encoder signals success with 1. Any other value sends status 2003 and is returned
        // unchanged, while start itself returns 0 on success.
        int recordResult = opusEngine.startRecording(filePath);
        if (recordResult != 1) {
            if (statusListener != null) {
                statusListener.onStatus(2003);
            }
            DebugLog.error(TAG, "recorder initially error");
            return recordResult;
        }

        // The recorder returns 0 on success. On failure the encoder opened above is stopped, the
        // recorder's code is returned, and callback and outputPath keep their earlier values.
        int recorderStartResult = recorder.start(recorderListener);
        if (recorderStartResult == 0) {
            this.callback = listener;
            outputPath = filePath;
            return 0;
        } else {
            opusEngine.stopRecording();
            RecordError error = new RecordError(recorderStartResult);
            DebugLog.error(TAG, "startRecording|" + error.toString());
            return recorderStartResult;
        }
    }

    public VoiceRecorder.RecordState getRecordState() {
        return recorder.getState();
    }

    // 按 frameBuffer 的容量切分数据并写入编码器
    public final void writeFrames(ByteBuffer frame, boolean last) {
        // junk becomes 1 only on a last call, once the rest of frame fits in frameBuffer. It is
        // passed to writeFrame as the third argument.
        int junk = 0;
        while (frame.hasRemaining()) {
            int oldLimit = -1;
            // The limit is cut so put copies exactly the free space, since ByteBuffer.put throws
            // BufferOverflowException otherwise. For example, 1280 bytes go whole into the empty
            // 1920-byte buffer, then the next 1280 with 640 free copy 640 and leave 640 for the
            // next loop.
            if (frame.remaining() > frameBuffer.remaining()) {
                oldLimit = frame.limit();
                frame.limit(frame.position() + frameBuffer.remaining());
            } else if (last) {
                junk = 1;
            }
            frameBuffer.put(frame);
            int pos = frameBuffer.position();
            // A frame is written when the buffer is full, or on a last call with whatever it
            // holds. pos is the byte count.
            if (pos == frameBuffer.limit() || last) {
                // A nonzero return rewinds the buffer so the next bytes start at position 0.
                if (opusEngine.writeFrame(frameBuffer, pos, junk) != 0) {
                    frameBuffer.rewind();
                }
            }

            // Restores frame's limit so the loop continues with the remainder.
            if (oldLimit != -1) {
                frame.limit(oldLimit);
            }
        }
    }

    public final void cachePcm(byte[] buffer, int offset, int len) {
        // Counted before the cap check, so every chunk from the one that pushes the total past
        // 640000 onward is dropped until clearCache.
        queuedBytes += len;
        if (queuedBytes > 640000) {
            return;
        }
        byte[] data = new byte[len];
        System.arraycopy(buffer, offset, data, 0, data.length);
        pcmQueue.add(data);
    }

    public final void clearCache() {
        queuedBytes = 0;
        pcmQueue.clear();
    }

    public boolean isPaused() {
        return recorder.getState() == VoiceRecorder.RecordState.PAUSE;
    }

    public boolean isRunning() {
        return recorder.isWorking();
    }

    public boolean isRecording() {
        return recorder.getState() == VoiceRecorder.RecordState.RECORDING;
    }

    public boolean isActive() {
        // Also true while a stop message (5) is still queued, that is, between
        // recorderListener.onStop and the listener's onStop.
        return recorder.isWorking() || this.handler.hasMessages(5);
    }

    public void resume() {
        recorder.resumeRecording();
    }

    /**
     * 释放
     */
    public void release() {
        recorder.finishRecording();
        // Removes every pending message, so queued data, error or stop events never reach
        // callback.
        handler.removeCallbacksAndMessages(null);
        audioTime.stop();
    }

    public void pause() {
        recorder.pauseRecording();
    }

    public void stop() {
        recorder.stopRecord();
    }

    public final void dispatchFileSaved() {
        if (statusListener != null) {
            File dest = new File(outputPath);
            // Reports only the file name of outputPath, the path stored by the last successful
            // start.
            statusListener.onStatus(2001, dest.getName());
        }
    }
}
