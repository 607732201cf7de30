/*
 * Starts the app's third-party SDKs once the user has agreed to the privacy policy. onCreate
 * stores the application in the static appContext and, when the saved agreement flag is true,
 * calls initSdk. initSdk runs each setup step in a fixed order: policy grant, channel lookup,
 * startup tasks, Realm, AutoSize, Aria, one-key login, data collection, Bugly, then post-init
 * tasks. channelId is shared static state: loadChannelId replaces its default before initCollector
 * and initBugly read it. Several steps read appContext rather than the passed application, so
 * appContext must be set before initSdk runs.
 */
package com.iflytek.docs;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.iflytek.docs.business.MainActivity;
import com.iflytek.idata.IFlyCollector;
import com.mob.MobSDK;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.DownloadTask;

import me.jessyan.autosize.AutoSizeConfig;

import org.json.JSONObject;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.InitListener;

import io.realm.Realm;

import unnamed.ApplicationInitializer;
import unnamed.ConfigReader;
import unnamed.LogUtil;
import unnamed.PostInitTask;
import unnamed.PreferenceStore;
import unnamed.StartupTask;

public class App extends Application {

    private static final String TAG = "iflydocs_app";

    /**
     * Default channel, kept only until loadChannelId overwrites it from ConfigReader.
     */
    public static String channelId = "26000000";

    /**
     * Null until onCreate sets it; read by the Aria, one-key login and Bugly setup.
     */
    public static Context appContext;

    public static void initSdk(Application application) {
        // An exception in any step ends the whole sequence: the later steps are skipped and only
        // an info log line is written.
        try {
            //遵守隐私必须调用，否则默认取消隐私权限
            MobSDK.submitPolicyGrantResult(true, null);

            // Must run before initCollector and initBugly, because both report channelId.
            loadChannelId();

            ApplicationInitializer.init(application);

            StartupTask.run();

            // 数据库初始化
            Realm.init(application);
            //使用autoSize，使适配变得简单
            configureAutoSize();
            // Aria 下载管理
            com.arialyy.aria.core.Aria.init(appContext);
            initThirdPartySdk();
            //数据采集初始化
            initCollector(application, false, channelId);
            //异常上传bugly初始化
            initBugly();
            PostInitTask.run();
        } catch (Exception e) {
            Log.i(TAG, "initSDK" + e.getMessage());
        }
    }

    // 智能屏幕适配方案
    public static void configureAutoSize() {
        AutoSizeConfig autoSizeConfig = AutoSizeConfig.getInstance()
                .setLog(false) //关闭log
                .setUseDeviceSize(true); //使用设备实际尺寸
        int screenWidth = autoSizeConfig.getScreenWidth();
        int screenHeight = autoSizeConfig.getScreenHeight();
        int designWidth = autoSizeConfig.getDesignWidthInDp();
        int designHeight = autoSizeConfig.getDesignHeightInDp();
        String basedWidth;
        // The float casts avoid integer division when comparing how far the screen exceeds the
        // design on each axis. For example, 1080x2340 px against a 360x640 design gives 3.0
        // against 3.66, so width becomes the base. A wide screen whose width ratio is the larger
        // one adapts by height instead.
        if (screenWidth / (float) designWidth > screenHeight / (float) designHeight) {
            // 按照高度进行适配
            autoSizeConfig.setBaseOnWidth(false);
            basedWidth = "app|setBaseOnWidth|false";
        } else {
            // 按照宽度进行适配
            autoSizeConfig.setBaseOnWidth(true);
            basedWidth = "app|setBaseOnWidth|true";
        }
        LogUtil.info(TAG, basedWidth);
        AutoSizeConfig.getInstance().setCustomFragment(true);
    }


    public static void initCollector(Application application, boolean isDebug, String channel) {
        // 开启测试调试模式
        IFlyCollector.setDebugMode(isDebug);
        // The config is filled completely before IFlyCollector.init consumes it. initSdk passes
        // isDebug as false, and 5 * 1000 is a 5000 ms block threshold.
        IFlyCollector.Config config = new IFlyCollector.Config();
        config.setAppId("YOUR_IFLY_COLLECTOR_APP_ID"); // 设置appId
        config.setAutoPage(true); // 设置自动采集页面
        config.setChannel(channel); // 设置上报渠道
        config.setCatchBlock(true); // 开启卡顿采集
        config.setBlockThreshold(5 * 1000); // 设置卡顿采集的阈值，如果某个任务在时间内未执行完，那么记录为卡顿
        config.setCatchUncaughtException(true); // 捕获java异常
        config.setCatchNativeCrash(true);// 捕获native崩溃
        config.setMaxCacheSize(3); // 设置本地缓存的策略，每天的日志文件保存到本地的个数
        config.setBackgroundMode(false); // 设置后台策略
        IFlyCollector.init(application, config);
        // Registers a callback that only logs the online configuration JSON whenever the collector
        // delivers it.
        IFlyCollector.updateCustomConfig((JSONObject jsonObject) -> LogUtil.info(TAG, "online config " + jsonObject.toString()));
    }



    public static Context getAppContext() {
        return appContext;
    }

    public static void initBugly() {
        // The Beta fields are assigned before Bugly.init is called. initDelay is in milliseconds,
        // so 1 * 1000 delays the upgrade module's start by one second.
        Beta.autoInit = true;//自动初始化开关
        Beta.autoCheckUpgrade = true;//自动检查更新开关
        Beta.initDelay = 1 * 1000;//延迟初始化
        Beta.largeIconId = R.mipmap.ic_launcher;//设置更新弹窗顶部图片，尺寸要求320*160
        Beta.smallIconId = R.mipmap.ic_launcher;//设置更新弹窗标题图标,尺寸要求70*70
        Beta.defaultBannerId = R.mipmap.ic_launcher;//设置更新弹窗默认Banner图片提示在wifi下更新，尺寸要求320*160
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);//设置更新apk保存路径
        Beta.showInterruptedStrategy = false; //强制更新弹窗屏蔽home键和back键
        Beta.canShowUpgradeActs.add(MainActivity.class);//可弹窗的界面
        // The download and upgrade listeners only write debug logs and change no state.
        Beta.downloadListener = new com.tencent.bugly.beta.download.DownloadListener() {
            @Override
            public void onReceive(DownloadTask downloadTask) {
                LogUtil.debug(TAG, "downloadListener receive apk file");
            }

            @Override
            public void onCompleted(DownloadTask downloadTask) {
                LogUtil.debug(TAG, "downloadListener download apk file success");
            }

            @Override
            public void onFailed(DownloadTask downloadTask, int i, String s) {
                LogUtil.debug(TAG, "downloadListener download apk file fail");
            }
        };//下载状态监听
        Beta.upgradeStateListener = new com.tencent.bugly.beta.upgrade.UpgradeStateListener() {

            @Override
            public void onUpgradeSuccess(boolean b) {
                LogUtil.debug(TAG, "upgradeStateListener upgrade success");
            }

            @Override
            public void onUpgradeFailed(boolean b) {
                LogUtil.debug(TAG, "upgradeStateListener upgrade fail");
            }

            @Override
            public void onUpgrading(boolean b) {
                LogUtil.debug(TAG, "upgradeStateListener upgrading");
            }

            @Override
            public void onDownloadCompleted(boolean b) {
                LogUtil.debug(TAG, "upgradeStateListener download apk file success");
            }

            @Override
            public void onUpgradeNoVersion(boolean b) {
                LogUtil.debug(TAG,"upgradeStateListener upgrade has no new version");
            }
        };//升级状态监听
        // The strategy reports channelId (already loaded by initSdk), a fixed version string and
        // the package name. The false argument keeps Bugly's debug mode off.
        BuglyStrategy buglyStrategy = new BuglyStrategy();
        buglyStrategy.setAppChannel(channelId);
        buglyStrategy.setAppVersion("2.0.11.1082");
        buglyStrategy.setAppPackageName("com.iflytek.docs");
        Bugly.init(appContext, "YOUR_BUGLY_APP_ID", false, buglyStrategy);
    }

    public static void loadChannelId() {
        // Replaces the default channel with the CHANNEL_ID config value, then logs the result.
        channelId = ConfigReader.getString("CHANNEL_ID");
        LogUtil.info(TAG, "channel:" + channelId);
    }

    public static void initThirdPartySdk(){
        String appKey = "YOUR_SDK_APP_KEY";
        // The listener only logs the init code and result text; a failed init is not retried here.
        OneKeyLoginManager.getInstance().init(appContext, appKey, new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                LogUtil.verbose("VVV","初始化： code=="+code+"   result=="+result);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before initSdk because several init steps read this static context.
        appContext = this;
        try {
            // 已同意隐私政策时初始化sdk
            boolean agree = PreferenceStore.getInstance().getBoolean("PRIVACY_ALREADY_AGREE", false);
            if (agree) {
                initSdk(this);
            }
        } catch (Exception e) {
            Log.i(TAG, "onCreate" + e.getMessage());
        }
    }
}
