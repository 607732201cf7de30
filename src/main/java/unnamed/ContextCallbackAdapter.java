package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Base class with a no-op onAttachContext and isEnabled always true. Subclasses override only what
 * they need.
 */
public abstract class ContextCallbackAdapter extends BaseCallback implements ContextCallback {

    @Override
    public void onAttachContext(@NonNull Context context, @NonNull AttachTarget target) {
        // not defined
    }

    /**
     * 是否开放该 {@link ContextCallback}
     * @return true 开放，false 不开放
     */
    public boolean isEnabled() {
        return true;
    }
}
