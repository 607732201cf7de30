/*
 * Runs the upload side of the collector as a lazily created singleton. initialize starts a
 * background handler thread, registers a network receiver and schedules device-info setup five
 * seconds later. Network broadcasts become handler messages. If the network is up, they start a
 * scan thread that walks each log-type directory and uploads its files. New records from send and
 * small cached files share one single-thread executor, so they run in submission order. initialize
 * must run before send, because context and handler are set only there.
 */
package com.iflytek.collector.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;

import com.iflytek.collector.common.config.CollectorConfig;
import com.iflytek.collector.common.util.CommonUtils;
import com.iflytek.collector.common.util.Logger;
import com.iflytek.collector.common.util.NetworkUtils;
import com.iflytek.collector.common.upload.CacheMergeTask;
import com.iflytek.collector.common.upload.FileUploadTask;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 缓存数据上传-作为调用接口
 * 当网络连接时会自动扫描缓存
 */
public class CacheUploader {
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built object.
     */
    public volatile static CacheUploader instance;
    /**
     * Directory names under the files directory that each scan walks, in this order.
     */
    public static final String[] logTypes = {"freelog", "testfreelog", "salog", "testsalog"};
    public Context context;
    /**
     * Set while a scan thread runs, so further network messages do not start a second scan; it is
     * set on the handler thread and cleared by the scan thread.
     */
    public volatile boolean scanning;
    public Handler handler;
    public volatile boolean receiverRegistered;
    /**
     * Has one worker thread, so merge tasks and queued uploads never run at the same time as each
     * other.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();

    public static CacheUploader getInstance() {
        if (null == instance) {
            synchronized (CacheUploader.class) {
                if (null == instance) {
                    instance = new CacheUploader();
                }
            }
        }
        return instance;

    }

    public void initialize(Context context) {
        // Storing the application context avoids holding an Activity; a null argument leaves
        // context null, and then no receiver is registered.
        this.context = null == context ? null : context.getApplicationContext();
        HandlerThread thread = new HandlerThread("Iflytek_Collector");
        thread.start();
        // Message 1 sets up device info, 2 is a connectivity change and 3 a delayed Wi-Fi connect;
        // for 2 and 3 a scan starts only if the network is available when the message is handled.
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (null != msg) {
                    switch (msg.what) {
                        case 1:
                            initDeviceInfo();
                            break;
                        case 2:
                        case 3:
                            if (NetworkUtils.isNetworkAvailable(CacheUploader.this.context)) {
                                Logger.w("Collector", "network is available");
                                startScan();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        };

        // The handler must already exist here, because handleIntent posts to it as soon as a
        // broadcast arrives.
        registerNetworkReceiver(this.context);

        Message message = handler.obtainMessage(1);
        handler.sendMessageDelayed(message, 5000);
    }

    public void send(Map<String, String> header, JSONObject body, String logType) {
        // Queued on the executor, so the caller is not blocked; before initialize the task gets a
        // null context.
        executor.execute(new CacheMergeTask(context, header, body, logType));
    }

    /**
     * 初始化归集SDK
     */
    private void initDeviceInfo() {
        // 调试模式下不处理
        if (!CollectorConfig.debugMode) {
            // Skipped in debug mode. The proxy class is loaded by name, so the collector works
            // without it; if the class is absent or any call fails, the error is only logged.
            try {
                Class<?> proxyClass = Class.forName("com.iflytek.collector.light.proxy.DeviceInfoProxy");

                Method getProxy = proxyClass.getMethod("getProxy", Context.class);
                Object proxy = getProxy.invoke(null, context);

                Method setAppId = proxyClass.getMethod("setAppId", String.class);
                setAppId.invoke(proxy, CommonUtils.getAppId(context));
            } catch (Throwable e) {
                Logger.e("Collector", "exec iData extension error: " + e.toString());
            }
        }

    }

    /***
     * 注册网络监听广播
     */
    private void registerNetworkReceiver(Context context) {
        if (null != context && !receiverRegistered) {
            if (this.context == null) {
                this.context = context.getApplicationContext();
            }
            // Listens for both general connectivity changes and Wi-Fi network state changes.
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            this.context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    handleIntent(intent);
                }
            }, filter);
            receiverRegistered = true;
            Logger.i("Collector", "receiver register success.");
        }
    }

    private void handleIntent(Intent intent) {
        if (null != intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    Logger.i("Collector", "network state change.");
                    Message message = handler.obtainMessage(2);
                    handler.sendMessage(message);
                } else if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                    Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    if (null != parcelableExtra && parcelableExtra instanceof NetworkInfo) {
                        // 获取联网状态的NetworkInfo对象
                        NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                        // Each Wi-Fi connected broadcast removes any pending message 3 and posts a
                        // new one, so a burst of broadcasts fires a single message three seconds
                        // after the last; connectivity changes are posted at once and are not
                        // merged this way.
                        if (networkInfo.isConnected()) {
                            Logger.w("Collector", " wifi is connected");
                            handler.removeMessages(3);
                            Message message = handler.obtainMessage(3);
                            handler.sendMessageDelayed(message, 3000);
                        }
                    }
                }
            }
        }
    }

    /***
     * 后台扫描目录
     */
    private void startScan() {
        // Called only from the handler thread, so this check and the set below are not raced by
        // another caller.
        if (scanning) {
            Logger.w("Collector", "is scanning now, return");
            return;
        }
        scanning = true;
        new Thread() {
            @Override
            public void run() {
                // The scan gets its own thread, so the handler stays free for further messages.
                scanLogDirectories(context.getFilesDir().getPath());
                scanning = false;
            }
        }.start();
    }

    private void scanLogDirectories(String rootPath) {
        for (String str : logTypes) {
            File dir = new File(rootPath + "/" + str);
            sendDirectory(str, dir);
        }
    }

    /**
     * 开始发送日志数据
     *
     * @param logType 日志类型
     * @param file    日志目录
     */
    private void sendDirectory(String logType, File file) {
        if (!file.exists()) {
            return;
        }

        // After the loop the directory itself is deleted; File.delete fails on a non-empty
        // directory, so the directory stays while any file remains in it.
        File[] files = CacheFileUtils.listDirectory(file);
        if (null != files && files.length > 0) {
            for (File data : files) {
                if (!data.exists() || !data.isFile()) {
                    continue;
                }

                // 再次校验网络连接，不可用即退出
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    // A lost network ends this directory's loop and leaves its remaining files for
                    // a later scan.
                    Logger.w("Collector", "network is invalid, stop send");
                    return;
                }

                sendFile(data, logType);

                // Waits 200 ms between files.
                SystemClock.sleep(200);
            }
        }

        // 清除文件夹
        file.delete();

    }

    private void sendFile(File data, String logType) {
        // Files larger than minCacheFileSize are uploaded immediately on the scan thread, blocking
        // the loop; files at or below that size are queued on the executor behind any pending
        // merge tasks.
        if (data.length() > CollectorConfig.minCacheFileSize) {
            new FileUploadTask(context, data, logType).run();
        } else {
            executor.execute(new FileUploadTask(context, data, logType));
        }
    }

}
