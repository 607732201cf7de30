/*
 * Declares the native entry point that starts native-layer crash collection with a context, a
 * callback object, a URL and version details.
 */
package com.iflytek.crashcollect.nativecrash;

import android.content.Context;

/**
 * Native 层 crash 收集
 */
public class NaitveCrashCollect {

    private static native void nativeCrashCollectInit(Context context, Object crashCallback,
                                                      String url, String version, int versionCode);

}
