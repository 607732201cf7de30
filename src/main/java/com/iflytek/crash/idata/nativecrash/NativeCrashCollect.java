/*
 * Declares the JNI entry point that sets up native crash collection with a Context.
 */
package com.iflytek.crash.idata.nativecrash;

import android.content.Context;

public class NativeCrashCollect {
    private static native void nativeCrashCollectInit(Context context, Object obj);
}
