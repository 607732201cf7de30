// Stand-in for Aria's com.arialyy.aria.core.Aria (not available here): entry point to a plain
// HTTP download manager (see DownloadReceiver).
package com.arialyy.aria.core;

import android.content.Context;

import com.arialyy.aria.core.download.DownloadReceiver;

public class Aria {

    private static Context context;

    private Aria() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static DownloadReceiver download(Object obj) {
        return new DownloadReceiver(obj);
    }
}
