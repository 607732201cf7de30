package unnamed;

public interface CallbackContract extends LifecycleCallbacks {
    /**
     * Single-method callback that delivers one boolean result.
     */
    interface BooleanCallback {
        void onResult(boolean result);
    }
}
