package unnamed;

/**
 * What the editor asks of its voice input panel.
 */
public interface VoiceInputHost {

    /** Runs the task once the current recognition has closed. */
    void addPendingTask(Runnable runnable);

    /** True while connecting, recognizing or waiting for the last result. */
    boolean isRecognizing();

    void stopIat();
}
