/*
 * Frame that shows a speech-input button by switching its background and a centred progress
 * spinner. The spinner is added once at construction, and the four show methods only change its
 * visibility and the background, so any of them may be called in any order.
 */
package com.iflytek.docs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.docs.R;

import unnamed.ContextDensityUtil;

/**
 *
 *  description : 语音识别状态按钮
 *
 */
public class IatStatusButton extends FrameLayout {
    /**
     * Every constructor creates the progress bar, and the show methods need it to exist.
     */
    public ProgressBar progressBar;

    public IatStatusButton(@NonNull Context context) {
        super(context);
        initProgressBar();
    }

    public IatStatusButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initProgressBar();
    }

    public IatStatusButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initProgressBar();
    }

    public final void initProgressBar(){
        // Sized 35dp square from the context's density and centred in the frame; it starts
        // invisible, so the button shows no spinner until a show method asks for it.
        progressBar = new ProgressBar(getContext());
        LayoutParams layoutParams = new LayoutParams(ContextDensityUtil.dpToPx(getContext(), 35.0F),
                ContextDensityUtil.dpToPx(getContext(), 35.0F));
        layoutParams.gravity = Gravity.CENTER;

        addView(progressBar, layoutParams);

        progressBar.setVisibility(INVISIBLE);
    }

    /***
     *说明：录音完成，结果处理中
     */
    public void showIdleState(){
        setBackgroundResource(R.mipmap.bg_btn_speech_input);

        // Same result as showWaitingState: the spinner becomes visible on top of the input
        // background.
        progressBar.setVisibility(VISIBLE);
    }

    /**
     * Waiting for the connection or the last result: the spinner shows over the idle background.
     */
    public void showWaitingState(){
        setBackgroundResource(R.mipmap.bg_btn_speech_input);

        progressBar.setVisibility(VISIBLE);
    }

    /***
     *说明：录音暂停
     */
    public void showPauseState(){
        // GONE rather than INVISIBLE, so the spinner is fully hidden while the pause or record
        // selector background is shown.
        progressBar.setVisibility(GONE);

        setBackgroundResource(R.drawable.selector_btn_speech_input_pause);
    }

    /***
     *说明：录音中
     */
    public void showRecordState(){
        progressBar.setVisibility(GONE);

        setBackgroundResource(R.drawable.selector_btn_speech_input_record);
    }
}
