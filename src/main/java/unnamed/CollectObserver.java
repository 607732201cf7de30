package unnamed;

import androidx.lifecycle.Observer;

import com.iflytek.docs.business.space.BaseFsFolderFragment;

/**
 * Result of adding an item to the collection: redraws the list when it succeeded, so the star shows.
 */
public class CollectObserver implements Observer<Boolean> {

    public final BaseFsFolderFragment fragment;

    public CollectObserver(BaseFsFolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean success) {
        if (Boolean.TRUE.equals(success)) {
            fragment.notifyAdapterChanged();
        }
    }
}
