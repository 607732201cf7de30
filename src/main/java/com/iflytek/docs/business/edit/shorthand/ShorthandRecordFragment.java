/*
 * Hosts the live shorthand recording screen: microphone audio is recorded to a file and streamed
 * at the same time to one of two speech engines, and their text is inserted into an embedded
 * editor with timestamps into the audio. The recorder listener is the hub: each audio chunk
 * advances the duration timer, counts down the remaining transcription allowance and is written to
 * the current recognizer. The recognizer listeners turn results into editor inserts offset by the
 * audio length loaded when they connect. recognizeState gates the recognizer: start only from 4,
 * and data is written only in 2. Settings, call-state and lifecycle observers stop, rebuild and
 * restart the recognizer, pause recording, and keep the wake lock held only while resumed.
 */
package com.iflytek.docs.business.edit.shorthand;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.Postcard;
import com.blankj.utilcode.util.PermissionUtils;
import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.annotate.reply.AnnotationInputView;
import com.iflytek.docs.business.edit.beans.EditPermission;
import com.iflytek.docs.business.edit.note.BottomType;
import com.iflytek.docs.business.edit.shorthand.dialog.ShorthandSettingDialog;
import com.iflytek.docs.business.edit.shorthand.viewmodel.ShorthandSettingViewModel;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.common.db.tables.UserInfo;
import com.iflytek.docs.databinding.FragmentShorthandRecordBinding;
import com.iflytek.libcommon.extention.LiveDataBus;
import com.iflytek.libcommon.http.exception.ApiException;
import com.iflytek.vflynote.opuslib.recorder.RecordError;
import com.iflytek.vflynote.opuslib.recorder.VoiceRecorder;
import com.iflytek.vflynote.opuslib.recorder.VoiceRecorder.RecordState;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.AstListener;
import unnamed.AstRecognizer;
import unnamed.AstResult;
import com.alibaba.android.arouter.core.LogisticsCenter;
import unnamed.AppConfig;
import unnamed.ByteSink;
import unnamed.DebugLog;
import unnamed.DensityUtils;
import unnamed.DeviceUtil;
import unnamed.DurationTimer;
import unnamed.EditorBridge;
import unnamed.FileUtils2;
import unnamed.FsItemManager;
import unnamed.IatClient;
import unnamed.IatClient2;
import unnamed.IatListener;
import unnamed.IatResult;
import unnamed.IntentUtils;
import unnamed.JsonListUtils;
import unnamed.KeyboardUtils;
import unnamed.PermissionRationales;
import unnamed.RecognizeConfigFactory;
import unnamed.RecordController;
import unnamed.RecordStateManager;
import unnamed.RouteNavigator;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.SimpleClickListener;
import unnamed.StoragePaths;
import unnamed.TextFormatter;
import unnamed.ToastUtils2;
import unnamed.DialogBuilder;
import unnamed.UserManager;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.bumptech.glide.Glide;

public class ShorthandRecordFragment extends BaseShorthandFragment {

  public static final String TAG = ShorthandRecordFragment.class.getSimpleName();
  /**
   * Tag for the wake lock taken in initWakeLock, built from the class tag, e.g.
   * "ShorthandRecordFragment:WakeLock".
   */
  public static final String WAKE_LOCK_TAG = TAG.concat(":WakeLock");

  public FragmentShorthandRecordBinding binding;

  public ShorthandSettingViewModel settingViewModel;

  public DurationTimer durationTimer;
  public String audioFilePath;
  /**
   * Length of the audio file already on disk, refreshed by loadFileDuration whenever a recognizer
   * connects, so each new result's timestamp lands after the existing audio rather than at zero.
   */
  public long fileDuration;
  /**
   * Shared recorder obtained in initVoiceRecorder; it is released in onDestroyView, so every later
   * use assumes the view is alive.
   */
  public RecordController voiceRecorder;

  /**
   * Current engine, either an IatClient or an AstRecognizer, replaced whenever the type or
   * language changes and set to null during the two-second switch gap, which is why onData and the
   * recorder callbacks test it for null.
   */
  public ByteSink recognizer;
  /**
   * Recognizer gate. 4 is the idle value every close and error returns to, startRecording moves it
   * to 1 before calling start, and the listeners set 2 once connected; audio is written to the
   * recognizer only in state 2.
   */
  public AtomicInteger recognizeState = new AtomicInteger(4);

  public PowerManager.WakeLock wakeLock;

  /**
   * Set when an incoming call paused recording, so that only that pause is resumed when the call
   * ends.
   */
  public boolean resumeAfterCall = false;
  /**
   * Set before any step that opens another screen or dialog, so onPause does not treat leaving the
   * fragment as a back press; onResume clears it again.
   */
  public boolean permissionRequested = false;

  /**
   * For the transcription engine this holds the remaining allowance reported by onMessage, and
   * onData subtracts each chunk's length from it.
   */
  public long recordedDuration;
  public RecognizeType recognizeType = RecognizeType.TYPE_IAT;

  /**
   * Toolbar clicks go to onToolbarClick first for the base class's own handling, then this switch
   * acts on the ids it knows.
   */
  public View.OnClickListener clickListener = v -> {
    onToolbarClick(v);
    switch (v.getId()) {
      case R.id.iv_back:
        handleBackPress();
        break;
      case R.id.iv_create_annotation:
        observeAnnotationInput(binding.inputView);
        break;
      case R.id.iv_add_annotation:
        binding.inputView.requestInputFocus();
        break;
      case R.id.iv_setting:
        ShorthandSettingDialog dialog = ShorthandSettingDialog.newInstance();
        dialog.show(getChildFragmentManager(), "setting_dialog");
        break;
      case R.id.iv_keyboard:
        KeyboardUtils.hideKeyboard(getActivity());
        break;
      case R.id.iv_complete:
        completeShorthand();
        break;
      default:
        break;
    }
  };

  /**
   * Callbacks for the transcription engine. A connection is only usable after onConnected opens
   * the session, and any error or close puts recognizeState back to 4 so the next startRecording
   * call can start it again.
   */
  public AstListener astListener = new AstListener() {

    @Override
    public void onConnected() {
      DebugLog.debug(TAG, "mAstListener onConnStart: ");
      // The audio length is reloaded here so results from this session are offset by the audio
      // recorded before it connected.
      loadFileDuration();
      // The cast requires that recognizer is still the AstRecognizer this listener was attached to
      // in initAstRecognizer.
      recognizeState.set(2);
      ((AstRecognizer) recognizer).startSession();

    }

    @Override
    public void onMessage(long duration) {
      recordedDuration = duration;
      DebugLog.debug(TAG, "mAstListener onMessage duration: " + recordedDuration);

    }

    // Final results clear the editor's tail and are inserted at fileDuration plus the result's
    // offset, e.g. 5000 plus 1200 gives 6200; partial results only replace the tail text, passing
    // whether recording is still running.
    @Override
    public void onResult(AstResult r) {
      boolean isRecording = voiceRecorder.isRecording();
      if (r.isSuccess()) {
        EditorBridge.setTail(jsAccess, "", isRecording);
        insertShorthandText(r.text, fileDuration + r.duration);
      } else {
        EditorBridge.setTail(jsAccess, r.text, isRecording);
      }
    }

    @Override
    public void onError(ApiException e) {
      int code = e.getCode();
      String msg = e.getMessage();
      DebugLog.debug(TAG, "mAstListener onError: " + code + ", message: " + msg);
      // Code 4015 only shows a message. For 4012 the user info is refreshed; a successful refresh
      // (code 0) builds a fresh recognizer, and any other code logs the user out. Either way the
      // state returns to 4 below.
      if (code == 4015) {
        MaterialDialog.Builder builder = new DialogBuilder(getContext());
        builder.content(R.string.prompt_ast_error_multiple_use);
        builder.positiveText(R.string.confirm);
        builder.show();
      } else if (code == 4012) {
        userViewModel.refreshUserInfo().observe(ShorthandRecordFragment.this, dto -> {
          if (dto.getCode() == 0) {
            initAstRecognizer();
          } else {
            UserManager.getInstance().logout(getActivity());
          }
        });
      }
      recognizeState.set(4);
      onClose();
    }

    @Override
    public void onConnStart() {
      DebugLog.debug(TAG, "mAstListener onConnStart: ");
    }

    @Override
    public void onClose() {
      DebugLog.debug(TAG, "mAstListener onClose: ");
      recognizeState.set(4);
    }
  };

  /**
   * Callbacks for the dictation engine. hasError keeps a close that follows an error from being
   * handled twice.
   */
  public IatListener iatListener = new IatListener<IatResult>() {

    public boolean hasError = false;

    @Override
    public void onOpen() {
      DebugLog.debug(TAG, "mIatListener onOpen");
      loadFileDuration();
      recognizeState.set(2);
      hasError = false;
    }

    @Override
    public void onError(ApiException e) {
      DebugLog.debug(TAG, "mIatListener onError: " + e.getMessage());
      recognizeState.set(4);
      // onClose runs while hasError is still false, so it logs and resets the state; setting
      // hasError afterwards makes any later onClose from the client return early until onOpen or
      // onConnStart clears it.
      onClose();
      hasError = true;
    }

    @Override
    public void onResult(IatResult mr) {
      // Only successful results with data are handled. Status 0 and 1 are inserted at their own
      // start time and remember their end time in lastSequence. Status 2 has no start time of its
      // own and is placed 1 ms after that end, e.g. fileDuration 5000 and a previous end of 1200
      // give 6201. Other statuses are ignored.
      if (mr.status == 0 && mr.data != null) {
        switch (mr.data.status) {
          case 0:
          case 1:
            long startTime = fileDuration + mr.data.startTime;
            lastSequence = mr.data.endTime;
            insertShorthandText(mr.data.text, startTime);
            break;
          case 2:
            insertShorthandText(mr.data.text, fileDuration + lastSequence + 1);
            break;
          default:
            break;
        }
      }
    }

    @Override
    public void onConnStart() {
      hasError = false;
      DebugLog.debug(TAG, "mIatListener onConnStart");
    }

    @Override
    public void onClose() {
      if (hasError) {
        return;
      }
      DebugLog.info(TAG, "mIatListener onClose");
      recognizeState.set(4);
    }

  };


  /**
   * End time of the last dictation result that carried timing, used to place status-2 results.
   */
  public long lastSequence;

  /**
   * Recorder callbacks keep the editor tail, the recognizer and the saved record state in step
   * with the recorder.
   */
  public VoiceRecorder.RecordListener recorderListener = new VoiceRecorder.RecordListener() {
    @Override
    public void onStart() {
      DebugLog.info(TAG, "onRecordStart|");
      EditorBridge.setTail(jsAccess, "", true);
      // The stored audio for this item is removed through the view model when a recording starts,
      // and the end-time label starts at the current file length.
      viewModel.deleteShorthandAudio(fsItem.getId());
      binding.setEndTime(fileDuration);
      updateRecordState(voiceRecorder.getRecordState());
    }

    @Override
    public void onStop() {
      DebugLog.info(TAG, "onRecordStop|");
      EditorBridge.setTail(jsAccess, "", false);
      if (recognizer != null) {
        recognizer.stop();
      }
      updateRecordState(voiceRecorder.getRecordState());
    }

    @Override
    public void onError(RecordError error) {
      DebugLog.debug(TAG, "onRecordError|", error);
      if (recognizer != null) {
        recognizer.stop();
      }
      updateRecordState(voiceRecorder.getRecordState());
    }

    @Override
    public void onPause(boolean cutConn) {
      DebugLog.info(TAG, "onRecordPause|" + cutConn);
      if (cutConn) {
        onStop();
      } else {
        updateRecordState(RecordState.RECORDING);
        EditorBridge.setTail(jsAccess, "", true);
      }
    }

    @Override
    public void onData(byte[] data, int offset, int size, int id) {
      // byte count to milliseconds
      int duration = size / 16 / 2;

      durationTimer.add(duration);

      // The allowance only counts down while the transcription engine is connected. The dialog
      // appears only when the count lands exactly on 0. Accounts at level 1 or below are offered a
      // VIP upgrade, the others a duration purchase. Once the value is negative the label is no
      // longer updated.
      if (recognizeType == RecognizeType.TYPE_AST && recognizeState.get() == 2) {
        recordedDuration -= duration;
        if (recordedDuration >= 0) {
          binding.setStartTime(Long.valueOf(recordedDuration));
          if (recordedDuration == 0) {
            MaterialDialog.Builder builder;
            if (UserManager.getInstance().getUserInfo().getAccountLevel() <= 1) {
              builder = new DialogBuilder(getContext());
              builder.content(R.string.prompt_upgrade_vip_for_available_duration);
              builder.negativeText(R.string.cancel);
              builder.positiveText(R.string.to_upgrade_vip);
              builder.onPositive((dialog, which) -> openVipUpgrade());
            } else {
              builder = new DialogBuilder(getContext());
              builder.content(R.string.prompt_buy_duration);
              builder.negativeText(R.string.cancel);
              builder.positiveText(R.string.to_buy);
              builder.onPositive((dialog, which) -> openBuyDuration());
            }
            builder.show();
          }
        }
      }


      // Audio still goes to the file when no recognizer is connected; it is only sent for
      // recognition in state 2, so chunks recorded during a recognizer switch are never
      // transcribed.
      try {
        if (recognizer != null && recognizeState.get() == 2) {
          recognizer.write(data, offset, size);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  };
  /**
   * Counts paragraph breaks for insertShorthandText. Engine, language and first-recording changes
   * set it to 3 so the next inserted text starts on a new line.
   */
  public int newlineWords = 0;

  /**
   * In each pair, first is the name shown in labels and toasts and second is the value handed to
   * the engine. The dictation pair is compared by name in the text-pair observer.
   */
  public Pair<String, String> iatConfig = RecognizeConfigFactory.create(RecognizeType.TYPE_IAT);
  public Pair<String, String> astConfig = RecognizeConfigFactory.create(RecognizeType.TYPE_AST);
  public Pair<String, String> defaultConfig = RecognizeConfigFactory.create();

  @Override
  public void onJsEvent(String key, String data) {
    super.onJsEvent(key, data);
    switch (key) {
      // The editor shows its placeholder only when no audio has been recorded yet.
      case "iflynote-editor-init-success":
        if (fileDuration <= 0) {
          EditorBridge.runJsFunction(jsAccess, "handler.setPlaceholder");
        }
        break;
      // Focusing the editor switches the bottom bar to editing mode. Leaving the annotation bar
      // also calls onAnnotationViewReady on the input view.
      case "iflynote-editor-focus":
        BottomType bottomType = binding.getBottomType();
        if (bottomType != BottomType.TYPE_EDIT) {
          binding.setBottomType(BottomType.TYPE_EDIT);
          if (bottomType == BottomType.TYPE_ANNOTATE) {
            onAnnotationViewReady(binding.inputView);
          }
        }
        break;
      case "iflynote-editor-permission":
        EditPermission editPermission = JsonListUtils.fromJson(data, EditPermission.class);
        String role = editPermission.getRole();
        DebugLog.debug(TAG, "editPermission role: " + role + ", isRemove: " + editPermission.isRemove());
        // Losing edit rights or being removed pauses a running recording. A reader role also ends
        // the session through completeShorthand, which leaves this screen.
        if (editPermission.isRemove() || !editPermission.getPermission().isEdit()) {
          if (voiceRecorder.isRecording()) {
            stopRecording();
          }
        }
        if ("reader".equals(role)) {
          completeShorthand();
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void setEditable(boolean noPermission) {
    if (noPermission) {
      NavHostFragment.findNavController(this).navigate(R.id.action_shorthandRecordFragment2_to_nonePermissionFragment3);
    } else {
      NavHostFragment.findNavController(this).navigateUp();
    }
  }


  @Override
  public void setBottomMargin(int bottom) {
    super.setBottomMargin(bottom);
    // A positive bottom margin, such as from an open keyboard, hides the recording container; zero
    // or less shows it.
    binding.container.setVisibility(bottom > 0 ? View.GONE : View.VISIBLE);
  }

  /**
   * Returns true only when microphone access is already granted. Otherwise it shows one of two
   * dialogs and returns false: after an earlier denial it links to the app's system settings, else
   * it explains and then requests with code 4098. onRequestPermissionsResult retries
   * toggleRecording once that request is granted.
   */
  public final boolean checkRecordPermission() {
    if (PermissionUtils.isGranted(new String[]{Manifest.permission.RECORD_AUDIO})) {
      return true;
    }
    if (shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
      MaterialDialog.Builder builder = new DialogBuilder(getContext());
      builder.content(R.string.tip_no_audio_permission);
      builder.negativeText(R.string.cancel);
      builder.positiveText(R.string.to_open);
      builder.onPositive((dialog, which) -> {
        permissionRequested = true;
        startActivity(IntentUtils.getAppDetailsIntent(getContext().getPackageName(), true));
      });
      builder.show();
    } else {
      MaterialDialog.Builder builder = new DialogBuilder(getActivity());
      builder.title(R.string.permission_explain_title);
      builder.content(PermissionRationales.buildSinglePermissionMessage(Manifest.permission.RECORD_AUDIO));
      builder.negativeText(R.string.refuse);
      builder.positiveText(R.string.to_open);
      builder.onPositive((dialog, which) -> {
        permissionRequested = true;
        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 4098);
      });
      builder.show();
    }
    return false;
  }

  public final void initAstRecognizer() {
    String uid = "" + UserManager.getInstance().getUid();
    String token = UserManager.getInstance().getAccessToken();
    String device = DeviceUtil.getDeviceId();

    // The websocket address is the base URL with its leading "http" replaced by "ws", so "https"
    // becomes "wss", plus the transcription path. The remaining total duration is also loaded into
    // the start-time label.
    recognizer = new AstRecognizer(AppConfig.baseUrl.replaceFirst("^http", "ws") + "transcription/trans", docId,
        astConfig.second, defaultConfig.second, uid, token, device);
    recognizer.setCallback(astListener);

    viewModel.fetchTotalDuration().observe(getViewLifecycleOwner(), aLong -> binding.setStartTime(aLong));
  }

  @SuppressLint("CheckResult")
  public final void showRecognizeConfigPopup() {
    DebugLog.debug(TAG, "initCreateDocStatus isCreateDoc: " + networkAvailable);
    editViewModel.showLoading();
    Observable.timer(500L, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(aLong -> {
          View v1 = binding.controlBinding.leftIcon;
          View recogSetView = LayoutInflater.from(getContext()).inflate(R.layout.layout_set_recognize_config, null);
          int width = DensityUtils.dpToPx(128f);
          int height = DensityUtils.dpToPx(70f);

          PopupWindow window = new PopupWindow(recogSetView, width, height);
          window.setOutsideTouchable(true);
          window.showAsDropDown(v1, 0, -(height + v1.getHeight()));
          editViewModel.hideLoading();
          return Observable.just(window);
        })
        .delay(3L, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(window -> {
          if (window != null && window.isShowing()) {
            window.dismiss();
          }
        });
  }

  @SuppressLint({"CheckResult", "ClickableViewAccessibility"})
  public final void initObservers() {
    settingViewModel = createViewModel(ShorthandSettingViewModel.class);

    binding.setRecognizeType(recognizeType);
    binding.setBottomType(BottomType.TYPE_RECORD);
    binding.setClickListener(clickListener);
    binding.inputView.setLifecycle(getLifecycle());
    binding.inputView.setOnAnnotateListener(new AnnotationInputView.OnAnnotateListener() {
      @Override
      public void onInputingChanged(boolean show) {
        if (show) {
          permissionRequested = true;
        }
        annotationInputListener.onInputingChanged(show);
      }

      @Override
      public boolean canSubmit() {
        return annotationInputListener.canSubmit();
      }
    });

    LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
    // The settings model starts from the same defaults as this fragment's fields, so the first
    // values delivered to the observers below match the current state and the equality checks skip
    // them.
    settingViewModel.setRecognizeType(RecognizeType.TYPE_IAT);
    settingViewModel.setTextPair(RecognizeConfigFactory.create(RecognizeType.TYPE_IAT));
    settingViewModel.setSourcePair(RecognizeConfigFactory.create(RecognizeType.TYPE_AST));
    settingViewModel.setTargetPair(RecognizeConfigFactory.create());

    // The settings signals open the duration purchase and VIP screens, which refresh the allowance
    // through onActivityResult.
    settingViewModel.refreshSignal.observe(lifecycleOwner, unit -> openBuyDuration());
    settingViewModel.clearSignal.observe(lifecycleOwner, unit -> openVipUpgrade());

    binding.controlBinding.rootLayout.setOnClickListener(new SimpleClickListener() {
      @Override
      public void onSingleClick(View v) {
        toggleRecording();
      }
    });

    // While recording, the old recognizer is stopped and dropped, and the new one is built and
    // started after a 2-second wait under a loading indicator. When idle, it is only rebuilt.
    settingViewModel.getRecognizeType().observe(lifecycleOwner, recognizeType1 -> {
      // same with current recognize type, skip
      if (this.recognizeType == recognizeType1) {
        return;
      }
      this.binding.setRecognizeType(recognizeType1);
      this.recognizeType = recognizeType1;
      if (voiceRecorder.isRecording()) {
        recognizer.stop();
        recognizer = null;
        editViewModel.showLoading();
        Observable.timer(2L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(aLong -> {
              switchRecognizer(true);
            });
      } else {
        switchRecognizer(false);
      }
    });

    // A dictation language change applies only while dictation is the active engine. Either way it
    // forces a line break before the next text and shows the new language name. When recording, it
    // uses the same 2-second stop-and-restart as an engine switch.
    settingViewModel.getTextPair().observe(lifecycleOwner, channelPair -> {
      // same text channel, skip it
      if (TextUtils.equals(iatConfig.first, channelPair.first)) {
        return;
      }
      iatConfig = channelPair;
      if (recognizeType == RecognizeType.TYPE_IAT) {
        if (voiceRecorder.isRecording()) {
          recognizer.stop();
          recognizer = null;
          editViewModel.showLoading();
          Observable.timer(2L, TimeUnit.SECONDS)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(aLong -> {
                newlineWords = 3;
                initIatRecognizer();
                recognizer.start();
                editViewModel.hideLoading();
                showSetConfigResult(iatConfig.first);
              });

        } else {
          newlineWords = 3;
          initIatRecognizer();
          showSetConfigResult(iatConfig.first);
        }

      }
    });
    // Source and target changes each pass only their own pair, and null leaves the other setting
    // unchanged.
    settingViewModel.getSourcePair().observe(lifecycleOwner,
        languagePair -> applyRecognizeConfig(languagePair, null));

    settingViewModel.getTargetPair().observe(lifecycleOwner,
        languagePair -> applyRecognizeConfig(null, languagePair));
    editViewModel.result.observe(lifecycleOwner, aVoid -> handleBackPress());

    editViewModel.visible.setValue(true);

    // Any state other than idle pauses a running recording and remembers it. Only a pause made
    // this way is resumed when the call goes idle, so a pause the user made is left alone.
    LiveDataBus.getInstance().<Boolean>getOrCreate("event_call_state")
        .observe(lifecycleOwner, callIdle -> {
          DebugLog.debug(TAG, "callIdle: " + callIdle);
          RecordState recordState = voiceRecorder.getRecordState();
          if (Boolean.TRUE.equals(callIdle)) {
            if (recordState == RecordState.PAUSE && resumeAfterCall) {
              toggleRecording();
              resumeAfterCall = false;
            }
          } else {
            if (recordState == RecordState.RECORDING) {
              toggleRecording();
              resumeAfterCall = true;
            }
          }
        });

    viewModel.initUserInfo();
    viewModel.getUserInfoLiveData().observe(lifecycleOwner, new Observer<UserInfo>() {
      @Override
      public void onChanged(UserInfo user) {
        // The realm object is detached with copyFromRealm before it is handed to the data binding.
        user = getRealm().copyFromRealm(user);
        DebugLog.debug(TAG, "getUserInfoLiveData info: " + user);
        binding.setUserInfo(user);
      }
    });
  }

  /**
   * The language is set on IatClient2 before the new IatClient is built, and the control label
   * shows the chosen language name.
   */
  public final void initIatRecognizer() {
    IatClient2.setLanguage(iatConfig.second);
    recognizer = new IatClient();
    recognizer.setCallback(iatListener);
    String msg = String.format(getString(R.string.iat_setting_msg), iatConfig.first);
    binding.controlBinding.leftLabel.setText(msg);
  }

  /**
   * The timer resumes from the existing audio length, so the end-time label keeps counting from
   * there. The near-limit dialog fires only on a tick equal to exactly 21,000,000, and every tick
   * updates the label.
   */
  public final void initDurationTimer() {
    loadFileDuration();
    durationTimer = new DurationTimer(fileDuration);
    durationTimer.setOnTick(duration -> {
      if (duration == (21000 * 1000L)) {
        MaterialDialog.Builder builder = new DialogBuilder(getContext());
        builder.content(R.string.prompt_close_to_max_duration);
        builder.positiveText(R.string.know);
        builder.onPositive((dialog, which) -> dialog.dismiss());
        builder.show();
      }

      binding.setEndTime(duration);
    });
  }

  public final void initAudioFile() {
    String audioObjectId = fsItem.getAudioObjectId();
    audioFilePath = StoragePaths.getShorthandPath(docId, audioObjectId);
    if (!FileUtils2.exists(audioFilePath)) {
      EditorBridge.runJsFunction(jsAccess,"handler.setPlaceholder");
    }
    DebugLog.debug(TAG, "initShorthandAudioFile isCreateDoc: " + networkAvailable);
    // A missing audio file only shows the placeholder; the audio's edit lock is taken only when the
    // network is available.
    if (!networkAvailable) {
      return;
    }
    viewModel.logAudioLock(docId, audioObjectId);
  }

  public final void initVoiceRecorder() {
    DebugLog.debug(TAG, "initVoiceRecorder");
    voiceRecorder = RecordController.getInstance();
  }

  /**
   * The wake lock is only created here; it is acquired in onResume and released in onPause.
   */
  public final void initWakeLock() {
    PowerManager pm = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
    if (pm != null) {
      wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, WAKE_LOCK_TAG);
    }
  }

  @Override
  public LinearLayout getContentLayout() {
    return binding.bottomLayout;
  }


  /**
   * If a recording is running or paused, the screen is not simply finished. With overlay
   * permission the view model's enabled flag is set. Without it, a dialog leads to the overlay
   * settings with request 4097, and onActivityResult checks again. With no recording the activity
   * finishes.
   */
  public final void handleBackPress() {
    if (RecordStateManager.getInstance().isRecordingOrPaused()) {
      if (canDrawOverlay(getActivity())) {
        editViewModel.enabled.setValue(true);
      } else {
        MaterialDialog.Builder builder = new DialogBuilder(getActivity());
        builder.cancelable(false);
        builder.content(R.string.prompt_no_overlay_permission);
        builder.positiveText(getString(R.string.to_open));
        builder.onPositive((dialog, which) -> {
          permissionRequested = true;
          Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
          intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
          startActivityForResult(intent, 4097);
          dialog.dismiss();
        });
        builder.negativeText(getString(R.string.cancel));
        builder.onNegative((dialog, which) -> dialog.dismiss());
        builder.show();
      }
    } else {
      getActivity().finish();
    }
  }

  /**
   * Microphone access and edit rights are both checked before anything changes; a missing grant
   * leaves the recorder untouched.
   */
  public void toggleRecording() {
    if (!checkRecordPermission() || !hasEditPermission()) {
      return;
    }

    if (voiceRecorder.isRecording()) {
      stopRecording();
    } else {
      startRecording();
    }
  }

  public final void startRecording() {
    DebugLog.info(TAG, "onStartClick");
    // check time limit

    if (durationTimer.getDuration() >= 21600000L) {
      MaterialDialog.Builder builder = new DialogBuilder(getContext());
      builder.content(R.string.prompt_reach_max_duration);
      builder.positiveText(R.string.confirm);
      builder.show();
      return;
    }
    // The recognizer is started only from the idle state 4, so repeated taps while it connects do
    // not start it twice; the listener moves it on to 2.
    if (recognizeState.compareAndSet(4, 1)) {
      recognizer.start();
    }

    if (voiceRecorder.isRecording()) {
      return;
    }

    // On a first recording without a network, the editor scrolls to the end and the next text is
    // forced onto a new line.
    if (voiceRecorder.getRecordState() == RecordState.INIT && !networkAvailable) {
      scrollToBottom();
      newlineWords = 3;
    }

    // A paused recorder continues its existing file; otherwise a new recording starts at
    // audioFilePath with recorderListener.
    if (voiceRecorder.isPaused()) {
      voiceRecorder.resume();
    } else {
      voiceRecorder.start(audioFilePath, recorderListener);
    }

    binding.toolbarBinding.iconAnimation.setVisibility(View.VISIBLE);
    Glide.with(getContext()).load(Integer.valueOf(R.drawable.recording)).into(binding.toolbarBinding.iconAnimation);
  }

  /**
   * Stopping here pauses the recorder rather than ending it, so the same file can be resumed. Only
   * completeShorthand and onDestroyView stop it fully.
   */
  public final void stopRecording() {
    DebugLog.info(TAG, "onStopClick");
    voiceRecorder.pause();
    Glide.with(getContext()).load(Integer.valueOf(R.drawable.ic_sh_recording)).into(binding.toolbarBinding.iconAnimation);
    binding.toolbarBinding.iconAnimation.setVisibility(View.INVISIBLE);
  }

  public final void loadFileDuration() {
    fileDuration = getAudioDuration(audioFilePath);
  }

  /**
   * The route is resolved to its activity through LogisticsCenter so it can be launched for a
   * result with code 4100; 4099 is used by the purchase screen below.
   */
  public final void openVipUpgrade() {
    permissionRequested = true;
    Postcard postcard = RouteNavigator.navToVipOpen();
    LogisticsCenter.completion(postcard);
    Intent intent = new Intent(getActivity(), postcard.getDestination());
    intent.putExtras(postcard.getExtras());
    startActivityForResult(intent, 4100);

  }

  public final void openBuyDuration() {
    permissionRequested = true;
    Postcard postcard = RouteNavigator.navToAppInfo();
    LogisticsCenter.completion(postcard);
    Intent intent = new Intent(getActivity(), postcard.getDestination());
    intent.putExtras(postcard.getExtras());
    startActivityForResult(intent, 4099);
  }

  /**
   * Finishing ends the recording, uploads the item, removes the editor's live tail, opens the
   * playback route for this document and closes the activity. Setting permissionRequested keeps
   * onPause from running the back-press handling while leaving.
   */
  public final void completeShorthand() {
    permissionRequested = true;
    if (voiceRecorder.isActive()) {
      voiceRecorder.stop();
    }

    FsItemManager.getInstance().upload(fsItem);

    EditorBridge.runJsFunction(jsAccess, "handler.removeTail");

    ARouter.getInstance().build("/ui/shorthand/play")
        .withString("fid", docId)
        .navigation();
    getActivity().finish();
  }

  @Override
  public void refreshAfterSync() {
    FsItem item = getCurrentFsItem();
    if (item == null || FsItemManager.getInstance().isUploading(item)) {
      return;
    }
    int syncState = item.getSyncState();
    boolean isOfflineCreate = (syncState == 1);
    final boolean isRecordingOrPause = RecordStateManager.getInstance().isRecordingOrPaused();
    DebugLog.debug(TAG, "uploadFsItem isOfflineCreate: " + isOfflineCreate
        + ", isRecordingOrPause: " + isRecordingOrPause);
    if (isOfflineCreate || isRecordingOrPause) {
      DebugLog.debug(TAG, "cancel upload fsItem");
      return;
    }
    super.refreshAfterSync();
  }

  @Override
  public void refreshDocument(boolean withClear) {
    // After the document reloads, the audio path and the timer are rebuilt from the current item,
    // so both follow any new audio object.
    super.refreshDocument(withClear);
    initAudioFile();
    initDurationTimer();
  }

  @Override
  public void onKeyboardHeightChanged(int keyboardHeight) {
    super.onKeyboardHeightChanged(keyboardHeight);
    BottomType bottomType = binding.getBottomType();
    // When the keyboard closes, the bar returns to recording mode unless an annotation is being
    // written for a known gid, and the editor loses focus.
    if (keyboardHeight <= 0) {
      if (bottomType != BottomType.TYPE_ANNOTATE || annotationGid == null) {
        binding.setBottomType(BottomType.TYPE_RECORD);
      }
      EditorBridge.runJsFunction(jsAccess, "handler.blur");
    }
  }

  public boolean canDrawOverlay(Context context) {
    // Before API 23 overlay drawing needed no runtime grant, so true is returned.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      return Settings.canDrawOverlays(context);
    }
    return true;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 4097) {
      if (canDrawOverlay(getActivity())) {
        editViewModel.enabled.setValue(true);
      }
    } else if (requestCode == 4099
        || requestCode == 4100 && resultCode == Activity.RESULT_OK) {
      viewModel.fetchTotalDuration().observe(this, aLong -> {
        DebugLog.debug(TAG, "onActivityResult duration: " + aLong);
        binding.setStartTime(recordedDuration = aLong);
        settingViewModel.timestamp.setValue(recordedDuration);
      });
    }
  }


  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    DebugLog.debug(TAG, "onActivityCreated mFid: " + docId);

    // Order matters: the recorder and a dictation recognizer must exist before onViewCreated wires
    // observers that use them.
    initWakeLock();
    initVoiceRecorder();
    initIatRecognizer();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    binding = FragmentShorthandRecordBinding.inflate(inflater, container, false);
    // The same binding is stored in the base class's field so shared base code works on this
    // layout.
    return (super.binding = binding).getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    showRecognizeConfigPopup();
    initObservers();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    DebugLog.debug(TAG, "onDestroyView");
    editViewModel.visible.setValue(false);
    if (recognizer != null) {
      recognizer.release();
    }
    if (voiceRecorder.isRunning()) {
      voiceRecorder.stop();
    }
    updateRecordState(voiceRecorder.getRecordState());
    voiceRecorder.release();
    viewModel.removeFsItem(fsItem);

  }

  @Override
  public void onPause() {
    super.onPause();
    DebugLog.debug(TAG, "onPause");
    // Leaving the screen for any other reason than a flagged screen or dialog is handled as a back
    // press. The wake lock is released on every pause.
    if (!permissionRequested) {
      handleBackPress();
    }
    if (wakeLock != null) {
      wakeLock.release();
    }
  }


  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only a grant for the 4098 request made by checkRecordPermission retries the toggle.
    if (requestCode == 4098 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      toggleRecording();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    DebugLog.debug(TAG, "onResume");

    // Returning to the screen clears the flag, so the next unflagged pause is treated as leaving.
    permissionRequested = false;
    if (wakeLock != null) {
      wakeLock.acquire();
    }
  }

  /**
   * Rebuilds the recognizer for the current type and announces the switch. An active recording
   * forces a line break before the next text. With restart the new recognizer is started and the
   * loading indicator hidden; callers pass true only after stopping the old one while recording.
   */
  public final void switchRecognizer(boolean restart) {
    if (RecordStateManager.getInstance().isRecordingOrPaused()) {
      newlineWords = 3;
    }
    RecognizeType type = recognizeType;
    if (type == RecognizeType.TYPE_IAT) {
      initIatRecognizer();
      ToastUtils2.showToast(getString(R.string.prompt_switch_iat_engine));
    } else if (type == RecognizeType.TYPE_AST) {
      initAstRecognizer();
      ToastUtils2.showToast(getString(R.string.prompt_switch_ast_engine));
    }
    if (restart) {
      recognizer.start();
      editViewModel.hideLoading();
    }
  }

  public void showSetConfigResult(String config) {
    String msg = String.format(getString(R.string.prompt_set_recognize_config_result), config);
    Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
    toast.setGravity(Gravity.TOP, 0, 100);
    toast.show();
  }

  @SuppressLint("CheckResult")
  public final void applyRecognizeConfig(Pair<String, String> astConfig, Pair<String, String> defaultConfig) {
    if (astConfig != null) {
      this.astConfig = astConfig;
    }
    if (defaultConfig != null) {
      this.defaultConfig = defaultConfig;
    }

    if (recognizeType != RecognizeType.TYPE_AST) {
      return;
    }
    if (voiceRecorder.isRecording()) {
      recognizer.stop();
      recognizer = null;
      editViewModel.showLoading();
      Observable.timer(2L, TimeUnit.SECONDS)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(aLong -> {
            newlineWords = 3;
            initAstRecognizer();
            recognizer.start();
            editViewModel.hideLoading();
            String s = astConfig != null ? astConfig.first : defaultConfig != null ? defaultConfig.first : null;
            if (s == null) {
              return;
            }
            showSetConfigResult(s);
          });

    } else {
      newlineWords = 3;
      initAstRecognizer();
      String s = astConfig != null ? astConfig.first : defaultConfig != null ? defaultConfig.first : null;
      if (s == null) {
        return;
      }
      showSetConfigResult(s);
    }
  }

  /**
   * The state is saved per document in the shared manager, which handleBackPress and
   * refreshAfterSync read, as well as bound to the view.
   */
  public final void updateRecordState(RecordState recordState) {
    DebugLog.debug(TAG, "updateRecordState recordState: " + recordState);
    RecordStateManager.getInstance().saveRecordState(docId, recordState);
    binding.setRecordState(recordState);
  }

  @SuppressLint("CheckResult")
  public final void insertShorthandText(String text, long startTime) {
    if (TextUtils.isEmpty(text)) {
      return;
    }
    int lastNewlineIndex = TextFormatter.findNewlineIndex(text);
    DebugLog.debug(TAG, "insertShorthandText newlineWords: " + newlineWords + ", content: " + text);

    if (lastNewlineIndex != -1) {
      newlineWords++;
      if (newlineWords == 3) {
        // Single-character text is not split and the count stays at 3, so the next text with a
        // newline point reaches 4 and gets the prefix.
        if (text.length() > 1) {
          text = new StringBuilder(text.substring(0, lastNewlineIndex + 1))
              .append("\\n")
              .append(text.substring(lastNewlineIndex + 1)).toString();
          newlineWords = 0;
        }
      } else if (newlineWords > 3) {
        text = new StringBuilder().append("\\n").append(text).toString();
        newlineWords = 0;
      }
    } else {
      if (newlineWords >= 3) {
        text = new StringBuilder().append("\\n").append(text).toString();
        newlineWords = 0;
      }
    }
    EditorBridge.insertShorthandText(jsAccess, text, startTime);

    // The scroll waits 300 ms so the editor can lay out the inserted text first, and it only
    // happens while the toolbar is visible.
    Observable.timer(300L, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(aLong -> {
          if (toolbarVisible) {
            scrollToBottom();
          }
        });
  }
}
