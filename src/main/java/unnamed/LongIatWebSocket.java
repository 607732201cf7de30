/*
 * Streams PCM audio over a websocket for long recognition, splitting it into server sessions and
 * reconnecting between them. addAudio queues chunks in pcmCache, and a single background thread
 * sends seek-cache chunks first and pcmCache chunks after that, recording each sent chunk in
 * sessionCache. A status-2 result ends the session: onSessionEnd closes the socket and moves the
 * audio after the last voice end into a new seek cache, and the reconnect in onClose replays it
 * first. Result times are shifted by sessionLengthOffset so they stay continuous across sessions,
 * and stopRecognize drains the cache and stops reconnecting.
 */
package unnamed;

import android.os.SystemClock;

import com.iflytek.libcommon.http.exception.ApiException;
import com.iflytek.libcommon.iat.BytesConcurrentLinkedQueue;

import java.util.ArrayList;
import java.util.Iterator;

public class LongIatWebSocket extends IatWebSocketClient {
    protected static final String TAG = "LongIatWebSocket";

    /**
     * Audio waiting to be sent; the send loop reads it only after every seek cache is empty.
     */
    public BytesConcurrentLinkedQueue pcmCache = new BytesConcurrentLinkedQueue();

    /**
     * Replay queues built by onSessionEnd, newest at index 0; both the send loop and onSessionEnd
     * lock the list itself before touching it.
     */
    public ArrayList<BytesConcurrentLinkedQueue> seekCacheList = new ArrayList<>();

    /**
     * Every chunk sent in the current session, kept so onSessionEnd can measure the session and
     * copy its tail.
     */
    public BytesConcurrentLinkedQueue sessionCache = new BytesConcurrentLinkedQueue();

    /**
     * Last nonzero voice end from the server, in data.ed units; 0 means none has been seen since
     * the last reset or close.
     */
    public long lastVadEd = 0;

    public int sleepInterval;
    /**
     * Pauses the send loop without ending it; set when a session ends or hits the byte cap, and
     * cleared by the next onOpen.
     */
    public boolean innerStopSend = false;
    /**
     * Set by stopRecognize: it shortens the loop sleep, makes the loop finish after draining, and
     * makes onClose stop instead of reconnecting.
     */
    public boolean forceClose = false;
    /**
     * Guards startSession, so the send thread and message 3 happen once per startRecognize and
     * reconnects skip them.
     */
    public boolean closeStarted = false;
    /**
     * Consecutive status-2 results with ed 0 seen in debug mode; any result with ed above 0 resets
     * it.
     */
    public int silentFrameCount = 0;
    public Thread loopSendThread;

    public boolean interruptSendLoop = false;
    public int countToStopLoop = 0;
    public boolean endSignalSent = false;    // 是否已发送结束信号
    public long sessionLengthOffset = 0;      // 之前session的累计音频长度

    /**
     * Posted 23 s after stopRecognize on an open socket. onClose and onError remove it, so it
     * fires only when neither arrives; it then interrupts the send thread and reports error 20006.
     */
    public Runnable closeTimeoutTask = () -> {
        DebugLog.error(TAG, "close iat ws TIMEOUT!!! force close ws.");
        if (loopSendThread != null && loopSendThread.isAlive()) {
            loopSendThread.interrupt();
        }
        sendMessage(1, new ApiException("iat ws close timeout", 20006));
    };

    /**
     * Returns a new array holding data1 followed by data2; onSessionEnd uses it to merge a short
     * chunk with the next one.
     */
    public static byte[] concat(byte[] data1, byte[] data2) {
        byte[] result = new byte[data1.length + data2.length];
        System.arraycopy(data1, 0, result, 0, data1.length);
        System.arraycopy(data2, 0, result, data1.length, data2.length);
        return result;
    }

    @Override
    public void onOpen() {
        super.onOpen();
        // Every reconnect opens again, but startSession ignores repeat calls. Clearing
        // innerStopSend afterwards resumes sending that onSessionEnd or the byte cap paused.
        startSession();
        innerStopSend = false;
    }

    @Override
    public void onMessage(String message) {
        IatResult iatResult = parseResult(message);

        DebugLog.info(TAG, "onMessage:" + iatResult);


        if (iatResult.code == 0) {
            //正常结果
            IatResult.IatResultData data = iatResult.data;
            int dataStatus = data.status;

            if (data.ed > 0) {
                lastVadEd = data.ed;
                silentFrameCount = 0;
            }

            // In debug mode a run of status-2 results without ed gets its text replaced by
            // backslash followed by n. Counts 0 and 1 only increment; at 2 the text is replaced
            // and the count restarts at 1. endSignalSent blocks further replacements until some
            // other result arrives.
            if (dataStatus == 2 && data.ed == 0 && IatClient2.debug) {
                if (silentFrameCount > 1 && !endSignalSent) {
                    silentFrameCount = 0;
                    iatResult.data.text = "\\n";
                    endSignalSent = true;
                }
                ++silentFrameCount;
            } else {
                endSignalSent = false;
            }

            if (data.ed > 0) {
                // Example: with sessionLengthOffset 5000, bg 20 and ed 150 give startTime 5200 and
                // endTime 6500 on the timeline that spans all sessions.
                data.startTime = data.bg * 10L + sessionLengthOffset;
                data.endTime = sessionLengthOffset + data.ed * 10L;
            }
            sendMessage(0, iatResult);

            if (dataStatus == 2) {
                // 单个会话已结束
                onSessionEnd();
            }
        } else {
            // Server errors are forwarded with the code and sid; nothing here closes the socket.
            // Every error in this class is reported with message code 1.
            sendMessage(1, new ApiException(iatResult.message + "|sid:" + iatResult.sid, iatResult.code));
        }
    }

    @Override
    public void onError(Throwable e, int code) {
        // Stops the send loop and drops the close timeout, so this error is reported here instead
        // of also as a timeout.
        setInterruptSendLoop(true);
        handler.removeCallbacks(closeTimeoutTask);
        sendMessage(1, new ApiException(e, code));
    }

    public final void setInterruptSendLoop(boolean interrupt) {
        DebugLog.info(TAG, "setInterruptSendLoop|" + interrupt);
        interruptSendLoop = interrupt;
    }

    public void addAudio(byte[] data, int offset, int length) {
        byte[] buf = new byte[length];
        // Copies the slice so the caller may reuse its buffer; offset and length must lie within
        // data.
        System.arraycopy(data, offset, buf, 0, length);
        pcmCache.add(buf);
    }

    @Override
    public void close() {
        DebugLog.info(TAG, "do close ws:" + System.currentTimeMillis());
        super.close();
    }

    @Override
    public boolean sendEndOfAudio() {
        DebugLog.error(TAG, "sendLastFrame");
        return super.sendEndOfAudio();
    }

    public final void scheduleCloseTimeout() {
        handler.postDelayed(closeTimeoutTask, 23000);
    }

    public final boolean isInterruptSendLoop() {
        return interruptSendLoop;
    }

    public final int updateSleepInterval() {
        // Each loop pass sleeps 10 ms while force-closing, so draining is quicker, and 30 ms
        // otherwise.
        sleepInterval = forceClose ? 10 : 30;
        return sleepInterval;
    }

    public final void startSession() {
        if (closeStarted) {
            return;
        }
        // Set before the thread starts, so a repeated onOpen returns at the check above.
        closeStarted = true;
        startLoopSendThread();
        sendMessage(3, null);
    }

    public final void startLoopSendThread() {
        DebugLog.info(TAG, "init loopSend thread");
        // Only one send thread may exist. startRecognize clears this field so the next run can
        // create a new one, and an older thread then leaves its loop.
        if (loopSendThread != null) {
            DebugLog.warn(TAG, "loopSend thread has already exist!");
            return;
        }

        // Each pass sends at most one chunk. The loop ends when the interrupt flag is set or when
        // a newer thread replaces this one.
        loopSendThread = new Thread(() -> {
            try {
                byte[] buffer;
                while (!isInterruptSendLoop() && loopSendThread == Thread.currentThread()) {
                    SystemClock.sleep(updateSleepInterval());
                    // While the socket is closed between sessions the loop idles instead of
                    // exiting, so queued audio waits for the reconnect.
                    if (!isOpen()) {
                        DebugLog.info(TAG, "loop send ws | isWsOpen:false");
                        continue;
                    }
                    if (innerStopSend) {
                        DebugLog.info(TAG, "loop send ws | innerStopSend:" + innerStopSend);
                        continue;
                    }

                    int pcmCacheSize = pcmCache.size();
                    String delay = describeSeekCacheList();
                    int sessionBuffSize = sessionCache.size();

                    buffer = null;
                    // Takes the first chunk of the first non-empty seek cache and removes empty
                    // caches along the way. Since onSessionEnd inserts at index 0, the newest
                    // replay tail is sent first.
                    synchronized (seekCacheList) {
                        Iterator<BytesConcurrentLinkedQueue> iterator = seekCacheList.iterator();
                        while (iterator.hasNext()) {
                            BytesConcurrentLinkedQueue cache = iterator.next();
                            if (cache.size() > 0) {
                                buffer = cache.poll();
                                break;
                            } else {
                                iterator.remove();
                            }
                        }
                    }
                    if (buffer == null) {
                        buffer = pcmCache.poll();
                    }

                    if (buffer == null) {
                        DebugLog.info(TAG, "loop send ws | buffer is null");
                    } else {
                        // Recorded before sending, so onSessionEnd sees every chunk of the
                        // session.
                        sessionCache.add(buffer);
                        sendAudio(buffer);

                        // Per-session cap of 1760000 bytes: reaching it pauses sending and ends
                        // the audio, and remaining input waits in pcmCache for the next session.
                        if (sessionCache.getBytesLength() >= 1760000) {
                            // 会话缓存过大时停止发送并发送结束帧
                            DebugLog.error(TAG, "session cache byte exceeds of SAFE_PCM_THRESHOLD_SIZE ! inner stop send and send last frame");
                            innerStopSend = true;
                            sendEndOfAudio();
                        }
                    }
                    if (forceClose) {
                        countToStopLoop++;
                        DebugLog.info(TAG, "loop send ws | forceClose send | countToStopLoop:" + countToStopLoop + " | mCacheSize:" + pcmCache.size());
                        // During a force close the loop ends when pcmCache is empty or after 250
                        // passes (at least 2.5 s at 10 ms each), then sends the end-of-audio
                        // frame.
                        if (countToStopLoop >= 250 || pcmCache.size() == 0) {
                            setInterruptSendLoop(true);
                            sendEndOfAudio();
                        }
                    }
                }
                DebugLog.info(TAG, "loop send ws | exit loop");
            } catch (Exception e) {
                // Any exception in the loop reports error 20004 and starts a forced stop.
                sendMessage(1, new ApiException(e, 20004));
                stopRecognize();
            }
        });
        loopSendThread.start();
    }


    @Override
    public void onClose() {
        super.onClose();
        handler.removeCallbacks(closeTimeoutTask);
        DebugLog.info(TAG, "onClose |forceClose:" + forceClose + "|" + System.currentTimeMillis());

        lastVadEd = 0;
        // Without forceClose a close is only a session boundary, so the client reconnects;
        // otherwise the loop stops for good.
        if (!forceClose) {
            reconnect();
        } else {
            setInterruptSendLoop(true);
            sendMessage(2, null);
        }
    }

    /**
     * Runs when a status-2 result arrives: it closes the socket, pauses sending, advances the time
     * offset, and builds the replay tail from sessionCache.
     */
    public final void onSessionEnd() {
        close();
        //会话结束，关闭本地循环发送，并计算lastVad后的剩余数据缓存
        innerStopSend = true;

        // Bytes divided by 32 share the scale of ed * 10 used below. For example, 204800 bytes add
        // 6400.
        sessionLengthOffset += (sessionCache.getBytesLength() / 32);

        DebugLog.error(TAG, "onSessionEnd   |   mLastVadEd:" + lastVadEd);


        // Without a voice end there is no tail to replay.
        if (lastVadEd <= 0) {
            DebugLog.warn(TAG, "last vad ed is 0");
            sessionCache.clear();
            return;
        }
        //vad终点之后的音频，作为下次识别的启始音频
        long vadEdLength = lastVadEd * 10 * 16 * 2;     //10ms   * 16 * 2b
        int sessionCacheSize = sessionCache.size();
        long sessionLength = sessionCache.getBytesLength();

        // A voice end beyond the recorded audio cannot be placed, so nothing is replayed.
        if (vadEdLength > sessionLength) {
            DebugLog.error(TAG, "onSessionEnd   |   vadEd的大小小于sessionCache的大小|vadEdLength:" + vadEdLength + "|sessionLength:" + sessionLength);
            sessionCache.clear();
            return;
        }

        long shouldDelay = 8000 * 16;
        // Example: 160 chunks of 1280 bytes (204800) with lastVadEd 150 give vadEdLength 48000.
        // Then remain = 204800 - 48000 - 128000 + 16000 = 44800, which is 35 parts with no
        // remainder; a negative result becomes 0 and replays nothing.
        long remainBufferLength = sessionLength - vadEdLength - shouldDelay + 16000;
        remainBufferLength = remainBufferLength >= 0 ? remainBufferLength : 0;
        long leftBufferUnPartLength = remainBufferLength % 1280;
        DebugLog.info(TAG, "onSessionEnd    |   (remainBufferLength % PART_SIZE):" + leftBufferUnPartLength);
        int remainBufferPartSize = (int) (remainBufferLength / 1280);

        DebugLog.info(TAG, "onSessionEnd   |   sessionLength:" + sessionLength + "|vadEdLength:" + vadEdLength);
        DebugLog.info(TAG, "onSessionEnd   |   remain buffer Part size:" + remainBufferPartSize + "|leftBufferUnPartLength:" + (int) leftBufferUnPartLength);
        BytesConcurrentLinkedQueue newSeekCache = new BytesConcurrentLinkedQueue();
        synchronized (seekCacheList) {
            // Added at the front, so the send loop drains it before older seek caches and live
            // audio.
            seekCacheList.add(0, newSeekCache);
        }

        int size = sessionCacheSize;
        int preSize = size - remainBufferPartSize;
        // Drops the first preSize chunks and moves the rest; in the example chunks 0 to 124 are
        // dropped and the last 35 are moved. A chunk under 2560 bytes is merged with the next one,
        // and i skips past that one.
        for (int i = 0; i < size; ++i) {
            if (i < preSize) {
                sessionCache.poll();
                continue;
            }
            byte[] tmp = sessionCache.poll();

            byte[] additional = null;
            if (tmp.length < 2560) {
                additional = sessionCache.poll();
            }

            if (tmp == null) {
                break;
            }
            if (additional != null) {
                ++i;
            }
            byte[] buffer = additional != null ? concat(tmp, additional) : tmp;

            newSeekCache.add(buffer);

            DebugLog.info(TAG, "onSessionEnd    |   move remain bytes:" + buffer.length + "    |   mSeekCache size:" + newSeekCache.size());
        }


        // The replayed tail is counted again in the next session, so it is taken off the offset.
        sessionLengthOffset -= (newSeekCache.getBytesLength() / 32);
        // Emptied so the next session measures only its own audio.
        sessionCache.clear();
        DebugLog.info(TAG, "onSessionEnd   |   move session remain audios to seek cache pool    |  mSeekCacheList  size:" + describeSeekCacheList());
    }

    /**
     * Lists the chunk count of each seek cache for logging; caches holding 3 and 0 chunks give
     * "[3,0,]".
     */
    public final String describeSeekCacheList() {
        String delay = "[";
        String delayTemp;
        synchronized (seekCacheList) {
            Iterator<BytesConcurrentLinkedQueue> it = seekCacheList.iterator();
            while (it.hasNext()) {
                BytesConcurrentLinkedQueue cache = it.next();
                delayTemp = delay;
                delay = delayTemp + cache.size() + ",";
            }
        }
        return delay + "]";
    }


    public void cancelPendingTasks() {
        // Removes every callback and message on the shared handler, closeTimeoutTask included.
        handler.removeCallbacksAndMessages(null);
    }

    public final void resetState() {
        // Clearing closeStarted lets the next onOpen start a session. Clearing the caches and the
        // offset starts the new recognition with no replay data and timestamps from 0.
        closeStarted = false;
        forceClose = false;
        lastVadEd = 0;
        pcmCache.clear();
        seekCacheList.clear();
        sessionCache.clear();
        silentFrameCount = 0;
        interruptSendLoop = false;
        countToStopLoop = 0;
        sessionLengthOffset = 0;
    }

    public void startRecognize() {
        DebugLog.info(TAG, "startRecognize");
        loopSendThread = null;
        resetState();
        reconnectInner();
        sendMessage(4, null);
    }

    public void stopRecognize() {
        DebugLog.info(TAG, "stopRecognize");
        // Only raises the flag; the send loop drains the cache and ends the audio, and the timeout
        // is armed only while the socket is open.
        forceClose = true;
        if (isOpen()) {
            scheduleCloseTimeout();
        }
    }
}
