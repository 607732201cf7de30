package com.iflytek.idata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.iflytek.collector.common.CacheUploader;
import com.iflytek.collector.common.Collector;
import com.iflytek.docs.App;
import com.iflytek.docs.AppTestBase;
import com.iflytek.idata.config.CollectorConfig;
import com.iflytek.idata.monitor.AnrMonitor;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.CollectionServer;
import unnamed.ActionLogger;
import unnamed.UserManager;

/** Jobs R1–R9: the analytics and crash SDK as the app starts and calls it, checked at the collection server. */
public class CollectorSdkTest extends AppTestBase {
    private static final String APPID = "YOUR_IFLY_COLLECTOR_APP_ID";
    private CollectionServer collector;
    private Application app;
    private Thread.UncaughtExceptionHandler savedHandler;

    @Before
    public void resetSdk() throws Exception {
        app = RuntimeEnvironment.getApplication();
        collector = new CollectionServer().start();
        com.iflytek.collector.common.config.CollectorConfig.uploadUrl = collector.uploadUrl();
        CollectorConfig.onlineConfigUrl = collector.configUrl();
        savedHandler = Thread.getDefaultUncaughtExceptionHandler();
        resetStatics();
        CollectorConfig.enabled = true;
        CollectorConfig.appId = null;
        CollectorConfig.duidSet = false;
        CollectorConfig.headerParams = null;
        CollectorConfig.sendEvents = null;
        CollectorConfig.sessionContinueMillis = 30 * 1000L;
        CollectorConfig.sendInterval = 5 * 60 * 1000L;
        com.iflytek.collector.common.config.CollectorConfig.duid = null;
        com.iflytek.collector.common.config.CollectorConfig.appId = null;
    }

    /** What a new process starts with; files and preferences stay. */
    private void resetStatics() {
        stopThreads();
        CollectorManager.instance = null;
        CacheUploader.instance = null;
        AnrMonitor.instance = null;
        IFlyCollector.initialized = false;
        CollectorConfig.sessionId = null;
        CollectorConfig.uid = null;
        CollectorConfig.userBound = false;
        CollectorConfig.activityCount = 0;
        CollectorConfig.currentIndex = -1;
        CollectorConfig.lastResumedClass = null;
    }

    private void stopThreads() {
        if (CollectorManager.instance != null && CollectorManager.instance.handlerThread != null) {
            CollectorManager.instance.handlerThread.quit();
        }
        if (CacheUploader.instance != null) {
            CacheUploader.instance.executor.shutdown();
            if (CacheUploader.instance.handler != null) {
                CacheUploader.instance.handler.getLooper().quit();
            }
        }
        if (AnrMonitor.instance != null) {
            AnrMonitor.instance.handlerThread.quit();
        }
    }

    @After
    public void stopSdk() {
        stopThreads();
        Thread.setDefaultUncaughtExceptionHandler(savedHandler);
        collector.stop();
    }

    /** Waits until the collector's worker and the upload executor have run what is queued. */
    private void drain() throws Exception {
        shadowOf(CollectorManager.getInstance().handlerThread.getLooper()).idle();
        CacheUploader.getInstance().executor.submit(() -> { }).get(30, TimeUnit.SECONDS);
    }

    private void flush() throws Exception {
        drain();
        IFlyCollector.flush();
        drain();
    }

    /** Every record of one kind ("boot", "close", "event", "error") in the analytics uploads, with its message's sid. */
    private List<JsonObject> records(String kind) {
        List<JsonObject> found = new ArrayList<>();
        for (CollectionServer.Upload u : collector.uploadsOf("salog")) {
            for (JsonElement log : u.json().getAsJsonArray("logs")) {
                JsonObject msg = log.getAsJsonObject();
                if (msg.has(kind)) {
                    for (JsonElement r : msg.getAsJsonArray(kind)) {
                        JsonObject rec = r.getAsJsonObject();
                        rec.addProperty("msg_sid", msg.has("sid") ? msg.get("sid").getAsString() : null);
                        found.add(rec);
                    }
                }
            }
        }
        return found;
    }

    private JsonObject event(String id) {
        for (JsonObject e : records("event")) {
            if (id.equals(e.get("id").getAsString())) {
                return e;
            }
        }
        return null;
    }

    private JsonObject error(String type) {
        for (JsonObject e : records("error")) {
            if (type.equals(e.get("type").getAsString())) {
                return e;
            }
        }
        return null;
    }

    @Test
    public void r1_initAsTheAppDoesFetchesConfigAndAnActivityOpensASessionThatIsSentWithItsHeader() throws Exception {
        collector.setConfig("custom", "{\"greeting\":\"hi\"}");
        App.initCollector(app, false, "ch7");
        assertTrue(IFlyCollector.initialized);

        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        drain();
        JsonObject boot = records("boot").get(0);
        assertEquals(IFlyCollector.getCurrentSessionId(), boot.get("sid").getAsString());
        JsonObject header = collector.uploadsOf("salog").get(0).json().getAsJsonObject("header");
        assertEquals(APPID, header.get("appid").getAsString());
        assertEquals("ch7", header.get("channel").getAsString());
        CollectionServer.Upload up = collector.uploadsOf("salog").get(0);
        assertEquals(APPID, up.params.get("appid"));
        assertEquals("android", up.params.get("platform"));

        // the last activity stopping sends its page record at once
        activity.pause().stop();
        drain();
        assertNotNull(event(Activity.class.getName()));
        assertEquals("page", event(Activity.class.getName()).get("type").getAsString());

        // both configs were asked for, and the custom one is kept
        List<String> types = new ArrayList<>();
        for (java.util.Map<String, String> req : collector.configRequests) {
            assertEquals(APPID, req.get("appid"));
            types.add(req.get("type"));
        }
        Collections.sort(types);
        assertEquals(java.util.Arrays.asList("client_android", "custom"), types);
        assertEquals("hi", IFlyCollector.getCustomConfig(app, "greeting"));
    }

    @Test
    public void r1_aDAppidNeedsSetDuidAndAnInvalidAppidIsRefused() {
        IFlyCollector.Config config = new IFlyCollector.Config();
        config.setAppId("D1234");
        try {
            IFlyCollector.init(app, config);
            fail("a D appid without setDUID");
        } catch (IllegalStateException expected) {
        }
        resetStatics();
        config.setAppId("bad id!");
        try {
            IFlyCollector.init(app, config);
            fail("invalid appid");
        } catch (IllegalArgumentException expected) {
        }
        resetStatics();
        config.setAppId("D1234");
        IFlyCollector.setDUID(" dev-1 ");
        IFlyCollector.init(app, config);
        assertTrue(IFlyCollector.initialized);
    }

    @Test
    public void r2_bindAndTheLogoutFromClearLoginAreSentAsAccountEventsWithTheUid() throws Exception {
        App.initCollector(app, true, "ch");
        HashMap<String, String> ud = new HashMap<>();
        ud.put("plan", "pro");
        IFlyCollector.bindUser("42", ud);
        UserManager.getInstance().clearLogin();
        flush();
        JsonObject login = event("user_login");
        assertEquals("account", login.get("type").getAsString());
        assertEquals("42", login.get("uid").getAsString());
        assertEquals("pro", login.getAsJsonObject("udmap").get("plan").getAsString());
        assertEquals("42", event("user_logout").get("uid").getAsString());

        // after the logout nothing carries the uid
        IFlyCollector.onEvent(new IFlyCollector.EventInfo("after"));
        flush();
        assertFalse(event("after").has("uid"));
    }

    @Test
    public void r3_eventsAndLongEventsAreSentWithTheirSessionAndAttributes() throws Exception {
        App.initCollector(app, true, "ch");
        HashMap<String, String> params = new HashMap<>();
        params.put("from", "menu");
        ActionLogger.log("open_doc", params);
        IFlyCollector.onEvent(new IFlyCollector.EventInfo("share").setModuleId("m1").setObjectId("o1").setExtension("x"));
        IFlyCollector.onEventBegin(new IFlyCollector.EventInfo("record"));
        drain();
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        IFlyCollector.onEventEnd("record");
        IFlyCollector.onEvent(new IFlyCollector.EventInfo("bad\"id"));
        flush();

        JsonObject open = event("open_doc");
        assertEquals("custom", open.get("type").getAsString());
        assertEquals("menu", open.getAsJsonObject("udmap").get("from").getAsString());
        assertEquals(IFlyCollector.getCurrentSessionId(), open.get("sid").getAsString());
        JsonObject share = event("share");
        assertEquals("m1", share.get("mid").getAsString());
        assertEquals("o1", share.get("oid").getAsString());
        assertEquals("x", share.get("ext").getAsString());
        assertEquals(1500, event("record").get("duration").getAsLong());
        assertNull("an invalid id is dropped", event("bad\"id"));
    }

    @Test
    public void r4_aPageIsTimedFromStartToEndAndAMismatchedEndIsIgnored() throws Exception {
        App.initCollector(app, true, "ch");
        IFlyCollector.onPageStart("outer");
        IFlyCollector.onPageStart("inner");
        drain();
        ShadowSystemClock.advanceBy(Duration.ofMillis(700));
        IFlyCollector.onPageEnd("outer");
        IFlyCollector.onPageEnd("inner");
        drain();
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        IFlyCollector.onPageEnd("outer");
        flush();
        assertEquals(700, event("inner").get("duration").getAsLong());
        assertEquals("page", event("inner").get("type").getAsString());
        assertEquals(1000, event("outer").get("duration").getAsLong());
        assertEquals(2, records("event").size());
    }

    @Test
    public void r5_onErrorIsSentAsACustomErrorAndFreeLogGoesOutAsFreelogWithTheSession() throws Exception {
        App.initCollector(app, true, "ch");
        IFlyCollector.onError("net", "timeout");
        JSONObject log = new JSONObject().put("action", "sync");
        IFlyCollector.freeLog(log, true);
        flush();
        JsonObject err = error("custom");
        assertEquals("net", err.get("label").getAsString());
        assertEquals("timeout", err.get("msg").getAsString());

        List<CollectionServer.Upload> free = collector.awaitUploads("freelog", 1, 5000);
        JsonObject entry = free.get(0).json().getAsJsonArray("logs").get(0).getAsJsonObject();
        assertEquals("sync", entry.get("action").getAsString());
        assertEquals(IFlyCollector.getCurrentSessionId(), entry.get("sid").getAsString());
        assertFalse("freelog carries no header", free.get(0).json().has("header"));
    }

    @Test
    public void r6_flushSendsOnlyInDebugModeAndSetEnabledFalseDropsCalls() throws Exception {
        App.initCollector(app, false, "ch");
        IFlyCollector.onEvent(new IFlyCollector.EventInfo("first"));
        drain();
        assertNotNull("the first event goes out at once", event("first"));
        IFlyCollector.onEvent(new IFlyCollector.EventInfo("second"));
        flush();
        assertNull("kept until the send interval, flush ignored outside debug", event("second"));

        IFlyCollector.setDebugMode(true);
        flush();
        assertNotNull(event("second"));

        IFlyCollector.setEnabled(false);
        IFlyCollector.onEvent(new IFlyCollector.EventInfo("third"));
        IFlyCollector.setEnabled(true);
        flush();
        assertNull(event("third"));
    }

    @Test
    public void r6_systemConfigFromTheServerAppliesOnTheNextStart() throws Exception {
        collector.setConfig("client_android", "{\"session_restart_interval\":\"1000\",\"send_interval\":\"60000\","
                + "\"max_cache_size\":\"5242880\",\"header_params\":\"{\\\"tenant\\\":\\\"t1\\\"}\",\"send_events\":\"hot,urgent\"}");
        App.initCollector(app, false, "ch");
        drain();
        IFlyCollector.onEvent(new IFlyCollector.EventInfo("warm"));
        IFlyCollector.onEvent(new IFlyCollector.EventInfo("hot"));
        drain();
        assertNull("not a send event yet", event("hot"));

        resetStatics();
        App.initCollector(app, false, "ch");
        drain();
        assertEquals(1000, CollectorConfig.sessionContinueMillis);
        assertEquals(60000, CollectorConfig.sendInterval);
        assertEquals(5 * 1024 / 20, com.iflytek.collector.common.config.CollectorConfig.cacheSize);
        IFlyCollector.onEvent(new IFlyCollector.EventInfo("urgent"));
        drain();
        assertNotNull("a send event goes out at once", event("urgent"));
        List<CollectionServer.Upload> ups = collector.uploadsOf("salog");
        assertEquals("t1", ups.get(ups.size() - 1).json().getAsJsonObject("header").get("tenant").getAsString());
    }

    @Test
    public void r6_theAppsCacheSizeStaysWhenNoServerConfigIsStored() throws Exception {
        App.initCollector(app, false, "ch");
        drain();
        assertEquals(3 * 1024 / 20, com.iflytek.collector.common.config.CollectorConfig.cacheSize);
    }

    @Test
    public void r6_aResumeAfterTheRestartIntervalOpensANewSessionAndClosesTheOld() throws Exception {
        IFlyCollector.Config config = new IFlyCollector.Config();
        config.setAppId(APPID);
        config.setSessionContinueMillis(300);
        IFlyCollector.init(app, config);
        ActivityController<Activity> a = Robolectric.buildActivity(Activity.class).setup();
        drain();
        String first = IFlyCollector.getCurrentSessionId();
        a.pause();
        a.resume();
        drain();
        assertEquals("a quick return continues the session", first, IFlyCollector.getCurrentSessionId());
        a.pause();
        drain();
        Thread.sleep(500);
        a.resume();
        drain();
        String second = IFlyCollector.getCurrentSessionId();
        assertFalse(first.equals(second));
        a.pause().stop();
        drain();
        assertEquals(2, records("boot").size());
        assertEquals(second, records("boot").get(1).get("sid").getAsString());
        assertEquals(first, records("close").get(0).get("sid").getAsString());
    }

    @Test
    public void r7_aFailedUploadIsRetriedOnceAndAfterTwoFailuresTheCacheWaitsForConnectivity() throws Exception {
        App.initCollector(app, false, "ch");
        drain();
        collector.failNextUploads = 1;
        Collector.send(null, new JSONObject().put("n", 1), "freelog");
        drain();
        assertEquals(2, collector.uploadAttempts);
        assertEquals(1, collector.uploadsOf("freelog").size());
        File dir = new File(app.getFilesDir(), "freelog");
        assertEquals("sent cache files are removed", 0, dir.list().length);

        collector.failNextUploads = 2;
        Collector.send(null, new JSONObject().put("n", 2), "freelog");
        drain();
        assertEquals(1, collector.uploadsOf("freelog").size());
        assertEquals("kept for later", 1, dir.list().length);

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        List<CollectionServer.Upload> free = collector.awaitUploads("freelog", 2, 10000);
        assertEquals(2, free.size());
        assertEquals(2, free.get(1).json().getAsJsonArray("logs").get(0).getAsJsonObject().get("n").getAsInt());
    }

    @Test
    public void r7_theOldestCacheFileIsDroppedWhenTheCacheSpanIsFull() throws Exception {
        App.initCollector(app, false, "ch");
        drain();
        Collector.setCacheSize(2);
        int span = 2 * 1024 / 20;
        File dir = new File(app.getFilesDir(), "testsalog");
        dir.mkdirs();
        for (int i = 1; i <= span + 1; i++) {
            try (FileWriter w = new FileWriter(new File(dir, String.valueOf(i)))) {
                w.write(",{\"n\":" + i + "}");
            }
        }
        collector.failNextUploads = 2;
        Collector.send(null, new JSONObject().put("n", 0), "testsalog");
        drain();
        assertFalse("oldest dropped", new File(dir, "1").exists());
        assertTrue(new File(dir, "2").exists());
    }

    /** The system's list of processes in error state, which Robolectric does not keep. */
    @Implements(ActivityManager.class)
    public static class AnrActivityManager extends ShadowActivityManager {
        static volatile List<ActivityManager.ProcessErrorStateInfo> errors;

        @Implementation
        protected List<ActivityManager.ProcessErrorStateInfo> getProcessesInErrorState() {
            return errors;
        }
    }

    @Test
    @Config(shadows = AnrActivityManager.class)
    public void r8_aBlockLongerThanTheThresholdIsRecordedAsABlockError() throws Exception {
        App.initCollector(app, true, "ch");
        ActivityManager.ProcessErrorStateInfo anr = new ActivityManager.ProcessErrorStateInfo();
        anr.pid = Process.myPid();
        anr.condition = ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING;
        anr.shortMsg = "Input dispatching timed out";
        AnrActivityManager.errors = Collections.singletonList(anr);

        // frames arrive at their normal pace, then none while the threshold passes: a freeze
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        ShadowSystemClock.advanceBy(Duration.ofMillis(5100));
        shadowOf(AnrMonitor.instance.handlerThread.getLooper()).idle();
        flush();
        JsonObject block = error("block");
        assertNotNull(block);
        assertTrue(block.get("msg").getAsString().contains("Input dispatching timed out"));
    }

    @Test
    public void r9_anUncaughtExceptionIsRecordedAsACrashAndPassedOn() throws Exception {
        List<Throwable> passedOn = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
        App.initCollector(app, true, "ch");
        IllegalStateException boom = new IllegalStateException("boom");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), boom);
        assertEquals(Collections.singletonList(boom), passedOn);
        flush();
        JsonObject crash = error("crash");
        assertEquals(IllegalStateException.class.getName(), crash.get("label").getAsString());
        assertTrue(crash.get("msg").getAsString().contains("boom"));
    }

    @Test
    public void r9_aNativeCrashReportLeftByTheLastRunIsSentAsANativeError() throws Exception {
        File dir = new File(app.getFilesDir(), "idata_native_crash");
        dir.mkdirs();
        File report = new File(dir, "crash_1");
        try (FileWriter w = new FileWriter(report)) {
            w.write("signal 11 (SIGSEGV)");
        }
        App.initCollector(app, true, "ch");
        flush();
        JsonObject nat = error("native");
        assertEquals("signal 11 (SIGSEGV)", nat.get("msg").getAsString());
        assertFalse(report.exists());
    }
}
