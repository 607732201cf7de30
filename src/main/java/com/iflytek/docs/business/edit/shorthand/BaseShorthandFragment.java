/*
 * Base for shorthand editor fragments that load a local editor page in a WebView. It tracks
 * whether the toolbar should be visible from two inputs. Showing the keyboard hides it, and
 * touching the page without a keyboard hides it too, with a 30-second timer that makes it visible
 * again. It reacts to two JavaScript events: one stores the current text Format, and one hides
 * loading and then loads annotations. Toolbar clicks toggle bold or underline against that stored
 * Format, or apply a highlight or annotation through EditorBridge.
 */
package com.iflytek.docs.business.edit.shorthand;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.annotate.reply.AnnotationInputView;
import com.iflytek.docs.business.edit.base.BaseEditorFragment;
import com.iflytek.docs.business.edit.shorthand.viewmodel.ShorthandViewModel;
import com.iflytek.docs.model.Format;
import com.iflytek.vflynote.opuslib.OpusEngine;
import com.just.agentweb.JsAccessEntrace;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import unnamed.DebugLog;
import unnamed.EditorBridge;
import unnamed.FileUtils2;
import unnamed.JsonListUtils;
import unnamed.KeyboardUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseShorthandFragment extends BaseEditorFragment<Format> implements KeyboardUtils.OnKeyboardHeightChangedListener {
    public static final String TAG = BaseShorthandFragment.class.getSimpleName();

    /**
     * Created in initView, so it is rebuilt each time the view is created.
     */
    public ShorthandViewModel viewModel;

    /**
     * Set false on a page touch without a keyboard and when the keyboard appears. Set true when
     * the idle timer fires or the keyboard hides.
     */
    public boolean toolbarVisible = true;
    public boolean keyboardShown = false;

    /**
     * Holds the current timer subscription so a newer touch or the keyboard can cancel it.
     */
    public Disposable idleTimer;

    @Override
    public String getStartUrl() {
        return "file:///android_asset/editor/base/ifly-editor.html";
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initView() {
        viewModel = createViewModel(ShorthandViewModel.class);
        KeyboardUtils.registerKeyboardHeightListener(this.getActivity(), this);

        // Returning false leaves the touch to the WebView, so scrolling and editing still work.
        webView.setOnTouchListener((view1, motionEvent) -> {
            //有键盘界面的时候，工具栏一直就是显示的
            if (!keyboardShown) {
                toolbarVisible = false;

                // The old timer is cancelled so only the latest touch counts. Touches at 0 s and
                // 20 s make the toolbar visible at 50 s, not 30 s.
                if (idleTimer != null && !idleTimer.isDisposed()) {
                    idleTimer.dispose();
                }

                restartIdleTimer();
            }
            return false;
        });
    }

    public void restartIdleTimer() {
        // The timer runs on an io thread but delivers on the main thread, so the flag is written
        // on the main thread.
        idleTimer = Observable.timer(30, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    toolbarVisible = true;
                });
    }

    @Override
    public void onKeyboardHeightChanged(int height) {
        // A positive height means the keyboard is up. The timer is cancelled so it cannot set the
        // toolbar visible while typing.
        if (height > 0) {
            toolbarVisible = false;
            keyboardShown = true;

            if (idleTimer != null && !idleTimer.isDisposed()) {
                idleTimer.dispose();
            }
        } else {
            // When the keyboard hides, the toolbar becomes visible at once, with no timer.
            toolbarVisible = true;
            keyboardShown = false;
        }
    }

    @Override
    public void onContentChanged(Format format) {

    }

    @Override
    public void onJsEvent(String event, String params) {
        // super handles the event before the cases below.
        super.onJsEvent(event, params);
        switch (event) {
            case "iflynote-editor-format":
                // content is only set by this event. Until it arrives, the toolbar toggles treat
                // the text as unformatted.
                content = JsonListUtils.parseObject(params, Format.class);
                break;
            case "iflynote-loading-dismiss":
                editViewModel.hideLoading();
                // loadAnnotations runs 300 ms after loading is hidden, on the main thread. An
                // error is only logged.
                Observable.timer(300, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((tick) -> {
                            loadAnnotations();
                        }, throwable -> {
                            DebugLog.error(TAG, throwable.getMessage());
                        });

                break;
        }
    }

    public void onToolbarClick(View view) {
        // When no format event has arrived yet, the toggles read a freshly constructed Format.
        Format format = content == null ? new Format() : content;
        JsAccessEntrace e = jsAccess;
        switch (view.getId()) {
            case R.id.iv_add_annotation:
                registerAnnotationHandler();
                break;
            case R.id.iv_keyboard:
                KeyboardUtils.hideSoftInput(getActivity());
                break;
            case R.id.iv_bold:
                // Each toggle sends the opposite of the stored flag, so a tap flips the current
                // state.
                EditorBridge.setFormatFlag(e, "bold", !format.bold);
                break;
            case R.id.iv_underline:
                EditorBridge.setFormatFlag(e, "underline", !format.underline);
                break;
            case R.id.iv_highlight:
                EditorBridge.applyShorthandHighlight(e, format);
                break;
            default:
                break;
        }
    }

    public void observeAnnotationInput(AnnotationInputView inputView) {
        // A null view is ignored. Otherwise the fragment itself, not its view, is the lifecycle
        // owner of the observation.
        if (inputView == null) {
            return;
        }
        inputView.getCreateAnnotationParams().observe(this, pair -> {
            // Null or empty text is ignored. Otherwise the annotation is submitted, then the
            // editor is blurred and the keyboard hidden.
            if (!TextUtils.isEmpty(pair.first)) {
                onAnnotationSubmit(pair, inputView);
                //关闭键盘
                EditorBridge.runJsFunction(jsAccess, "handler.blur");
                KeyboardUtils.hideSoftInput(BaseShorthandFragment.this.getActivity());
            }
        });
    }

    /**
     * Returns 0 when the file does not exist. Otherwise it opens the file with an Opus engine,
     * reads the total length in seconds and closes it.
     */
    public long getAudioDuration(String filePath) {
        long duration = 0;
        if (FileUtils2.exists(filePath)) {
            OpusEngine engine = new OpusEngine();
            engine.openOpusFile(filePath);
            duration = engine.getTotalSeconds();
            engine.closeOpusFile();
        }
        return duration;
    }

}
