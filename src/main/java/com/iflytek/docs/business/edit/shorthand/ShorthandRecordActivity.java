/*
 * Hosts the shorthand recording screen as a navigation activity. After ARouter fills fileId and
 * createNew from the intent, it seeds an EditViewModel and reacts to that model's LiveData. The
 * enabled flag binds FloatRecordWindowService and sends the task to the background. The visible
 * flag binds or unbinds PhoneService. Two booleans record each binding so that onRestart and
 * onDestroy unbind only what is bound, and a back press on one destination becomes a result signal
 * instead of leaving the screen.
 */
package com.iflytek.docs.business.edit.shorthand;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseNavigationActivity;
import com.iflytek.docs.business.edit.EditViewModel;

import unnamed.DebugLog;
import unnamed.KeyboardUtils;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/ui/shorthand/record")
public class ShorthandRecordActivity extends BaseNavigationActivity {

  public static final String TAG = ShorthandRecordActivity.class.getSimpleName();
  @Autowired(name = "fid") public String fileId;
  @Autowired(name = "create") public boolean createNew;

  public EditViewModel viewModel;
  /**
   * Each flag is true only after bindService for that connection returned true, and is reset when
   * it is unbound; unbinding a connection that is not bound throws, so every unbind checks its
   * flag first.
   */
  public boolean floatServiceBound = false, phoneServiceBound = false;

  public ServiceConnection floatServiceConnection = new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
  };

  public ServiceConnection phoneServiceConnection = new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
  };

  @Override
  public boolean enableAppPermissionCheck() {
    return true;
  }

  public final void observeBindingEvents() {
    viewModel.enabled.observe(this, enabled -> {
      DebugLog.debug(TAG,"moveTaskToBackLiveData bindService: " + enabled);
      if (enabled && !floatServiceBound) {
        Intent intent = new Intent(this, FloatRecordWindowService.class);
        // bindService returns false when the service cannot be bound, which leaves the flag false
        // so a later true value tries again.
        floatServiceBound = bindService(intent, floatServiceConnection, BIND_AUTO_CREATE);
        // Passing true moves the whole task to the back even when this activity is not the task's
        // root.
        moveTaskToBack(true);
      }
    });

    viewModel.visible.observe(this, visible -> {
      if (visible && !phoneServiceBound) {
        Intent intent = new Intent(this, PhoneService.class);
        phoneServiceBound = bindService(intent, phoneServiceConnection, BIND_AUTO_CREATE);
      } else if (!visible && phoneServiceBound) {
        unbindService(phoneServiceConnection);
        phoneServiceBound = false;
      }
    });
  }

  @Override
  public int setNavigationRes() {
    return R.navigation.record_nav_graph;
  }

  @Override
  public void onBackPressed() {
    int destinationId = mNavController.getCurrentDestination().getId();
    // On this destination, back is consumed by posting true to viewModel.result for its observers;
    // on any other destination, normal back handling runs.
    if (destinationId == R.id.shorthandRecordFragment2) {
      viewModel.result.setValue(true);
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection has to come before the view model is seeded, because it is what fills fileId and
    // createNew from the intent extras.
    ARouter.getInstance().inject(this);

    viewModel = createViewModel(EditViewModel.class);
    viewModel.setText(fileId);
    viewModel.setLoading(createNew);

    // Keeps fileId in step with later text values from the view model.
    viewModel.getText().observe(this, s -> {
      fileId = s;
    });

    observeBindingEvents();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    DebugLog.debug(TAG, "onDestroy");

    // Both connections are checked separately, since either one can be bound without the other.
    if (floatServiceBound) {
      unbindService(floatServiceConnection);
    }
    if (phoneServiceBound) {
      unbindService(phoneServiceConnection);
    }
    // Both flags are cleared even when nothing was bound, so no later path unbinds again.
    floatServiceBound = false;
    phoneServiceBound = false;

    KeyboardUtils.release(getWindow());
  }

  @Override
  public void onRestart() {
    super.onRestart();
    // Returning to the foreground drops the floating-window binding made when the task was sent
    // back, so the next true from enabled binds it again.
    if (floatServiceBound){
      unbindService(floatServiceConnection);
      floatServiceBound = false;
    }
  }
}
