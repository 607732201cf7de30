package com.iflytek.crashcollect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import com.iflytek.crash.idata.crashupload.control.LogService;
import com.iflytek.crashcollect.mimosa.MimosaReceiver;
import com.iflytek.docs.AppTestBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import standin.CollectionServer;
import unnamed.IConfigChangeCallback;
import unnamed.ILogService;
import unnamed.LogWorkHandler;
import unnamed.MimosaConfig;
import unnamed.TaskExecutor;

/** Jobs R10 (MimosaReceiver broadcasts) and R11 (LogService over its AIDL interface). */
public class CrashCollectTest extends AppTestBase {
    private CollectionServer collector;
    private Application app;
    private File mimosaDir;

    @Before
    public void setUpCollector() throws Exception {
        app = RuntimeEnvironment.getApplication();
        collector = new CollectionServer().start();
        com.iflytek.collector.common.config.CollectorConfig.uploadUrl = collector.uploadUrl();
        Field instance = MimosaConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        MimosaReceiver.lastCleanTime = 0;
        MimosaReceiver.lastWifiCheckTime = 0;
        mimosaDir = MimosaConfig.getMimosaDir(app);
        mimosaDir.mkdirs();
    }

    @After
    public void stopCollector() {
        collector.stop();
    }

    /** Waits for the crash collector's background tasks. */
    private static void drainTasks() throws Exception {
        for (int i = 0; i < 2; i++) {
            java.util.concurrent.FutureTask<Void> done = new java.util.concurrent.FutureTask<>(() -> null);
            TaskExecutor.execute(done);
            done.get(30, TimeUnit.SECONDS);
        }
    }

    private void onWifi() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private File write(String name, String text) throws Exception {
        File f = new File(mimosaDir, name);
        try (FileWriter w = new FileWriter(f)) {
            w.write(text);
        }
        return f;
    }

    @Test
    public void r10_anUploadBroadcastShrinksTheDumpAndUploadsItOnWifiAndOomIsCounted() throws Exception {
        onWifi();
        File dump = write("heap_250.d", "raw heap dump");
        write("heap_250.d.st", "shrunk heap");
        Intent upload = new Intent(MimosaReceiver.ACTION_UPLOAD).putExtra(MimosaReceiver.EXTRA_KEY_ONPATH, dump.getPath());
        new MimosaReceiver().onReceive(app, upload);
        drainTasks();
        List<CollectionServer.Upload> ups = collector.uploadsOf("mimosa");
        assertEquals(1, ups.size());
        assertEquals("shrunk heap", ups.get(0).text());
        assertEquals("OOM", ups.get(0).params.get("type"));
        assertEquals("uploaded and raw dump removed", 0, mimosaDir.list().length);

        // a path outside the mimosa directory is refused
        File outside = new File(app.getFilesDir(), "x_1.d");
        outside.createNewFile();
        new MimosaReceiver().onReceive(app, new Intent(MimosaReceiver.ACTION_UPLOAD)
                .putExtra(MimosaReceiver.EXTRA_KEY_ONPATH, outside.getPath()));
        drainTasks();
        assertTrue(outside.exists());

        new MimosaReceiver().onReceive(app, new Intent(MimosaReceiver.ACTION_OOM));
        new MimosaReceiver().onReceive(app, new Intent(MimosaReceiver.ACTION_OOM));
        assertEquals(2, MimosaConfig.getInstance(app).getOomCount());
    }

    @Test
    public void r10_connectivityUploadsWaitingFilesTenSecondsLater() throws Exception {
        onWifi();
        write("old_3.s", "waiting");
        MimosaReceiver receiver = new MimosaReceiver();
        receiver.onReceive(app, new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        drainTasks();
        assertEquals(0, collector.uploadsOf("mimosa").size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        drainTasks();
        assertEquals(1, collector.uploadsOf("mimosa").size());
        assertEquals("waiting", collector.uploadsOf("mimosa").get(0).text());
    }

    @Test
    public void r10_withTheSwitchOffTheDirectoryIsClearedAtMostOnceADay() throws Exception {
        app.getSharedPreferences("mimosa_config", Context.MODE_PRIVATE).edit().putBoolean("mimosa_enabled", false).commit();
        write("a_1.d", "x");
        new MimosaReceiver().onReceive(app, new Intent(MimosaReceiver.ACTION_OOM));
        drainTasks();
        assertEquals(0, mimosaDir.list().length);
        assertEquals("nothing counted when off", 0, MimosaConfig.getInstance(app).getOomCount());

        write("b_1.d", "x");
        new MimosaReceiver().onReceive(app, new Intent(MimosaReceiver.ACTION_OOM));
        drainTasks();
        assertEquals("second clean waits a day", 1, mimosaDir.list().length);
    }

    @Test
    public void r11_logServiceKeepsConfigsAndSendsEachClientTheFlagsItWatches() throws Exception {
        LogService service = Robolectric.buildService(LogService.class).create().get();
        ILogService api = ILogService.Stub.asInterface(service.onBind(new Intent()));
        List<Map> received = Collections.synchronizedList(new ArrayList<>());
        IConfigChangeCallback client = new IConfigChangeCallback.Stub() {
            @Override
            public void onConfigChanged(Map config) {
                received.add(config);
            }
        };
        api.registerCallback(client);
        api.addFocusFlag(client, "upload");
        assertTrue(api.isRunning());

        Message msg = Message.obtain(null, LogWorkHandler.MSG_CONFIG);
        Bundle data = new Bundle();
        data.putString("upload", "on");
        data.putString("trace", "off");
        msg.setData(data);
        api.dispatchMessage(msg);
        shadowOf(LogService.getWorkHandler(service).getLooper()).idle();
        assertEquals(1, received.size());
        assertEquals(Collections.singletonMap("upload", "on"), received.get(0));
        assertEquals(Collections.singletonList(Collections.singletonMap("trace", "off")), api.queryConfig("trace"));

        // a newly watched flag is answered at once; an unwatched or unregistered client hears nothing more
        api.addFocusFlag(client, "trace");
        assertEquals(Collections.singletonMap("trace", "off"), received.get(1));
        api.removeFocusFlag(client, "upload");
        api.removeFocusFlag(client, "trace");
        api.dispatchMessage(Message.obtain(null, LogWorkHandler.MSG_CONFIG));
        shadowOf(LogService.getWorkHandler(service).getLooper()).idle();
        assertEquals(2, received.size());
        api.unregisterCallback(client);
        assertEquals(null, LogService.getCallbacks(service));

        Message log = Message.obtain(null, LogWorkHandler.MSG_LOG);
        Bundle line = new Bundle();
        line.putString("tag", "net");
        line.putString("msg", "slow request");
        log.setData(line);
        api.dispatchMessage(log);
        shadowOf(LogService.getWorkHandler(service).getLooper()).idle();
        File file = new File(app.getFilesDir(), "logservice/log.txt");
        assertTrue(new String(java.nio.file.Files.readAllBytes(file.toPath())).contains("net: slow request"));
    }
}
