/*
 * Main screen of the app: a navigation host fragment driven by a bottom bar, with a create button
 * and a transfer-progress button. Setup runs in afterAppGranted. It binds the layout, finds the
 * NavController, creates the three view models, attaches FsOptViewModel to FsOptHolder (detached
 * in onDestroy) and routes any deep link in the launch intent. Selecting a tab navigates there and
 * shows or hides the create and transfer buttons for that tab. The desktop and space tabs also
 * observe the unread-message count, as does every onResume. Navigation through the navigator, and
 * deep links, first check the user token and fall back to the login route.
 */
package com.iflytek.docs.business;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseActivity;
import com.iflytek.docs.business.fs.beans.VoDocCreate;
import com.iflytek.docs.business.fs.vm.FsOptViewModel;
import com.iflytek.docs.business.message.viewmodel.MessageViewModel;
import com.iflytek.docs.business.notice.NoticeViewModel;
import com.iflytek.docs.view.AppBottomBar;
import com.iflytek.docs.view.TransferButton;
import com.iflytek.libcommon.extention.LiveDataBus;

import unnamed.AccountManager;
import unnamed.ActivityHelper;
import unnamed.ActivityStateChecker;
import unnamed.AppConfigs;
import unnamed.DebugLog;
import unnamed.DeepLinkRouter;
import unnamed.ExitConfirmHelper;
import unnamed.FileResultHandler;
import unnamed.FsOptHolder;
import unnamed.FsUtils;
import unnamed.NavigationSetup;
import unnamed.Navigator;
import unnamed.NoticeCenter;
import unnamed.TaskManager;
import unnamed.UserManager;

/**
 * 应用主activity。
 *
 */
@Route(path = "/ui/main")
public class MainActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {


    /**
     * Assigned in afterAppGranted; onBackPressed and onNavigationItemSelected dereference it, so
     * they rely on setup having run.
     */
    public NavController navController;

    /**
     * 跳转某个tab界面
     * @param filterType
     */
    public  void  selectTab(int filterType){
        // filterType 1 selects the space tab. Any other value selects the desktop tab and posts
        // the value on the "filter_select_tab" bus, so desktop listeners can apply the filter;
        // postValue delivers it asynchronously.
        if (filterType == 1) {
            this.navView.setSelectedItemId(AppConfigs.getDestinations().get("main/tabs/space").id);
        } else {
            this.navView.setSelectedItemId(AppConfigs.getDestinations().get("main/tabs/desktop").id);
            LiveDataBus.get("filter_select_tab").postValue(Integer.valueOf(filterType));
        }
    }
    //导航器
    public Navigator navigator = new Navigator() {
        @Override
        public void navigate(int id) {
            if (!UserManager.getInstance().isTokenValid()) {
                // Clearing the task together with a new task drops the whole back stack, so the
                // user cannot return to this screen without logging in.
                ARouter.getInstance().build("/ui/login")
                        .withFlags( Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigation();
            } else {
                MainActivity.getNavController(MainActivity.this).navigate(id);
                // The bottom bar is set to the destination actually reached, which can differ from
                // id when id is an action.
                int currentNavId = MainActivity.getNavController(MainActivity.this).getCurrentDestination().getId();
                MainActivity.this.navView.setSelectedItemId(currentNavId);
            }
        }
    };

    //处理外部传入的deeplink
    public final void handleIntent(Intent intent) {
        // When checkPrivacyRemind returns false, the intent is ignored, including its deep link.
        if (!this.checkPrivacyRemind()) {
            return;
        }
        if (intent != null && intent.getData() != null) {
            Uri data = intent.getData();
            DebugLog.info("Main_Activity",data.toString());
            DeepLinkRouter.handleUri(this, data, this, this.fsOptViewModel, this.navigator);
            // A deep link opened without a valid token closes this activity after DeepLinkRouter
            // has handled the URI.
            if ( !UserManager.getInstance().isTokenValid()){
                this.finish();
            }
        }


    }

    public static NavController getNavController(MainActivity mainActivity) {
        return mainActivity.navController;
    }

    @Override
    public void afterAppGranted(Bundle savedInstanceState) {
        // Must come first: navView and the other bound views, and the nav host fragment, exist
        // only after the layout is bound.
        bindContentView(R.layout.activity_main);
        Fragment navHost = this.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        this.navController = NavHostFragment.findNavController(navHost);
        NavigationSetup.setup(this, navHost.getChildFragmentManager(), this.navController, navHost.getId());
        this.navView.setOnNavigationItemSelectedListener(this);
        this.fsOptViewModel = this.createViewModel(FsOptViewModel.class);
        this.messageViewModel = this.createViewModel(MessageViewModel.class);
        this.noticeViewModel = this.createViewModel(NoticeViewModel.class);
        FsOptHolder.attach(this.fsOptViewModel);
        this.navView.setItemIconTintList(null);
        // Runs after the view models are created, because DeepLinkRouter receives fsOptViewModel.
        this.handleIntent(this.getIntent());
        ActivityHelper.attach(this, null);
        this.showPopupDelayed();
    }

    @BindView(R.id.nav_view)
    public AppBottomBar navView;

    @BindView(R.id.transfer)
    public TransferButton mTransfer;

    @BindView(R.id.btn_create)
    public FloatingActionButton mBtnCreate;


    /**
     * 延迟0.5s显示界面中存在的系统提示。
     */
    public final void showPopupDelayed() {
        // Handler() posts on the main looper, and the 500 ms delay runs before notices are
        // observed; the activity-state check skips this when the activity is already finishing or
        // destroyed.
        new Handler().postDelayed(() -> {
            if (ActivityStateChecker.isActive(this)) {
                NoticeCenter.getInstance().observeNotices(this, this.noticeViewModel);
            }
        }, 500);
    }

    public final void observeMessageCount() {
        // Null until afterAppGranted creates the view model, so an earlier onResume does nothing
        // here.
        if (this.messageViewModel != null) {
            this.messageViewModel.getUnreadCount().observe(this, unReadCount -> {
                this.messageViewModel.postClearList(unReadCount);
            });
        }
    }


    public FsOptViewModel fsOptViewModel;
    public NoticeViewModel noticeViewModel;
    public MessageViewModel messageViewModel;


    @Override
    public boolean enableAppPermissionCheck() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request 9001 with RESULT_OK, a valid token ends handling here, so the import branch
        // below is skipped; otherwise the user is logged out.
        if (requestCode == 9001 && resultCode == Activity.RESULT_OK) {
            if (UserManager.getInstance().isTokenValid()) {
                return;
            }else{
                UserManager.getInstance().logout(MainActivity.this);
            }
        }

        if (requestCode == IMPORT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Imported files go to the root folder, id "0".
            FileResultHandler.handle(this, this.fsOptViewModel, data, "0");
        }


    }

    @Override
    public void onBackPressed() {
        int currentNavId = navController.getCurrentDestination().getId();
        int startId =  navController.getGraph().getStartDestination();
        // Back from any tab other than the start destination returns to the start tab instead of
        // leaving the app.
        if (currentNavId != startId) {
           this.navView.setSelectedItemId(startId);
        } else {
            // At the start destination, the database is closed and the activity finished only when
            // ExitConfirmHelper reports a confirmed exit.
            if (ExitConfirmHelper.shouldExit(MainActivity.this.getString(R.string.tip_exit_app))) {
                AccountManager.getInstance().getDatabase().close();
                this.finish();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TaskManager.getInstance().getCountLiveData().observe(this, it -> {
            this.mTransfer.setTaskCount(it);
        });
    }


    @OnClick({R.id.btn_create})
    public void onCreateNoteClick(View view) {
        VoDocCreate voDocCreate = new VoDocCreate();
        // New documents are created at the root ("0") with space type 1.
        voDocCreate.parentFid = "0";
        voDocCreate.spaceType = 1;
        FsUtils.showCreateDialog(this,voDocCreate,this.fsOptViewModel);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FsOptHolder.detach();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        this.navController.navigate(itemId);
        // The mine and shared-space tabs hide both buttons; every other tab shows the create
        // button and shows the transfer button only while TaskManager reports started.
        if (AppConfigs.getDestinations().get("main/tabs/mine").id != itemId
                && AppConfigs.getDestinations().get("main/tabs/share/space").id != itemId) {
            this.mBtnCreate.show();
            if (TaskManager.getInstance().isStarted()) {
                this.mTransfer.setVisibility(View.VISIBLE);
            }
        } else {
            this.mBtnCreate.hide();
            this.mTransfer.setVisibility(View.INVISIBLE);
        }

        if (itemId == AppConfigs.getDestinations().get("main/tabs/desktop").id
                || itemId == AppConfigs.getDestinations().get("main/tabs/space").id) {
            this.observeMessageCount();
        }
        // Returning false tells BottomNavigationView not to mark the item as selected, so an item
        // with an empty title navigates but stays unhighlighted.
        return !TextUtils.isEmpty(item.getTitle());
    }




    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Deep links sent to the already running activity go through the same routing as the
        // launch intent.
        handleIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        observeMessageCount();
    }
}
