/*
 * Drives the shorthand playback screen. It binds the layout, loads the note's audio, and keeps a
 * player, a seek bar and the web editor in step. After an item arrives, loadAudio builds the local
 * file path and asks the view model for the audio's status. initPlayer then sets the duration and
 * control state, and builds a player when the file is on disk and the state allows it; that
 * player's progress callback highlights and scrolls the editor. togglePlayback moves the shared
 * control state through download, downloading, play and pause, and the record, export and
 * audio-change paths read or change that same state. Editor events arrive as action strings in
 * onJsEvent, and commands go back through EditorBridge using the shared jsAccess.
 */
package com.iflytek.docs.business.edit.shorthand;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.download.DownLoadViewModel;
import com.iflytek.docs.business.edit.note.BottomType;
import com.iflytek.docs.business.edit.shorthand.dialog.PlayMoreDialog;
import com.iflytek.docs.business.edit.shorthand.dialog.PlaybackSpeedDialog;
import com.iflytek.docs.business.edit.shorthand.dialog.ShorthandEditMoreDialog;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.common.db.tables.ShorthandAudio;
import com.iflytek.docs.databinding.FragmentShorthandPlayBinding;
import com.iflytek.docs.databinding.LayoutAudioChangeBinding;
import com.iflytek.docs.model.Editor;
import com.just.agentweb.JsAccessEntrace;
import com.sun.easysnackbar.EasySnackBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.List;

import unnamed.AnnotationUtils;
import unnamed.AudioExporter;
import com.blankj.utilcode.util.ColorUtils;
import unnamed.DebugLog;
import unnamed.DeviceUtil;
import unnamed.DownloadStateManager;
import unnamed.DurationFormatter;
import unnamed.EditorBridge;
import unnamed.FileUtils2;
import unnamed.FsItemManager;
import unnamed.JsonListUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.MediaPlayerController;
import io.reactivex.Observable;
import unnamed.PermissionChecker;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import unnamed.RecordStateManager;
import unnamed.ResourceUtils;
import unnamed.RouteNavigator;
import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.ObservableOnSubscribe;
import unnamed.ScreenUtils;
import unnamed.StoragePaths;
import com.google.android.exoplayer2.ui.TimeBar;

/**
 * 速记预览页面
 */
public class ShorthandPlayFragment extends BaseShorthandFragment {

    /**
     * Log tag for the debug messages in the player, scrub and upload-progress callbacks.
     */
    public static final String TAG = ShorthandPlayFragment.class.getSimpleName();

    /**
     * Local path of the current audio, built from docId and the audio object id in loadAudio;
     * playback, export and initPlayer all test whether this file exists.
     */
    public String audioFilePath;
    public String audioObjectId;
    /**
     * Duration shown on the seek bar, in the same units as player positions, taken either from the
     * stored audio record or from the file in initPlayer; showWaitForUploadToast compares sentence
     * times against it.
     */
    public long audioDuration;
    /**
     * Last position reported by the player or set by a scrub; showWaitForUploadToast uses it to
     * skip a seek when the clicked sentence is already playing.
     */
    public long playbackPosition;
    /**
     * Null until initPlayer builds one; it is released and set to null at playback end and before
     * a reload after download, while onDestroyView only releases it.
     */
    public MediaPlayerController player;
    /**
     * The audio-change prompt, kept so a second change event does not open another prompt and so
     * starting a download can dismiss it.
     */
    public EasySnackBar snackBar;
    /**
     * Last editor bottom offset used for auto-scroll; an unchanged value skips the scroll work.
     */
    public float scrollProgress;

    /**
     * Typed binding for this screen; onCreateView also assigns it to the base class field so
     * shared base code works on the same views.
     */
    public FragmentShorthandPlayBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentShorthandPlayBinding.inflate(inflater, container, false);
        // Hands the same binding to the base class, which declares its own binding field.
        super.binding = binding;

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Frees the player tied to this view when the view is torn down.
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Initial state is the 1X speed label, the play icon and the playback bottom bar;
        // showPlaybackSpeedDialog later parses this label format, a number followed by one
        // character.
        binding.setSpeed("1X");
        binding.setControlStatus(ControlStatus.PLAY);
        binding.setBottomType(BottomType.TYPE_PLAY);
        binding.setClickListener(onControlClickListener);
        binding.annotationView.setLifecycle(getLifecycle());
        binding.annotationView.setOnAnnotateListener(annotationInputListener);
        binding.layoutReplace.findInput.addTextChangedListener(textWatcher);

        editViewModel.showLoading();

        // 监听音频上传进度
        FsItemManager.getInstance().getUploadProgress().observe(getViewLifecycleOwner(), progress -> {
            DebugLog.debug(TAG, "uploadProgress: " + progress);
            binding.setUploadProgress(progress);
        });
    }

    @Override
    public void onItemLoaded(FsItem fsItem) {
        super.onItemLoaded(fsItem);

        // A null item leaves nothing to load, so the audio step is skipped.
        if (fsItem == null) {
            return;
        }

        // Starts the audio chain: path, status query, then initPlayer.
        loadAudio(fsItem.getAudioObjectId());
    }

    @Override
    public void refreshDocument(boolean networkAvailable) {
        super.refreshDocument(networkAvailable);

        // fsItem is dereferenced without a check here, so the base refresh must have set it.
        audioObjectId = fsItem.getAudioObjectId();

        if (TextUtils.isEmpty(audioObjectId)) { // 当前速记还无音频
            // With no audio id, the item info is fetched again and the item re-read; a non-zero
            // response code leaves the audio unloaded.
            fsOptViewModel.fetchItemInfo(docId).observe(getViewLifecycleOwner(), responseDto -> {
                if (responseDto.getCode() == 0) {
                    fsItem = getCurrentFsItem();
                    audioObjectId = fsItem.getAudioObjectId();

                    loadAudio(audioObjectId);
                }
            });
        } else {
            loadAudio(audioObjectId);
        }
    }

    @Override
    public void onKeyboardHeightChanged(int height) {
        super.onKeyboardHeightChanged(height);

        BottomType type = binding.getBottomType();

        // A height of zero or less means the keyboard closed. Search state is cleared, and the bar
        // returns to playback unless an annotation is still open, meaning annotation mode with a
        // non-null annotationGid.
        if (height <= 0) { // 软键盘隐藏
            if (type == BottomType.TYPE_REPLACE) {
                clearSearch();
            }

            if (type != BottomType.TYPE_ANNOTATE || annotationGid == null) {
                binding.setBottomType(BottomType.TYPE_PLAY);
            }

            // Tells the editor to drop focus so editing ends along with the keyboard.
            EditorBridge.runJsFunction(jsAccess, "handler.blur");
        }
    }

    @Override
    public void setEditable(boolean isReadOnly) {
        // A true argument opens the no-permission screen; false pops the current destination with
        // navigateUp.
        if (isReadOnly) {
            NavHostFragment.findNavController(this)
                .navigate(R.id.action_shorthandPlayFragment2_to_nonePermissionFragment4);
        } else {
            NavHostFragment.findNavController(this).navigateUp();
        }
    }

    @Override
    public void setBottomMargin(int offset) {
        super.setBottomMargin(offset);
        // Any positive offset hides the bottom bar; zero or negative shows it.
        binding.bottomBar.setVisibility(offset > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onJsEvent(String action, String params) {
        super.onJsEvent(action, params);

        // Dispatches editor events by action name after the base class has seen them; unknown
        // names are ignored.
        switch (action) {
            case "iflynote-editor-shorthand-text-clicked": // 速记文字点击
                // A sentence click carries its start and end times, which showWaitForUploadToast
                // uses to seek or warn.
                showWaitForUploadToast(params);
                break;
            case "iflynote-editor-focus": // 文档获得焦点，即开始编辑
                BottomType type = binding.getBottomType();

                // Switches to the edit bar only once. Leaving annotation mode passes the
                // annotation view to onAnnotationViewReady; leaving search clears editor
                // highlights and both inputs.
                if (type != BottomType.TYPE_EDIT) {
                    binding.setBottomType(BottomType.TYPE_EDIT);

                    if (type == BottomType.TYPE_ANNOTATE) {
                        onAnnotationViewReady(binding.annotationView);
                    } else if (type == BottomType.TYPE_REPLACE) { // 重置查找相关组件
                        EditorBridge.runJsFunction(jsAccess, "handler.searchClear");
                        binding.layoutReplace.findInput.setText("");
                        binding.layoutReplace.replaceInput.setText("");
                    }
                }

                break;
            case "iflynote-editor-userlist":
                // The online editor list is parsed from JSON and shared with both the avatar group
                // and the edit view model.
                List<Editor> editors = JSON.parseArray(params, Editor.class);
                binding.layoutToolbar.avatarGroup.setEditors(editors);

                editViewModel.setEditors(editors);

                break;
            case "iflynote-sync-state":
                // Only the payload's state field reaches the avatar group.
                String state = JsonListUtils.getString(params, "state");
                binding.layoutToolbar.avatarGroup.setStatus(state);

                break;
            case "iflynote-audio-change": // 音频变化事件
                showAudioChangeSnackBar(params);

                break;
            case "iflydocs-editor-cache-update":
                // Only a true needCacheStatus sets the offline_success status; false leaves the
                // status unchanged.
                if (JsonListUtils.getBoolean(params, "needCacheStatus")) {
                    binding.layoutToolbar.avatarGroup.setStatus("offline_success");
                }

                break;
            default:
                break;
        }
    }

    /**
     * 点击事件监听器对象
     */
    public View.OnClickListener onControlClickListener = view -> {
        // The base toolbar handler runs for every click before the ids specific to this screen are
        // matched.
        onToolbarClick(view);

        switch (view.getId()) {
            case R.id.iv_add_annotation: // 点击添加批注
                binding.annotationView.requestInputFocus();

                break;
            case R.id.iv_play_more: // “更多”菜单点击事件
                showPlayMoreDialog();

                break;
            case R.id.iv_more: // 更多菜单点击事件
                showMoreMenu();

                break;
            case R.id.tv_cancel: // 取消
                clearSearch();

                break;
            case R.id.tv_replace: // 替换
                String replaceStr = binding.layoutReplace.replaceInput.getText().toString();
                // Passes false for a single replacement of the current match; the replace-all case
                // below passes true.
                EditorBridge.replaceText(jsAccess, false, replaceStr);

                break;
            case R.id.tv_replace_all: // 全部替换
                String replaceAllStr = binding.layoutReplace.replaceInput.getText().toString();
                EditorBridge.replaceText(jsAccess, true, replaceAllStr);

                break;
            case R.id.iv_last: // 上一个搜索结果
                EditorBridge.runJsFunction(jsAccess, "handler.searchPrev");

                break;
            case R.id.iv_next: // 点击 下一个搜索结果
                EditorBridge.runJsFunction(jsAccess, "handler.searchNext");

                break;
            case R.id.tv_playback_speed: // 点击播放倍速，弹出对话框
                showPlaybackSpeedDialog();

                break;
            case R.id.iv_play_control: // 播放按钮控制
            case R.id.tv_toolbar_play_control:
                // The large play button and the toolbar play text share one toggle.
                togglePlayback();

                break;
            case R.id.iv_create_annotation: // 创建批注
                observeAnnotationInput(binding.annotationView);

                break;
            case R.id.iv_invite_collaborator: // 邀请协作者
                ARouter.getInstance().build("/ui/collaboration").withString("fid", docId).navigation();

                break;
            case R.id.avatars_group: // 查看在线协作者
                NavHostFragment.findNavController(ShorthandPlayFragment.this)
                    .navigate(R.id.action_shorthandPlayFragment2_to_teammateFragment2);

                break;
            case R.id.iv_back:
                // Back closes the whole hosting activity rather than popping navigation.
                getActivity().finish();

                break;
            default:
                break;
        }
    };

    /**
     * 文本编辑框内容变化的监听对象
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // hasKeyword is true only for non-empty text, and every change, empty text included,
            // is sent to the editor as a new search.
            binding.setHasKeyword(!TextUtils.isEmpty(editable));

            EditorBridge.search(jsAccess, editable.toString());
        }
    };

    /**
     * 展示 “更多” 按钮菜单
     */
    public final void showMoreMenu() {
        // Whether any valid annotation exists is decided before the dialog is built and passed
        // into it.
        boolean noneAnnotations = AnnotationUtils.isValidAnnotationGidsEmpty();
        ShorthandEditMoreDialog dialog = ShorthandEditMoreDialog.newInstance(docId, noneAnnotations);

        dialog.setItemClickListener((dialog1, v) -> {
            // Dismisses the dialog first, lets the base class handle the item, then checks the tag
            // for the two items handled here.
            dialog1.dismiss();

            onMoreItemClick(v);

            String tag = (String) v.getTag();

            if (getString(R.string.more_title_find_replace).equals(tag)) { // 查找替换
                binding.setBottomType(BottomType.TYPE_REPLACE);
                // Search mode is marked read-only when the item's permissions deny editing.
                binding.setReadOnly(!fsItem.getPermissions().isEdit());
            } else if (getString(R.string.more_title_history).equals(tag)) {
                // The history screen receives the document id under the key fid.
                Bundle params = new Bundle();
                params.putString("fid", docId);

                NavHostFragment.findNavController(ShorthandPlayFragment.this)
                    .navigate(R.id.action_shorthandPlayFragment2_to_historyFragment3, params);
            }
        });

        dialog.show(getChildFragmentManager(), "shorthand_more");
    }


    /**
     * 弹出播放倍速对话框
     */
    public final void showPlaybackSpeedDialog() {
        PlaybackSpeedDialog
            .newInstance(binding.getSpeed())
            .showForResult(getChildFragmentManager(), "speed_dialog")
            .observe(this, currentPlaybackSpeed -> {
                binding.setSpeed(currentPlaybackSpeed);

                // Drops the label's last character and parses the rest; for example, 1.5X becomes
                // speed 1.5 with pitch 1.
                float speed = Float.valueOf(currentPlaybackSpeed.substring(0, currentPlaybackSpeed.length() - 1));
                PlaybackParameters parameters = new PlaybackParameters(speed, 1f);

                // Without a player, only the label changes.
                if (player != null) {
                    player.setPlaybackParameters(parameters);
                }
            });
    }

    /**
     * 显示播放界面“更多”菜单
     */
    public final void showPlayMoreDialog() {
        PlayMoreDialog
            .newInstance(docId)
            .showForResult(getChildFragmentManager(), "play_more")
            .observe(this, resId -> {
                // The result is the clicked item's view id; ids not listed here do nothing.
                switch (resId) {
                    case R.id.tv_recording: // 录音
                        startRecording();
                        break;
                    case R.id.tv_download_audio: // 下载音频
                        exportAudio();
                        break;
                    case R.id.tv_convert_text: // 转文字
                        RouteNavigator.navToCopyFolderTree(docId, 4097).navigation();
                        break;
                }
            });
    }

    /**
     * 加载音频文件
     *
     * @param audioObjectId 音频文件对象 id
     */

    public final void loadAudio(String audioObjectId) {
        // A null or empty id means the note has no audio yet, so nothing loads and the controls
        // keep their state.
        if (TextUtils.isEmpty(audioObjectId)) {
            return;
        }

        // The path depends on both docId and the audio id, so a new audio id gives a new file.
        audioFilePath = StoragePaths.getAudioPath(docId, audioObjectId);

        // The boolean picks DOWNLOAD for true and PLAY for false before initPlayer(true) runs;
        // initPlayer builds a player only when the state is neither DOWNLOAD nor DOWNLOADING.
        viewModel.queryAudioLockStatus(docId, audioObjectId, audioFilePath).observe(getViewLifecycleOwner(), isDownloaded -> {
            binding.setControlStatus(isDownloaded ? ControlStatus.DOWNLOAD : ControlStatus.PLAY);

            initPlayer(true);
        });
    }

    /**
     * 初始化播放器，并展示音频时长
     *
     * @param showLayout 为 true 时优先使用速记记录中的音频时长
     */
    @SuppressLint("CheckResult")
    public final void initPlayer(boolean showLayout) {
        // Controls are enabled only when the file is already on disk.
        boolean isDownloaded = FileUtils2.isFileExists(audioFilePath);
        setControlsEnabled(isDownloaded);

        long duration;

        // The stored record's duration is used when the file is missing, on a first load, or while
        // recording, provided a record exists and its sync state is not 2; otherwise the file is
        // measured.
        if (!isDownloaded || showLayout || RecordStateManager.getInstance().isRecording()) {
            ShorthandAudio audio = viewModel.findShorthandAudio(docId);
            if (audio != null && audio.getSyncState() != 2) {
                duration = audio.getAudioTime();
            } else {
                duration = getAudioDuration(audioFilePath);
            }
        } else {
            duration = getAudioDuration(audioFilePath); // 使用代码自动计算
        }

        audioDuration = duration;

        // 重置进度
        binding.layoutPlayer.tvCurrentTime.setText(DurationFormatter.format(0L));
        binding.layoutPlayer.timeBar.setPosition(0L);

        // Adds 500 before formatting, the same offset the progress label applies; the bar itself
        // gets the raw value.
        binding.layoutPlayer.tvDuration.setText(DurationFormatter.format(duration + 500L));
        binding.layoutPlayer.timeBar.setDuration(duration);

        // 没有下载或正在下载就返回
        ControlStatus status = binding.getControlStatus();
        // Duration and the enabled state are already shown at this point, so a missing or pending
        // download still shows the length.
        if (!isDownloaded || status == ControlStatus.DOWNLOAD || status == ControlStatus.DOWNLOADING) {
            return;
        }

        // Releases any earlier player so the reload does not leave the previous one alive.
        if (player != null) {
            player.release();
            player = null;
        }
        player = new MediaPlayerController(audioFilePath);
        binding.layoutPlayer.timeBar.addListener(scrubListener);
        // Each progress tick stores the position, highlights the matching text, moves the bar and
        // label, then asks the editor for the bounds of the text at that position so it can
        // auto-scroll.
        player.setProgressUpdateListener((position, bufferedPosition) -> {
            playbackPosition = position;
            EditorBridge.highlight(jsAccess, position);

            binding.layoutPlayer.timeBar.setPosition(position);
            binding.layoutPlayer.tvCurrentTime.setText(DurationFormatter.format(position + 500L));

            // Wraps the JS callback in an Observable so its answer is handled on the main thread;
            // it emits once and completes unless it is already disposed.
            Observable.create((ObservableOnSubscribe<String>) emitter -> {
                EditorBridge.getTimeBounds(jsAccess, position, bounds -> {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(bounds);
                        emitter.onComplete();
                    }
                });
            })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(timeBounds -> {
                    // Missing bounds arrive as null or the literal string null, and both are
                    // ignored.
                    if (timeBounds == null || "null".equals(timeBounds)) {
                        return;
                    }

                    Float bottom = JsonListUtils.getFloat(timeBounds, "bottom");
                    // The same bottom as last time means the sentence has not changed, so no
                    // scroll is needed.
                    if (scrollProgress == bottom) {
                        return;
                    }

                    // Recorded even when the toolbar is hidden, so a later tick with the same
                    // sentence does not scroll.
                    scrollProgress = bottom; // 记录偏移量

                    if (!toolbarVisible) {
                        return;
                    }

                    // Bottom is multiplied by the screen density and the view height subtracted;
                    // for example, bottom 800 at density 2.75 is 2200, and with an 1800 tall view
                    // the page scrolls to 400. Non-positive offsets leave the scroll alone.
                    int offset = (int) (bottom * ScreenUtils.getDensity() - webView.getHeight());
                    if (offset > 0) {
                        webView.scrollTo(0, offset);
                    }
                });
        });

        player.setEventListener(new Player.EventListener() {

            // 播放状态变化时切换播放按钮的图标
            @Override
            public void onPlayerStateChanged(boolean state, int playbackState) {
                DebugLog.debug(TAG, "onPlayerStateChanged playWhenReady: " + state + ", playbackState: " + playbackState);

                // Player state 4 is ExoPlayer's STATE_ENDED, so the editor highlight is cancelled.
                if (playbackState == 4) { // 切换到初始状态
                    EditorBridge.runJsFunction(jsAccess, "handler.cancelHighlight");
                }

                // State 3 is STATE_READY. Only ready with play-when-ready set shows the pause
                // icon; buffering, ended or paused show play.
                boolean isPlaying = state && playbackState == 3;
                binding.setControlStatus(isPlaying ? ControlStatus.PAUSE : ControlStatus.PLAY);

                // At the end, the player is dropped and initPlayer(false) builds a fresh one from
                // position zero, measuring the file when it is on disk and no recording runs.
                if (playbackState == 4) {
                    // 释放资源
                    player.release();
                    player = null;

                    initPlayer(false);
                }
            }
        });
    }

    public final void showAudioChangeSnackBar(String params) {
        // data.eid names the device that changed the audio; a change made on this device is
        // ignored.
        String eid = JSON.parseObject(params).getJSONObject("data").getString("eid");

        // 忽略本机修改的音频
        if (TextUtils.equals(eid, DeviceUtil.getDeviceId())) {
            return;
        }

        viewModel.queryAudioLockStatus(docId, audioObjectId, audioFilePath);

        LayoutAudioChangeBinding toastBinding =
            LayoutAudioChangeBinding.inflate(LayoutInflater.from(getActivity()), binding.layoutContainer, false);
        // Only one prompt at a time; an open prompt is left as it is.
        if (snackBar != null && snackBar.isShown()) {
            return;
        }

        snackBar = EasySnackBar.make(binding.layoutContainer, toastBinding.getRoot(), -2, true);

        // 更新音频
        toastBinding.updateButton.setOnClickListener(view -> {
            // The update button pauses playback, forces the DOWNLOAD state and reuses
            // togglePlayback, which downloads and rebuilds the player on success.
            snackBar.dismiss(); // 隐藏界面

            if (player != null && player.isPlaying()) {
                player.pause();
            }

            binding.setControlStatus(ControlStatus.DOWNLOAD);

            // 这里设置为下载后会自动加载音频文件
            togglePlayback();
        });

        // 取消更新
        toastBinding.closeIcon.setOnClickListener(view -> snackBar.dismiss());
        snackBar.show();
    }

    /**
     * 开启/关闭控件
     */
    public final void setControlsEnabled(boolean enabled) {
        // Sets the audio controls flag and the seek bar together, and switches the scrubber
        // between the primary and grey colors.
        binding.setAudioEnabled(enabled);
        binding.layoutPlayer.timeBar.setEnabled(enabled);

        @ColorInt int scrubberColor = ColorUtils.getColor(enabled ? R.color.colorPrimary : R.color.grey5);

        binding.layoutPlayer.timeBar.setScrubberColor(scrubberColor);
    }

    /**
     * 定位拖动条的位置
     */
    public TimeBar.OnScrubListener scrubListener = new TimeBar.OnScrubListener() {
        @Override
        public void onScrubStart(TimeBar timeBar, long position) {
            DebugLog.debug(TAG, "onScrubStart: " + position);
        }

        @Override
        public void onScrubMove(TimeBar timeBar, long position) {
            DebugLog.debug(TAG, "onScrubMove: " + position);
        }

        @Override
        public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
            DebugLog.debug(TAG, "onScrubStop: " + position);

            // Seeks only when a player exists; the position is stored and the editor highlight
            // moved at once, without waiting for the next progress tick.
            if (player != null) {
                player.seekTo(position);

                JsAccessEntrace entrance = jsAccess;

                playbackPosition = position;
                EditorBridge.highlight(entrance, position);
            }
        }
    };

    /**
     * 开始录音
     */
    @SuppressLint("CheckResult")
    public final void startRecording() {
        // Refuses to start while a recording is already running.
        if (RecordStateManager.getInstance().isRecording()) {
            ToastUtils.showShort(R.string.toast_is_recording);

            return;
        }

        // 如果处于播放中则暂停播放
        if (player != null && player.isPlaying()) {
            player.pause();
        }

        // Network availability is checked on an io thread and the answer handled on the main
        // thread.
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            if (!emitter.isDisposed()) {
                emitter.onNext(NetworkUtils.isAvailable());
                emitter.onComplete();
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(isAvailable -> {
                if (isAvailable) {
                    // Recording waits while this note's audio is still uploading.
                    if (FsItemManager.getInstance().isUploading(docId)) {
                        ToastUtils.showShort(R.string.toast_try_record_later);

                        return;
                    }

                    // The item is re-read here instead of using the fsItem field. An empty path
                    // from the audio lock sets DOWNLOAD; a non-empty path opens the recording
                    // screen and closes this activity.
                    String audioId = getCurrentFsItem().getAudioObjectId();
                    String filePath = StoragePaths.getAudioPath(docId, audioId);

                    viewModel.fetchAudioLock(docId, audioId, filePath)
                        .observe(this, path -> {
                            if (TextUtils.isEmpty(path)) {
                                binding.setControlStatus(ControlStatus.DOWNLOAD);
                            } else {
                                ARouter.getInstance().build("/ui/shorthand/record").withString("fid", docId).
                                        navigation();

                                getActivity().finish();
                            }
                        });
                } else {
                    // Recording is refused while offline.
                    ToastUtils.showShort(R.string.prompt_unsupport_offline_recording);
                }
            });

    }

    /**
     * 导出音频
     */
    public final void exportAudio() {
        if (RecordStateManager.getInstance().isRecording()) {
            ToastUtils.showShort(R.string.toast_is_recording);
            return;
        }

        ControlStatus status = binding.getControlStatus();
        // Export needs the audio on disk and no download in progress.
        if (!FileUtils2.isFileExists(audioFilePath) || status == ControlStatus.DOWNLOADING) {
            ToastUtils.showShort(R.string.prompt_not_xecutable);

            return;
        }

        PermissionChecker.requestStorage(getContext(), () -> {
            // MP3 导出路径是原音频所在的文件夹
            String filename = fsItem.getName() + ".mp3";
            String exportFilePath = FileUtils2.getFileByPath(audioFilePath).getParentFile().getAbsolutePath()
                + File.separator + filename;
            String loadingStr = getString(R.string.prompt_loading_export);
            // The progress text is the loading string filled with a percent, starting at 0%.
            editViewModel.showProgress(String.format(loadingStr, "0%"));

            // 开始导出
            AudioExporter.getInstance().export(audioFilePath, exportFilePath).observe(getViewLifecycleOwner(), progress -> {
                editViewModel.showProgress(String.format(loadingStr, progress + "%"));
                // Values below 100 only update the progress text; 100 starts the copy to public
                // storage.
                if (progress < 100) {
                    return;
                }

                // 导出完成
                PermissionChecker.requestStorage(getContext(), () -> {
                    try {
                        DownLoadViewModel dlViewModel = createViewModel(DownLoadViewModel.class);
                        // Opens the exported mp3; if it is missing, the catch hides loading and
                        // shows the save failure.
                        FileInputStream inputStream = new FileInputStream(exportFilePath);

                        dlViewModel.downloadFile(filename, inputStream).observe(this, uri -> {
                            editViewModel.hideLoading();

                            // A non-null uri means the copy succeeded: the Downloads path is
                            // shown, the temporary mp3 is deleted and the export is reported to
                            // the editor. Loading is hidden in both outcomes.
                            if (uri != null) {
                                ToastUtils.showShort(String.format(ResourceUtils.getString(R.string.prompt_file_save_path),
                                    StoragePaths.getPublicPath(Environment.DIRECTORY_DOWNLOADS, filename)));

                                // 删除缓存文件
                                FileUtils2.delete(exportFilePath);
                                EditorBridge.runJsFunction(jsAccess, "handler.reportExportAudio");
                            } else {
                                ToastUtils.showLong(R.string.prompt_file_save_fail);
                            }
                        });
                    } catch (FileNotFoundException e) {
                        editViewModel.hideLoading();

                        e.printStackTrace();
                        ToastUtils.showLong(R.string.prompt_file_save_fail);
                    }
                });
            });
        });
    }

    /**
     * 播放控制：下载音频、开始播放或暂停/继续播放
     */
    public final void togglePlayback() {
        ControlStatus status = binding.getControlStatus();
        // While recording, only the DOWNLOAD state gets through, so a download can still start but
        // playback cannot.
        if (RecordStateManager.getInstance().isRecording() && status != ControlStatus.DOWNLOAD) {
            ToastUtils.showShort(R.string.toast_is_recording);
            return;
        }

        // Taps during a download are ignored.
        if (status == ControlStatus.DOWNLOADING) {
            return;
        }

        if (status == ControlStatus.DOWNLOAD) {
            // Starting the download answers any open audio-change prompt, so it is closed.
            if (snackBar != null && snackBar.isShown()) {
                snackBar.dismiss();
            }

            binding.setControlStatus(ControlStatus.DOWNLOADING);
            DownloadStateManager.getInstance().download(fsItem).observe(this, pair -> {
                // Results for other documents are ignored. A successful download sets PLAY and
                // rebuilds the player; a failed one returns to DOWNLOAD.
                if (pair.first != null && pair.first.getFid().equals(docId)) {
                    binding.setControlStatus(pair.second ? ControlStatus.PLAY : ControlStatus.DOWNLOAD);

                    // 下载成功后重新加载播放器
                    if (pair.second) {
                        if (player != null) {
                            player.release();
                            player = null;
                        }
                        initPlayer(false);
                    }
                }
            });
            return;
        }

        // With no file on disk and no download requested, there is nothing to play.
        if (!FileUtils2.isFileExists(audioFilePath)) {
            return;
        }

        // The first tap builds the player and starts it; later taps flip play-when-ready, which
        // pauses or resumes.
        if (player == null) {
            initPlayer(true);
            player.play();
        } else {
            boolean isPlaying = player.isPlaying();
            player.setPlayWhenReady(!isPlaying);
        }
    }

    /**
     * 清楚搜索状态
     */
    public final void clearSearch() {
        // Clears editor highlights, returns to the playback bar and empties both inputs; emptying
        // the find input also sends one empty search through textWatcher.
        EditorBridge.runJsFunction(jsAccess, "handler.searchClear");
        binding.setBottomType(BottomType.TYPE_PLAY);
        binding.layoutReplace.findInput.setText("");
        binding.layoutReplace.replaceInput.setText("");
    }

    @Override
    public LinearLayout getContentLayout() {
        // Supplies this screen's content layout to the base class.
        return binding.contentLayout;
    }

    /**
     * 点击速记文字时定位到句子的起始位置；
     * 该语句的音频还未上传或未更新时给出提示
     */
    public final void showWaitForUploadToast(String params) {
        // Both times must be present and a player must exist, or the click is ignored.
        Long startTime = JsonListUtils.getLong(params, "startTime");
        Long endTime = JsonListUtils.getLong(params, "endTime");

        if (startTime == null || endTime == null || player == null) {
            return;
        }

        // Compares against the note's recorded audio time from the database. For example, with
        // loaded audio 60000 and recorded 90000, endTime 95000 gives the upload-wait toast and
        // endTime 70000 gives the update-wait toast.
        long audioTime = getFsManager().findByFid(getRealm(), this.docId).getAudioTime();

        if (endTime > audioTime && audioDuration < audioTime) {
            ToastUtils toast = ToastUtils.make();
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show(R.string.toast_wait_for_audio_upload);

        } else if (endTime > audioDuration && endTime <= audioTime) {
            ToastUtils toast = ToastUtils.make();
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show(R.string.toast_wait_for_audio_update);
        }

        // Skips the seek when the position already lies inside the sentence or the sentence ends
        // at or past the loaded audio; for example, position 12000 within 10000 to 15000 stays
        // put.
        if ((playbackPosition >= startTime && playbackPosition <= endTime)
            || endTime >= audioDuration) {
            return;
        }

        player.seekTo(startTime); // 定位到句子的起始位置
    }
}
