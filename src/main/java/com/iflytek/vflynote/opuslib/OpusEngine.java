/*
 * Java front to the native opusengine library: the static block loads it and initializes the
 * native engine with the application context on class initialization, and the other methods call
 * into that library or convert its results.
 */
package com.iflytek.vflynote.opuslib;

import android.content.Context;
import android.util.Log;

import java.nio.ByteBuffer;

import unnamed.AppContext;

public class OpusEngine {

    public static final String TAG = OpusEngine.class.getCanonicalName();

    public native int getSize();

    public native int iniEngine(Context context);

    public native void readOpusFile(ByteBuffer buffer, int bitsPerSample);

    // 打开
    public native int openOpusFile(String path);

    public native int getFinished();

    // 加载 native 库并初始化引擎
    static {
        try {
            System.loadLibrary("opusengine");
            Log.d(TAG, "loaded library ");
            new OpusEngine().iniEngine(AppContext.getInstance());
        } catch (UnsatisfiedLinkError e) {
            // A load failure is only logged; native calls made later then throw
            // UnsatisfiedLinkError.
            Log.e(TAG, "Could not load library: " + e.getMessage());
        }
    }

    /**
     * Integer division of the native offset by 48, e.g. an offset of 4800 yields 100.
     */
    public long getPositionSeconds() {
        return getPcmOffset() / 48;
    }

    public long getTotalSeconds() {
        return getTotalPcmDuration() / 48;
    }

    // 总时长
    public native long getTotalPcmDuration();

    public native long getPcmOffset();

    // 关闭
    public native void closeOpusFile();

    public native int startRecording(String path);

    public native void stopRecording();

    public native int writeFrame(ByteBuffer buffer, int offset, int length);

}
