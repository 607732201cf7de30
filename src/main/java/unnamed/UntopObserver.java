package unnamed;

import androidx.lifecycle.Observer;

import com.iflytek.docs.business.space.BaseFsFolderFragment;

/**
 * Result of unpinning an item: queries the list again when it succeeded, so the item returns to its sorted place.
 */
public class UntopObserver implements Observer<Boolean> {

    public final BaseFsFolderFragment fragment;

    public UntopObserver(BaseFsFolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean success) {
        if (Boolean.TRUE.equals(success)) {
            fragment.mSpaceViewModel.refreshItems();
        }
    }
}
