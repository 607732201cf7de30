package unnamed;

import androidx.lifecycle.Observer;

import com.iflytek.docs.business.space.BaseFsFolderFragment;

/**
 * Result of removing an item from the collection: redraws the list when it succeeded.
 */
public class UncollectObserver implements Observer<Boolean> {

    public final BaseFsFolderFragment fragment;

    public UncollectObserver(BaseFsFolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean success) {
        if (Boolean.TRUE.equals(success)) {
            fragment.notifyAdapterChanged();
        }
    }
}
