package com.iflytek.idata.nativecrash;

import android.content.Context;

import com.iflytek.idata.CollectorManager;
import com.iflytek.idata.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Native (C/C++) crash capture. The native part, library "idatacrash", writes a report file into
 * files/idata_native_crash when the process crashes; on the next start this class reports each
 * file as a "native" error and deletes it. Without the native library only the reporting of
 * earlier files runs.
 */
public class NativeCrashHandler {

    private static final String LIBRARY = "idatacrash";

    public Context context;

    public NativeCrashHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    public void start() {
        File dir = new File(context.getFilesDir(), "idata_native_crash");
        reportEarlierCrashes(dir);
        try {
            System.loadLibrary(LIBRARY);
        } catch (UnsatisfiedLinkError e) {
            Logger.w("Collector", "native crash library not available: " + e.getMessage());
            return;
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        nativeInit(dir.getAbsolutePath());
    }

    private void reportEarlierCrashes(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (!file.isFile()) {
                continue;
            }
            String report = readText(file);
            if (report != null && report.length() > 0) {
                CollectorManager.getInstance().sendError("native", file.getName(), report);
            }
            file.delete();
        }
    }

    private static String readText(File file) {
        StringBuilder text = new StringBuilder();
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            char[] buffer = new char[4096];
            int n;
            while ((n = reader.read(buffer)) != -1) {
                text.append(buffer, 0, n);
            }
            return text.toString();
        } catch (Exception e) {
            Logger.w("Collector", "read native crash report error " + e);
            return null;
        }
    }

    /**
     * Installs the native signal handlers, which write their reports into dumpDir.
     */
    private static native void nativeInit(String dumpDir);
}
