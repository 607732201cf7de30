/*
 * Splash screen that prepares the app and then hands off to the next screen. On create it shows a
 * short toast when AppConfig.configText is set. After permissions are granted, it binds the
 * layout, registers the WeChat API and initialises storage. Once Realm is configured, it cancels
 * loading and, 1500 ms later, opens the welcome guide or the main or login screen. The delayed
 * task finishes this activity, and onDestroy removes it if it has not run yet.
 */
package com.iflytek.docs.business;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseActivity;
import com.iflytek.docs.business.setting.WelcomeGuideActivity;
import com.iflytek.docs.business.user.login.LoginActivity;
import com.iflytek.docs.common.http.HttpErrorReceiver;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import me.jessyan.autosize.internal.CancelAdapt;

import unnamed.AppConfig;
import unnamed.SpStore;
import unnamed.StorageInitializer;
import unnamed.StoragePaths;
import unnamed.UserManager;

public class WelcomeActivity extends BaseActivity implements CancelAdapt {
  public IWXAPI wxApi;

  public Handler handler = new Handler();


  /**
   * 判断当前，跳转到主页面还是登录页面
   * @param context 跳转上下文
   * @param data deeplink intent.data
   */
  public static void startMainOrLogin(Activity context, Uri data) {
    Intent intent = new Intent();
    // The deep-link data is passed on, so MainActivity can route it in handleIntent; LoginActivity
    // receives it as well.
    intent.setData(data);
    intent.setClass(
      context,
            UserManager.getInstance().isTokenValid()?MainActivity.class:LoginActivity.class
    );
    context.startActivity(intent);
  }



  @Override
  public void addHttpObserver() {
    this.getLifecycle().addObserver(new HttpErrorReceiver());
  }


  @Override
  public void afterAppGranted(Bundle savedInstanceState) {
    this.bindContentView(R.layout.activity_welcome);
    registerWeChat();
    StorageInitializer.init(StoragePaths.getExternalCacheDir());
  }



  @Override
  public void applyRealmConfiguration() {
    super.applyRealmConfiguration();
    this.enterAppFlow();
  }


  public final void enterAppFlow() {
    super.applyRealmConfiguration();
    cancelLoading();
    this.navigateAfterDelay();
  }



  public final void registerWeChat() {
    this.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
  this.wxApi.registerApp("YOUR_WECHAT_APP_ID");
  }


  @Override
  public boolean enableAppPermissionCheck() {
    return false;
  }

  public void navigateAfterDelay() {
    this.handler.postDelayed(() -> {
      // The default true means the guide shows on the first launch; the flag is then saved as
      // false asynchronously, so later launches take the other branch.
      if (SpStore.getDefault().getBoolean("key_show_guide", true)) {
        this.startActivity(new Intent(this, WelcomeGuideActivity.class));
        SpStore.getDefault().putBooleanAsync("key_show_guide",false );
      } else{
        WelcomeActivity.startMainOrLogin(this, this.getIntent().getData());
      }
      // Both branches finish the splash, so Back does not return to it.
      this.finish();
    }, 1500);
  }



  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (!TextUtils.isEmpty(AppConfig.configText)) {
      ToastUtils.showShort(AppConfig.configText);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Passing null removes every pending callback, so a navigation still queued within the 1500 ms
    // does not run after destruction.
    this.handler.removeCallbacksAndMessages(null);
  }
}
