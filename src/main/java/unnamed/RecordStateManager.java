package unnamed;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.iflytek.vflynote.opuslib.recorder.VoiceRecorder;

/**
 * The state of the one shorthand recording that can run, and the document it records into.
 */
public class RecordStateManager {
    private static final RecordStateManager INSTANCE = new RecordStateManager();

    private final MutableLiveData<VoiceRecorder.RecordState> recordState =
            new MutableLiveData<>(VoiceRecorder.RecordState.INIT);
    private volatile String fid;
    private volatile VoiceRecorder.RecordState state = VoiceRecorder.RecordState.INIT;

    public static RecordStateManager getInstance() {
        return INSTANCE;
    }

    public void saveRecordState(String fid, VoiceRecorder.RecordState state) {
        this.fid = fid;
        this.state = state;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            recordState.setValue(state);
        } else {
            recordState.postValue(state);
        }
    }

    public LiveData<VoiceRecorder.RecordState> getRecordState() {
        return recordState;
    }

    public LiveData<VoiceRecorder.RecordState> getRecordStateLive() {
        return recordState;
    }

    public boolean isRecording() {
        return state == VoiceRecorder.RecordState.RECORDING;
    }

    /**
     * True while that document is being recorded (recording or paused).
     */
    public boolean isRecording(String fid) {
        return fid != null && fid.equals(this.fid) && isRecordingOrPaused();
    }

    public boolean isRecordingOrPaused() {
        return state == VoiceRecorder.RecordState.RECORDING || state == VoiceRecorder.RecordState.PAUSE;
    }
}
