/*
 * Shared base for the app's activities. onCreate locks the screen to portrait, applies the
 * status-bar mode and attaches an HttpUserErrorReceiver to the lifecycle. ViewModels obtained
 * through createViewModel that are UiEventSource instances get wired to mBaseEventObserver.
 * Through UiEvent types, such a ViewModel drives the loading dialog, toasts, tip dialogs and
 * finishing the activity. setContentView binds ButterKnife only while needButter is true, and
 * onConfigurationChanged reapplies AutoSize density. Realm, user and file-system lookups are
 * delegated to one IManagerQuickGetImpl.
 */
package com.iflytek.docs.base.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.iflytek.docs.R;
import com.iflytek.docs.common.http.HttpUserErrorReceiver;
import com.iflytek.docs.common.utils.StatusBarUtil;
import com.iflytek.docs.view.AppToolBar;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.AutoSizeConfig;

import com.blankj.utilcode.util.ScreenUtils;

import io.realm.Realm;

import unnamed.ActivityUtils;
import unnamed.DatabaseManager;
import unnamed.DbHelper;
import unnamed.DeviceUtils;
import unnamed.LoadingDialog;
import unnamed.LogUtil;
import unnamed.ResourceUtils;
import unnamed.UiEvent;
import unnamed.UiEventSource;
import unnamed.UserManager;

public abstract class BaseActivity extends BasePermissionReqActivity implements IManagerQuickGet {
    public static final String TAG = "activity_base";

    public static final int IMPORT_REQUEST_CODE = 4097;

    //是否需要ButterKnife
    public boolean needButter = true;

    //监听ViewModel的event
    public Observer<? super UiEvent> mBaseEventObserver =
            new Observer<UiEvent>() {
                @Override
                public void onChanged(UiEvent uiEvent) {
                    // Types 1 to 5 map to show loading, hide loading, toast, finish and tip
                    // dialog; any other type is ignored. On type 1, a non-empty message becomes
                    // the dialog text.
                    switch (uiEvent.getType()) {
                        case 1: //loading在数据请求前调用
                            String tip = uiEvent.getMessage();
                            if (!TextUtils.isEmpty(tip)) {
                                showLoading(tip);
                            } else {
                                showLoading();
                            }
                            break;
                        case 2://loading在数据请求返回后调用
                            cancelLoading();
                            break;
                        case 3://在数据请求返回后提示
                            showTip(uiEvent.getMessage());
                            break;
                        case 4://页面结束掉
                            BaseActivity.this.finish();
                            break;
                        case 5:
                            showTipDialog(uiEvent.getMessage());
                            break;
                    }
                }
            };

    public LoadingDialog loadingDialog;
    public AppToolBar appBarView;

    /**
     * A single delegate shared by getRealm, getUserManager and getFsManager.
     */
    public IManagerQuickGetImpl quickCalls = new IManagerQuickGetImpl();

    public void addHttpObserver() {
        getLifecycle().addObserver(new HttpUserErrorReceiver());
    }

    /**
     * 监听ViewModel的基础事件
     */
    private <T extends ViewModel> void initViewModelBaseEvent(T viewModel) {
        if (viewModel == null) {
            return;
        }
        // ViewModels that are not UiEventSource get no event wiring. Observing with this activity
        // as the owner ties the subscription to its lifecycle.
        if (viewModel instanceof UiEventSource) {
            ((UiEventSource) viewModel)
                    .getEventLiveData()
                    .observe(this, mBaseEventObserver);
        }
    }

    public void bindContentView(int layoutResID) {
        // Resets needButter to true so that ButterKnife binds even when a subclass has turned it
        // off.
        needButter = true;
        setContentView(layoutResID);
    }

    public void bindContentView(View view) {
        needButter = true;
        setContentView(view);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Binding runs after super.setContentView so the views ButterKnife looks up already exist.
        if (needButter) {
            ButterKnife.bind(this);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        if (needButter) {
            ButterKnife.bind(this);
        }
    }

    //隐藏loading
    public void cancelLoading() {
        // Does nothing if no loading dialog has been created yet.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    //显示loading
    public void showLoading() {
        showLoading(null);
    }

    public void showLoading(String tip) {
        // The dialog is created once and reused. A null or empty tip leaves the previous message
        // in place: showLoading("Saving") followed by showLoading() still shows Saving.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(true);
        }
        if (!TextUtils.isEmpty(tip)) {
            loadingDialog.setMessage(tip);
        }
        // The dialog is shown only while ActivityUtils.isAlive reports this activity alive;
        // otherwise it is prepared but not displayed.
        if (ActivityUtils.isAlive(this)) {
            loadingDialog.show();
        }
    }

    public <T extends ViewModel> T createViewModel(@NonNull Class<T> modelClass) {
        // Goes through getViewModelProvider, so the instance lives in this activity's store; it is
        // then subscribed to base events.
        T t = getViewModelProvider().get(modelClass);
        initViewModelBaseEvent(t);
        return t;
    }

    public void showTip(String tip) {
        // The toast is built with the application context, not with this activity.
        Toast.makeText(getApplicationContext(), tip, Toast.LENGTH_SHORT).show();
    }

    public void showTipDialog(String tip) {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.content(tip);
        dialogBuilder.positiveText(ResourceUtils.getString(R.string.know));
        dialogBuilder.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order in onCreate: lock the orientation, style the status bar, then register the HTTP
        // error observer on the lifecycle.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setStatusBar();
        addHttpObserver();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AutoSizeConfig autoSizeConfig = AutoSizeConfig.getInstance();
        int designWidth = autoSizeConfig.getDesignWidthInDp();
        int designHeight = autoSizeConfig.getDesignHeightInDp();

        // On a Huawei Mate X, a screen switch recomputes the base axis from the current screen
        // size, using the same ratio test as App.configureAutoSize. For example, 2200x2480 px
        // against a 360x640 design gives 6.1 against 3.9, so it adapts by height. The result is
        // then applied as global density.
        if (DeviceUtils.isHuaweiMateX()) {
            // 华为Mate X前后屏切换
            String basedWidth;
            int width = ScreenUtils.getScreenWidth();
            int height = ScreenUtils.getScreenHeight();
            LogUtil.info(TAG, "isHuaweiMateX|onConfigurationChanged|width:" + width + "|height:" + height);
            if (width / (float) designWidth > height / (float) designHeight) {
                // 按照高度进行适配
                autoSizeConfig.setBaseOnWidth(false);
                basedWidth = "activity setBaseOnWidth|false";
            } else {
                // 按照宽度进行适配
                autoSizeConfig.setBaseOnWidth(true);
                basedWidth = "activity setBaseOnWidth|true";
            }
            LogUtil.info(TAG, basedWidth);
            AutoSize.autoConvertDensityOfGlobal(this);
        } else {
            // On other devices, landscape converts density by height with designWidth passed as
            // the value, and portrait reapplies the global density to the activity's resources.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //横屏
                AutoSize.autoConvertDensityBaseOnHeight(this, designWidth);
            } else {
                //竖屏
                AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
            }
        }
    }



    public void setStatusBar() {
        StatusBarUtil.setStatusBarMode(this, true);
    }

    // 沉浸式状态栏
    @TargetApi(19)
    public void transparentStatusBar(Activity activity) {
        // From API 21 the app draws the status bar itself in transparent color, clears the
        // translucent status flag and keeps the navigation bar translucent. Below 21, only the
        // translucent status flag is set.
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void setRootView(Activity activity) {
        ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View childView = parent.getChildAt(i);
            if (childView instanceof ViewGroup) {
                ((ViewGroup) childView).setClipToPadding(true);
            }
        }
    }

    public void initToolbar() {
        appBarView = AppToolBar.from(this);
        appBarView.setTitle(getTitle());
    }

    public ViewModelProvider getViewModelProvider() {
        // NewInstanceFactory builds the ViewModel through its no-argument constructor. The
        // instance is stored in this activity's ViewModelStore, so asking again for the same class
        // returns the same instance.
        return new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory());
    }

    public ViewModelProvider getViewModelProvider(AppCompatActivity activity) {
        // Uses the given activity's store with the default factory, so ViewModels can be shared
        // with that activity.
        return new ViewModelProvider(activity);
    }

    public Realm getLocalRealm() {
        // Unlike getRealm, this comes from DatabaseManager's local database, not from quickCalls.
        return DatabaseManager.getInstance().getLocalDatabase();
    }

    @Override
    public Realm getRealm() {
        return quickCalls.getRealm();
    }

    @Override
    public UserManager getUserManager() {
        return quickCalls.getUserManager();
    }

    @Override
    public DbHelper getFsManager() {
        return quickCalls.getFsManager();
    }

    public boolean isDebug() {
        // True only when the installed app carries the debuggable flag.
        return (getApplicationContext().getApplicationInfo() != null
                && (getApplicationContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)
                != 0);
    }
}
