/*
 * Drives voice dictation in the document editor. A tap on the speech button opens a recognition
 * connection, records microphone audio and streams it for transcription, appending each recognized
 * text into the editor; afterwards it can insert the recording as an audio block and upload it.
 * Control runs beginRecording → iatClient.start → iatListener.onOpen (starts the recorder) →
 * recordListener.onData (writes each buffer to the session file and to the client) → stopRecording
 * → recordListener.onStop (closes the session, stops the client) → iatListener.onClose →
 * handleRecordedAudio. The atomic state field is shared by all these callbacks and gates the
 * button. The document's change listener and an event-bus flag can stop an active recognition from
 * outside.
 */
package com.iflytek.docs.business.edit.toolbar.menu;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.EditViewModel;
import com.iflytek.docs.business.edit.base.BaseEditOptFragment;
import com.iflytek.docs.business.edit.toolbar.voiceinput.VoiceInputLanSelDialog;
import com.iflytek.docs.business.edit.toolbar.voiceinput.VoiceInputSettingDialog;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.model.Format;
import com.iflytek.docs.view.IatStatusButton;
import com.iflytek.docs.view.VolumeView;
import com.iflytek.libcommon.extention.LiveDataBus;
import com.iflytek.libcommon.http.exception.ApiException;
import com.iflytek.vflynote.opuslib.recorder.RecordError;
import com.iflytek.vflynote.opuslib.recorder.VoiceRecorder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Triple;

import unnamed.DurationTimer;
import unnamed.VoiceInputHost;
import unnamed.DebugLog;
import unnamed.IatClient;
import unnamed.IatSettings;
import unnamed.IntentUtils;
import unnamed.DurationFormatter;
import unnamed.DbHelper;
import unnamed.EditorBridge;
import unnamed.StoragePaths;
import unnamed.PermissionRationales;
import unnamed.FileUtils3;
import unnamed.IatClient2;
import unnamed.IatResult;
import unnamed.LanguageOptions;
import unnamed.CachePathUtils;
import unnamed.IatListener;
import unnamed.ActivityUtils;
import unnamed.IatSession;
import unnamed.RecordStateManager;
import io.realm.Realm;
import unnamed.DialogBuilder;
import unnamed.ResourceUtils;
import unnamed.ToastUtils2;

public class VoiceInputFragment extends BaseEditOptFragment<Format> implements VoiceInputHost {
    public static final String TAG = VoiceInputFragment.class.getSimpleName();
    public static final String WAKE_LOCK_TAG = TAG + ":WakeLock";

    @BindView(R.id.btn_speech_toggle)
    public IatStatusButton btnSpeechInput;
    @BindView(R.id.volume_view)
    public VolumeView volumeView;
    @BindView(R.id.tv_iat_language)
    public TextView btnLangSelect;
    @BindView(R.id.tv_record_duration)
    public TextView tvRecorderDuration;
    @BindView(R.id.ll_iat_set_menu)
    public LinearLayout llIatSetMenu;

    public IatClient iatClient;

    public VoiceRecorder recorder;

    public IatSession session;
    public File audioDir;
    /**
     * Path of temp.mp3 inside audioDir, the file the session writes recorded buffers to;
     * handleRecordedAudio later copies it or deletes it.
     */
    public String tempAudioPath;

    //语音转写状态
    // 1: 等待连接 2: 识别中 3: 等待结果 4: 空闲
    public AtomicInteger state = new AtomicInteger(4);
    public FsItem fsItem;
    public Handler handler = new Handler();

    /**
     * Set in beginRecording; formatted later into the inserted clip's display name.
     */
    public long recordStartTime = 0;
    public DurationTimer timer;

    public PowerManager.WakeLock wakeLock;

    /**
     * Tasks queued by the host through addPendingTask; they run once, after the recorded audio is
     * either discarded or inserted, and then the list is cleared.
     */
    public List<Runnable> pendingTasks = new ArrayList<>();

    @OnClick({R.id.tv_iat_language, R.id.ic_iat_setting})
    public void onUserSettingClick(View view) {
        showSettingDialog(view.getId());
    }

    public static VoiceInputFragment newInstance() {
        Bundle args = new Bundle();
        VoiceInputFragment fragment = new VoiceInputFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onViewInflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_voice_input, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EditViewModel model = getViewModelProvider(getActivity()).get(EditViewModel.class);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // createRecorder and createIatClient run before bindSpeechButton lets taps through,
        // because toggleSpeechInput needs both. observeFsItem runs after setupFsItemListeners and
        // removes all change listeners on the item first, so its own listener replaces the one
        // added there.
        createWakeLock();
        setupFsItemListeners();
        observeFsItem();
        createTimer();
        createRecorder();
        createIatClient();
        restoreLanguage();
        applyPunctuationSetting();
        applyVadSetting();
        bindSpeechButton();
    }

    public final void createIatClient() {
        iatClient = new IatClient();
        iatClient.setListener(iatListener);
    }

    public final void setupFsItemListeners() {
        LiveDataBus.get("event_stop_voice_input").observe(getViewLifecycleOwner(), o -> {
            // A true event stops only an active recognition (state 2); the connecting and waiting
            // states are left alone.
            if ((boolean) o) {
                if (state.get() == 2) {
                    DebugLog.info(TAG, "observe tool bar changed,stop recognizer!");
                    stopRecording();
                }
            }
        });
        // With an empty document id no Realm listener is installed, so a loss of edit permission
        // is not watched in that case.
        if (!TextUtils.isEmpty(docId)) {
            Realm realm = getRealm();
            fsItem = getFsManager().findFsItem(realm, docId);
            fsItem.addChangeListener(realmFsItem -> {
                if (!hasEditPermission() && state.get() == 2) {
                    DebugLog.info(TAG, "fsItem no edit permission,stop recognizer ");
                    stopRecording();
                }
            });
        }
    }

    public final void createTimer() {
        timer = new DurationTimer();
        timer.setListener(duration -> getActivity().runOnUiThread(() -> {
            // 1000 * 60 * 60 * 12 = 43,200,000 ms, which is 12 hours. Reaching it stops recording,
            // and the label is still updated with that final duration.
            if (duration >= 1000 * 60 * 60 * 12) {
                DebugLog.info(TAG, getResources().getText(R.string.tip_iat_duration_overflow).toString());
                stopRecording();
            }
            tvRecorderDuration.setText(DurationFormatter.formatDuration(duration));
        }));
    }

    public final void observeFsItem() {
        if (!TextUtils.isEmpty(docId)) {
            Realm realm = getRealm();
            if (fsItem != null) {
                fsItem.removeAllChangeListeners();
            }
            fsItem = DbHelper.getInstance().findFsItem(realm, docId);
            fsItem.addChangeListener((realmFsItem, changeSet) -> {
                // If the watched record is deleted, the method calls itself to look the item up
                // again and attach a listener to the new object.
                if (changeSet.isDeleted()) {
                    observeFsItem();
                } else if (!hasEditPermission() && state.get() == 2) {
                    DebugLog.info(TAG, "fsItem no edit permission,stop recognizer ");
                    stopRecording();
                }
            });
        }
    }

    public final void bindSpeechButton() {
        btnSpeechInput.setOnClickListener(v -> {
            toggleSpeechInput();
        });
    }

    public final void createRecorder() {
        // The 16000 pairs with the len / 16 / 2 duration math in onData, which counts 16 samples
        // per millisecond.
        recorder = new VoiceRecorder(16000, 40);
    }

    public final void createWakeLock() {
        PowerManager powerManager = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            // FULL_WAKE_LOCK keeps the screen on. It is acquired in onResume and released in
            // onPause; when no PowerManager is available, wakeLock stays null and both calls are
            // skipped.
            wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, WAKE_LOCK_TAG);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any recording ends whenever the fragment pauses; the usual stop chain then runs through
        // the recorder and client callbacks.
        stopRecording();
        if (wakeLock != null) {
            wakeLock.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (wakeLock != null) {
            wakeLock.acquire();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (fsItem != null) {
            fsItem.removeAllChangeListeners();
        }
        // Drops everything still posted on the handler and frees the recognition client.
        handler.removeCallbacksAndMessages(null);
        iatClient.release();
    }

    public final boolean checkRecordPermission() {
        if (PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO)) {
            return true;
        } else {
            // Returns false right away while the request is pending. On a grant, the callback
            // re-enters toggleSpeechInput, so the start continues without another tap. A plain
            // denial does nothing, and a permanent denial offers a dialog leading to the app
            // settings page.
            PermissionUtils.permission(Manifest.permission.RECORD_AUDIO)
                    .explain(PermissionRationales.createExplainRequester())
                    //收到onDenied或onGranted其中一个回调后，根据回调中的参数处理相关逻辑
                    .callback((isAllGranted, granted, deniedForever, denied) -> {
                        //是否有授权被永久拒绝，如果有，则需要跳转到系统设置页面
                        boolean isDeniedForever = deniedForever.size() != 0;
                        if (isAllGranted) {
                            toggleSpeechInput();
                        } else {
                            if (isDeniedForever) {
                                DialogBuilder builder = new DialogBuilder(getContext());
                                builder.content(R.string.tip_no_audio_permission);
                                builder.negativeText(R.string.cancel);
                                builder.positiveText(R.string.to_open);
                                builder.onPositive((dialog, which) -> startActivity(IntentUtils.getAppSettingsIntent(getContext().getPackageName(), true)));
                                builder.show();
                            }
                        }
                    })
                    .request();
            return false;
        }
    }

    public final void startRecorder() {
        // Each recording gets a new session writing to the temp file made in beginRecording. A
        // nonzero recorder code only shows a toast, and onOpen still moves state to 2.
        session = new IatSession(tempAudioPath);
        int errCode = recorder.start(recordListener);
        if (errCode != 0) {
            ToastUtils2.show("启动录音失败");
        }
    }

    @Override
    public void onContentChanged(Format format) {

    }

    /**
     * 创建临时的语音转写文件
     */
    public final void createTempFile() {
        // A fresh UUID directory per recording keeps clips apart, and its name later becomes part
        // of the upload object key.
        String filename = UUID.randomUUID().toString();
        audioDir = new File(StoragePaths.getUserSubDir(docId, "audio"), filename);
        audioDir.mkdirs();
        File file = new File(audioDir, "temp.mp3");
        tempAudioPath = file.getAbsolutePath();
    }

    //IatClient监听回调
    public IatListener<IatResult> iatListener = new IatListener<IatResult>() {
        // Set after onError has already run onClose itself, so a later close from the client is
        // skipped; onStart and onOpen clear it for the next session.
        private boolean ignoreClose = false;

        @Override
        public void onOpen() {
            DebugLog.info(TAG, "WS onOpen");
            startRecorder();
            state.set(2);
            btnSpeechInput.showRecordState();
            ignoreClose = false;
        }

        @Override
        public void onError(ApiException errInfo) {
            DebugLog.errorWithThrowable(TAG, "WS onError", errInfo);
            //报错
            String message = "语音输入异常（" + errInfo.getCode() + "）";
            // Codes 20003 and 20005 get the network-specific message. Other errors use the server
            // message when one is present, and otherwise the generic text, always followed by the
            // code.
            if (20003 == errInfo.getCode() || 20005 == errInfo.getCode()) {
                message = "网络异常，请检查网络连接（" + errInfo.getCode() + "）";
            } else if (!TextUtils.isEmpty(errInfo.getMessage())) {
                message = errInfo.getMessage() + "（" + errInfo.getCode() + "）";
            }
            ToastUtils2.show(message);
            stopRecording();
            state.set(4);
            onClose();
            ignoreClose = true;
        }

        @Override
        public void onResult(IatResult result) {
            // Only results with code 0 and a data status of 0, 1 or 2 have their text appended to
            // the editor; anything else is dropped without notice.
            if (result.code == 0) {
                if (result.data != null
                        && (result.data.status == 0
                        || result.data.status == 1
                        || result.data.status == 2)) {
                    if (result.data.startTime > 0) {
                        DebugLog.info(TAG, "sessionBg:" + result.data.startTime + "  sessionEd:" + result.data.endTime);
                    }

                    EditorBridge.appendText(jsAccess, result.data.text);
                }
            }
        }

        @Override
        public void onStart() {
            ignoreClose = false;
        }

        @Override
        public void onClose() {
            // Every normal end of a session lands here. It returns the UI to idle and hands the
            // recording to handleRecordedAudio.
            if (ignoreClose) {
                return;
            }
            DebugLog.info(TAG, "WS onClose");
            volumeView.hide();
            state.set(4);
            btnSpeechInput.showIdleState();
            llIatSetMenu.setVisibility(View.VISIBLE);
            handleRecordedAudio();
        }
    };

    public final void handleRecordedAudio() {
        File audioFile = new File(tempAudioPath);
        // The temp audio is discarded when inserting is turned off, nothing was recorded, edit
        // permission is gone, or the activity is no longer alive. Pending tasks still run on that
        // path.
        if (!IatSettings.isInsertAudioEnabled()
                || audioFile.length() <= 0
                || !hasEditPermission()
                || !ActivityUtils.isAlive(getActivity())) {
            DebugLog.info(TAG, "delete temp file");
            audioFile.delete();
            audioDir.delete();
            runPendingTasks();
            return;
        }

        DebugLog.info(TAG, "insertAudio");
        // Runs on the UI thread because it may show a dialog and calls into the editor.
        getActivity().runOnUiThread(() -> {
            if (IatSettings.shouldShowInsertAudioHint()) {
                DialogBuilder builder = new DialogBuilder(getContext());
                builder.content(R.string.hint_iat_inset_audio);
                builder.positiveText(R.string.go_to_set);
                builder.onPositive((dialog, which) -> {
                    showSettingDialog(R.id.ic_iat_setting);
                });
                builder.negativeText(R.string.cancel);
                builder.show();
            }
            String audioDirName = audioDir.getName();
            String audioFileName = audioDirName + ".mp3";
            // The display name is the start time as a 14-digit yyyyMMddHHmmss value plus .mp3. The
            // object key joins "audio" with <uuid>.mp3, taken from the directory name, so the two
            // names differ.
            String recordStartTimeStr = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(recordStartTime));
            String audioInsertName = recordStartTimeStr + ".mp3";

            File destAudio = new File(audioDir, audioInsertName);
            FileUtils3.copyFile(tempAudioPath, destAudio.getAbsolutePath());

            DebugLog.info(TAG, "audio file size:" + destAudio.length());
            String fileSize = destAudio.length() + "";
            String objectKey = CachePathUtils.joinPath("audio", audioFileName);

            // 插入音频模块
            EditorBridge.insertAudio(jsAccess, objectKey, audioInsertName, fileSize, "center");

            // Pending tasks run after the audio block is inserted and before the upload starts.
            runPendingTasks();

            uploadAudioFile(docId, objectKey, audioInsertName, destAudio.getAbsolutePath(), fileSize);
        });
    }

    public final void runPendingTasks() {
        // Tasks run in the order they were added, and the list is emptied afterwards, so each task
        // runs once.
        for (Runnable runnable : pendingTasks) {
            runnable.run();
        }
        pendingTasks.clear();
    }

    @Override
    public void addPendingTask(Runnable runnable) {
        pendingTasks.add(runnable);
    }

    public void showSettingDialog(int viewId) {
        // Stops any active recording before either dialog is shown.
        stopRecording();

        BottomSheetDialogFragment dialogFragment = null;
        FragmentManager childFragmentManager = null;
        String tag = "";

        switch (viewId) {
            case R.id.ic_iat_setting:
                dialogFragment = new VoiceInputSettingDialog();
                childFragmentManager = getChildFragmentManager();
                tag = "voice_input_set";
                break;

            case R.id.tv_iat_language:
                VoiceInputLanSelDialog selDialog = new VoiceInputLanSelDialog();
                // The triple's second value is passed as the language setting, and its third is
                // shown as the label.
                selDialog.setOnLanSelectedListener((type) -> {
                    IatClient2.setLanguage(type.getSecond());
                    btnLangSelect.setText(type.getThird());
                });
                dialogFragment = selDialog;
                childFragmentManager = getChildFragmentManager();
                tag = "voice_iat_sel_lang";
                break;

            default:
                // Any other view id opens nothing, though recording has already been stopped.
                return;
        }

        dialogFragment.show(childFragmentManager, tag);
    }

    @Override
    public boolean isRecognizing() {
        // True in the connecting, recognizing and waiting states, not only while audio is flowing.
        return state.get() != 4;
    }

    //语音输入 结束
    // 停止识别

    @Override
    public void stopIat() {
        stopRecording();
    }

    //录音回调
    public VoiceRecorder.RecordListener recordListener = new VoiceRecorder.RecordListener() {
        @Override
        public void onStop() {
            // Resets volume and the duration label, then closes the session file before stopping
            // the client, so the file is complete by the time onClose handles it.
            volumeView.setVolume(0);
            DebugLog.info(TAG, "onRecordStop|");
            getActivity().runOnUiThread(() -> {
                tvRecorderDuration.setText(getResources().getString(R.string.company_name));
                tvRecorderDuration.setTextColor(getResources().getColor(R.color.font_color_grey));
            });
            session.close();
            iatClient.stop();
        }

        @Override
        public void onError(RecordError error) {
            DebugLog.errorWithThrowable(TAG, "onRecordError|", error);
            // A recorder failure only stops the client; the UI reset then comes from
            // iatListener.onClose.
            iatClient.stop();
        }

        @Override
        public void onPause(boolean pause) {
            DebugLog.info(TAG, "onRecordPause|" + pause);
        }

        @Override
        public void onData(byte[] buffer, int off, int len, int currentValue) {
            // Converts bytes to milliseconds at 16 samples per ms and two bytes per sample; for
            // example, a 1280-byte buffer adds 1280 / 16 / 2 = 40 ms.
            timer.addDuration(len / 16 / 2);
            try {
                // A failure writing or sending one buffer is printed and skipped, and recording
                // continues with the next buffer.
                session.write(buffer, len);
                iatClient.sendAudio(buffer, off, len);
                volumeView.setVolume(currentValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onStart() {
            DebugLog.info(TAG, "onRecordStart|");
            timer.start();
            getActivity().runOnUiThread(() -> {
                tvRecorderDuration.setText("00:00:00");
                tvRecorderDuration.setTextColor(getResources().getColor(R.color.font_color_semi));
            });
        }
    };

    public final void applyVadSetting() {
        boolean vadEnabled = IatSettings.isVadEnabled();
        IatClient2.setVadEnabled(vadEnabled);
    }

    public final void applyPunctuationSetting() {
        boolean punctEnabled = IatSettings.isPunctuationEnabled();
        IatClient2.setPunctuationEnabled(punctEnabled);
    }

    public final void restoreLanguage() {
        String language = IatSettings.getLanguage();
        IatClient2.setLanguage(language);
        // Finds the first option whose second value matches the saved language and shows its third
        // value; if none matches, the label keeps its layout text.
        for (Triple<String, String, String> item : LanguageOptions.languages) {
            if (TextUtils.equals(item.getSecond(), language)) {
                btnLangSelect.setText(item.getThird());
                break;
            }
        }
    }

    public void toggleSpeechInput() {
        // Permission checks apply only when starting from idle, so a stop tap is never blocked by
        // them.
        if (state.get() == 4) {
            if (!checkRecordPermission() || !hasEditPermission()) {
                return;
            }
        }

        if (RecordStateManager.getInstance().isRecording()) {
            ToastUtils2.show(ResourceUtils.getString(R.string.toast_is_recording));
            return;
        }

        // Only two transitions are taken: 2→3 stops and 4→1 starts. A tap in state 1 or 3 returns
        // without changing anything.
        if (state.compareAndSet(2, 3)) {
            stopRecording();
        } else if (state.compareAndSet(4, 1)) {
            beginRecording();
        } else {
            return;
        }

        // Shows the waiting look until onOpen or onClose sets the next state.
        btnSpeechInput.showWaitingState();
    }

    public final void beginRecording() {
        createTempFile();
        volumeView.show();
        // The recorder itself starts only when the connection opens, in iatListener.onOpen;
        // recordStartTime is taken here, before audio flows.
        iatClient.start();
        recordStartTime = System.currentTimeMillis();
        llIatSetMenu.setVisibility(View.GONE);
    }

    public final void stopRecording() {
        // Only the recorder is stopped here. The client stop and the return to state 4 follow
        // through recordListener.onStop and iatListener.onClose. Called from many places,
        // including when nothing is recording.
        volumeView.setIdleMode();
        recorder.stopRecord();
        llIatSetMenu.setVisibility(View.VISIBLE);
    }
}
