package unnamed;

import android.text.SpannableString;

import com.iflytek.vflynote.opuslib.recorder.VoiceRecorder;

import java.util.Locale;

/**
 * Binding and text helpers for the shorthand (voice note) screens.
 */
public final class TextFormatter {

    private static final String SENTENCE_ENDS = "。！？；.!?;";

    private TextFormatter() {
    }

    /** Index of the last sentence end in a recognition result, or -1 when it has none. */
    public static int findNewlineIndex(String text) {
        if (text == null) {
            return -1;
        }
        for (int i = text.length() - 1; i >= 0; i--) {
            if (SENTENCE_ENDS.indexOf(text.charAt(i)) >= 0) {
                return i;
            }
        }
        return -1;
    }

    /** Text of the shorthand entry in the create dialog: a running recording can be returned to. */
    public static String format(boolean recording) {
        return recording ? "正在速记，点击返回" : "语音速记";
    }

    public static String formatNumber(long value) {
        return String.valueOf(value);
    }

    /** Tip under the shorthand create button. */
    public static String getTipText(boolean recording) {
        return recording ? "速记中" : "录音实时转文字";
    }

    /** The recording timer; a paused recording says so before the time. */
    public static String formatRecordTime(VoiceRecorder.RecordState state, long elapsedMillis) {
        String time = clock(elapsedMillis);
        return state == VoiceRecorder.RecordState.PAUSE ? "已暂停 " + time : time;
    }

    public static SpannableString formatTime(long totalMillis) {
        return new SpannableString(clock(totalMillis));
    }

    private static String clock(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
