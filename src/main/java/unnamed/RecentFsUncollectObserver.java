package unnamed;

import androidx.lifecycle.Observer;

import com.iflytek.docs.business.desktop.RecentFsListFragment;

/**
 * Result of removing a recent item from the collection: redraws the list when it succeeded.
 */
public class RecentFsUncollectObserver implements Observer<Boolean> {

    public final RecentFsListFragment fragment;

    public RecentFsUncollectObserver(RecentFsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean success) {
        if (Boolean.TRUE.equals(success)) {
            fragment.noMoreAdapter.notifyDataSetChanged();
        }
    }
}
