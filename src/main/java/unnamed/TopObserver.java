package unnamed;

import androidx.lifecycle.Observer;

import com.iflytek.docs.business.space.BaseFsFolderFragment;

/**
 * Result of pinning an item to the top: queries the list again when it succeeded, since pinned items sort first.
 */
public class TopObserver implements Observer<Boolean> {

    public final BaseFsFolderFragment fragment;

    public TopObserver(BaseFsFolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean success) {
        if (Boolean.TRUE.equals(success)) {
            fragment.mSpaceViewModel.refreshItems();
        }
    }
}
