package unnamed;

/**
 * Counts recorded time from the audio fed to it. The listener hears the duration (ms) at start
 * and each time it passes a whole second.
 */
public class DurationTimer {

    public interface OnTickListener {
        void onTick(long duration);
    }

    public final long initialDuration;
    public long duration;
    public OnTickListener listener;

    public DurationTimer() {
        this(0L);
    }

    public DurationTimer(long initialDuration) {
        this.initialDuration = initialDuration;
        this.duration = initialDuration;
    }

    public void setListener(OnTickListener listener) {
        this.listener = listener;
    }

    public void setOnTick(OnTickListener listener) {
        setListener(listener);
    }

    /** Starts counting again from the initial duration. */
    public void start() {
        duration = initialDuration;
        notifyTick();
    }

    public void addDuration(int millis) {
        long before = duration / 1000;
        duration += millis;
        if (duration / 1000 != before) {
            notifyTick();
        }
    }

    public void add(int millis) {
        addDuration(millis);
    }

    public long getDuration() {
        return duration;
    }

    private void notifyTick() {
        if (listener != null) {
            listener.onTick(duration / 1000 * 1000);
        }
    }
}
