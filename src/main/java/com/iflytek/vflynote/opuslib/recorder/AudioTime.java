/*
 * Elapsed-time counter driven by a java.util.Timer that ticks once a second after a one-second
 * delay. startFrom cancels any running timer, loads the starting seconds and schedules the tick.
 * Each tick adds one second unless paused and then pushes the formatted time to the callbacks.
 * Callbacks run on the timer's background thread, and only while a timer exists, so nothing is
 * reported after stop.
 */
package com.iflytek.vflynote.opuslib.recorder;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import java.io.Serializable;
import java.util.Timer;
import java.util.TimerTask;

public class AudioTime implements Serializable {
    public static final long serialVersionUID = 1L;

    public String mFormat  = "%02d:%02d:%02d"; // 时分秒
    public String mFormatM = "%02d:%02d"; // 分秒

    public int     mHour    = 0; // 上面的格式化里面对应第一个%d
    public int     mMinute  = 0; // 上面的格式化里面对应第二个%d
    public int     mSecond  = 0; // 上面的格式化里面对应第三个%d

    public TimeCallback       mCallback; // 时间刷新的回调函数，里面要设置文本显示
    public TimerFormatCallback mTimerFormatCallback;

    public boolean isPause = false; // 是否暂停计时
    public Timer   timer   = null; // 计时的东西

    /**
     * Hours are folded into minutes and seconds are not zero-padded, so 1 h 5 m 7 s renders as 65
     * then 7 with small unit labels.
     */
    public Spanned getHtmlTime() {
        final String source = "<font><big>" + (mHour * 60 + mMinute) + "</big><small>分</small><big>"
            + mSecond + "</big><small>秒<small></font>";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(source);
        }
    }

    public AudioTime() {
    }

    public AudioTime setCallback(TimeCallback timeCallback) {
        this.mCallback = timeCallback;
        return this;
    }

    public static void tickSeconds(AudioTime audioTime, int time) {
        audioTime.addSeconds(time);
    }

    /**
     * Carries at most one minute and one hour per call: from 59 s, adding 1 gives 0 s and bumps
     * the minute.
     */
    public final synchronized void addSeconds(int time) {
        mSecond += time;
        if (mSecond >= 60) {
            mSecond %= 60;
            mMinute++;
            if (mMinute >= 60) {
                mMinute %= 60;
                mHour++;
            }
        }
        if (mCallback != null && timer != null) {
            mCallback.onTimeUpdate(formatMinutesSeconds());
        }
        if (mTimerFormatCallback != null && timer != null) {
            mTimerFormatCallback.onHtmlUpdate(getHtmlTime());
        }
    }

    /**
     * Splits a total into fields, e.g. 3725 becomes 1 h 2 m 5 s.
     */
    public void setElapsed(long seconds) {
        mSecond = (int) (seconds % 60);
        seconds = seconds / 60;
        mMinute = (int) (seconds % 60);
        seconds /= 60;
        mHour = (int) seconds;
    }

    public void setPause(boolean pause) {
        if (this.isPause == pause) {
            return;
        }
        this.isPause = pause;
    }

    /**
     * Hours become extra minutes, so 1 h 5 m 7 s formats as "65:07".
     */
    public String formatMinutesSeconds() {
        return String.format(mFormatM, mHour * 60 + mMinute, mSecond);
    }

    public void startFrom(long startSec) {
        isPause = false;
        // Stopping first cancels any earlier timer, so restarting does not leave the earlier timer
        // ticking.
        stop();
        timer = new Timer();
        setElapsed(startSec);
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                AudioTime audioTime = AudioTime.this;
                if (!audioTime.isPause) {
                    AudioTime.tickSeconds(audioTime, 1);
                }
            }
        };
        timer.schedule(task, 1000, 1000);
    }

    public void start() {
        startFrom(0);
    }

    public synchronized void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public interface TimeCallback {
        void onTimeUpdate(String time);
    }

    public interface TimerFormatCallback {
        void onHtmlUpdate(Spanned time);
    }
}
