package com.iflytek.docs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.iflytek.docs.model.DtoTokenInfo;
import com.iflytek.libcommon.extention.LiveDataBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import io.reactivex.plugins.RxJavaPlugins;

import standin.DocsServer;
import unnamed.AppConfig;
import unnamed.NoticeCenter;
import unnamed.PreferenceHelper;
import unnamed.PreferenceStore;
import unnamed.ProxyHandler;
import unnamed.RetrofitClient;
import unnamed.SpStore;
import unnamed.StoragePaths;
import unnamed.UserManager;

/**
 * Runs each test on a fresh app pointed at a fresh server stand-in through iflydocs.cfg, the app's
 * own setting. Robolectric keeps static fields between tests, so the app's singletons are reset.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {
    protected DocsServer server;

    /** The first view, root included and depth first, that matches; null if none. */
    protected static View find(View root, Predicate<View> match) {
        if (match.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Runs the main looper until the condition holds, as the app's callbacks come back on it. The
     * clock moves on 10 ms a round, as delayed work (frames, broadcasts) runs only as it advances.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for this long on the app's clock (frames and delayed work included). */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next screen the app asked Android for, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to ask for its next screen, and returns that intent. */
    protected static Intent nextScreen() {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    @Before
    public void startServer() throws Exception {
        // The collector's block monitor asks for every frame, as on a device: frames then come
        // only as the test's clock advances, so idling the looper ends.
        ShadowChoreographer.setPaused(true);
        server = new DocsServer().start(0);
        File cfg = new File(Environment.getExternalStorageDirectory(), "iflydocs.cfg");
        cfg.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(cfg)) {
            w.write("host=" + server.url() + "\n");
        }
        AppConfig.configText = "";
        AppConfig.loadConfigFile();
        // Each test is a new process: process-wide holders would keep the last test's app
        Utils.init(RuntimeEnvironment.getApplication());
        SpStore.cache.clear();
        PreferenceStore.instance = null;
        PreferenceHelper.instance = null;
        Field routerContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        routerContext.setAccessible(true);
        routerContext.set(null, RuntimeEnvironment.getApplication());
        UserManager.instance = null;
        RetrofitClient.retrofit = null;
        RetrofitClient.httpClient = null;
        ProxyHandler.refreshing = false;
        NoticeCenter.instance = null;
        LiveDataBus.getInstance().liveDataMap.clear();
        StoragePaths.externalCacheDir = null;
    }

    @After
    public void stopServer() {
        server.stop();
        RxJavaPlugins.reset();
    }

    /** Signs the account in as a login would: a token the server issued, valid for an hour. */
    protected DtoTokenInfo signIn(DocsServer.Account account) {
        JsonObject issued = server.issueToken(account);
        DtoTokenInfo token = new DtoTokenInfo();
        token.setAccessToken(issued.get("accessToken").getAsString());
        token.setRefreshToken(issued.get("refreshToken").getAsString());
        token.uid = account.uid;
        token.setExpireTime(System.currentTimeMillis() + 3600_000L);
        UserManager.getInstance().setToken(token);
        return token;
    }
}
