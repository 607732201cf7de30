/*
 * Redraws the recent-files fragment's noMoreAdapter whenever the observed value turns true; false
 * is ignored.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.iflytek.docs.business.desktop.RecentFsListFragment;

public class RecentFsChangeObserver implements Observer<Boolean> {

    public final RecentFsListFragment fragment;

    public RecentFsChangeObserver(RecentFsListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onChanged(Boolean aBoolean) {
        if (aBoolean) {
            fragment.noMoreAdapter.notifyDataSetChanged();
        }
    }
}
