/*
 * Records PCM audio from an Android AudioRecord on a dedicated HandlerThread and streams each
 * frame to a RecordListener. The public methods only post integer message codes to that thread: 1
 * creates the AudioRecord, 2 starts or resumes, 3 reads one frame, 4 pauses, 5 stops, and 6 stops
 * and releases. The handler performs each step and updates the shared RecordState, so state seen
 * from the caller's thread can lag behind queued work. Message 3 re-posts itself after every
 * frame, forming the read loop, which ends when the state leaves RECORDING or an error quits the
 * thread. During about the first second after each start or resume, the loop also checks that real
 * audio arrives and reports error 5 if it does not.
 */
package com.iflytek.vflynote.opuslib.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import unnamed.AudioLevelClassifier;
import unnamed.DebugLog;

public class VoiceRecorder {
    public static final String TAG = VoiceRecorder.class.getSimpleName();

    /**
     * Holds exactly one frame of audio, sized by initRecord and reused for every read, so its
     * contents are overwritten by the next frame.
     */
    public byte[] buffer = null;
    public AudioRecord audioRecord = null;
    public RecordState state = RecordState.INIT;
    public RecordListener listener = null;
    /**
     * Byte and amplitude sums for the current start or resume, reset in message 2 and examined
     * only once, after about one second of frames.
     */
    public double totalBytes = 0.0;
    public double totalAmplitude = 0.0;
    public int sampleRate = 16000;
    public int frameMillis = 40;
    public int audioSource;
    public HandlerThread handlerThread = null;
    public Handler handler = null;

    /**
     * Dual use: counts down the remaining attempts while creating or starting the AudioRecord,
     * then is set to 0 on a successful start and counts frames read during the validity check.
     */
    public int retryCount = 10;
    /**
     * True until the one-time validity check has run after a start or resume; while true, each
     * frame is counted and the first frame launches the watchdog.
     */
    public boolean dataReady = true;
    /**
     * When false, listeners receive an energy level of 0 instead of a computed one.
     */
    public boolean computeEnergy = true;

    public enum RecordState {
        INIT, READY, RECORDING, PAUSE, STOP
    }

    public VoiceRecorder(int samplerate, int framems) {
        this(samplerate, framems, MediaRecorder.AudioSource.MIC);
    }

    public VoiceRecorder(int samplerate, int framems, int audioSource) {
        this.audioSource = audioSource;
        this.sampleRate = samplerate;
        this.frameMillis = framems;
    }

    /**
     * Returns 3 if already recording and 1 if a pause was resumed. Otherwise it replaces any
     * running HandlerThread with a fresh one and returns 0 before capture has actually begun, so
     * success or failure arrives later through onStart or onError.
     */
    public int start(RecordListener recordListener) {
        retryCount = 10;

        if (state == RecordState.RECORDING) {
            return 3;
        }


        if (state == RecordState.PAUSE) {
            handler.sendEmptyMessage(2);
            DebugLog.debug(TAG, "startRecording resume");
            return 1;
        }

        DebugLog.debug(TAG, "startRecording start + " + state);
        // Looper quit drops the old thread's queued messages, so they no longer act on the fields
        // the new thread is about to share.
        if (this.handlerThread != null && this.handlerThread.isAlive()) {
            DebugLog.error(TAG, "startRecording current handlerThread is still working...");
            this.handlerThread.quit();
        }

        this.handlerThread = new HandlerThread("voice-record");
        this.handlerThread.start();
        this.handler = new Handler(this.handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Creation failures are retried every 40 ms. Starting from retryCount 10, that
                    // allows ten attempts, with about 360 ms of delays, before error 2 is reported
                    // and the thread quits.
                    case 1:
                        try {
                            initRecord((short) 1, sampleRate, frameMillis);
                            // 重置重试计数，准备进行开始录音
                            retryCount = 10;
                            sendEmptyMessage(2);
                            DebugLog.info(TAG, "InitRecord end");
                        } catch (Exception e) {
                            // 如果初始化失败，则每隔40ms重试
                            retryCount--;
                            if (retryCount == 0) {
                                removeCallbacksAndMessages(null);
                                VoiceRecorder.this.handlerThread.quit();
                                listener.onError(new RecordError(2));
                                DebugLog.error(TAG, "InitRecord end with error ");
                            } else {
                                sendEmptyMessageDelayed(1, 40L);
                            }
                        }
                        break;
                    // Both a thrown exception and a recording state other than RECORDING count as
                    // a failed attempt, retried every 40 ms while retryCount stays positive, then
                    // reported as error 6. A PAUSE state here means resume, so listeners get
                    // onPause(false) instead of onStart.
                    case 2:
                        try {
                            audioRecord.startRecording();
                            if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                                throw new RecordError(6);
                            }

                            // 如果启动录音成功，重置重试计数
                            retryCount = 0;

                            // 修改状态为录音中
                            if (state == RecordState.PAUSE) {
                                state = RecordState.RECORDING;
                                listener.onPause(false);
                            } else {
                                state = RecordState.RECORDING;
                                listener.onStart();
                            }
                            // 开始检测录音数据是否有效
                            dataReady = true;
                            // Every start or resume restarts the one-second validity check with
                            // fresh totals.
                            totalBytes = 0.0;
                            totalAmplitude = 0.0;
                            sendEmptyMessage(3);
                            DebugLog.info(TAG, "onRecordStarted");
                        } catch (Exception e) {
                            // 重试开启录音
                            retryCount--;
                            if (retryCount > 0) {
                                handler.sendEmptyMessageDelayed(2, 40L);
                            } else {
                                handlerThread.quit();
                                listener.onError(new RecordError(6));
                                DebugLog.error(TAG, "read audio busy..");
                            }
                        }

                        break;
                    case 3:
                        // Leaving RECORDING through pause, stop or an error makes the next queued
                        // read return without re-posting, which ends the loop.
                        if (state != RecordState.RECORDING) {
                            DebugLog.error(TAG, "读取数据时出错，当前状态没有正在录音");
                            return;
                        }
                        try {
                            // 启动监视线程：500ms 后仍未读到数据则停止录音
                            if (dataReady && retryCount == 0) {
                                // Runs only on the first frame after a start, while retryCount is
                                // still 0. Because readAudio can block, a separate thread waits
                                // 500 ms; if no frame has been counted by then and the state is
                                // still RECORDING, it stops the AudioRecord.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Thread.sleep(500);

                                            // 需要防护这个时候录音已经进入下一个流程
                                            if (retryCount == 0 && state == RecordState.RECORDING) {
                                                DebugLog.error(TAG, "audioRecorder can not get data...");
                                                audioRecord.stop();
                                            }
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                            Thread.currentThread().interrupt();
                                        }
                                    }
                                }).start();
                            }

                            // A read of 0 bytes is not an error and is still counted as a frame
                            // below.
                            int read = readAudio();

                            // With 40 ms frames, the check fires when retryCount reaches 26 (26 ×
                            // 40 = 1040 > 1000). If no bytes were read, or every frame's byte
                            // deviation was 0 (for example an all-zero buffer), error 5 is thrown
                            // and the catch below reports it.
                            if (dataReady) {
                                // 累计已读取的帧数
                                retryCount++;
                                // 累加字节大小
                                totalBytes += read;

                                // 累加标准差
                                totalAmplitude += calculateRms(buffer, buffer.length);

                                // 检测等待时间
                                if (retryCount * frameMillis > 1000) {

                                    // 只检测一次
                                    dataReady = false;
                                    // 况且已经超过1秒了，还没能读到有效音频
                                    if (totalBytes == 0.0 || totalAmplitude == 0.0) {
                                        DebugLog.error(TAG, "cannot get record permission, get invalid audio data.");
                                        throw new RecordError(5);
                                    }
                                }
                            }
                            // Queues the next frame read; stop later clears any such pending
                            // message.
                            sendEmptyMessage(3);
                        } catch (Exception e) {
                            // Any failure ends the session: state drops to READY, the AudioRecord
                            // stays allocated, and the thread quits. A later start therefore goes
                            // straight to message 2 on a new thread.
                            e.printStackTrace();
                            listener.onError(new RecordError(5));
                            audioRecord.stop();
                            state = RecordState.READY;
                            handlerThread.quit();

                        }
                        break;
                    case 4: //pause
                        // Stops capture but keeps the AudioRecord; the PAUSE state makes the next
                        // queued read return, and message 2 later resumes.
                        audioRecord.stop();
                        state = RecordState.PAUSE;
                        listener.onPause(true);
                        break;
                    case 6: //finish
                        // When already stopped, finish only releases the AudioRecord, which sets
                        // state to INIT; otherwise it falls through into the stop steps below and
                        // also releases.
                        if (state == RecordState.STOP) {
                            release();
                            break;
                        }
                    case 5: //stop
                        if (audioRecord != null && audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                            audioRecord.stop();
                        }
                        listener.onStop();
                        // The listener is cleared after onStop, so a later start must pass one
                        // again.
                        listener = null;
                        if (msg.what == 6) {
                            release();
                        }
                        // Clears any pending create, start or read messages. State is set to STOP
                        // after release, so a finish leaves STOP rather than INIT, and the next
                        // start re-creates the AudioRecord because it is null.
                        this.removeCallbacksAndMessages(null);
                        state = RecordState.STOP;
                        //after stop ,handler should be quit
                        handlerThread.quit();
                    default:
                        break;
                }
            }
        };
        // Set before the first message is posted, since every handler step reports through it.
        this.listener = recordListener;
        // Any state other than INIT reuses the existing AudioRecord, if one exists, and goes
        // straight to startRecording.
        if (state == RecordState.INIT || audioRecord == null) {
            handler.sendEmptyMessage(1);
        } else {
            handler.sendEmptyMessage(2);
        }

        return 0;
    }

    /**
     * With no active session, pending create or start retries are dropped. If the thread is alive,
     * queued reads are removed so the stop message is not stuck behind a read; the handler then
     * stops capture, calls onStop and quits.
     */
    public void stopRecord() {
        DebugLog.info(TAG, "stopRecord:" + state);
        if (state == RecordState.INIT || state == RecordState.STOP) {
            if (this.handler != null) {
                this.handler.removeMessages(1);
                this.handler.removeMessages(2);
            }
        }
        if (this.handlerThread != null && this.handlerThread.isAlive()) {
            if (this.state == RecordState.RECORDING) {
                this.handler.removeMessages(3);
            }
            this.handler.sendEmptyMessage(5);
            DebugLog.info(TAG, "stop Record ...");
        }
    }

    public RecordState getState() {
        return this.state;
    }

    /**
     * True from start until stop, finish or an error quits the handler thread.
     */
    public boolean isWorking() {
        return this.handlerThread != null && this.handlerThread.isAlive();
    }

    /**
     * Only requests the pause; state becomes PAUSE later on the handler thread, so a second call
     * before that still returns true.
     */
    public boolean pauseRecording() {
        // check state first:MUST RECORDING
        if (state == RecordState.RECORDING) {
            handler.sendEmptyMessage(4);
            return true;
        }
        return false;
    }

    /**
     * Returns false unless already paused; the actual restart, with its retries, runs through
     * message 2.
     */
    public boolean resumeRecording() {
        if (state == RecordState.PAUSE) {
            handler.sendEmptyMessage(2);
            DebugLog.debug(TAG, "startRecording resume");
            return true;
        }

        return false;
    }

    /**
     * Does nothing in INIT. With a live thread, the release is queued behind earlier messages;
     * otherwise the AudioRecord is released on the caller's thread.
     */
    public void finishRecording() {
        if (state != RecordState.INIT) {
            if (this.handlerThread != null && this.handlerThread.isAlive()) {
                handler.sendEmptyMessage(6);
            } else {
                release();
            }
        }
    }

    /**
     * Sizes one frame from the sample rate and frame length. At 16000 Hz, 40 ms, mono 16-bit, that
     * is 640 samples and 1280 bytes; the AudioRecord gets eight frames (10240 bytes) or the
     * platform minimum if larger, while buffer holds one frame. Channel 2 selects stereo and
     * doubles the frame size. Any existing AudioRecord is released first, and state becomes READY
     * only if the new one initialized, otherwise RecordError(4).
     */
    public void initRecord(short channel, int samplerate, int frameController) throws RecordError {
        if (audioRecord != null) {
            release();
        }

        int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        int channelNum;
        channelNum = (channel == 1) ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;

        int periodInFrames = samplerate * frameController / 1000;
        int recordDataSize = periodInFrames * 16 * channel / 8;
        int audioBufferSize = recordDataSize * 8;
        // 缓冲区不能小于 AudioRecord.getMinBufferSize 返回的最小值
        int minBufferSize = AudioRecord.getMinBufferSize(samplerate, channelNum, audioFormat);
        if (audioBufferSize < minBufferSize) {
            audioBufferSize = minBufferSize;
        }
        audioRecord = new AudioRecord(audioSource, samplerate, channelNum, AudioFormat.ENCODING_PCM_16BIT, audioBufferSize);
        buffer = new byte[recordDataSize];
        DebugLog.debug(TAG, "\nSampleRate:" + samplerate + "\nChannel:" + channelNum + "\nFormat:" + audioFormat + "\nFramePeriod:" + periodInFrames + "\nBufferSize:" + audioBufferSize + "\nMinBufferSize:" + minBufferSize + "\nActualBufferSize:" + buffer.length + "\n");
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            DebugLog.debug(TAG, "create AudioRecord error");
            throw new RecordError(4);
        } else {
            state = RecordState.READY;
        }
        DebugLog.debug(TAG, "initRecord END");
    }

    /**
     * Reads at most one frame. Positive counts go to onData on the handler thread; a negative
     * platform error code or an exception becomes RecordError(5); 0 is returned unchanged.
     */
    public final int readAudio() throws RecordError {
        int read = 0;
        try {
            read = audioRecord.read(buffer, 0, buffer.length);
        } catch (Exception e) {
            throw new RecordError(5);
        }
        if (read > 0) {
            listener.onData(buffer, 0, read, (computeEnergy) ? AudioLevelClassifier.computeEnergyLevel(buffer, read) : 0);
        } else if (read < 0) {
            DebugLog.error(TAG, "Record read data error: " + read);
            throw new RecordError(5);
        }
        return read;
    }

    /**
     * Acts only when an AudioRecord exists, then resets state to INIT so the next start re-creates
     * it. Release failures are logged, not thrown.
     */
    public final void release() {
        try {
            if (audioRecord != null) {
                DebugLog.debug(TAG, "release record begin");
                audioRecord.release();
                audioRecord = null;
                DebugLog.debug(TAG, "release record over");
                state = RecordState.INIT;
            }
        } catch (Exception e) {
            DebugLog.error(TAG, e.toString());
        }
    }

    @Override
    public void finalize() throws Throwable {
        // Releases the AudioRecord if the object is collected without a finish.
        release();
        super.finalize();
    }

    /**
     * Every callback is invoked from the handler thread; onPause receives true when paused and
     * false when resumed.
     */
    public interface RecordListener {
        void onStart();

        void onData(byte[] data, int offset, int len, int amp);

        void onError(RecordError err);

        void onPause(boolean isPause);

        void onStop();
    }

    /**
     * 标准差函数
     */
    public final double calculateRms(byte[] datas, int length) {
        // Treats each signed byte as a value over the whole array, and the length argument is only
        // checked to be positive. For bytes {1, 3} the mean is 2, the squared deviations sum to 2,
        // dividing by n−1 = 1 and taking the root gives about 1.41; constant bytes give 0.
        double rms = 0;
        if (datas != null && length > 0) {
            double sum = 0;
            double average = 0;
            for (byte data : datas) {
                sum += data;
            }
            average = sum / datas.length;
            for (byte data : datas) {
                rms += Math.pow(data - average, 2);
            }
            rms = rms / (datas.length - 1);
            rms = Math.sqrt(rms);
        }
        return rms;
    }

}
